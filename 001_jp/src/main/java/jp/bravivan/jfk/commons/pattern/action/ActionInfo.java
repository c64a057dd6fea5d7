/*
 * Wraps one servlet request/response pair and keeps per-action state in the HTTP session, grouped
 * under a service location key whose value is a HashMap session attribute created the first time
 * it is accessed. Output objects are written both to the request and straight to the session, and
 * their keys are recorded in a HashSet inside the location map so that clearSession can later
 * remove those attributes. setServiceLocation changes which map the later getSession, setSession,
 * removeSession and clearSession calls use, so it must come before them. The class also creates
 * the session user info on demand, derives the session id, and prepares a response stream for file
 * downloads.
 */
package jp.bravivan.jfk.commons.pattern.action;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import jp.bravivan.jfk.commons.common.log.LogInfo;
import jp.bravivan.jfk.commons.common.util.FormBeanUtil;
import jp.bravivan.jfk.commons.common.util.StringUtil;
import jp.bravivan.jfk.commons.pattern.bean.SessionUserInfo;
import jp.bravivan.jfk.commons.pattern.bean.TitleNameBean;
import jp.bravivan.jfk.commons.pattern.exception.BaseException;
import jp.bravivan.jfk.commons.pattern.exception.SystemException;
import jp.bravivan.jfk.commons.pattern.formbean.BaseForm;

import org.springframework.ui.Model;

/**
 * ActionInfo is for storing objects and for
 * interacting with Servlet Container.
 *
 * Each objects refer to the session or declared
 */
public class ActionInfo {

    /**
     * Used as the starting value in getSessionId and as the message argument of each
     * SystemException thrown in getReturnStream.
     */
    private static final String STRING_EMPTY = "";
    /** HttpRequest. */
    private HttpServletRequest request = null;
    /** HttpResponse. */
    private HttpServletResponse response = null;

    /**
     * ファームモデル。
     */
    private Model model;

    /**
     * 当該Actionが保持するサービスロケーション情報.<br/>
     * デフォルト値は{@link BaseAction#SERVICE_LOCATION_MIDDLE}となる。
     */
    private String serviceLocation =
            BaseAction.SERVICE_LOCATION_MIDDLE;

    /** リクエスト情報内に保存しているserviceLocation情報のキー値. */
    public static final String REQUEST_SERVICE_LOCATION =
        "jp.bravivan.jfk.commons.pattern.action.ActionInfo.serviceLocation";

    // ---- [sessionに保存されるattribute名リスト] ----
    /** セッション情報(VO)に保存するキー値.
     * ＜ユーザ情報に関するセッション内容＞
     */
    public static final String SESSION_USER_INFO =
        "jp.bravivan.jfk.commons.pattern.action.ActionInfo.userInfo";

    /** サービスロケーション内に保持する出力指定オブジェクトキーリストのキー値. */
    public static final String SESSION_OUTPUT_OBJECT_KEY_SET =
        "jp.bravivan.jfk.commons.pattern.action.ActionInfo.outputObjectKeySet";

    /** HTTPレスポンスのContent-Type application/octet-stream. */
    private static final String APPLICATION_OCTET_STREAM = "application/octet-stream";

    /** HTTPレスポンスヘッダ Content-Disposition の属性値 attachment; filename=". */
    private static final String ATTACHMENT_FILENAME = "attachment; filename=\"";

    /** HTTPレスポンスヘッダ Expires の属性値 -1. */
    private static final String EXPIRES_MINUS1 = "-1";

    /** HTTPレスポンスヘッダ 1項目に対し、前後に必要なダブルクォーテーション。. */
    private static final String DOUBLE_QUOTATION = "\"";

    /** レスポンスヘッダ(Content-Disposition). */
    private static final String RESPONSE_HEADER_CONTENT_DISPOSITION = "Content-Disposition";

    /** レスポンスヘッダ(Expires). */
    private static final String RESPONSE_HEADER_EXPIRES = "Expires";

    /** セッションID長さ 32文字. */
    private static final int SESSION_ID_LENGTH_32 = 32;

    /** セッションID長さ 14文字. */
    private static final int SESSION_ID_LENGTH_14 = 14;
    /**
     * [コンストラクタ]<br>
     * リクエストスコープ中にHttpServletRequestとHttpServletResponseとを格納する
     *
     * @param req  HttpServletRequestオブジェクト
     * @param res  HttpServletResponseオブジェクト
     */
    public ActionInfo(
        final HttpServletRequest req,
        final HttpServletResponse res) {

        // Every other method dereferences this request, so a null request fails with a
        // NullPointerException at the first session or attribute access.
        this.request = req;

        this.response = res;

    }

