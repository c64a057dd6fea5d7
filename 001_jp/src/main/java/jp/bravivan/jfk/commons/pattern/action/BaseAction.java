/*
 * Template base for action controllers: the final execute(BaseForm, Model...) wraps each request
 * with start and end logging, a session validity check and user info setup, then hands control to
 * the subclass's abstract execute(ActionInfo, BaseForm). The flow name that comes back is turned
 * into a forward, while the error flow name, or a BusinessException or CommitedBusinessException,
 * sends the user back to the input page, with messages saved through setError for the exceptions.
 * A finally block sets the user info, the middle location map and each recorded output object into
 * the session again. Helpers fetch business logic and utilities from CommonServiceLocator, run
 * business logic with the session user attached, and check forms for validator errors and critical
 * characters.
 */
package jp.bravivan.jfk.commons.pattern.action;

import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

import jp.bravivan.controller.BaseController;
import jp.bravivan.jfk.commons.common.AccessSqlInfoContext;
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
import jp.bravivan.jfk.commons.pattern.bean.SessionUserInfo;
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
 * 業務機能に該当する全ファンクションは 本クラスを継承する事。
 */
public abstract class BaseAction extends BaseController {

    /** プロパティ・バリューとの区切りを表す文字列定数. */
    private static final String LOG_SUBINFO_PROPERTY = "property=";

    /** プロパティ・バリューとの区切り文字列. */
    private static final String LOG_SUBINFO_VALUE = ",value=";


    /** フロー制御: 入力画面へ戻すエラー時のフロー名. */
    private static final String ERROR_FLOW_TO_INPUTFORM = "ActionErrors";

    /**
     * 訂正情報を保持するセッションキー.
     */
    protected static final String SESSION_CORRECT_INFO =
        "jp.bravivan.jfk.commons.pattern.action.BaseAction.correctInfo";

    /**
     * 業務機能に該当するAction内に保持するスコープ情報.
     */
    public static final String SERVICE_LOCATION_MIDDLE =
        "jp.bravivan.jfk.commons.pattern.action.BaseAction.locationMiddle";

    /**
     * 2重起動対策用起動フラグ.
     */
    public static final String BUSINESS_START_FLG =
        "jp.bravivan.jfk.commons.pattern.action.BaseAction.businessStartFlg";

    /**
     * ダウンロードエラー画面.
     */
    public static final String DOWNLOAD_ERROR_PAGE = "downloaderror-page";



    /**
     * すべての機能に割り振られる機能名を取得する．
     *
     * @return 機能名<br/>
     *
     */

    protected abstract String getFunctionName() 
    	throws BaseException;

    /**
     * 機能クラスの正式名を定義するメソッドを取得する．<br/>
     *
     * @return 機能クラス正式名<br/>
     *
     */

    protected abstract String getPatternClassName()
    	throws BaseException;

    /**
     * リクエスト処理の実行<br/>
     * 表示中画面が行ったリクエストを処理する。<br/>
     * 各機能の処理内容は本メソッドに記述し直す.<br/>
     *
     * @param actionInfo ActionInfo <br/>
     *                   画面から受け取った情報や 業務パターンに渡すための情報を保持するBean
     *
     * @param form BaseForm
     *             Action Form
     *
     * @return 再表示の元となる画面ID ライフサイクル名を文字列で表した値
     *
     * @throws BaseException 業務パターン内で発生した例外など
     */
    protected abstract String execute(
        final ActionInfo actionInfo,
        final BaseForm form)
        throws BaseException;

    /**
     * 業務ロジックの実行<br/>
     * 入力情報にセッションのユーザ情報を設定し、業務ロジックを呼び出す。<br/>
     *
     * @param actionInfo ActionInfo <br>  画面から受け取った情報や 業務パターンに渡すための情報を揃えたデータオブジェクト。
     * @param bLogicType BLogicの種別
     * @param bLogic BLogic<br> 処理実行対象となる業務ロジック
     * @param inputBean BLogicBaseInputBean<br> ＜業務ロジックの入力情報＞
     * @return BLogicBaseOutputBean <br>  業務ロジックの出力情報
     * @throws BaseException 業務パターン内で発生した例外など
     */
    protected final BLogicBaseOutputBean executeBusinessProcess(
        final ActionInfo actionInfo,
        final String bLogicType,
        final BLogic bLogic,
        final BLogicBaseInputBean inputBean)
        throws BaseException {

        // 共通情報をセッションから取得
        inputBean.setUserInfo(actionInfo.getSessionUserInfo());
        // getSessionUserInfo creates and stores a user info when none exists, so the business
        // logic always receives a non-null one.
        return bLogic.businessProcess(bLogicType, inputBean);

    }

