/*
 * A BaseException subclass that adds nothing. Both constructors forward the log info, message id
 * and optional message values unchanged.
 */
package jp.bravivan.jfk.commons.pattern.exception;

import jp.bravivan.jfk.commons.common.log.LogInfo;

/** アプリケーション処理としての異常 */
public class ApplicationException extends BaseException {

	private static final long serialVersionUID = 8055280018165056242L;

	public ApplicationException(LogInfo logInfo, String messageId) {
		super(logInfo, messageId);
	}

	public ApplicationException(LogInfo logInfo, String messageId, String[] values) {
		super(logInfo, messageId, values);
	}
}