    /**
     * サービスロケーション毎保持領域を取得.
     *
     * @return HashMap<br/>
     *         当該サービスロケーション内に保持する情報を格納するマップ.
     */
    private HashMap getLocationSessionInfo() {
        // Uses the current serviceLocation, which stays SERVICE_LOCATION_MIDDLE until
        // setServiceLocation is called.
        return getLocationSessionInfo(this.serviceLocation);
    }

    /**
     * サービスロケーション毎保持領域を取得.
     *
     * @param paramServiceLocation String
     *             取得対象とするサービスロケーション情報.
     * @return HashMap<br/>
     *         当該サービスロケーション内に保持する情報を格納するマップ.
     */
    private HashMap getLocationSessionInfo(
        final String paramServiceLocation) {

        // HttpServletRequest.getSession() creates a session if none exists, so this lookup never
        // fails because a session is absent.
        Object locationSessionInfo = request.getSession().getAttribute(paramServiceLocation);

        // The map is created the first time it is needed and stored in the session at once, so
        // later calls get this same instance and change it in place without calling setAttribute
        // again.
        if (locationSessionInfo == null) {
            locationSessionInfo = new HashMap();
            request.getSession().setAttribute(paramServiceLocation, locationSessionInfo);
        }

        // Fails with a ClassCastException if something other than a HashMap was stored under the
        // same session key.
        return (HashMap) locationSessionInfo;
    }


    /**
     * Session Scopeの情報を取得する
     *
     * @param key String
     *
     *            key name
     *
     * @return Object
     *
     *         Object in specified Session Scope
     */
    public final Object getSession(final String key) {
        // Returns null both when the key is absent and when null was stored under it.
        return getLocationSessionInfo().get(key);
    }

    /**
     * Session Scopeの情報を設定する<br/>
     * 本メソッドにより格納したオブジェクトはSessionスコープ内に配置され
     * {@link ActionInfo#removeSession(String)} 又は{@link ActionInfo#clearSession()}
     * を呼び出さない限り Sessionが存在する間は維持される。 本Actionで生成されたオブジェクトについて、 本
     * ActionInfoのセッションスコープ保持領域内に配置する
     *
     * @param key String
     *            key name
     *
     * @param value Object <br/>
     *            不要のオブジェクトは使用後にnullに直して参照を解除する。
     *
     */
    public final void setSession(final String key,
                           final Object value) {
        // Stores into the map of the current service location, not into a top-level session
        // attribute.
        setSession(key, value, this.serviceLocation);
    }

    /**
     * Session Scopeの情報を設定する<br/>
     * 本メソッドにより格納したオブジェクトはSessionスコープ内に配置され{@link ActionInfo#removeSession(String)}
     * 又は{@link ActionInfo#clearSession()} を呼び出さない限り Sessionが存在する間は維持される。<br/>
     * 本Actionで生成されたオブジェクトについて、本ActionInfoのセッションスコープ保持領域内に配置する
     *
     * @param key String
     *            key name
     *
     * @param value Object <br/>
     *            不要のオブジェクトは使用後にnullに直して参照を解除する。
     * @param paramServiceLocation String
     *            登録対象とするサービスロケーション情報.
     *
     */
    public final void setSession(final String key,
                           final Object value,
                           final String paramServiceLocation) {
        // HashMap accepts null values, and an existing entry with the same key is overwritten.
        getLocationSessionInfo(paramServiceLocation).put(key, value);
    }

    /**
     * Session Scopeの情報を削除する<br>
     */
    public final void removeSession(final String key) {
        // Affects only the current location map; attributes that setOutputObject wrote directly to
        // the session stay in place.
        getLocationSessionInfo().remove(key);
    }