    /**
     * 業務ロジックの作成.<br/>
     * CommonServiceLocatorから{@link BLogic}の実装のインスタンスを取得.
     *
     * @param beanName String
     *            取得するBusinessLogicBeanのBeanName
     *
     * @return BLogiccBean
     *             BusinessLogicBean(XXXBLogic)
     *
     */
    protected final BLogic createBusinessLogic(final String beanName) {
        // The bean is looked up by name in the CommonServiceLocator singleton on each call.
        return CommonServiceLocator.instance().getBusinessLogic(beanName);
    }


    /**
     * 業務ユーティリティの作成.<br/>
     * CommonServiceLocatorから{@link jp.bravivan.jfk.commons.common.util.BusinessUtil}の実装のインスタンスを取得.
     *
     * @param beanName String
     *            取得するBusinessUtilのBeanName
     *
     * @return BLogicUtil
     *             BusinessLogicUtil(XXXUtil)
     *
     */
    protected final BusinessUtil createBusinessUtil(final String beanName) {
        // Looked up by bean name in the same singleton locator as createBusinessLogic.
        return CommonServiceLocator.instance().getBusinessUtil(beanName);
    }

    /**
     * エラーの情報を保持しているErrorsを生成する。
     *
     * @param exception <br>
     *                  単一エラーの場合はActionMessage。一連のエラーの場合にはActionErrors。
     * @return エラー情報. <br>
     */
    private final ActionMessages createActionMessages(
        final BaseException exception) {
        // An ErrorsException already carries a full message collection; any other exception
        // becomes a one-entry collection keyed by its property.
        if (exception instanceof ErrorsException) {
            return ((ErrorsException) exception).getErrors();
        } else {
            ActionMessages errors = new ActionMessages();
            errors.add(exception.getProperty(), exception.getActionMessage());
            return errors;
        }
    }

    /**
     * ActionErrorsを保持しておくが処理を続ける。<br/>
     *
     * @param actionInfo ActionInfo Action Info
     * @param actionMessages 保存するエラー情報
     * @return	画面遷移先ロジカルフロー名
     *
     */
    protected String setError(
        final ActionInfo actionInfo,
        final ActionMessages actionMessages) {

        String flow;
        // A null or empty collection saves nothing and returns null; otherwise the messages are
        // saved and the input-form flow name is returned.
        if (null == actionMessages || actionMessages.isEmpty()) {
            return null;
        } else {
            flow = ERROR_FLOW_TO_INPUTFORM;
        }

        // The saved messages are what the input page shows after execute returns getInputForward.
        saveErrors(actionMessages);
        return flow;
    }

    /**
     * 2重起動対策<br>
     * 子画面でない場合、フォームの起動フラグが設定されていれば
     * 2重起動対策用の起動フラグとしてセッションに保存する。
     *
     * @param form BaseForm
     * @param actionInfo ActionInfo
     * @exception BaseException
     */
    protected final void confirmBusinessStart(BaseForm form, ActionInfo actionInfo) throws BaseException {
        
    	// The flag is handled only when childFlg is null or empty, so a child screen never changes
    	// the stored start flag.
    	String childFlg = form.getChildFlg();
        if (childFlg == null || "".equals(childFlg)) {
            // 起動フラグを保存
            String formBusinessStartFlg = form.getBusinessStartFlg();
            // An empty or null form flag leaves the value already in the session unchanged.
            if (formBusinessStartFlg != null && !formBusinessStartFlg.equals("")) {
                actionInfo.setSession(BUSINESS_START_FLG, formBusinessStartFlg);
            }

            String session = (String) actionInfo.getSession(BUSINESS_START_FLG);
        }

    }

