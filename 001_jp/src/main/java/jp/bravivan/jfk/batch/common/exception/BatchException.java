package jp.bravivan.jfk.batch.common.exception;

import jp.bravivan.jfk.batch.common.log.BatchLogInfo;

/**
 * バッチフレームワーク内で使用される例外ベースとなる
 */
public class BatchException extends Exception{
	
	/**
	 *ログ情報
	 */
	protected BatchLogInfo logInfo = null;
	
	/**
	 *システム終了コード
	 */
	protected int returnCode = 0;
	
	/**
	 * コンストラクタ
	 */
	public BatchException(String messageId) {
		// Here logInfo stays null and the exit code stays 0, so only getMessage() carries the id.
		super(messageId);
	}

	/**
	 * コンストラクタ
	 *@param logInfo ログ情報
	 */
	public BatchException(BatchLogInfo logInfo) {
		super();
		this.logInfo = logInfo;
	}
	
	/**
	 * コンストラクタ
	 *@param logInfo ログ情報
	 *@param sysReturnCode システム終了コード
	 */
	public BatchException(BatchLogInfo logInfo, int sysReturnCode) {
		// The message is empty, so callers must read getLogInfo() and getReturnCode() instead.
		super("");
		this.logInfo = logInfo;
		this.returnCode = sysReturnCode;
	}

	/**
	 * ログ情報取得
	 */
	public BatchLogInfo getLogInfo() {
		return logInfo;
	}
	
	/**
	 * システム終了コード取得
	 */
	public int getReturnCode() {
		return returnCode;
	}
}
