/*
 * Resolves any exception raised by a Spring MVC handler into an error view. It resets the
 * response, fills an ErrorPageForm and stores it in the request under the form's simple class
 * name. It writes an error log, puts ActionMessages under Globals.ERROR_KEY, and picks the JSP
 * through switchErrorJsp. There are three exits. An oversized upload in the /PI context returns to
 * the original screen or a fixed error page. Any exception that is not a BaseException gets
 * message E9009. A BaseException supplies its own message, property and values, and is logged a
 * second time.
 */
package jp.bravivan.jfk.commons.pattern.exceptionhandler;

import java.text.SimpleDateFormat;
import java.util.Date;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import jp.bravivan.jfk.commons.common.code.CommonConst;
import jp.bravivan.jfk.commons.common.log.LogFormat;
import jp.bravivan.jfk.commons.common.log.LogInfo;
import jp.bravivan.jfk.commons.common.log.LogWriter;
import jp.bravivan.jfk.commons.common.util.UserAgentUtil;
import jp.bravivan.jfk.commons.pattern.action.ActionInfo;
import jp.bravivan.jfk.commons.pattern.bean.SessionUserInfo;
import jp.bravivan.jfk.commons.pattern.exception.ApplicationException;
import jp.bravivan.jfk.commons.pattern.exception.BaseException;
import jp.bravivan.jfk.commons.pattern.exception.ErrorsException;
import jp.bravivan.jfk.commons.pattern.formbean.ErrorPageForm;
import jp.bravivan.message.ActionMessage;
import jp.bravivan.message.ActionMessages;
import jp.bravivan.message.Globals;

import org.springframework.web.bind.annotation.ControllerAdvice;
import org.springframework.web.multipart.MaxUploadSizeExceededException;
import org.springframework.web.servlet.HandlerExceptionResolver;
import org.springframework.web.servlet.ModelAndView;

/**
 * <p>
 * 捕捉された例外を処理し、エラー画面へ遷移させる例外ハンドラです。<br>
 * </p>
 */
@ControllerAdvice
public class BaseExceptionHandler implements HandlerExceptionResolver {

    /** フォーマット */
    private static final String FORMAT_YYYYMMDD_HHMMSS_SSS = "(yyyyMMdd HHmmss.SSS)";

    /** request log id */
    private static final String REQUEST_LOG_MESSAGE_ID = "logMessageId";

    /** text/html */
    private String TEXT_HTML = "text/html";