    /**
     * 対象日付を取得する<br/>
     *
     * @return ProcessDate
     *             処理対象日付
     *
     */
    protected String getExecuteDate()
        throws BaseException {

        // Formats the current time with DateUtil rather than using the SystemDate source in
        // getCurrentDate.
        return DateUtil.toDateStringDate(new Date());
    }

    /**
     * 対象日付を取得する<br/>
     * システム日付を取得.
     *
     * @return Date
     *             処理対象日付
     *
     */
    protected Date getCurrentDate()
        throws BaseException {

        // The date comes from SystemDate, so it can differ from getExecuteDate, which uses new
        // Date().
        SystemDate sd = new SystemDate();
        return sd.getSystemDate();
    }

    /**
     * 渡されたアプリケーションIDから、機能略称を含む機能名を取得する．<br/>
     * アプリケーションIDで引き当てることにより、各機能クラスでの機能名定義が不要となる。<br/>
     *
     * @param applicationID String
     *            アプリケーションID
     *
     * @return 機能名(機能略称付)<br/>
     *
     * @exception BaseException <br/>
     *                <b>プロパティファイル読み込み時に発生した例外 </b>
     */
    public static String getFunctionNameFromId(final String applicationID)
        throws BaseException {

        //メッセージファイル(プロパティ）から略称を取得する。
        String keyValue = PropertiesUtil.getKeyValue("SubApplicationResources.properties", applicationID);

        // The abbreviation read from SubApplicationResources.properties is appended after " - ",
        // for example id "ABC01" with value "Foo" gives "ABC01 - Foo".
        return applicationID + " - " + keyValue;
    }