    /**
     * Session Scopeの全情報を破棄する. Session Scopeの情報を破棄する。
     */
    public final void clearSession() {

        // The output attributes are removed from the session before the map is cleared, because
        // clearing first would discard the key set and leave those attributes in the session with
        // nothing to find them.
        Iterator keyIte = getOutputObjectKeySet(this.serviceLocation).iterator();

        while (keyIte.hasNext()) {
            this.request.getSession().removeAttribute((String) keyIte.next());
        }

        // This also drops the output key set itself, so the next getOutputObjectKeySet call starts
        // from a new empty set.
        getLocationSessionInfo().clear();

        // セッション内のユーザ情報の画面IDをクリアする
        Object userInfo =
            this.request.getSession().getAttribute(SESSION_USER_INFO);

        // The user info is only modified when it already exists; unlike getSessionUserInfo, this
        // method never creates one.
        if (null != userInfo) {
            ((SessionUserInfo) userInfo).setScreenId(null);
        }
    }

    /**
     * 画面項目用Bean(XXXForm)を 画面に渡す<br>
     * Formでプロパティに指定されたテキストの文字コードを変換しておく。
     *
     * @param form BaseForm <br>
     *             画面に渡すBaseForm
     *
     * @throws BaseException <br>
     *             文字コード変換時に発生した例外
     */
    public void setOutputForm(final BaseForm form)
        throws BaseException {

        // Formで処理対象とした文字を変換しておく
        FormBeanUtil.changeCharCodeForForm(form);

        // リクエストとセッションに設定する
        setOutputObject(form.getMyClass(), form, serviceLocation);

        // The model is set only when BaseAction.execute received one, so without it the form is
        // visible only through the request and session attributes.
        if (model != null) {
            model.addAttribute(form.getMyClass(), form);
        }

    }
    /**
     *
     * @param form {@link BaseForm}
     * @param titleObject             title bean
     * @throws {@link BaseException}
     */
    public void setTitleInfo(final BaseForm form, final Object titleObject)
        throws BaseException {
        // Throws a ClassCastException unless titleObject is a TitleNameBean; the two names are
        // copied into the form's title and toolbar fields.
        TitleNameBean titleNameBean = (TitleNameBean) titleObject;
        form.setScreenTitleName(titleNameBean.getKsoNme());
        form.setToolbarName(titleNameBean.getSubPicNme());
    }

    /**
     * 画面に情報を渡すためのオブジェクトをリクエストとセッションに設定する 引数のinOutObjにNULLを指定すると画面項目をクリアする。
     *
     * @param key String
     *            key name
     *
     * @param inOutObj Object
     *            画面項目用VO
     *
     * @param paramServiceLocation String
     *            キーを登録するサービスロケーション情報.
     */
    public void setOutputObject(final String key,
                                final Object inOutObj,
                                final String paramServiceLocation) {

        // 既存の同一キーのオブジェクトを除去する
        if (request.getAttribute(key) != null) {
            // Any earlier object under the same key is removed from both the request and the
            // session before the new one is stored.
            request.removeAttribute(key);
            this.request.getSession().removeAttribute(key);
        }
        // The object is placed in both scopes; under the servlet API, setAttribute with a null
        // value acts as removeAttribute, which is how a null inOutObj clears the screen item.
        request.setAttribute(key, inOutObj);
        this.request.getSession().setAttribute(key, inOutObj);
        // The key is recorded even for a null object, so clearSession on that location removes it
        // later; adding the same key twice leaves one entry.
        getOutputObjectKeySet(paramServiceLocation).add(key);
    }

    /**
     * サービスロケーション情報を設定する。
     *
     * @param paramServiceLocation String
     *             内部に保持する範囲. （業務パターン格納範囲: RequestScope/SessionScope）
     */
    public final void setServiceLocation(final String paramServiceLocation) {
        // The location is also stored as a request attribute, so other code handling the same
        // request can read it.
        this.serviceLocation = paramServiceLocation;
        request.setAttribute(
            REQUEST_SERVICE_LOCATION, paramServiceLocation);
    }

    /**
     * 指定したサービスロケーション内に保持する出力指定オブジェクトキーリストを取得する
     *
     * @param paramServiceLocation String
     *             取得対象とするサービスロケーション情報（業務パターン格納範囲: RequestScope/SessionScope）
     *
     * @return HashSet
     *             当該サービスロケーション内に保持する出力指定オブジェクトのキーを格納するセット。
     */
    private HashSet getOutputObjectKeySet(final String paramServiceLocation) {

        // The same lazy creation as the location map: both getLocationSessionInfo calls return the
        // same map instance, so the new set is stored where the next lookup finds it.
        Object outputObjectKeySet = getLocationSessionInfo(paramServiceLocation)
                                        .get(ActionInfo.SESSION_OUTPUT_OBJECT_KEY_SET);
        if (outputObjectKeySet == null) {
            outputObjectKeySet = new HashSet();
            getLocationSessionInfo(paramServiceLocation).put(
                ActionInfo.SESSION_OUTPUT_OBJECT_KEY_SET, outputObjectKeySet);
        }

        return (HashSet) outputObjectKeySet;
    }

