package jp.bravivan.jfk.commons.pattern.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * SessionUserInfo								<br>
 *     <br>
 */
public class SessionUserInfo implements Serializable {
    /**
     * SimpleAction.execute stores this object in the HTTP session. The fixed ID keeps earlier
     * serialized forms readable after field changes that Java serialization treats as compatible.
     */
    private static final long serialVersionUID = 3883016426542058668L;

    /**
     * アクションパス
     */
    private String actionPath = null;

    /**
     * ユーザID
     */
    private String userId = null;

    /**
     * ユーザ名
     */
    private String userName = null;

    /**
     * プリビレッジグループID<br>
     */
    private String prvGrpId = null;

    /**
     * 画面ID<br>
     */
    private String screenId = null;

    /**
     * オンライン日付(YYYYMMDD)<br>
     */
    private String onlineDate = null;

    /**
     * システム日付(DB取得値)
     */
    private Date recUpdDate = null;

    /**
     * セッションID<br>
     */
    private String sessionId = null;

    /**
     * システム日付(DB取得値)
     */
    private Date dbSystemDate = null;

    /**
     * ファイル削除リスト
     */
    private List<String> deleteFileList = new ArrayList<String>();

    /**
     * 会員番号(新)
     */
    private String kaiinNo = null;

    /**
     * カードNo
     */
    private String cardNo = null;

    /** 暗証番号 */
    private String passWord = null;

    /**
     * KMT3G-ID
     */
    private String kmt3gId = null;

    /**
     * KMT2G-ID
     */
    private String kmt2gId = null;

    /**
     * KMTG-ID
     */
    private String kmtgId = null;

    /**
     * 看護師用KMT-ID
     */
    private String kmtId;

    /**
     * アクションパスを取得する。
     * <br>
     * @return String アクションパスを返す。
     */
    public String getActionPath() {
        return actionPath;
    }

    /**
     * アクションパスを設定する。
     * <br>
     */
    public void setActionPath(String actionPath) {
        // SimpleAction.execute sets this to the request URI at the start of every request.
        this.actionPath = actionPath;
    }

    /**
     * オンライン日付(YYYYMMDD)を取得する。
     * <br>
     * @return String オンライン日付を返す。
     */
    public String getOnlineDate() {
        return onlineDate;
    }

    /**
     * オンライン日付(YYYYMMDD)を設定する。
     * <br>
     */
    public void setOnlineDate(String onlineDate) {
        // SimpleAction.execute sets this on every request from getExecuteDate, which formats the
        // JVM clock with DateUtil.
        this.onlineDate = onlineDate;
    }

    /**
     * システム日付(DB取得値)を取得する。
     * <br>
     * @return Date システム日付を返す。
     */
    public Date getRecUpdDate() {
        return recUpdDate;
    }

    /**
     * システム日付(DB取得値)を設定する。
     * <br>
     */
    public void setRecUpdDate(Date recUpdDate) {
        // SimpleAction.execute overwrites this on every request, ending with getCurrentDate().
        // dbSystemDate is a separate field that execute does not set.
        this.recUpdDate = recUpdDate;
    }

    /**
     * 画面IDを取得する。
     * <br>
     * @return String 画面IDを返す。
     */
    public String getScreenId() {
        return screenId;
    }

    /**
     * 画面IDを設定する。
     * <br>
     */
    public void setScreenId(String screenId) {
        this.screenId = screenId;
    }

    /**
     * ユーザIDを取得する。
     * <br>
     * @return String ユーザIDを返す。
     */
    public String getUserId() {
        return userId;
    }

    /**
     * ユーザIDを設定する。
     * <br>
     */
    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * ユーザ名を取得する。
     * <br>
     * @return String ユーザ名を返す。
     */
    public String getUserName() {
        return userName;
    }

    /**
     * ユーザ名を設定する。
     * <br>
     */
    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    /**
     * @return プリビレッジグループIDを返す。
     */
    public String getPrvGrpId() {
        return prvGrpId;
    }

    /**
     * プリビレッジグループIDを設定する。
     * @param prvGrpId 設定するプリビレッジグループID。
     */
    public void setPrvGrpId(String prvGrpId) {
        this.prvGrpId = prvGrpId;
    }

    /**
     * システム日付(DB取得値)を取得する。
     * <br>
     * @return Date システム日付を返す。
     */
    public Date getDbSystemDate()  {
        return dbSystemDate;
    }

    /**
     * システム日付(DB取得値)を設定する。
     * <br>
     */
    public void setDbSystemDate(Date dbSystemDate) {
        this.dbSystemDate = dbSystemDate;
    }
    /**
     * ファイル削除リストを取得する。
     * <br>
     * @return ファイル削除リストを返す。
     */
    public List<String> getDeleteFileList() {
        // This returns the live list, not a copy. It starts empty but becomes null if
        // setDeleteFileList(null) is called.
        return deleteFileList;
    }
    
    /**
     * ファイル削除リストを設定する。
     * <br>
     */
    public void setDeleteFileList(List<String> deleteFileList) {
        // The given list replaces the current one by reference; items added earlier to the old
        // list are not carried over.
        this.deleteFileList = deleteFileList;
    }
    /**
     *     会員番号(新)の取得
     * @return kaiinNo
     */
    public String getKaiinNo() {
        return kaiinNo;
    }

    /**
     *  会員番号(新)の設定
     * @param kaiinNo
     */
    public void setKaiinNo(String kaiinNo) {
        this.kaiinNo = kaiinNo;
    }

    /**
     * カードNoの取得
     * @return　カードNo
     */
    public String getCardNo() {
        return cardNo;
    }

    /**
     *  カードNoの設定
     * @param cardNo　カードNo
     */
    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }
    /**
     * @return passWord を戻します。
     */
    public String getPassWord() {
        return passWord;
    }
    /**
     * @param passWord passWord を設定。
     */
    public void setPassWord(String passWord) {
        // The value is held as given and travels with this object into the session and its
        // serialized form.
        this.passWord = passWord;
    }
    /**
     * @return  kmt3gId を戻します。
     */
    public String getKmt3gId() {
        return kmt3gId;
    }
    /**
     * @param kmt3gId kmt3gId を設定。
     */
    public void setKmt3gId(String kmt3gId) {
        this.kmt3gId = kmt3gId;
    }
    /**
     * @return kmt2gId を戻します。
     */
    public String getKmt2gId() {
        return kmt2gId;
    }
    /**
     * @param kmt2gId kmt2gId を設定。
     */
    public void setKmt2gId(String kmt2gId) {
        this.kmt2gId = kmt2gId;
    }
    /**
     * @return kmtgId を戻します。
     */
    public String getKmtgId() {
        return kmtgId;
    }
    /**
     * @param kmtgId kmtgId を設定。
     */
    public void setKmtgId(String kmtgId) {
        this.kmtgId = kmtgId;
    }
    /**
     * @return Returns the kmtId.
     */
    public String getKmtId() {
        return kmtId;
    }
    /**
     * @param kmtId The kmtId to set.
     */
    public void setKmtId(String kmtId) {
        this.kmtId = kmtId;
    }
}
