/*
 * Template for real-time controller actions: the final execute builds a RealInfo, runs the
 * subclass initialize, checks the HTTP method, fills the request telegram, records the request
 * dates in a RequestUserInfo and then calls the subclass execute. Validation errors it returns are
 * resolved into messages and written to the input-check log, while a BaseException is logged and
 * handed to exceptionProcess. Whatever happens, the finally block fills the response telegram and
 * stores any RealErrorDataBean kept under KEY_TELEGRAM. Subclasses reach business logic through
 * createBusinessLogic and executeBusinessProcess, which passes on the same RequestUserInfo.
 */
package jp.zaldero.fep.commons.common.action;

import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;

import jp.bravivan.controller.BaseController;
import jp.bravivan.jfk.commons.common.container.CommonFormationContainer;
import jp.bravivan.jfk.commons.common.log.LogFormat;
import jp.bravivan.jfk.commons.common.log.LogInfo;
import jp.bravivan.jfk.commons.common.service.CommonServiceLocator;
import jp.bravivan.jfk.commons.common.util.DateUtil;
import jp.bravivan.jfk.commons.common.util.PropertiesUtil;
import jp.bravivan.jfk.commons.common.util.StringUtil;
import jp.bravivan.jfk.commons.common.util.SystemDate;
import jp.bravivan.jfk.commons.pattern.bean.BLogicBaseInputBean;
import jp.bravivan.jfk.commons.pattern.bean.BLogicBaseOutputBean;
import jp.bravivan.jfk.commons.pattern.businesslogic.BLogic;
import jp.bravivan.jfk.commons.pattern.exception.ApplicationException;
import jp.bravivan.jfk.commons.pattern.exception.BaseException;
import jp.bravivan.jfk.commons.pattern.exception.SystemException;
import jp.bravivan.jfk.commons.pattern.formbean.BaseForm;
import jp.bravivan.jfk.real.common.RealCommonConst;
import jp.bravivan.jfk.real.common.action.RealInfo;
import jp.bravivan.jfk.real.common.bean.RealErrorDataBean;
import jp.bravivan.jfk.real.common.bean.RequestUserInfo;
import jp.bravivan.jfk.real.common.log.RealLogInfo;
import jp.bravivan.jfk.real.common.log.RealLogWriter;
import jp.bravivan.jfk.real.common.sqllog.RealLogInfoManager;
import jp.bravivan.message.ActionErrors;
import jp.bravivan.message.ActionMessage;
import jp.bravivan.message.Globals;

import org.springframework.context.support.ReloadableResourceBundleMessageSource;
import org.springframework.ui.Model;

/**
 * [概要]<br>
 * <p>
 * リアルのActionの共通基盤
 * </p>
 *
 */
public abstract class RealBaseAction extends BaseController {

	/**
	 * 値を埋め込んだGXJLogInfoクラスのﾒｯｾｰｼﾞ詳細情報に使用する文字列 プロパティ。
	 */
	private static final String LOG_SUBINFO_PROPERTY = "property=";

	/**
	 * 値を埋め込んだGXJLogInfoクラスのﾒｯｾｰｼﾞ詳細情報に使用する文字列 値。
	 */
	private static final String LOG_SUBINFO_VALUE = ",value=";

	/**
	 * 起動アプリ区分(durable)を保持するためのｾｯｼｮﾝｷｰ
	 */
	protected static final String SESSION_CORRECT_INFO = "jp.bravivan.jfk.commons.pattern.action.BaseAction.correctInfo";

	/**
	 * サービスロケータ取得用
	 */
	public static final String SERVICE_LOCATION_MIDDLE =
			"jp.bravivan.jfk.commons.pattern.action.BaseAction.locationMiddle";

	/**
	 * 中継系画面項目マップ格納キー
	 */
	public static final String KEY_TELEGRAM =
			"jp.zaldero.jfk.real.common.action.RealBaseAction.telegram";
	
	/**
	 * REALﾃﾞｰﾀｴﾗｰﾃｰﾌﾞﾙ格納インスタンス取得用キー
	 */
	private static final String REAL_ERROR_DATA = "RealErrorDataDic";

