/*
 * Abstract base for request handlers. The final execute(form, model) wraps the controller's
 * request and response in a RealInfo and runs the subclass initialize hook. It then rejects
 * disallowed HTTP methods, stamps a RequestUserInfo with the current and execution dates, and
 * delegates to the subclass execute(RealInfo, BaseForm). Returned action errors are resolved
 * against the message bundle and written to the check log. A BaseException goes to the error log
 * and, when its log info is a RealLogInfo, to exceptionProcess. Subclasses run business logic
 * through createBusinessLogic and executeBusinessProcess, which pass the same user info on.
 */
package jp.bravivan.jfk.real.common.action;

import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;

import jp.bravivan.controller.BaseController;
import jp.bravivan.jfk.commons.common.AccessSqlInfoContext;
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
 * リアル基盤アクションクラス。<br />
 */
public abstract class RealBaseAction extends BaseController {

    /** ログの追加情報のプロパティに対する識別文字列。 */
    private static final String LOG_SUBINFO_PROPERTY = "property=";

    /** ログの追加情報の値に対する識別文字列。 */
    private static final String LOG_SUBINFO_VALUE = ",value=";

    /** セッションキー：補正情報。 */
    protected static final String SESSION_CORRECT_INFO = "jp.bravivan.jfk.commons.pattern.action.BaseAction.correctInfo";

    /** リクエストパラメータキー：セルサービス名称。 */
    public static final String SERVICE_LOCATION_MIDDLE = "jp.bravivan.jfk.commons.pattern.action.BaseAction.locationMiddle";

    /** アプリケーションリソースファイル名。 */
    public static final String MESSAGE_RESOURCES_FILE = "application-resources";


    /**
     * アクションの実行。
     * 
     * @param form フォーム
     * @param model モデル
     * @return 常に null
     * @throws Exception 例外
     */
    @Override
    public final String execute(BaseForm form, Model... model) throws Exception {
        // Created before the try so that the catch block can still pass it to exceptionProcess.
        RealInfo realInfo = new RealInfo(request, response);
        try {
            // 実行環境を取得して各種情報にセットする。
            this.initialize(realInfo, form);
            
            // initialize has already run at this point, so it also runs for rejected methods;
            // isPermMethod writes its own error log, and the request ends with null and no
            // business logic.
            if (!this.isPermMethod()) {
                // 返却値を戻す
                return null;
            }

            // The current request is handed to the shared RealLogInfoManager before any subclass
            // work runs.
            RealLogInfoManager.getInstance().setRequest(request);

            RequestUserInfo requestUserInfo = new RequestUserInfo();
            // 現在日付
            requestUserInfo.setRecUpdDate(this.getCurrentDate());
            // 実行日付
            requestUserInfo.setRealDate(this.getExecuteDate());
            // This must happen before the subclass execute, because executeBusinessProcess copies
            // this object into every input bean; inside initialize it is still null.
            realInfo.setRequestUserInfo(requestUserInfo);
            
            // 処理を実行し、エラーがあればチェックログに出力する。
            ActionErrors ae = this.execute(realInfo, form);
            // A null or empty result means success, and nothing is logged.
            if (null != ae && !ae.isEmpty()) {
                // ログ生産
                RealLogWriter logErrWriter = new RealLogWriter();
                
                // A new message source is built for each failing request; because
                // setUseCodeAsDefaultMessage is true, an unknown key such as "E0001" comes back as
                // "E0001" instead of raising an error.
                ReloadableResourceBundleMessageSource messages = new ReloadableResourceBundleMessageSource();
                messages.setBasename("classpath:/"+MESSAGE_RESOURCES_FILE);
                messages.setUseCodeAsDefaultMessage(true);
                

                Iterator<ActionMessage> it = ae.get();
                while (it.hasNext()) {
                    ActionMessage am = it.next();
                    String errMsg = messages.getMessage(am.getKey(), am.getValues(), Locale.getDefault());
                    // Fallback to the message's own text if the lookup still yields null.
                    if (null == errMsg) {
                        errMsg = am.toString();
                    }
                    logErrWriter.doWriteInChkLog(request, errMsg);
                }
            }
        } catch (BaseException be) {
            // createCustom may return null; then nothing is logged, and the instanceof test below
            // is false, so exceptionProcess is skipped as well.
            LogInfo logInfo = LogFormat.createCustom(request, be);
            if (logInfo != null) {
                String margeInfo = logInfo.getSubInfo();
                // Only for a SystemException is the business trace appended, after a colon, to the
                // existing sub-info.
                if (be instanceof SystemException) {
                    margeInfo = logInfo.getSubInfo() + ":" + LogFormat.getBusinessTrace(be);
                }
                logInfo.setSubInfo(margeInfo);
                // ログ生産
                RealLogWriter logErrWriter = new RealLogWriter();
                logErrWriter.doWriteRealErrLog(request, logInfo);
            }
            
            // Only a RealLogInfo carries the map that subclasses need, so other log info types end
            // the request without subclass handling.
            if (logInfo instanceof RealLogInfo) {
                exceptionProcess(realInfo, form, ((RealLogInfo) logInfo).getHm());
            }
            // The exception is swallowed; the caller receives null, exactly as on success.
            return null;
        } finally {
            // Runs on every exit, including the early return and exceptions that are not
            // BaseException and therefore propagate, so the AccessSqlInfoContext is cleared after
            // each request.
            AccessSqlInfoContext.remove();
        }
        return null;
    }


