/*
 * A BaseException subclass with no added state. Its three constructors forward the log info and,
 * where given, the message id and values to the matching superclass constructor.
 */
package jp.bravivan.jfk.commons.pattern.exception;

import jp.bravivan.jfk.commons.common.log.LogInfo;

/** システム処理として異常処理 */
public class SystemException extends BaseException {

	private static final long serialVersionUID = 509905714765056651L;

	public SystemException(LogInfo logInfo, String messageId) {
		super(logInfo, messageId);
	}

	public SystemException(LogInfo logInfo, String messageId, String[] values) {
		super(logInfo, messageId, values);
	}

	/** ログ情報のみ必要とするときに使用 */
	public SystemException(LogInfo logInfo) {
		super(logInfo);
	}
}