	/**
	 * Resources文字列定義。
	 */
	public static final String MESSAGE_RESOURCES_FILE = "application-resources";

	/**
	 * Every path returns null or throws. Exceptions other than BaseException propagate to the
	 * caller, and so does any exception thrown inside the finally block.
	 */
	@Override
	public final String execute(BaseForm form, Model... model) throws Exception {

		RealInfo realInfo = new RealInfo(request, response);

		try {
			// 各種内部クラスの初期化処理
			// （アクション個別の初期化処理をメソッド内で起動）
			initialize(realInfo, form);

			// リクエストとメソッドチェック
			if (!isPermMethod()) {
				// Even this early return runs the finally block, so setResponseTelegram and
				// insertRealErrorData are still called.
				return null;
			}

			// パラメータがそのまま電文になる形の画面の場合は受信電文プロパティに値を設定する
			setRequestTelegram(form);

			// Hands the current request to the shared log manager instance before any business
			// code runs.
			RealLogInfoManager.getInstance().setRequest(request);

			// RequestUserInfoの作成
			RequestUserInfo info = new RequestUserInfo();
			info.setRecUpdDate(getCurrentDate());
			// getExecuteDate is an overridable hook; the value set here becomes the process date
			// written by insertRealErrorData.
			info.setRealDate(getExecuteDate());

			// RealInfoにRequestUserInfoをセットする
			realInfo.setRequestUserInfo(info);
			// 業務処理の実行
			ActionErrors errors = execute(realInfo, form);

			// A null or empty result means success, and nothing is logged.
			if (null != errors && !errors.isEmpty()) {
				RealLogWriter logErrWriter = new RealLogWriter();

				// メッセージ取得
				ReloadableResourceBundleMessageSource messages = new ReloadableResourceBundleMessageSource();
				messages.setBasename("classpath:/" + MESSAGE_RESOURCES_FILE);
				// With the code used as the default message, a key missing from
				// application-resources yields the key itself instead of an exception.
				messages.setUseCodeAsDefaultMessage(true);

				Iterator<ActionMessage> it = errors.get();
				while (it.hasNext()) {
					ActionMessage am = it.next();
					String errMsg = messages.getMessage(
							am.getKey(), am.getValues(),
							Locale.getDefault());
					if(null == errMsg){
						errMsg = am.toString();
					}
					// Each error message is written separately to the input-check log.
					logErrWriter.doWriteInChkLog(request,errMsg);
				}
			}
		} catch (BaseException be) {
			LogInfo logInfo = LogFormat.createCustom(request, be);

			if (logInfo != null) {
				String margeInfo = logInfo.getSubInfo();
				// Only a SystemException gets the business trace appended to its sub-info, joined
				// with ':'.
				if (be instanceof SystemException) {
					margeInfo = logInfo.getSubInfo() + ":" //$NON-NLS-1$
							+ LogFormat.getBusinessTrace(be);
				}
				logInfo.setSubInfo(margeInfo);
				RealLogWriter logErrWriter = new RealLogWriter();
				logErrWriter.doWriteRealErrLog(request, logInfo);
			}
			// 例外発生時の例外処理を実行
			if (logInfo instanceof RealLogInfo) {
				RealLogInfo realLogInfo = (RealLogInfo)logInfo;
				exceptionProcess(realInfo, form, realLogInfo.getHm());
			}
			return null;
		} finally {
			setResponseTelegram(form);
			// The value under KEY_TELEGRAM must be a RealErrorDataBean or null, or this cast
			// throws ClassCastException.
			insertRealErrorData(realInfo, (RealErrorDataBean)form.get(KEY_TELEGRAM));
		}
		return null;
	}

	/**
	 * Returns the ActionErrors a validator stored under Globals.ERROR_KEY in the request, or null
	 * when that attribute is absent.
	 */
	protected ActionErrors checkValidatorErrors(RealInfo realInfo) {
		return (ActionErrors)realInfo.getRequest().getAttribute(
				Globals.ERROR_KEY);
	}