    /**
     * メッセージ識別子付きの処理結果（エラー有無）を取得する。
     * 
     * @param  realInfo 各種情報を格納したオブジェクト
     * @return エラー有の場合：{@link ActionErrors}、
     *         エラー無の場合：null を返す。
     */
    protected ActionErrors checkValidatorErrors(RealInfo realInfo) {
        // Reads the attribute stored under Globals.ERROR_KEY; the result is null when no validator
        // has stored one.
        return (ActionErrors)realInfo.getRequest().getAttribute(Globals.ERROR_KEY);
    }

    /**
     * リクエストメソッド判定処理
     * 
     */
    private boolean isPermMethod() throws BaseException {
        // The first gate compares case-insensitively, so only POST or GET in any letter case
        // passes.
        if(!RealCommonConst.POST.equalsIgnoreCase(request.getMethod()) && !RealCommonConst.GET.equalsIgnoreCase(request.getMethod())) {
            RealLogWriter logErrWriter = new RealLogWriter();
            LogInfo logInfo = new LogInfo("MECM00002", new String[]{RealCommonConst.REQUEST_WORD, RealCommonConst.REQUEST_METHOD, request.getMethod()});
            logErrWriter.doWriteRealErrLog(request, logInfo);
            return false;
        }
        
        // The second gate looks up the method exactly as sent, so "post" looks up the key "post";
        // a missing key or the exact value "false" rejects the method, while any other value such
        // as "true" or "FALSE" accepts it.
        String isPerm = PropertiesUtil.getKeyValue(RealCommonConst.HTTP_REQUEST_TYPE,request.getMethod());
        if(null==isPerm || isPerm.equals(RealCommonConst.FLASE_WORD)) {
            RealLogWriter logErrWriter = new RealLogWriter();
            LogInfo logInfo = new LogInfo("MECM00002", new String[]{RealCommonConst.REQUEST_WORD, RealCommonConst.REQUEST_METHOD, request.getMethod()});
            logErrWriter.doWriteRealErrLog(request, logInfo);
            return false;
        }
        
        return true;
    }
    
