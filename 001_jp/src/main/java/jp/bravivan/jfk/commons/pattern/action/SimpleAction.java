package jp.bravivan.jfk.commons.pattern.action;

import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

import jp.bravivan.controller.BaseController;
import jp.bravivan.jfk.commons.common.code.CommonConst;
import jp.bravivan.jfk.commons.common.log.LogFormat;
import jp.bravivan.jfk.commons.common.log.LogInfo;
import jp.bravivan.jfk.commons.common.log.LogWriter;
import jp.bravivan.jfk.commons.common.service.CommonServiceLocator;
import jp.bravivan.jfk.commons.common.sqllog.UserInfoManager;
import jp.bravivan.jfk.commons.common.util.BusinessUtil;
import jp.bravivan.jfk.commons.common.util.DateUtil;
import jp.bravivan.jfk.commons.common.util.PropertiesUtil;
import jp.bravivan.jfk.commons.common.util.StringUtil;
import jp.bravivan.jfk.commons.common.util.SystemDate;
import jp.bravivan.jfk.commons.common.util.UserAgentUtil;
import jp.bravivan.jfk.commons.pattern.bean.BLogicBaseInputBean;
import jp.bravivan.jfk.commons.pattern.bean.BLogicBaseOutputBean;
import jp.bravivan.jfk.commons.pattern.businesslogic.BLogic;
import jp.bravivan.jfk.commons.pattern.exception.ApplicationException;
import jp.bravivan.jfk.commons.pattern.exception.BaseException;
import jp.bravivan.jfk.commons.pattern.exception.BusinessException;
import jp.bravivan.jfk.commons.pattern.exception.CommitedBusinessException;
import jp.bravivan.jfk.commons.pattern.exception.ErrorsException;
import jp.bravivan.jfk.commons.pattern.formbean.BaseForm;
import jp.bravivan.message.ActionErrors;
import jp.bravivan.message.ActionMessages;
import jp.bravivan.message.Globals;

import org.springframework.ui.Model;

/**
 * 本システムのActionの基底クラス。
 * <br>
 * 基本的な処理は、本クラスで実装されているので、各システムではサブクラスでexecute()メソッドを実装する。
 * <br>
 * <br>
 */
public abstract class SimpleAction extends BaseController {

    /**
     * LogInfo プロパティ文字列
     */
    private static final String LOG_SUBINFO_PROPERTY = "property=";

    /**
     * LogInfo 値文字列
     */
    private static final String LOG_SUBINFO_VALUE = ",value=";

    /**
     * エラーの場合、入力フォームへ戻る際のフローを保持する。
     */
    private static final String ERROR_FLOW_TO_INPUTFORM = "ActionErrors";

    /**
     * Service格納用スコープキー
     */
    public static final String SERVICE_LOCATION_MIDDLE = "jp.bravivan.jfk.commons.pattern.action.BaseAction.locationMiddle";

    /**
     * ビジネスロジック開始フラグ
     */
    public static final String BUSINESS_START_FLG = "jp.bravivan.jfk.commons.pattern.action.BaseAction.businessStartFlg";

    /**
     * 実処理を行うメソッド。
     * サブクラスでは、本メソッドをオーバーライドして実装する。
     *
     * <br>
     * 【<strong>実装例</strong>】
     * <pre>
     * <code>
     * 		protected String execute(ActionInfo actionInfo, BFormBeanTest form) throws BaseException {
     * 		// BFormBeanTestFormのメンバ変数に値にバリデーションチェック以外でエラーチェックをする場合に実装する。
     * 			if(checkHoge(actionInfo, form) == null){
     * 				return "ActionErrors";
     *            }
     *
     *            // executeBusinessProcessを呼び出す
     *            BFormBeanTestOutputBean retBean =  (BFormBeanTestOutputBean)executeBusinessProcess(
     * 						actionInfo,
     *          		"BFormBeanTest",
     *							createBusinessLogic("jp.hitachist.abc.def.fooBar"),
     *							buildInputBean(inputBean)
     *						);
     * 			// 格納
     * 			actionInfo.setAttribute("BFormBeanTestBean", form.getBFormBeanTestBean());
     * 			// リターン
     * 			return BFormBeanTest;
     * 		}
     * 	</code>
     * </pre>
     * @param               actionInfo コンテキスト情報
     * @param               form 対応するFormBean
     * @return              次に遷移するフォワード名
     * @throws              BaseException 本メソッドで発生した例外をcatchする。
     */
    protected abstract String execute(ActionInfo actionInfo, BaseForm form) throws BaseException;

