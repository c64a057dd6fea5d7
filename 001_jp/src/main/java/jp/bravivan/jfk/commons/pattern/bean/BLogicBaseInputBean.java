package jp.bravivan.jfk.commons.pattern.bean;

import java.io.Serializable;

import jp.bravivan.jfk.real.common.bean.RequestUserInfo;

/**
 * ビジネスロジックに渡すInputBeanの基底クラス。
 * <br>
 * ビジネスロジック処理時に必要とする値は、全てこのBeanに集められる。
 * <br>
 * <br>
 */
public class BLogicBaseInputBean implements Serializable  {

    /**
     * シリアルバージョンID
     */
    private static final long serialVersionUID = -7129203725743246697L;

    /**
     * 実施者情報
     */
    private SessionUserInfo userInfo = null;
    
    /**
     * Only callers set this. executeBusinessProcess in SimpleAction overwrites userInfo with the
     * session's but leaves requestInfo as it is.
     */
    private RequestUserInfo requestInfo = null;

    /**
     * 実施者情報を取得する。
     * <br>
     * @return SessionUserInfo 実施者情報を返す。
     */
    public SessionUserInfo getUserInfo() {
        return userInfo;
    }

    /**
     * 実施者情報を設定する。
     * <br><br>
     * 【<strong>実装例】<strong>】
     * <pre>
     * <code>
     * BLogicBaseInputBean inputBean = new BLogicBaseInputBean();
     * SessionUserInfo userInfo = new SessionUserInfo();
     * inputBean.setUserInfo(userInfo);
     * </code>
     * </pre>
     * @param userInfo セットするSessionUserInfoを取得
     */
    public void setUserInfo(SessionUserInfo userInfo) {
        // The reference is stored as given, so later changes to the passed SessionUserInfo are
        // visible through this bean.
        this.userInfo = userInfo;
    }
    
    /**
     * リクエスト情報の取得
     * @return リクエスト情報
     */
    public RequestUserInfo getRequestInfo() {
		return requestInfo;
	}

    /**
     * リクエスト情報の設定
     * @param requestInfo リクエスト情報
     */
	public void setRequestInfo(RequestUserInfo requestInfo) {
		this.requestInfo = requestInfo;
	}
	
}
