/*
 * Business-error exception that passes either a message ID, or log info plus a system exit code,
 * straight to the matching BatchException constructor.
 */
package jp.bravivan.jfk.batch.common.exception;

import jp.bravivan.jfk.batch.common.log.BatchLogInfo;

/**
 * 業務エラーを表す例外
 */
public class BatchBusinessException extends BatchException{
	
	/**
	 * コンストラクタ
	 */
	public BatchBusinessException(String messageId) {
		super(messageId);
	}
	
	/**
	 * コンストラクタ
	 *@param logInfo ログ情報
	 */
	public BatchBusinessException(BatchLogInfo logInfo, int sysReturnCode) {
		super(logInfo, sysReturnCode);
	}
	
	private static final long serialVersionUID = 2017242692322786678L;
}
