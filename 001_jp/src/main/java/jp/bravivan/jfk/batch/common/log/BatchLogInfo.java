package jp.bravivan.jfk.batch.common.log;

/**
 * A mutable holder passed to BatchLogWriter. Only messageId must match a key in the message file.
 * values fill the MessageFormat placeholders, and non-empty subInfo is appended in parentheses.
 */
public class BatchLogInfo {
	private String messageId = null; //メッセージID

	private String[] values = null; // バインド変数

	private String subInfo = null; //サブ情報

	private Exception cause; //例外

	/**
	 * インスタンス生成する。
	 * <p>
	 * メッセージIDのみのログ情報が付加される。
	 * </p>
	 * @param messageId
	 *            メッセージID
	 */
	public BatchLogInfo(String messageId) {
		// values stays null, so the message pattern is formatted without arguments.
		this(messageId, null, null);
	}
	/**
	 * インスタンス生成する。
	 * @param messageId
	 *            メッセージID
	 * @param subInfo
	 *            詳細情報
	 * @param cause
	 *            例外
	 */
	public BatchLogInfo(String messageId,String subInfo,Exception cause){
		this.messageId = messageId;
		this.subInfo = subInfo;
		this.cause = cause;
	}
	/**
	 * インスタンス生成する。
	 * @param messageId
	 * @param values
	 * @param subInfo
	 * @param cause
	 */
	public BatchLogInfo(String messageId, String[] values, String subInfo,
			Exception cause) {
		this.messageId = messageId;
		// The caller's array is stored as is, so later changes to it appear in the formatted
		// message.
		this.values = values;
		this.subInfo = subInfo;
		this.cause = cause;
	}
	/**
	 * メッセージIDを返す。
	 * @return メッセージId
	 */
	public String getMessageId() {
		return messageId;
	}
	/**
	 * メッセージIDを設定する。
	 * @param messageId
	 *            メッセージID
	 */
	public void setMessageId(String messageId) {
		this.messageId = messageId;
	}
	/**
	 *	詳細情報を返す。
	 * @return subInfo
	 */
	public String getSubInfo() {
		return subInfo;
	}
	/**
	 * 詳細情報を設定する。
	 * @param subInfo セットする subInfo
	 */
	public void setSubInfo(String subInfo) {
		this.subInfo = subInfo;
	}
	/**
	 * バインド変数を返す。
	 * @return values
	 */
	public String[] getValues() {
		return values;
	}
	/**
	 * バインド変数を設定する。
	 * @param values セットする values
	 */
	public void setValues(String[] values) {
		this.values = values;
	}
	/**
	 * 例外を返す。
	 * @return cause
	 */
	public Exception getCause() {
		return cause;
	}
	/**
	 * 例外を設定する。
	 * @param cause セットする cause
	 */
	public void setCause(Exception cause) {
		this.cause = cause;
	}
}