	/**
	 * The call order is fixed: start log, session checks, user info stamping, delegation, end log
	 * and forward, then a finally block that writes session state back.
	 */
	@Override
	public final String execute(BaseForm form, Model... model) throws Exception {
		// Actionコンポーネントに渡すデータを保持するビーンを生成
        ActionInfo actionInfo = new ActionInfo(request, response);
        // Only the first Model is used; a null or empty argument leaves the ActionInfo without a
        // model.
        if (model != null && model.length > 0) {
            actionInfo.setModel(model[0]);
        }

        LogWriter logWebWriter = new LogWriter();
        // A web log entry is written for every request before any check can reject it.
        logWebWriter.doWriteWebLog(request);

		// 業務名をログに出力
        String contextpath = this.request.getContextPath();
        String[] id;
        // Under the "/PI" context path the raw function name is logged; every other path logs the
        // id with its properties abbreviation.
        if(contextpath.equals("/PI"))
        {
        	id = new String[] { getFunctionName()};
        }else
        {
            id = new String[] { getFunctionNameFromId(getFunctionName())};
        }
            LogInfo startLogInfo = new LogInfo("MIBO00001",
                                                id, request.getRequestURI());
            // The start message is written before the session checks, so rejected requests still
            // leave a start entry.
            logWebWriter.doWriteErrLog(request, startLogInfo);

        // セッションが作成されたかのチェック
        try {

            // Session時間がなくなった=正常なセッションではない。（Session処理を正常に行っていない）
            if (request.getSession().getAttribute(CommonConst.SESSION_OUTTIME_FLG) == null) {
    			LogInfo logInfo = new LogInfo("MICO00006");

    			String messageId = "";
    			if(contextpath.equals("/PI"))
    			{
    				messageId = "E9001";
    			}else
    			{
    				messageId = "MPE0007";
    			}

                throw new ApplicationException(
                		logInfo, messageId);

            }

            // SessionUserInfo
            SessionUserInfo userInfo = (SessionUserInfo)request.getSession()
                                                               .getAttribute(ActionInfo.SESSION_USER_INFO);

            // The user info must already be present; this check runs before any call that would
            // create it through ActionInfo.getSessionUserInfo.
            if (userInfo == null) {
    			LogInfo logInfo = new LogInfo("MICO00006");

    			String messageId = "";
    			if(contextpath.equals("/PI"))
    			{
    				messageId = "E9001";
    			}else
    			{
    				messageId = "MPE0007";
    			}

                throw new ApplicationException(
                		logInfo, messageId);

            }

            // SQLログ出力用セッション情報設定
            UserInfoManager.getInstance().setUserInfo(actionInfo.getSessionUserInfo());

        } catch (ApplicationException ae) {

            // The ApplicationException is rethrown unchanged; the finally block clears
            // AccessSqlInfoContext whether or not the checks pass.
            throw ae;

        } finally {

            AccessSqlInfoContext.remove();
        }

        // The session id and request URI are stored on the user info before the subclass runs, so
        // business logic sees them.
        String actionPath = request.getRequestURI();

        // セッションIDの取得
        actionInfo.getSessionUserInfo().setSessionId(actionInfo.getSessionId());
        actionInfo.getSessionUserInfo().setActionPath(actionPath);

            // 委譲先のexecuteメソッドの処理
            try {
            	// A subclass's ApplicationException or any exception not caught below propagates
            	// to the caller after the finally block runs.
            	String flow = execute(actionInfo, form);
            	// Only the "/PI-MyPage" context path copies the user info onto the form.
            	if(contextpath.equals("/PI-MyPage"))
                {
            		form.setSessionUserInfo(actionInfo.getSessionUserInfo());
                }
            	// Any flow name other than the error flow is a normal result: the end log is
            	// written and, for "/PI-MyPage", UserAgentUtil.addFlowPcSp changes the flow using
            	// the User-Agent header before findForward.
            	if(!ERROR_FLOW_TO_INPUTFORM.equals(flow))
            	{
                    LogInfo endLogInfo = new LogInfo("MIBO00002",
                            id, request.getRequestURI());
                    logWebWriter.doWriteErrLog(request,endLogInfo);
            		if(contextpath.equals("/PI-MyPage"))
            		{
                    	String userAgent = request.getHeader(CommonConst.BROWSER_USER_AGENT);
                    	flow = UserAgentUtil.addFlowPcSp(userAgent, flow);
            		}
            		return findForward(flow);
            	}
            	else
            	{
                    LogInfo endLogInfo = new LogInfo("MIBO00002",
                            id, request.getRequestURI());
                    logWebWriter.doWriteErrLog(request,endLogInfo);

                    // An error flow returned by the subclass still writes the end log but goes
                    // back to the input page.
                    return getInputForward();
            	}
            } catch (BusinessException be) {

                String errorClassName = LogFormat.getOccurClassName(be);
                if (errorClassName == null) {
                    errorClassName = this.getClass().getName();
                }

                // LogInfo
                LogInfo logInfo = LogFormat.createCustom(request, be);

                if (logInfo != null)
                {
                	// エラーログ出力
                	LogWriter logErrWriter = new LogWriter();
                	logErrWriter.doWriteErrLog(request, logInfo);
                }

                // The messages are saved for the input page; the flow name setError returns is not
                // used because the input forward is returned directly.
                setError(actionInfo, createActionMessages(be));

                LogInfo endLogInfo = new LogInfo("MIBO00002",
                                                id, request.getRequestURI());
                logWebWriter.doWriteErrLog(request,endLogInfo);

                return getInputForward();
            } catch (CommitedBusinessException cbe) {

                // A CommitedBusinessException is handled the same way as a BusinessException:
                // custom error log, saved messages, end log, and the input forward.
                String errorClassName = LogFormat.getOccurClassName(cbe);
                if (errorClassName == null) {
                    errorClassName = this.getClass().getName();
                }

                // LogInfo
                LogInfo logInfo = LogFormat.createCustom(request, cbe);

                if (logInfo != null)
                {
                	// エラーログ出力
                	LogWriter logErrWriter = new LogWriter();
                	logErrWriter.doWriteErrLog(request, logInfo);
                }


                setError(actionInfo, createActionMessages(cbe));

                LogInfo endLogInfo = new LogInfo("MIBO00002",
                                                	id, request.getRequestURI());
                logWebWriter.doWriteErrLog(request,endLogInfo);

                return getInputForward();

            } finally {

            	// 共通情報を保存する
            	this.request.getSession().setAttribute(ActionInfo.SESSION_USER_INFO, actionInfo.getSessionUserInfo());
            	// Sets the location map to the value just read; if it is absent, getAttribute
            	// gives null and under the servlet API the set then acts as a removal.
            	this.request.getSession().setAttribute(BaseAction.SERVICE_LOCATION_MIDDLE,
            			this.request.getSession().getAttribute(BaseAction.SERVICE_LOCATION_MIDDLE));

            	// Only the output keys of the SERVICE_LOCATION_MIDDLE location are walked; keys
            	// recorded under other service locations are not set again.
            	HashSet allKeys = getOutputObjectKeySet(BaseAction.SERVICE_LOCATION_MIDDLE);
            	Iterator keyIte = allKeys.iterator();
            	String key = null;
            	while(keyIte.hasNext()) {
            	    key = (String) keyIte.next();
            	    // Setting each value to itself makes the container see a replacement of the
            	    // attribute, and a key whose attribute is already gone is set to null, which
            	    // removes nothing further.
            	    this.request.getSession().setAttribute(key, this.request.getSession().getAttribute(key));
            	}

                // SQLログの出力内容をクリア
    			AccessSqlInfoContext.remove();
            }

	}