    /** 例外を解決します。
     * @return 遷移先のModelAndView */
    @Override
    public ModelAndView resolveException(
            HttpServletRequest request, HttpServletResponse response, Object handler, Exception ex) {
        //レスポンスのリセット
        response.reset();
        // The content type is set after reset() because reset clears the headers; reset throws
        // IllegalStateException if the response is already committed.
        response.setContentType(TEXT_HTML);
        ErrorPageForm form = new ErrorPageForm();
        // Only ApplicationException selects the application page; every other exception, including
        // unexpected ones, selects the system page.
        if (ex instanceof ApplicationException) {
            form.setErrorPage(ErrorPageForm.PAGE_APPLICATION_ERROR_PAGE);
        } else {
            // SystemException だけでなく
            // 予期しない system error も同じ扱い
            form.setErrorPage(ErrorPageForm.PAGE_SYSTEM_ERROR_PAGE);
        }
        //例外をオブジェクトとして保持しておく
        request.setAttribute(Globals.EXCEPTION_KEY, ex);

        //ログインフォを作成する
        LogInfo logInfo = LogFormat.createDefault(request, ex);
        // getSession() creates a session if none exists. When no user info is stored, a fresh one
        // stamped with the current time is used, so errorTime falls back to the moment of
        // handling.
        SessionUserInfo userInfo = (SessionUserInfo) request.getSession()
                .getAttribute(ActionInfo.SESSION_USER_INFO);
        if (userInfo == null) {
            userInfo = new SessionUserInfo();
            userInfo.setRecUpdDate(new Date());
        }
        //エラーログ出力
        LogWriter logErrWriter = new LogWriter();
        logErrWriter.doWriteErrLog(request, logInfo);
        //メッセージＩＤをセットする。
        request.setAttribute(REQUEST_LOG_MESSAGE_ID, logInfo.getMessageId());
        form.setLogMessageId(logInfo.getMessageId());
        //エラー時分秒をフォーマットｙｙｙｙｍｍｄｄ　ｈｈｍｍｓｓ．ＳＳＳ形式で取得します
        SimpleDateFormat errorTimeFormat = new SimpleDateFormat(FORMAT_YYYYMMDD_HHMMSS_SSS);
        // The pattern's parentheses are not pattern letters, so they appear literally, giving text
        // of the form "(yyyyMMdd HHmmss.SSS)". When a session user exists, the time shown is that
        // user's recUpdDate, not the current time.
        form.setErrorTime(errorTimeFormat.format(userInfo.getRecUpdDate()));
        // The form is stored here so the upload exits also find it; later branches store it again
        // after adding message fields.
        request.setAttribute(form.getMyClass(), form);

        //ファイルのアップロードサイズ超過の場合
        if (ex instanceof MaxUploadSizeExceededException && request.getContextPath().equals("/PI")) {
            // replace removes every ".do", so "/SME810_02UploadAction.do" becomes
            // "/SME810_02UploadAction".
            String path = request.getServletPath().replace(".do", "");
            //SME810_02UploadActionからの場合は、エラーを持って元画面に戻る。
            if ("/SME810_02UploadAction".equals(path)) {
                ActionMessages errors = new ActionMessages();
                // This exit adds the message under a null property, while the generic upload exit
                // below uses "".
                errors.add(null, new ActionMessage("E0047"));
                request.setAttribute(Globals.ERROR_KEY, errors);
                //元画面　SME810　に戻る
                ModelAndView modelAndView = new ModelAndView("/jsp/SME810");
                // The bean comes straight from the session and may be null if the session never
                // held it.
                modelAndView.addObject("SME810FormBean", request.getSession().getAttribute("SME810FormBean"));
                return modelAndView;
            }
            ActionMessages errors = new ActionMessages();
            errors.add("", new ActionMessage("E0047"));
            storeException(request, errors);
            return new ModelAndView("/jsp/error");
        } else if (!(ex instanceof BaseException)) {
            ActionMessages errors = new ActionMessages();
            errors.add("", new ActionMessage("E9009"));
            storeException(request, errors);
            form.setMessageId("E9009");
            form.setErrorsProperty("");
            request.setAttribute(form.getMyClass(), form);
            return new ModelAndView(switchErrorJsp(request));
        }

        //エラーメッセージをエラーリクエストにセットし、
        ActionMessage error = ((BaseException) ex).getActionMessage();
        //例外をオブジェクトとして保持しておく
        if (!(ex instanceof ErrorsException)) {
            String property = ((BaseException) ex).getProperty();
            storeException(request, property, error);
        } else {
            ActionMessages errors = ((ErrorsException) ex).getErrors();
            storeException(request, errors);
        }
        form.setMessageId(error.getKey());
        form.setErrorsProperty(((BaseException) ex).getProperty());
        //エラーメッセージの補足に対応する
        Object[] errorValues = error.getValues();
        if (errorValues != null) {
            String[] values = new String[errorValues.length];
            // arraycopy from Object[] into String[] requires every value to be a String; otherwise
            // it throws ArrayStoreException.
            System.arraycopy(errorValues, 0, values, 0, errorValues.length);
            form.setValues(values);
        }
        request.setAttribute(form.getMyClass(), form);
        // ログだし
        logInfo = new LogInfo("MECO00001", request.getRequestURI());
        logErrWriter.doWriteErrLog(request, logInfo);
        return new ModelAndView(switchErrorJsp(request));
    }

    /**
      * <p>
      * リクエストのパスと端末種別によりエラー画面のパスを切り替える。
      * </p>
      * @param request リクエスト
      * @return エラーページのパス
      */
    private String switchErrorJsp(HttpServletRequest request) {
        // 結果格納用変数
        String reForward;
        // コンテキストパスが /PI の場合
        if (request.getContextPath().equals("/PI")) {
            reForward = "/jsp/error";
        } else {
            // Only the SP result picks the smartphone JSP; every other result falls to the PC JSP.
            // Inside /PI, the user agent is never consulted.
            switch (UserAgentUtil.isPcOrSp(request.getHeader(CommonConst.BROWSER_USER_AGENT))){
            case SP:
                reForward = "/WEB-INF/jsp/sp/error";
                break;
            default:
                reForward = "/WEB-INF/jsp/pc/error";
                break;
            }
        }
        return reForward;
    }

    /**
     * 指定されたActionMessagesをリクエストスコープに保持します。
     * <p>
     * 指定されたActionMessagesのキーは、jp.bravivan.message.ERROR として固定とします。
     * @param request リクエスト
     * @param errors メッセージ情報
     */
    protected void storeException(HttpServletRequest request,
                ActionMessages errors) {

        // Replaces any messages already stored under the error key rather than merging with them.
        request.setAttribute(Globals.ERROR_KEY, errors);
    }

    /**
     * 指定された ActionMessage を ActionMessages に格納後、そのActionMessagesをリクエストスコープに保持します。
     * <p>
     * 指定されたActionMessagesのキーは、jp.bravivan.message.ERROR として固定とします。
     * @param request リクエスト
     * @param property プロパティ
     * @param error メッセージ情報
     */
    protected void storeException(
                HttpServletRequest request,
                String property,
                ActionMessage error) {

        // Wraps the single message in a new list under the given property, then replaces the
        // request's error messages with it.
        ActionMessages errors = new ActionMessages();
        errors.add(property, error);
        request.setAttribute(Globals.ERROR_KEY, errors);
    }
}
