package jp.bravivan.jfk.commons.common.log;

/**
 * This class is used to define log output information.
 *
 */
public class LogInfo {

    /**
     * Message information string.
     */
    private String messageId = null;

    /**
     * Additional information string.
     */
    private String subInfo = null;
    
    /**
     * Value information string.
     */
    private String[] values = null;

    /**
     * This is the constructor of LogInfo.
     *
     * @param messageId String:Message information string.
     */
    public LogInfo(String messageId) {
        this.messageId = messageId;
    }

    /**
     * This is the constructor of LogInfo.
     *
     * @param messageId String:Message information string.
     * @param subInfo String:Additional information string.
     */
    public LogInfo(String messageId, String subInfo) {
        this.messageId = messageId;
        this.subInfo = subInfo;
    }
    
    /**
     * This is the constructor of LogInfo.
     * 
     * @param messageId String:Message information string.
     * @param values String:Value information string.
     */
    public LogInfo(String messageId, String[] values) {
        this.messageId = messageId;
        this.values = values;
    }

    /**
     * This is the constructor of LogInfo.
     *
     * @param messageId String:Message information string.
     * @param values String:Value information string.
     * @param subInfo String:Additional information string.
     */
    public LogInfo(String messageId, String[] values, String subInfo) {
        this.messageId = messageId;
        this.values = values;
        this.subInfo = subInfo;
    }

    /**
     * Return the message information string.
     *
     * @return the String:Message information string.
     */
    public String getMessageId() {
        return messageId;
    }

    /**
     * This sets the message information string.
     *
     * @param messageId String:Message information string.
     */
    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    /**
     * Return the additional information string.
     *
     * @return the String:Additional information string.
     */
    public String getSubInfo() {
        return subInfo;
    }

    /**
     * This sets the additional information string.
     *
     * @param subInfo String:Additional information string.
     */
    public void setSubInfo(String subInfo) {
        this.subInfo = subInfo;
    }

    /**
     * Return the value information string.
     *
     * @return the String[]:Value information string.
     */
    public String[] getValues() {
        return values;
    }

    /**
     * This sets the value information string.
     *
     * @param values String:Value information string.
     */
    public void setValues(String[] values) {
        this.values = values;
    }

}
