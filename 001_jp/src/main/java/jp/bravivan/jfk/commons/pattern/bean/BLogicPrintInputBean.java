/*
 * Input bean for report-output business logic. It adds report-server connection settings, output
 * paths, a report ID and a creation timestamp to the common input bean. Every value is a plain
 * String that is stored and returned through accessors with no checks or conversions, so whoever
 * reads the port or timeout must parse it.
 */
package jp.bravivan.jfk.commons.pattern.bean;

/**
 * 帳票出力を行うビジネスロジックに渡すInputBean。
 */
public class BLogicPrintInputBean extends BLogicBaseInputBean {

    /**
     * Server name, port and timeout are all kept as text, and nothing here checks that the port or
     * timeout is numeric.
     */
    private String uniConXServerName;
    private String uniConXServerPort;
    private String timeOutValue;
    
    /**
     *PDF作成のパス
     */
    private String pdfPath;
    
    /**
     * Temporary path for CSV data, stored exactly as given; it stays null until set.
     */
    private String csvTempPath;

    /**
     * 帳票ID
     */
    private String rptID;

    /**
     * 作成日時
     */
    private String mkDateTime;


    public String getCsvTempPath() {
        return csvTempPath;
    }

    public void setCsvTempPath(String csvTempPath) {
        this.csvTempPath = csvTempPath;
    }
    
    public String getPdfPath() {
        return pdfPath;
    }

    public void setPdfPath(String pdfPath) {
        this.pdfPath = pdfPath;
    }
       
    /**
    * タイムアウト値を返す。
    * 
    * @return value  タイムアウト値
    */
    public String getTimeOutValue() {
        return timeOutValue;
    }

    /**
    * タイムアウト値を設定する。
    * 
    * @param timeOutValue  タイムアウト値
    */
    public void setTimeOutValue(String timeOutValue) {
        // Stored unvalidated, so an empty or non-numeric value passes straight through to whatever
        // reads it.
        this.timeOutValue = timeOutValue;
    }
    
    /**
     * サーバー名を返す。
     * 
     * @return サーバー名
     */
    public String getUniConXServerName() {
        return uniConXServerName;
    }
    
    /**
     * サーバー名を設定する。
     * 
     * @param uniConXServerName サーバー名
     */
    public void setUniConXServerName(String uniConXServerName) {
        this.uniConXServerName = uniConXServerName;
    }

    /**
     * ポート番号を返す。
     * 
     * @return ポート番号
     */
    public String getUniConXServerPort() {
        return uniConXServerPort;
    }
    
    /**
     * ポート番号を設定する。
     * 
     * @param uniConXServerPort ポート番号
     */
    public void setUniConXServerPort(String uniConXServerPort) {
        this.uniConXServerPort = uniConXServerPort;
    }
    /**
     * 帳票IDを取得する
     * 
     * @return 帳票ID
     */
    public String getRptID() {
        return rptID;
    }
    /**
     * 帳票IDを設定する
     * 
     * @param rptID 帳票ID
     */
    public void setRptID(String rptID) {
        this.rptID = rptID;
    }
    /**
     * 作成日時を取得する
     * 
     * @return 作成日時
     */
    public String getMkDateTime() {
        return mkDateTime;
    }

    /**
     * 作成日時を設定する
     * 
     * @param mkDateTime 作成日時
     */
    public void setMkDateTime(String mkDateTime) {
        this.mkDateTime = mkDateTime;
    }

}