	/**
	 * [概要]<br>
	 * <p>
	 * リクエストとメソッドのチェックを行う。
	 * </p>
	 * @return true-正常、false-異常
	 * @throws BaseException ｼｽﾃﾑ例外
	 */
	private boolean isPermMethod() throws BaseException {

		// There are two gates: the method must be POST or GET, case-insensitively, and the
		// HTTP_REQUEST_TYPE property for that method must exist and differ from FLASE_WORD. A PUT
		// fails the first gate and a GET with no property entry fails the second; either way
		// MWCO00007 is logged with the method and false is returned.
		if (!RealCommonConst.POST.equalsIgnoreCase(request.getMethod())
				&& !RealCommonConst.GET.equalsIgnoreCase(request.getMethod())) {
			RealLogWriter logErrWriter = new RealLogWriter();
			LogInfo logInfo = new LogInfo(
					"MWCO00007",
					new String[] { "\u30ea\u30af\u30a8\u30b9\u30c8", "\u30e1\u30bd\u30c3\u30c9\u5c5e\u6027",
							request.getMethod() });
			logErrWriter.doWriteRealErrLog(request, logInfo);
			return false;
		}

		String isPerm = PropertiesUtil.getKeyValue(RealCommonConst.HTTP_REQUEST_TYPE,
				request.getMethod());

		if (null != isPerm && !isPerm.equals(RealCommonConst.FLASE_WORD)) {
			return true;
		}
		else {
			RealLogWriter logErrWriter = new RealLogWriter();
			LogInfo logInfo = new LogInfo(
					"MWCO00007",
					new String[] { "\u30ea\u30af\u30a8\u30b9\u30c8", "\u30e1\u30bd\u30c3\u30c9\u5c5e\u6027",
							request.getMethod() });
			logErrWriter.doWriteRealErrLog(request, logInfo);

			return false;
		}
	}

	/**
	 * 画面項目に対して禁則文字をチェックする。
	 * @param form フォームBean
	 * @throws BaseException 業務例外
	 */
	void validateCriticalCharacters(BaseForm form) throws BaseException {

		// Checks only the String values in the form map. The first value that fails
		// checkCriticalCharacter stops the loop with ApplicationException E9004, whose sub-info
		// for a key name reads like property=name,value=...
		Iterator keyIte = form.getMap().keySet().iterator();
		LogInfo logInfo = null;
		String key = null;

		while (keyIte.hasNext()) {
			key = (String)keyIte.next();
			// 文字列以外の場合
			if (!(form.getMap().get(key) instanceof String)) {
				continue;
			}
			// 禁則文字が存在するかをチェックする
			if (!StringUtil.checkCriticalCharacter((String)form.getMap().get(
					key))) {

				logInfo = new LogInfo(
						"MECO00019",
						LOG_SUBINFO_PROPERTY
								+ key
								+ LOG_SUBINFO_VALUE
								+ form.getString(key));

				throw new ApplicationException(logInfo, "E9004");
			}
		}
	}

	// ﾌｧｻｰﾄﾞｸﾗｽ用

	/**
	 * [概要]<br>
	 * <p>
	 * ﾌｧｻｰﾄﾞ処理名処理クラスを取得する。<br>
	 * ～～Action==>FacadeName<br>
	 * ～～FacadeNameクラス</p>
	 * @return String
	 * @throws BaseException システム例外
	 */
	protected abstract String getPatternClassName()
			throws BaseException;

	/**
	 * 画面固有の処理を記述する。
	 * @param realInfo 画面単位で保持した情報
	 * @param form フォームBean
	 * @return ActionErrors
	 * @throws BaseException システム例外
	 */
	protected abstract ActionErrors execute(RealInfo realInfo, BaseForm form)
			throws BaseException;

	/**
	 * 例外発生時の処理を記述する。
	 * ステータスバー、画面出力項目、次画面遷移先
	 * @param realInfo
	 * @param form
	 * @param hm
	 */
	protected abstract void exceptionProcess(
			RealInfo realInfo, BaseForm form,
			HashMap<String, String> hm);

