/*
 * A base checked exception that carries a LogInfo, a framework return code, an ActionMessage built
 * from the message id, and an optional property name. Constructors that take a message id also
 * pass it up as the Throwable message.
 */
package jp.bravivan.jfk.commons.pattern.exception;

import jp.bravivan.jfk.commons.common.log.LogInfo;
import jp.bravivan.message.ActionMessage;

/** 基底の例外 */
public class BaseException extends Exception {

	private static final long serialVersionUID = 7593996400067135258L;

	/** ログ情報 */
	protected LogInfo logInfo = null;

	/** フレームワークでの処理結果コード */
	protected int returnCode = 0;

	/** exceptionに対するハンドルの場所をプロパティで指定する。 */
	protected String property = null;

	protected ActionMessage message = null;

	/**
	 * Both id-only constructors delegate with a null LogInfo.
	 */
	public BaseException(String messageId) {
		this(null, messageId);
	}

	public BaseException(String messageId, String[] values) {
		this(null, messageId, values);
	}

	public BaseException(LogInfo logInfo, String messageId) {
		super(messageId);
		message = new ActionMessage(messageId);
		this.logInfo = logInfo;
	}

	public BaseException(LogInfo logInfo, String messageId, String[] values) {
		super(messageId);
		message = new ActionMessage(messageId, values);
		this.logInfo = logInfo;
	}

	/**
	 * This is the only constructor that sets returnCode; the other constructors leave it 0. The
	 * message key here is empty.
	 */
	public BaseException(LogInfo logInfo, int returnCode) {
		super("");
		this.message = new ActionMessage("");
		this.logInfo = logInfo;
		this.returnCode = returnCode;
	}

	public BaseException(LogInfo logInfo) {
		super((String)null);
		message = new ActionMessage(null);
		this.logInfo = logInfo;
	}

	/** ログ情報のインスタンスを返す */
	public LogInfo getLogInfo() {
		return logInfo;
	}

	/** 処理結果コードを返す */
	public int getReturnCode() {
		return returnCode;
	}

	/** 処理結果メッセージ設定するキーを返す */
	public String getProperty() {
		// Until setProperty is called the message key is returned, so an exception built with
		// message id E9007 reports E9007 as its property.
		return property != null ? property : message.getKey();
	}

	/**
	 * 処理結果メッセージ設定するキーを設定する
	 * @param property
	 */
	public void setProperty(String property) {
		this.property = property;
	}

	/**
	 * ActionMessageを返す
	 * @return 保持しているActionMessage
	 */
	public ActionMessage getActionMessage(){
		return this.message;
	}
}
