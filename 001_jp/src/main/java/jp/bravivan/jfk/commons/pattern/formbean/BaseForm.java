package jp.bravivan.jfk.commons.pattern.formbean;

import java.io.Serializable;
import java.util.HashMap;

import javax.servlet.http.HttpServletRequest;

import jp.bravivan.jfk.commons.pattern.bean.SessionUserInfo;
import jp.bravivan.jfk.real.common.formbean.ReturnForm;
import lombok.Getter;
import lombok.Setter;

/**
 * <p>
 * 全フォームの基底クラスです。
 * 各画面に共通する汎用的な情報を持ちます。
 * </p>
 * 
 */
public class BaseForm implements Serializable {

    /** シリアルバージョンID */
    private static final long serialVersionUID = -1146566132863658934L;

    /** ハッシュMAP */
    private HashMap map = null;

    // ツールバー用として利用する
    private String toolbarName = null;

    // ツールバー用として利用する
    private String screenTitleName = null;

    // ツールバー用として利用する
    private String businessStartFlg = null;

    // ツールバー用として利用する
    private String childFlg = null;

    // 子画面リターン用データ
    private ReturnForm returnForm = null;

    /** セッションユーザー情報 */
    private SessionUserInfo sessionUserInfo;
    
    /**
     * Both reset methods put this back to 0.
     */
    @Getter
    @Setter
    protected int page = 0;
    
    /**
     * BaseForm を生成します。
     */
    public BaseForm() {
        // Only the constructor assigns the map, so getMap never returns null.
        map = new HashMap();
    }

    /**
     * reset
     * <p>
     * ページ番号を初期化し、マップをクリアします。
     * </p>
     * 
     */
    public void reset() {
        page = 0;
        // Clears the map, including the values mirrored by the setters. The fields keep their
        // values, so a getter and get(key) can disagree afterwards.
        getMap().clear();
    }

    /**
     * リクエスト変換
     * <p>
     * ページ番号を初期化します。
     * </p>
     * @param request 要求
     */
    public void reset(HttpServletRequest request) {
        // Unlike reset(), leaves the map and its mirrored values untouched.
        page = 0;
    }

    /**
     * 継承するクラスのクラス名を返します。
     * @return 継承クラスのクラス名
     */
    public String getMyClass() {
        final String DELIMITER_PERIOD = ".";
        // Returns the simple class name, e.g.
        // "jp.bravivan.jfk.commons.pattern.formbean.ErrorPageForm" gives "ErrorPageForm". A
        // nested class keeps "Outer$Inner". This name serves as the request attribute key.
        return getClass().getName()
                .substring(
                        getClass().getName().lastIndexOf(DELIMITER_PERIOD) + 1,
                        getClass().getName().length());
    }

    /**
     * マップを返します。
     * @return マップ
     */
    public HashMap getMap() {
        return map;
    }

    /**
     * 指定されたキーの値を設定します。
     * @param key キー
     * @param value 値オブジェクト
     */
    public void set(String key, Object value) {
        // An existing key is overwritten. HashMap accepts null keys and values.
        map.put(key, value);
    }

    /**
     * 指定されたキーの値を取得します。
     * @param key キー
     * @return 値オブジェクト
     */
    public Object get(String key) {
        return map.get(key);
    }

    /**
     * 指定されたキーに対する値が示す文字列を取得します。
     * @param key キー
     * @return 値が示す文字列
     */
    public String getString(String key) {
        // Returns null for an absent key. Throws ClassCastException if the stored value is not a
        // String.
        return (String) map.get(key);
    }

    /**
     * 画面名を返します。<br>
     * @return 画面名
     */
    public String getScreenTitleName() {
        return screenTitleName;
    }

    /**
     * 画面名をセットします。<br>
     * マップにも同じ値をセットします。
     * 
     * @param screenTitleName 画面名
     */
    public void setScreenTitleName(String screenTitleName) {
        set("screenTitleName", screenTitleName);
        // Mirrored into the map under the property name, so map-based readers see the same value.
        this.screenTitleName = screenTitleName;
    }

    /**
     * ツールバー名を返します。<br>
     * @return ツールバー名
     */
    public String getToolbarName() {
        return toolbarName;
    }

    /**
     * ツールバー名をセットします。<br>
     * マップにも同じ値をセットします。
     * 
     * @param toolbarName ツールバー名
     */
    public void setToolbarName(String toolbarName) {
        set("toolbarName", toolbarName);
        this.toolbarName = toolbarName;
    }

    /**
     * 業務開始フラグを返します。<br>
     * @return 業務開始フラグ
     */
    public String getBusinessStartFlg() {
        return businessStartFlg;
    }

    /**
     * 業務開始フラグをセットします。<br>
     * マップにも同じ値をセットします。
     * 
     * @param businessStartFlg 業務開始フラグ
     */
    public void setBusinessStartFlg(String businessStartFlg) {
        set("businessStartFlg", businessStartFlg);
        this.businessStartFlg = businessStartFlg;
    }

    /**
     * 子画面フラグを返します。<br>
     * @return 子画面フラグ
     */
    public String getChildFlg() {
        return childFlg;
    }

    /**
     * 子画面フラグをセットします。<br>
     * マップにも同じ値をセットします。
     * 
     * @param childFlg 子画面フラグ
     */
    public void setChildFlg(String childFlg) {
        set("childFlg", childFlg);
        this.childFlg = childFlg;
    }

    /**
     * 子画面リターン用データを返します。
     * @return 子画面リターン用データ
     */
    public ReturnForm getReturnForm() {
        return returnForm;
    }

    /**
     * 子画面リターン用データをセットします。<br>
     * 
     * @param returnForm 子画面リターン用データ
     */
    public void setReturnForm(ReturnForm returnForm) {
        this.returnForm = returnForm;
    }

    /**
     * ユーザー名を返す。<br>
     * @return ユーザー名
     */
    public String getUserName() {
        // セッションユーザー情報が無い場合はブランク
        if (sessionUserInfo == null) {
            // Returns a blank string, not null, when no session user info is set.
            return "";
        }
        return sessionUserInfo.getUserName();
    }

    public void setSessionUserInfo(SessionUserInfo sessionUserInfo) {
        this.sessionUserInfo = sessionUserInfo;
    }
    
    public SessionUserInfo getSessionUserInfo(){
        return sessionUserInfo;
    }

}
