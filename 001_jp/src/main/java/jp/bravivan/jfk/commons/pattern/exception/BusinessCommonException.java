/*
 * An unchecked exception that holds a LogInfo and uses the message id as its Throwable message.
 * Unlike BaseException, it has no ActionMessage.
 */
package jp.bravivan.jfk.commons.pattern.exception;

import jp.bravivan.jfk.commons.common.log.LogInfo;

/** 業務共通処理でスローされる実行時例外 */
public class BusinessCommonException extends RuntimeException {

	/** ログ情報 */
	protected LogInfo logInfo = null;

	public BusinessCommonException(LogInfo logInfo, String messageId) {
		super(messageId);
		this.logInfo = logInfo;
	}

	/** ログ情報のインスタンスを返す */
	public LogInfo getLogInfo() {
		return logInfo;
	}
}
