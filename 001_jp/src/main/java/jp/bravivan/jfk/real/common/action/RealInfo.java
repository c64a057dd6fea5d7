/*
 * Per-request holder that RealBaseAction.execute builds and passes to every subclass hook. It
 * carries the request, the response, a service name and the RequestUserInfo. getReturnStream
 * resets the response, sets the content type to text/html and returns its byte stream, turning an
 * IOException into a SystemException.
 */
package jp.bravivan.jfk.real.common.action;

import java.io.IOException;
import java.io.OutputStream;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import jp.bravivan.jfk.commons.common.log.LogInfo;
import jp.bravivan.jfk.commons.pattern.exception.BaseException;
import jp.bravivan.jfk.commons.pattern.exception.SystemException;
import jp.bravivan.jfk.real.common.bean.RequestUserInfo;

/**
 * アクションで使用する主要な情報を管理するクラス。<br />
 * 
 */
public class RealInfo {

    /** 実行リクエスト。 */
    private HttpServletRequest request = null;

    /** 実行レスポンス。 */
    private HttpServletResponse response = null;


    /** セルサービス名称。 */
    private String serviceName = null;

    /** ユーザ情報。 */
    private RequestUserInfo requestUserInfo = null;

    /** 文字列Empty */
    private String STRING_EMPTY = "";


    /** リクエストキー：セルサービス名称。 */
    public static final String REQUEST_SERVICE_LOCATION = "jp.bravivan.jfk.commons.pattern.action.ActionInfo.serviceLocation";

    /** セッションキー：ユーザ情報。 */
    public static final String SESSION_USER_INFO = "jp.bravivan.jfk.commons.pattern.action.ActionInfo.userInfo";

    /** セッションキー：帳票種別ID、出力オブジェクトキーのリスト。 */
    public static final String SESSION_OUTPUT_OBJECT_KEY_SET = "jp.bravivan.jfk.commons.pattern.action.ActionInfo.outputObjectKeySet";

    /** デフォルトコンテントタイプ。 */
    private static final String HTML_TEXT = "text/html";



    /**
     * コンストラクタ。
     * 
     * @param request リクエスト
     * @param response レスポンス
     */
    public RealInfo(HttpServletRequest request, HttpServletResponse response) {
        // Stored without null checks; the service name and user info stay null until their setters
        // are called.
        this.request = request;
        this.response = response;
    }


    /**
     * セルサービス名称をセットする。
     * 
     * @param serviceName セルサービス名称
     */
    public final void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }


    /**
     * セルサービス名称を取得する。
     * 
     * @return セルサービス名称
     */
    public final String getServiceName() {
        return this.serviceName;
    }


    /**
     * リクエストを取得する。
     * 
     * @return リクエスト
     */
    public final HttpServletRequest getRequest() {
        return this.request;
    }


    /**
     * レスポンスを取得する。
     * 
     * @return レスポンス
     */
    public final HttpServletResponse getResponse() {
        return this.response;
    }

    /**
     * 出力ストリームを取得する。
     * 
     * @return 出力ストリーム
     * @throws BaseException 出力ストリームが取得できない場合
     */
    public OutputStream getReturnStream() throws BaseException {
        // reset discards headers and any buffered body set earlier; under the servlet API it
        // throws IllegalStateException if the response is already committed, so call this before
        // anything is written.
        response.reset();
        response.setContentType(HTML_TEXT);
        try {
            return response.getOutputStream();
        } catch (IOException e) {
            //システムエラー
            LogInfo logInfo = new LogInfo("MECO00012", e.getMessage());
            // The IOException's message goes into the log info with code MECO00012, and the
            // exception itself carries an empty detail string.
            throw new SystemException(logInfo, STRING_EMPTY);
        }
    }

    /**
     * ユーザ情報を取得する。
     * 
     * @return ユーザ情報
     */
    public RequestUserInfo getRequestUserInfo() {
        // Null until RealBaseAction.execute sets it, which happens after initialize returns.
        return requestUserInfo;
    }

    /**
     * ユーザ情報をセットする。
     * 
     * @param requestUserInfo ユーザ情報
     */
    public void setRequestUserInfo(RequestUserInfo requestUserInfo) {
        this.requestUserInfo = requestUserInfo;
    }


}