    /**
     * 実処理を行う処理を実装。
     * サブクラスでは これをオーバーライドするのでは無い。
     * @param       form Actionに対応するFormBean
     * @param       model スコープ(Model)
     * @return      以降のフロー情報
     * @throws      Exception システムエラー情報。内部で処理する。
     */
    @Override
    public final String execute(BaseForm form, Model... model) throws Exception {

        //アクション情報作成
        ActionInfo actionInfo = new ActionInfo(request,response);

        // The varargs array may be null or empty; only the first Model is passed on, and any
        // further ones are ignored.
        if(model!=null && model.length > 0){
            actionInfo.setModel(model[0]);
        }
        String actionPath = null;
        //ログクラスチェック
        LogWriter logWebWriter = new LogWriter();

        // Start
        logWebWriter.doWriteWebLog(request);

        // 共通エラーログ出力(処理開始)
        // LogInfoプロパティ用処理ID
        String[] id = new String[1];
        // 機能名取得
        id[0] = getFunctionNameFromId(this.getFunctionName());
        // Start logging and the session setup below sit outside the try, so a BaseException from
        // getFunctionName or the properties lookup leaves execute without running the finally
        // block and without writing an end log entry.
        LogInfo startLogInfo = new LogInfo("MIBO00001", id, request.getRequestURI());
        logWebWriter.doWriteErrLog(request, startLogInfo);

        // 共通-SQLログ設定
        // ログ格納用の構造体にユーザーのセッション情報を格納する。
        UserInfoManager.getInstance().setUserInfo(actionInfo.getSessionUserInfo());

        // The same request URI is used for the start and end log entries and is kept in the
        // session user info as the action path.
        actionPath = request.getRequestURI();
        actionInfo.getSessionUserInfo().setSessionId(actionInfo.getSessionId());
        // セッション情報にURI格納
        actionInfo.getSessionUserInfo().setActionPath(actionPath);

        //共通-DB更新日取得
        SystemDate sd = new SystemDate();

        actionInfo.getSessionUserInfo().setRecUpdDate(sd.getSystemDate());

        actionInfo.getSessionUserInfo().setOnlineDate(getExecuteDate());

        // This replaces the value set from SystemDate two steps above, so recUpdDate ends as
        // whatever getCurrentDate() returns, which a subclass may override.
        actionInfo.getSessionUserInfo().setRecUpdDate(getCurrentDate());

        // Only BusinessException and CommitedBusinessException lead back to the input page; any
        // other exception leaves this method after the finally block has stored the session data.
        try {
            // execute()処理 継承先で実装する
            String flow = execute(actionInfo, form);

            // The error flow goes straight to getInputForward, so it never passes through
            // findForward or the User-Agent adjustment applied to normal flows.
            if(ERROR_FLOW_TO_INPUTFORM.equals(flow)){
                // 共通ログ出力(処理終了)
                LogInfo endLogInfo = new LogInfo("MIBO00002", id, request.getRequestURI());
                logWebWriter.doWriteErrLog(request, endLogInfo);
                return getInputForward();
            }

            // 共通ログ出力(処理終了)
            LogInfo endLogInfo = new LogInfo("MIBO00002", id, request.getRequestURI());
            logWebWriter.doWriteErrLog(request, endLogInfo);
            String userAgent = request.getHeader(CommonConst.BROWSER_USER_AGENT);
            // The User-Agent header is null when the client sends none. findForward resolves the
            // adjusted flow name, not the one execute returned.
            flow = UserAgentUtil.addFlowPcSp(userAgent, flow);
            // 正常end
            return findForward(flow);
        } catch (BusinessException be) {
            String errorClassName = LogFormat.getOccurClassName(be);
            if (errorClassName == null) {
                errorClassName = this.getClass().getName();
            }

            // 共通-エラーログ出力(CustomerError)
            LogInfo logInfo = LogFormat.createCustom(request, be);
            // createCustom may yield null. In that case no custom error entry is written, but the
            // messages are still saved and the end entry is still logged.
            if (logInfo != null) {
                LogWriter logErrWriter = new LogWriter();
                logErrWriter.doWriteErrLog(request, logInfo);
            }
            // The return value of setError is not used: the input page is returned even when the
            // exception carries no messages and nothing was saved.
            setError(actionInfo, createActionMessages(be));

            // 共通ログ出力(処理終了)
            LogInfo endLogInfo = new LogInfo("MIBO00002", id, request.getRequestURI());
            logWebWriter.doWriteErrLog(request, endLogInfo);
            return getInputForward();
        }catch(CommitedBusinessException cbe){
            String errorClassName = LogFormat.getOccurClassName(cbe);
            if (errorClassName == null) {
                errorClassName = this.getClass().getName();
            }

            // 共通-エラーログ出力(CustomerError)
            LogInfo logInfo = LogFormat.createCustom(request, cbe);
            if (logInfo != null) {
                LogWriter logErrWriter = new LogWriter();
                logErrWriter.doWriteErrLog(request, logInfo);
            }
            setError(actionInfo, createActionMessages(cbe));

            // 共通ログ出力(処理終了)
            LogInfo endLogInfo = new LogInfo("MIBO00002", id, request.getRequestURI());
            logWebWriter.doWriteErrLog(request, endLogInfo);
            return getInputForward();
        }finally{
            // 共通-セッション情報の内容を現在スコープに格納
            request.getSession().setAttribute(ActionInfo.SESSION_USER_INFO, actionInfo.getSessionUserInfo());
            //BaseService保持用
            request.getSession().setAttribute(SimpleAction.SERVICE_LOCATION_MIDDLE, request.getSession().getAttribute(SERVICE_LOCATION_MIDDLE));
            // execute()で保持しているデータをセッションに格納
            HashSet<String> allKeys = getOutputObjectKeySet(SimpleAction.SERVICE_LOCATION_MIDDLE);
            // Each listed attribute is written back with the object it already holds, so the
            // session receives a setAttribute call for it even when only the object's contents
            // changed. With no location map or key set the set is empty and nothing is written.
            Iterator<String> keyIte = allKeys.iterator();
            String key = null;
            while (keyIte.hasNext()) {
                key = keyIte.next();
                request.getSession().setAttribute(key, request.getSession().getAttribute(key));
            }
        }
    }