	/**
	 * 指定したサービスロケーション内に保持する出力指定オブジェクトリストを取得する
	 *
	 * @param serviceLocation String
	 *             取得対象とするサービスロケーション情報（業務パターン格納範囲: RequestScope/SessionScope）
	 *
	 * @return HashSet
	 *             当該サービスロケーション内に保持する出力指定オブジェクトのキーを格納するセット。
	 */
	private HashSet getOutputObjectKeySet(final String serviceLocation)
	{
		// Unlike the ActionInfo method of the same name, this never creates the map or set; a
		// fresh empty set is returned so the caller's loop simply does nothing.
		Object locationMap = this.request.getSession().getAttribute(serviceLocation);

		if(locationMap == null) {
		    return new HashSet();
		}

		Object outputObjectKeySet = ((HashMap)locationMap).get(ActionInfo.SESSION_OUTPUT_OBJECT_KEY_SET);

		if ( outputObjectKeySet == null) {
		    return new HashSet();
		}
		return (HashSet)outputObjectKeySet;
	}

	/**
     * Validatorチェックエラーが発生したかをチェックする。<br>
     * Validatorチェックエラーが発生した場合は、画面に遷移する。<br>
     *
     * @param actionInfo
     *            ActionInfo <br>
     *            画面から受け取った情報や 業務パターンに渡すための情報を保持するBean
     * @return 再表示の元となる画面ID ライフサイクル名を文字列で表した値
     */
    protected String checkValidatorErrors(ActionInfo actionInfo)
    {

      // Reads the validation messages stored in the request under Globals.ERROR_KEY.
      ActionMessages actionMessagesObj = (ActionMessages) actionInfo.getRequest()
			      .getAttribute(Globals.ERROR_KEY);

      // Only an ActionErrors instance counts; a plain ActionMessages or a missing attribute
      // returns null, meaning no errors.
      if (actionMessagesObj instanceof ActionErrors) {
          ActionErrors errors = (ActionErrors) actionMessagesObj;
          if (errors == null || errors.isEmpty()) {
              return null;
          }
          return ERROR_FLOW_TO_INPUTFORM;
      }
      return null;
    }
	
	/**
     * JSPにて発生しうる可能性のある不当な入力文字のチェックを行う。<br>
     *
     * @param form
     *            入力画面値を格納するためのForm(XXXForm)
     * @throws ApplicationException
     *             入力文字列が不適切時はエラーを発行する。
     */
    @SuppressWarnings("unchecked")
	protected void validateCriticalCharacters(final BaseForm form)
        throws BaseException {

        // Each entry of the form map is checked in key-set order; the first failing value stops
        // the loop.
        Iterator<String> keyIte = form.getMap().keySet().iterator();

        String key = null;
        while (keyIte.hasNext()) {

            key = keyIte.next();

    		// String型の値のみチェックする
    		if((form.getMap().get(key) instanceof String))
    		{
                if (! StringUtil.checkCriticalCharacter(
                    (String) form.getMap().get(key))) {

                    // The log message records the failing property and its form value before the
                    // ApplicationException is thrown.
                    LogInfo logInfo = new LogInfo("MECO00019",
                        LOG_SUBINFO_PROPERTY + key + LOG_SUBINFO_VALUE
                                         + form.getString(key));

                    throw new ApplicationException(logInfo, "E9004");
                }
            }
        }
    }
}
