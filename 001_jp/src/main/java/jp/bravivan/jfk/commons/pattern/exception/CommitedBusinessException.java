/*
 * Built like BusinessException: a BaseException that also collects ActionMessages by property.
 * Both constructors set the property, create the list and add a first error from the same message
 * id and values, so getErrors is non-null right after construction. There is no LogInfo-only
 * constructor.
 */
package jp.bravivan.jfk.commons.pattern.exception;

import jp.bravivan.jfk.commons.common.log.LogInfo;
import jp.bravivan.message.ActionMessage;
import jp.bravivan.message.ActionMessages;

/**
 * 業務メソッド内の業務処理でエラーがあった場合にスローする例外 またそのエラー情報を保持する。
 */
public class CommitedBusinessException
	extends BaseException
	implements ErrorsException {
		
	private static final long serialVersionUID = -6836705272457886426L;
	
	/** 業務エラーを複数保持する */
	protected ActionMessages errors = null;

	/**
	 * @param logInfo
	 *            ログIDとパラメータを指定する場合に設定する
	 * @param paramProperty
	 *            エラーを設定するプロパティ
	 * @param messageId
	 *            単数エラーのエラーID
	 */
	public CommitedBusinessException(
		LogInfo logInfo,
		String paramProperty,
		String messageId) {
		super(logInfo, messageId);
		super.setProperty(paramProperty);
		// Created after super because the field's null initializer runs only after the superclass
		// constructor, and addError below needs the list.
		errors = new ActionMessages();
		addError(paramProperty, messageId);
	}

	public CommitedBusinessException(
		LogInfo logInfo,
		String paramProperty,
		String messageId,
		String[] values) {
		super(logInfo, messageId, values);
		super.setProperty(paramProperty);
		errors = new ActionMessages();
		addError(paramProperty, messageId, values);
	}

	/**
	 * @see jp.bravivan.jfk.commons.pattern.exception.ErrorsException#addError(java.lang.String, java.lang.String)
	 */
	@Override
	public void addError(String paramProperty, String messageId) {
		// Errors added later sit beside the one added by the constructor under their own property.
		errors.add(paramProperty, new ActionMessage(messageId));
	}

	/**
	 * @see jp.bravivan.jfk.commons.pattern.exception.ErrorsException#addError(java.lang.String, java.lang.String, java.lang.String[])
	 */
	@Override
	public void addError(
		String paramProperty,
		String messageId,
		String[] values) {
		errors.add(paramProperty, new ActionMessage(messageId, values));
	}

	/**
	 * @see jp.bravivan.jfk.commons.pattern.exception.ErrorsException#getErrors()
	 */
	@Override
	public ActionMessages getErrors() {
		return errors;
	}
}
