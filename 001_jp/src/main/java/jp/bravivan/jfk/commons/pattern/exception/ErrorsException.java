package jp.bravivan.jfk.commons.pattern.exception;

import jp.bravivan.message.ActionMessages;

/** Errorsを保持する、インターフェース */
public interface ErrorsException {
  /**
   * @param property
   *            プロパティの設定
   * @param messageId
   *            メッセージID
   */
  void addError (String property, String messageId);

  /**
   * @param property
   *            プロパティの設定
   * @param messageId
   *            メッセージID
   * @param values
   *            メッセージのパラメータ
   */
  void addError (String property, String messageId, String[] values);

  /**
   * 保持しているエラー情報を返す
   * @return 保持しているErrors
   */
  ActionMessages getErrors ();
}