    /**
     * 受け取ったパラメータに、機能名称を付加したものを返す
     * @param id　機能ID(例 KMTJN00000)
     * @return　パラメータに機能名称を付加したもの(例 KMTJN00000 - 実文公費ログイン)
     * @throws BaseException
     */
    public static String getFunctionNameFromId(String id) throws BaseException{

        // Example: id KMTJN00000 with property value X gives "KMTJN00000 - X". A key missing from
        // SubApplicationResources.properties still produces the id and separator, followed by
        // whatever getKeyValue returns; a null value is appended as the text null.
        String keyValue = PropertiesUtil.getKeyValue("SubApplicationResources.properties",id);

        StringBuilder functionName = new StringBuilder();
        functionName.append(id);
        functionName.append(" - ");
        functionName.append(keyValue);

        return functionName.toString();
    }

    /**
     * Service格納用スコープより、登録されているサービスロケーションキーをSetで取得する。
     * <br>
     * @param serviceLocation サービスロケーションキー
     * @return 現在スコープに登録されているサービスロケーションの配列
     */
    @SuppressWarnings("unchecked")
    private HashSet<String> getOutputObjectKeySet(String serviceLocation) {
        // The session attribute must be a HashMap and its entry a HashSet, or the casts fail. A
        // missing map or entry gives a new empty set, so callers can iterate without null checks.
        HashMap<String, Object> locationMap = (HashMap<String, Object>) request.getSession().getAttribute(serviceLocation);
        if (locationMap == null) {
            return new HashSet<String>();
        }
        HashSet<String> outputObjectKeySet = (HashSet<String>)locationMap.get(ActionInfo.SESSION_OUTPUT_OBJECT_KEY_SET);
        if (outputObjectKeySet == null) {
            return new HashSet<String>();
        }
        return outputObjectKeySet;
    }

    /**
     * Fwdからパターンを取り出す。
     * サブクラスでは、継承したい事項が実装されているクラスの単語パターンのみ(UPDまたはINQまたはPRT)をStringで返す。
     *
     * <br>
     * 【<strong>実装例</strong>】
     * <pre>
     * <code>
     * 		protected String getPatternClassName() throws BaseException{
     * 			return "UPD";
     * 		}
     * 	</code>
     * </pre>
     *
     * @return                  パターンクラスの名前(UPD or INQ or PRT)
     * @throws                  BaseException パターンクラスの名前が取れない場合に例外
     */
    protected abstract String getPatternClassName()  throws BaseException ;

