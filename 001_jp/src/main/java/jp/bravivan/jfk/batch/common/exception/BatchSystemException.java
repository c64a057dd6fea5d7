/*
 * System-failure exception that carries only log information; its exit code stays at the base
 * class default of zero.
 */
package jp.bravivan.jfk.batch.common.exception;

import jp.bravivan.jfk.batch.common.log.BatchLogInfo;

/**
 * システム異常を表す例外
 */
public class BatchSystemException extends BatchException{
	
	/**
	 * コンストラクタ
	 *@param logInfo ログ情報
	 */
	public BatchSystemException(BatchLogInfo logInfo) {
		super(logInfo);
	}
	
	private static final long serialVersionUID = 2477242692322786678L;
}
