/*
 * A checked exception outside the BaseException family that keeps a LogInfo and a message id in
 * its own fields. Its Throwable message is always empty.
 */
package jp.bravivan.jfk.commons.pattern.exception;

import jp.bravivan.jfk.commons.common.log.LogInfo;

/** CSVファイル操作時の例外 */
public class CSVFileOperatException
  extends Exception {

  /** ログ情報 */
  protected LogInfo logInfo = null;

  /** メッセージID */
  protected String messageId = null;

  public CSVFileOperatException (LogInfo logInfo, String messageId) {

    super("");
    this.logInfo = logInfo;
    this.messageId = messageId;
  }

  /** ログ情報のインスタンスを返す */
  public LogInfo getLogInfo () {
    return logInfo;
  }

  /** メッセージIDを返す */
  public String getMessageId () {
    return messageId;
  }
}