    /**
     * リクエストにバリデーションエラーが含まれている場合、エラーであることを通知する
     *
     * <br>
     * 【<strong>実装例</strong>】
     * <pre>
     * <code>
     *     // エラー有りの場合
     *     return "ActionErrors";
     *     // エラー無しの場合
     *     return null;
     * </code>
     * </pre>
     * @param actionInfo コンテキスト情報
     * @return              エラーが無い場合はNULL, エラーがある場合は ”ActionErrors"
     */
    protected String checkValidatorErrors(ActionInfo actionInfo) {

        // Only an ActionErrors instance counts. A missing attribute or a plain ActionMessages is
        // treated as no validation error.
        ActionMessages actionMessages = (ActionMessages)actionInfo.getRequest().getAttribute(Globals.ERROR_KEY);
        if(!(actionMessages instanceof ActionErrors)){
            return null;
        }
        ActionErrors actionErrors = (ActionErrors)actionMessages;
        if ((null != actionErrors) && (!actionErrors.isEmpty())) {
            return ERROR_FLOW_TO_INPUTFORM;
        }
        //エラーが無い場合
        return null;
    }

    /**
     * 入力項目内全てに対して、システムに影響を及ぼすような文字列が含まれていないかチェックを行う
     * <br>
     * 【<strong>実装例】<strong>】
     * <pre>
     * <code>
     *          validateCriticalCharacters(form);
     * </code>
     * </pre>
     * @param       form 対応するFormBean
     * @throws      BaseException 不正な文字列が含まれている場合
     */
    protected void validateCriticalCharacters(BaseForm form) throws BaseException {

        Iterator<String> keyIte = form.getMap().keySet().iterator();
        String key = null;
        while (keyIte.hasNext()) {
            key = keyIte.next();
            // A value passes when it is not a String or when checkCriticalCharacter returns true
            // for it. The first String for which it returns false stops the loop with E9004 and
            // logs the property name and value under MECO00019.
            if ((!(form.getMap().get(key) instanceof String))
                    || (StringUtil.checkCriticalCharacter((String) form.getMap().get(key)))) {
                // 文字列以外の項目はチェックしないものとする。
                continue;
            }

            // システムに影響を及ぼすような文字列が含まれている可能性がある場合は通知する。
            // LogInfoエントリ編集
            LogInfo logInfo = new LogInfo("MECO00019",
                    SimpleAction.LOG_SUBINFO_PROPERTY
                            + key
                            + SimpleAction.LOG_SUBINFO_VALUE
                            + form.getString(key));
            // エラー（不正な項目が入力された可能性あり。メッセージ)を表示
            throw new ApplicationException(logInfo, "E9004");
        }
    }

    /**
     * ビジネスロジック実行処理。引数のビジネスロジックに処理要求を行う。
     * また、引数のInputBeanに共通情報を設定する処理も兼ねる。
     *
     * <br>
     * 【<strong>実装例</strong>】
     *
     * <pre>
     * 		<code>
     * 		// BFormBeanTestFormのメンバ変数に値にバリデーションチェック以外でエラーチェックをする場合に実装する。
     * 		protected String execute(ActionInfo actionInfo, BFormBeanTestForm form) throws BaseException {
     * 			if(checkErrors(actionInfo, form) == null){
     * 				return "ActionErrors";
     * 		    }
     *
     * 		// executeBusinessProcessを呼び出す
     * 		BFormBeanTestOutputBean retBean =  (BFormBeanTestOutputBean)executeBusinessProcess(
     * 							actionInfo,
     *          				"BFormBeanTest",
     * 						createBusinessLogic("jp.hitachist.abc.def.fooBar"),
     * 							buildInputBean(inputBean)
     * 						);
     * 			// 格納
     * 			actionInfo.setAttribute("BFormBeanTestBean",form.getBFormBeanTestBean());
     * 			// リターン
     * 			return BFormBeanTest;
     * 		}
     *
     * 		protected FundBLogicBaseInputBean buildInputBean(FundBLogicBaseInputBean inputBean){
     *
     * 			// 業務共通情報を設定する
     * 			SessionUserInfo userInfo = new SessionUserInfo();
     * 			inputBean.setUserInfo(userInfo);
     * 			return inputBean;
     * 		}
     * </code>
     * </pre>
     *
     * @param       actionInfo コンテキスト情報
     * @param       bLogicType 格納されるビーンキー
     * @param       bLogic ビジネスロジック
     * @param       inputBean ビジネスロジック入力Bean
     * @return              ビジネスロジック出力Bean(サブクラスでキャストして利用のこと)
     * @throws      BaseException ビジネスロジックで発生した例外をスルーする。
     */
    protected final BLogicBaseOutputBean executeBusinessProcess(ActionInfo actionInfo
            ,String bLogicType
            ,BLogic bLogic
            ,BLogicBaseInputBean inputBean) throws BaseException{

        // SessionUserInfo情報をセット
        inputBean.setUserInfo(actionInfo.getSessionUserInfo());

        // ビジネスロジック実行
        return  bLogic.businessProcess(bLogicType,inputBean);
    }

