package jp.bravivan.jfk.commons.pattern.bean;

/**
 * ビジネスロジック時の出力Beanを更新で、簡易的な情報を保持する為。
 * <br>
 *<br>
 */
public class BLogicUpdateOutputBean extends BLogicBaseOutputBean{

    /**
     * 帳票ID
     */
    private String rptID;

    /**
     * 作成日時
     */
    private String mkDateTime;

    /**
     * 帳票IDを取得する
     * 
     * @return 帳票ID
     */
    public String getRptID() {
        // Both report fields stay null until set and are plain text. Warnings come from
        // BLogicBaseOutputBean, which creates them on first access.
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