    /**
     * 危険文字エラーチェック処理
     * 
     * @param form リアルフォーム
     * @throws BaseException 危険文字の場合
     */
    void validateCriticalCharacters(BaseForm form) throws BaseException {

        // Every map entry is visited, but only String values are checked; the first value that
        // fails throws ApplicationException "E9004", with sub-info such as "property=name,value="
        // followed by the value.
        Iterator keyIte = form.getMap().keySet().iterator();
        String key = null;
        // 全て危険文字のチェックフラグ
        while (keyIte.hasNext()) {
            key = (String)keyIte.next();
            if (form.getMap().get(key) instanceof String) {
                if (!StringUtil.checkCriticalCharacter((String)form.getMap().get(key))) {

                    LogInfo logInfo = new LogInfo("MECO00019",
                                                  LOG_SUBINFO_PROPERTY +
                                                  key + LOG_SUBINFO_VALUE +
                                                  form.getString(key));

                    // アプリケーションエラー
                    throw new ApplicationException(logInfo, "E9004");
                }
            }
        }
    }

    /**
     * パターンクラス名を取得する。
     * 
     * @return パターンクラス名
     * @throws BaseException  基盤例外
     */
    protected abstract String getPatternClassName() throws BaseException;

    /**
     * リアル基盤からの各実装クラスに共通する内部処理。<br />
     * 
     * @param realInfo 各種情報を格納したオブジェクト
     * @param form フォーム
     * @return エラー情報
     * @throws BaseException  基盤例外
     */
    protected abstract ActionErrors execute(RealInfo realInfo, BaseForm form) throws BaseException;

    /**
     * 例外処理。<br />
     * 基盤例外の発生時、ログ情報がリアルログ情報である場合に実行される。
     * 
     * @param realInfo 各種情報を格納したオブジェクト
     * @param form フォーム
     * @param hm ログ情報の内容
     */
    protected abstract void exceptionProcess(RealInfo realInfo,
                                             BaseForm form,
                                             HashMap<String, String> hm);

    /**
     * Both forward lookups return null; this class does not resolve any forward.
     */
    @Override
    protected String[] findForwards() {
        return null;
    }

    @Override
    protected String findForward(String flow) {
        return null;
    }

    /**
     * ビジネスロジック実行。
     * 
     * @param realInfo 各種情報を格納したオブジェクト
     * @param bLogicType 業務パターンクラス名と業務ロジック識別ID
     * @param bLogic 業務ロジック
     * @param inputBean ビジネスロジック共通入力インターフェース
     * @return 業務ロジック共通出力インターフェース
     * @throws BaseException 業務例外、データアクセス例外、システム例外の全てを含む例外
     */
    protected final BLogicBaseOutputBean executeBusinessProcess(RealInfo realInfo,
                                                                String bLogicType,
                                                                BLogic bLogic,
                                                                BLogicBaseInputBean inputBean) throws BaseException {
        // ユーザー情報の設定
        inputBean.setRequestInfo(realInfo.getRequestUserInfo());
        // ビジネスロジック実行
        return bLogic.businessProcess(bLogicType, inputBean);
    }

    /**
     * Called first in execute, before the method check and before the RequestUserInfo is attached
     * to realInfo.
     */
    protected abstract void initialize(RealInfo realInfo, BaseForm form) throws BaseException;

    /**
     * ビジネスロジックのインスタンス取得。
     * 
     * @param bLogicName ビジネスロジックの識別ID
     * @return ビジネスロジックのインスタンス
     */
    protected final BLogic createBusinessLogic(String bLogicName) {
        // Looks up the business logic by its identifier through the CommonServiceLocator
        // singleton.
        return CommonServiceLocator.instance().getBusinessLogic(bLogicName);
    }


    /**
     * 処理データの作成日付を取得する。
     * 
     * @return 処理データの作成日付
     */
    protected String getExecuteDate() throws BaseException {
        // Builds the execution date as a formatted string from the current clock; it is protected,
        // so a subclass can override it to supply a different processing date.
        return DateUtil.toDateStringDate(new Date());
    }

    /**
     * 現在日時を取得する。
     * 
     * @return 現在日付
     */
    protected Date getCurrentDate() throws BaseException {
        // The update timestamp comes from SystemDate instead of new Date(), so the two dates can
        // come from different sources.
        return new SystemDate().getSystemDate();
    }
}