    /**
     * ビジネスロジック作成処理。引数のロジック対して、インスタンスを生成する。
     *
     * <br>
     * 【<strong>実装例</strong>】
     * <pre>
     * <code>
     *    BLogic bLgic = createBusinessLogic("jp.bravivan.abc.def.logic");
     * </code>
     * </pre>
     *@param bLogicName  ビジネスロジックの名前
     *@return  ビジネスロジックインスタンス
     */
    protected final BLogic createBusinessLogic(String bLogicName){
        // The locator decides how the instance is built or reused; this method adds nothing to
        // that.
        return CommonServiceLocator.instance().getBusinessLogic(bLogicName);
    }

    /**
     * ビジネスユーティル作成処理。引数のビジネスユーティルの名前に対して、インスタンスを生成する。
     *
     * <br>
     * 【<strong>実装例</strong>】
     * <pre>
     * <code>
     *    BusinessUtil bUtil = createBusinessUtil("jp.bravivan.abc.def.util");
     * </code>
     * </pre>
     *@param businessUtilName       ビジネスユーティルの名前
     *@return                          ビジネスユーティルインスタンス
     */
    protected final BusinessUtil createBusinessUtil(String businessUtilName){
        return CommonServiceLocator.instance().getBusinessUtil(businessUtilName);
    }

    /**
     * 画面に表示するエラーメッセージを作成する。
     *<br>
     * 例外がErrorsExceptionでない場合、受け取ったBaseExceptionからActionMessageを生成する。
     * ErrorsExceptionの場合は、保持しているActionMessagesが返却される。
     *
     * @param       exception 処理中に発生した例外 項目は(ActionMessageKey,ActionMessageValue)で構成
     * @return      ActionMessages to Action Controler
     */
    private final ActionMessages createActionMessages(BaseException exception) {

        // An ErrorsException supplies its own collection unchanged; any other exception becomes a
        // single message filed under its getProperty() key.
        if (exception instanceof ErrorsException) {
            return ((ErrorsException) exception).getErrors();
        }

        ActionMessages errors = new ActionMessages();
        errors.add(exception.getProperty(), exception.getActionMessage());
        return errors;
    }

    /**
     * エラーが存在した場合に、エラーメッセージを設定する。
     *
     * @param       actionInfo コンテキスト情報
     * @param       actionMessages     エラーメッセージ
     * @return      エラーがある場合は ”ActionErrors"、無い場合はNULL
     */
    protected String setError(ActionInfo actionInfo, ActionMessages actionMessages) {
        // A null or empty collection saves nothing and returns null.
        if ((null != actionMessages) && (!actionMessages.isEmpty())) {
            saveErrors(actionMessages);
            return ERROR_FLOW_TO_INPUTFORM;
        }
        return null;
    }

    /**
     * 実行処理を開始して良いか否かのチェック／フラグ設定を行う
     *
     * <br>
     * 【<strong>実装例</strong>】
     * <pre>
     * <code>
     *          confirmBusinessStart(form, actionInfo);
     * </code>
     * </pre>
     * @param form 対応するFormBean
     * @param actionInfo コンテキスト情報
     * @throws BaseException
     */
    protected final void confirmBusinessStart(BaseForm form, ActionInfo actionInfo) throws BaseException {

        /* 子画面フラグのチェック */
        String childFlg = form.getChildFlg();
        // Only a parent screen, meaning one with a null or empty child flag, may set the session
        // start flag, and only with a non-empty value; otherwise the value already in the session
        // is kept.
        if(childFlg == null || "".equals(childFlg)){
            /* 親画面の開始フラグ保持 */
            String formBusinessStartFlg = form.getBusinessStartFlg();
            if(formBusinessStartFlg != null && !formBusinessStartFlg.equals("")){
                actionInfo.setSession(BUSINESS_START_FLG, formBusinessStartFlg);
            }
        }
    }

    /**
     * 現在システム日付を返す
     *
     *  @return システム日付
     *  @throws BaseException
     */
    protected String getExecuteDate() throws BaseException{
        // This uses the JVM clock through new Date, whereas getCurrentDate goes through
        // SystemDate. The text form depends on DateUtil.
        return DateUtil.toDateStringDate(new Date());
    }

    /**
     * 現在システム日付を返す
     *
     *  @return システム日付
     *  @throws BaseException
     */
    protected Date getCurrentDate() throws BaseException {
        //共通-DB更新日取得
        SystemDate sd = new SystemDate();
        return sd.getSystemDate();
    }

    /**
     * 機能IDを返す。
     *
     * @return 機能ID
     * @throws BaseException
     */
    protected abstract String getFunctionName() throws BaseException ;
}
