/*
 * An ActionMessage subclass that adds no state. Each constructor hands the message key, and either
 * zero to four replacement values or an array of them, straight to the matching ActionMessage
 * constructor.
 */
package jp.bravivan.message;

import java.io.Serializable;

/**
 * <p>jp.bravivan.message.ActionErrorクラスです。</p>
 * <p>jp.bravivan.message.ActionMessageクラスを継承してます。</p>
 */
public class ActionError extends ActionMessage implements Serializable {

	/**
	 * <p>コンストラクタです。</p>
	 */
	public ActionError(String key) {
		super(key);
	}

	/**
	 * <p>コンストラクタです。</p>
	 */
	public ActionError(String key, Object value0) {
		super(key, value0);
	}

	/**
	 * <p>コンストラクタです。</p>
	 */
	public ActionError(String key, Object value0, Object value1) {
		super(key, value0, value1);
	}

	/**
	 * <p>コンストラクタです。</p>
	 */
	public ActionError(String key, Object value0, Object value1, Object value2) {
		super(key, value0, value1, value2);
	}

	/**
	 * <p>コンストラクタです。</p>
	 */
	public ActionError(String key, Object value0, Object value1,
			Object value2, Object value3) {
		// Four separate values is the widest fixed form here. More values go through the array
		// constructor below.
		super(key, value0, value1, value2, value3);
	}

	/**
	 * <p>コンストラクタです。</p>
	 */
	public ActionError(String key, Object[] values) {
		super(key, values);
	}

}
