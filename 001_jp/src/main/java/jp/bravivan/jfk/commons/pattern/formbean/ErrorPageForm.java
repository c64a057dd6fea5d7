/*
 * Form for the error screen. Each setter stores its value in the field and also in the inherited
 * map under the field's own name, so a view can read it either way. errorPage starts as the system
 * page, so a form whose page is never set reports itself as a system error. The two predicates
 * compare against the constants. Any other value, including null, makes both of them false.
 */
package jp.bravivan.jfk.commons.pattern.formbean;

/**
 * 
 * <p>エラー画面のフォーム</p>
 */
public class ErrorPageForm extends BaseForm {

    /**
     * serialVersionUID.
     */
    private static final long serialVersionUID = -151762283681890983L;

    /**
     * アプリケーション例外エラー画面 */
    public static final String PAGE_APPLICATION_ERROR_PAGE = "applicationErrorPage";

    /**
     * システム例外エラー画面 */
    public static final String PAGE_SYSTEM_ERROR_PAGE = "systemErrorPage";

    /** エラーページを格納する。 */
    private String errorPage = PAGE_SYSTEM_ERROR_PAGE;

    /** ActionMessage情報のプロパティ名 */
    private String errorsProperty = null;

    /** ActionMessage情報のメッセージID */
    private String messageId = null;

    /** ActionMessage情報の補足メッセージ */
    private String[] values = null;

    /** ログ情報のメッセージID */
    private String logMessageId = null;

    /** エラー日時 */
    private String errorTime = null;

    /**
     * エラーページを返します。
     * @return エラーページ
     */
    public String getErrorPage() {
        return errorPage;
    }

    /**
     * エラーページを設定します。
     * @param paramErrorPage エラーページ
     */
    public void setErrorPage(String paramErrorPage) {
        // The map key "errorPage" matches the field name; setting null also puts a null entry in
        // the map.
        super.set("errorPage", paramErrorPage);
        this.errorPage = paramErrorPage;
    }

    /**
     * ActionMessage情報のプロパティ名を返す。
     * @return ActionMessage情報のプロパティ名
     */
    public String getErrorsProperty() {
        return errorsProperty;
    }

    /**
     * ActionMessage情報のプロパティ名を設定する。
     * @param paramErrorsProperty ActionMessage情報のプロパティ名
     */
    public void setErrorsProperty(String paramErrorsProperty) {
        // The property name is null until set; BaseExceptionHandler sets "" for non-BaseException
        // errors.
        super.set("errorsProperty", paramErrorsProperty);
        this.errorsProperty = paramErrorsProperty;
    }

    /**
     * ActionMessage情報のメッセージIDを返す。
     * @return ActionMessage情報のメッセージID
     */
    public String getMessageId() {
        return messageId;
    }

    /**
     * ActionMessage情報のメッセージIDを設定する。
     * @param paramMessageId ActionMessage情報のメッセージID
     */
    public void setMessageId(String paramMessageId) {
        super.set("messageId", paramMessageId);
        this.messageId = paramMessageId;
    }

    /**
     * ActionMessage情報の補足メッセージを返す。
     * @return ActionMessage情報の補足メッセージ
     */
    public String[] getValues() {
        return values;
    }

    /**
     * ActionMessage情報の補足メッセージを設定する。
     * @param paramValues ActionMessage情報の補足メッセージ
     */
    public void setValues(String[] paramValues) {
        // The same array reference goes into both the map and the field, so later changes to its
        // elements show in both.
        super.set("values", paramValues);
        this.values = paramValues;
    }

    /**
     * エラー日時を返す。
     * @return エラー日時
     */
    public String getErrorTime() {
        return errorTime;
    }

    /**
     * エラー日時を設定する。
     * @param paramErrorTime エラー日時
     */
    public void setErrorTime(String paramErrorTime) {
        super.set("errorTime", paramErrorTime);
        this.errorTime = paramErrorTime;
    }

    /**
     * ログ情報のメッセージIDを返す。
     * @return ログ情報のメッセージID
     */
    public String getLogMessageId() {
        return logMessageId;
    }

    /**
     * ログ情報のメッセージIDを設定する。
     * @param paramLogMessageId ログ情報のメッセージID
     */
    public void setLogMessageId(String paramLogMessageId) {
        // BaseExceptionHandler fills this from the LogInfo message ID it just logged.
        super.set("logMessageId", paramLogMessageId);
        this.logMessageId = paramLogMessageId;
    }

    /**
     * アプリケーションエラーページか判定を返します。
     * @return アプリケーションエラーページか
     */
    public boolean isApplicationErrorPage() {
        // equals is called on the constant, so a null errorPage yields false instead of throwing.
        if (PAGE_APPLICATION_ERROR_PAGE.equals(errorPage)) {
            return true;
        } else {
            return false;
        }
    }
    /**
     * システムエラーページか判定を返します。
     * @return システムエラーページか
     */
    public boolean isSystemErrorPage() {
        // Because errorPage starts at this constant, a new form returns true here.
        if (PAGE_SYSTEM_ERROR_PAGE.equals(errorPage)) {
            return true;
        } else {
            return false;
        }
    }
}