	/**
	 * 業務ロジックを起動するメソッド。<br>
	 * テンプレートメソッドパターンに則り、処理間に行う処理あれば使用者側でオーバーライド。
	 * @param realInfo 画面単位で保持した情報
	 * @param bLogicType 業務処理区分
	 * @param bLogic 業務インスタンス
	 * @param inputBean 業務処理への入力DataBean
	 * @return BLogicBaseOutputBean ﾋﾞｼﾞﾈｽ処理からの出力DataBean
	 * @throws BaseException システム例外
	 */
	protected final BLogicBaseOutputBean executeBusinessProcess(
			RealInfo realInfo, String bLogicType, BLogic bLogic,
			BLogicBaseInputBean inputBean)
					throws BaseException {

		// Attaches the RequestUserInfo set up in execute, so the business logic sees the same
		// update and processing dates.
		inputBean.setRequestInfo(realInfo.getRequestUserInfo());

		return bLogic.businessProcess(bLogicType, inputBean);
	}

	/**
	 * 全体の初期化処理を行う。
	 * @param realInfo 画面単位で保持した情報
	 * @param form フォームBean
	 * @throws BaseException システム例外
	 */
	protected abstract void initialize(RealInfo realInfo, BaseForm form) throws BaseException;


	/**
	 * 業務ロジックファクトリーより業務ロジックインスタンスを取得する。
	 * @param bLogicName 業務列の名称
	 * @return BLogic
	 */
	protected final BLogic createBusinessLogic(String bLogicName) {
		// Looks the logic up by name on each call through the CommonServiceLocator instance.
		return CommonServiceLocator
				.instance().getBusinessLogic(bLogicName);

	}

	/**
	 * 本日の日付(YYYYMMDD)を取得するメソッド。<br>
	 * 編集される可能性あり。<br>
	 * @return String 処理日付
	 * @throws BaseException システム例外
	 */
	protected String getExecuteDate() throws BaseException {
		return DateUtil
				.toDateStringDate(new Date());
	}

	/**
	 * 現在もしくは代替システム日付を取得するメソッド。
	 * @return 現在システム日付
	 * @throws BaseException システム例外
	 */
	protected Date getCurrentDate() throws BaseException {

		SystemDate sd = new SystemDate();
		// Delegates to SystemDate, whose date becomes the record update date in RequestUserInfo.
		return sd.getSystemDate();
	}

	/**
	 * フォワードの先を設定するメソッド。<br>
	 * 使用時にオーバーライドする。<br>
	 * ただし、オーバーライド時は重複が無いように配列を設定すること。
	 * @return String[] forward先配列
	 */
	@Override
	protected String[] findForwards() {
		// No forwards are defined at this level; subclasses that need them override this method
		// and findForward.
		return null;
	}

	/**
	 * フローとフォワードの関連付け。<br>
	 * key=フロー,value=フォワード とする。重複が無いようにする。
	 * @param flow フロー値
	 * @return String
	 * @see #findForwards()
	 */
	@Override
	protected String findForward(String flow) {
		return null;
	}
	
	/**
	 * 業務毎にバーチャル関数で各業務のIF情報テーブルに対する
	 * 入力値を設定する
	 */
	protected abstract void setRequestTelegram(BaseForm form) throws BaseException ;
	
	/**
	 * 業務毎にバーチャル関数で各業務のIF情報テーブルに対する
	 * 出力値を設定する
	 */
	protected abstract void setResponseTelegram(BaseForm form) throws BaseException ;
	
	
	/**
	 * REALデータエラー情報に処理日付を設定して登録する。
	 * beanがnullの場合は何もしない。
	 * @throws BaseException 
	 */
	protected void insertRealErrorData(RealInfo realInfo, RealErrorDataBean bean) throws BaseException{
		// Nothing is stored when the form holds no error data under KEY_TELEGRAM.
		if(bean == null)
			return;
		
		// Stamps the bean with the YYYYMMDD processing date from getExecuteDate, then runs the
		// container registered under RealErrorDataDic on it.
		bean.getTxRealErrorDataDaoBean().setProcessDate(realInfo.getRequestUserInfo().getRealDate());
		CommonFormationContainer container = CommonServiceLocator.instance().getCommonContainer(REAL_ERROR_DATA);
		container.execute(bean);
	}

}