    /**
     * SessionUserInfo
     * SessionUserInfo(セッション管理情報）を取得
     *
     * @return SessionUserInfo<br>
     *         セッション管理情報
     *
     */
    public SessionUserInfo getSessionUserInfo() {

        // The user info is a top-level session attribute rather than a location-map entry, so
        // clearSession does not remove it.
        SessionUserInfo userInfo =
            (SessionUserInfo) request.getSession().getAttribute(
                SESSION_USER_INFO);

        if (userInfo == null) {

            // A new instance is created when none is stored; the update date is set only under the
            // "/PI-MyPage" context path.
            userInfo = new SessionUserInfo();

            // マイページの場合のみセッションの最終更新日付を設定する。
            if (this.request.getContextPath().equals("/PI-MyPage")) {
                userInfo.setRecUpdDate(new Date());
            }

            // Storing the new instance makes every later call in this session return the same
            // object.
            request.getSession().setAttribute(SESSION_USER_INFO, userInfo);
        }

        return userInfo;
    }

    /**
     * セッションIDを取得する
     *
     * @return String
     *         セッションID(マイページは32桁、それ以外は14桁)
     *
     */
    public String getSessionId() {

        // The id length passed to StringUtil.getSessionId is 32 under the "/PI-MyPage" context
        // path and 14 for any other context path.
        String sessionId = STRING_EMPTY;

        // マイページ（コンテキストパス取得）
        if (this.request.getContextPath().equals("/PI-MyPage")) {

            sessionId = StringUtil.getSessionId(request, SESSION_ID_LENGTH_32);
        } else {
            sessionId = StringUtil.getSessionId(request, SESSION_ID_LENGTH_14);
        }

        return sessionId;
    }

    /**
     * HttpRequestを取得.
     *
     * @return HttpServletRequest <br>
     */
    public final HttpServletRequest getRequest() {
        return request;
    }

    /**
     * HttpResponseを取得.
     *
     * @return HttpServletResponse<br>
     */
    public final HttpServletResponse getResponse() {
        return response;
    }

    /**
     * ファイルを画面に出力する処理を行う場合に呼ばれる.
     * ContentDisposition＝アタッチメントとする<br/>
     *
     * @param fileName String
     *            ファイル名
     *
     * @throws BaseException ファイル名のエンコード又は出力ストリームの取得に失敗したとき
     * @return OutputStream OutputStreamのオブジェクト
     */
    public OutputStream getReturnStream(final String fileName)
        throws BaseException {

        LogInfo logInfo;
        // reset clears any buffered body, status and headers so only the download headers remain;
        // under the servlet API it throws IllegalStateException if the response is already
        // committed.
        response.reset();
        try {
            // The converted file name is URL-encoded and wrapped in quotes; URLEncoder turns a
            // space into "+" and other unsafe bytes into %XX escapes.
            response.setHeader(
                RESPONSE_HEADER_CONTENT_DISPOSITION, ATTACHMENT_FILENAME
                        + URLEncoder.encode(StringUtil.convertUnicodeToSjis(fileName), "UTF-8")
                        + DOUBLE_QUOTATION);
        } catch (UnsupportedEncodingException uee) {
            // The catch is needed because URLEncoder.encode declares this checked exception; it is
            // rethrown as a SystemException.
            logInfo = new LogInfo("MECO00012", uee.getMessage());
            throw new SystemException(logInfo, STRING_EMPTY);
        }
        // Expires -1 together with the octet-stream type marks the body as a binary attachment.
        response.setHeader(RESPONSE_HEADER_EXPIRES, EXPIRES_MINUS1);
        response.setContentType(APPLICATION_OCTET_STREAM);
        try {
            // The caller writes the file body to this stream; an IOException while obtaining it
            // becomes a SystemException.
            return this.response.getOutputStream();
        } catch (IOException e) {
            logInfo = new LogInfo("MECO00012", e.getMessage());
            throw new SystemException(logInfo, STRING_EMPTY);
        }

    }

    /**
     * Returns null unless setModel was called.
     */
    public Model getModel() {
        return model;
    }

    public void setModel(Model model) {
        this.model = model;
    }


}
