/*
 * A checked business-error exception that keeps the single ActionMessage from BaseException and
 * also an ActionMessages list of errors keyed by property. The two full constructors set the
 * property and seed the list with the same message id and values. Further errors are added through
 * the ErrorsException methods.
 */
package jp.bravivan.jfk.commons.pattern.exception;

import jp.bravivan.jfk.commons.common.log.LogInfo;
import jp.bravivan.message.ActionMessage;
import jp.bravivan.message.ActionMessages;

/**
 * 業務メソッド内の業務処理でエラーがあった場合にスローする例外 またそのエラー情報を保持する。
 */
public class BusinessException
  extends BaseException
  implements ErrorsException {
  private static final long serialVersionUID = -5016150790503413263L;

  /** 業務エラーを複数保持する */
  protected ActionMessages errors = null;
  
  /**
   * @param logInfo
   *            ログIDとパラメータを指定する場合に設定する
   * @param paramProperty
   *            エラーを設定するプロパティ
   * @param messageId
   *            単数エラーのエラーID
   */
  public BusinessException (LogInfo logInfo, String paramProperty, String messageId) {
    super(logInfo, messageId);
    super.setProperty(paramProperty);
    // The field's null initializer runs only after super returns, so the list is created here,
    // before addError uses it.
    errors = new ActionMessages();
    addError(paramProperty, messageId);
  }

  public BusinessException (LogInfo logInfo, String paramProperty,
      String messageId, String[] values) {
    super(logInfo, messageId, values);
    super.setProperty(paramProperty);
    errors = new ActionMessages();
    addError(paramProperty, messageId, values);
  }

  /**
   * This constructor leaves errors null and the property unset, so getErrors returns null for an
   * exception built this way.
   */
  public BusinessException (LogInfo logInfo) {
    super(logInfo);
  }

  /**
   * @see jp.bravivan.jfk.commons.pattern.exception.ErrorsException#addError(String, String)
   */
  @Override
  public void addError (String paramProperty, String messageId) {
    errors.add(paramProperty, new ActionMessage(messageId));
  }

  /**
   * @see jp.bravivan.jfk.commons.pattern.exception.ErrorsException#addError(String, String, String[])
   */
  @Override
  public void addError (String paramProperty, String messageId, String[] values) {
    errors.add(paramProperty, new ActionMessage(messageId, values));
  }

  /**
   * @see jp.bravivan.jfk.commons.pattern.exception.ErrorsException#getErrors()
   */
  @Override
  public ActionMessages getErrors () {
    return errors;
  }
}
