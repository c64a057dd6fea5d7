package jp.bravivan.jfk.commons.common.log;

/**
 * This interface is the log format interface.
 */
public interface ILogFormat {
    /**
     * Convert exception log information according to log output pattern.
     *
     * @param  logClass    Log output class.
     * @param  logMessageId    Log message ID.
     * @param  messageArgs  Log message parameter.
     * @return the String This is the output log information.
     */
    public String format(Class<?> logClass, String logMessageId, Object[] messageArgs);

    /**
     * Convert exception log information according to log output pattern.
     *
     * @param  logClass    Log output class.
     * @param  logLevel    Log level.
     * @param  message    Log message.
     * @return the String This is the output log information.
     */
    public String format(Class<?> logClass, String logLevel, String message);
}
