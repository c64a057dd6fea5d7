/*
 * Carries print-request details as plain strings. Unlike the other form setters, these setters do
 * not copy values into the inherited BaseForm map, so code reading that map does not see them.
 */
package jp.bravivan.jfk.commons.pattern.formbean;

/**
 * 
 * 印刷のフォーム
 */
public class PrintFormBean extends BaseForm {

    /**
     * Host and port are kept as strings; nothing here checks their format.
     */
    private String hostIP;
    private String root;
    private String port;
    private String rptID;
    private String mkDateTime;

    public String getHostIP() {
        return hostIP;
    }
    public void setHostIP(String hostIP) {
        this.hostIP = hostIP;
    }
    public String getMkDateTime() {
        return mkDateTime;
    }
    public void setMkDateTime(String mkDateTime) {
        this.mkDateTime = mkDateTime;
    }
    public String getRoot() {
        return root;
    }
    public void setRoot(String root) {
        this.root = root;
    }
    public String getRptID() {
        return rptID;
    }
    public void setRptID(String rptID) {
        this.rptID = rptID;
    }
    public String getPort() {
        return port;
    }
    public void setPort(String port) {
        this.port = port;
    }
}
