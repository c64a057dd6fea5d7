/*
 * Holds a message key with optional substitution values. Each fixed-arity constructor wraps its
 * arguments in an array and delegates to the key-and-array constructor. toString renders the key
 * followed by the values in brackets.
 */
package jp.bravivan.message;

import java.io.Serializable;

/**
 * <p>jp.bravivan.message.ActionMessageクラスです。</p>
 * <p>メッセージキーと置換値を保持します。</p>
 */
public class ActionMessage implements Serializable {

	/** メッセージキーです。 */
	protected String key = null;

	/** 置換値です。 */
	protected Object[] values = null;

	/** キーをリソースのキーとして扱うかどうかです。 */
	protected boolean resource = true;

	/**
	 * <p>コンストラクタです。</p>
	 */
	public ActionMessage(String key) {
		// The cast selects the Object[] constructor over the single-Object one, so values ends up
		// null rather than an array holding one null.
		this(key, (Object[]) null);
	}

	/**
	 * <p>コンストラクタです。</p>
	 */
	public ActionMessage(String key, Object value0) {
		this(key, new Object[] {value0});
	}

	/**
	 * <p>コンストラクタです。</p>
	 */
	public ActionMessage(String key, Object value0, Object value1) {
		this(key, new Object[] {value0, value1});
	}

	/**
	 * <p>コンストラクタです。</p>
	 */
	public ActionMessage(String key, Object value0, Object value1, Object value2) {
		this(key, new Object[] {value0, value1, value2});
	}

	/**
	 * <p>コンストラクタです。</p>
	 */
	public ActionMessage(String key, Object value0, Object value1,
			Object value2, Object value3) {
		this(key, new Object[] {value0, value1, value2, value3});
	}

	/**
	 * <p>コンストラクタです。</p>
	 */
	public ActionMessage(String key, Object[] values) {
		this.key = key;
		// The caller's array is stored as given, so later changes to it show through getValues.
		this.values = values;
	}

	/**
	 * <p>メッセージキーを取得します。</p>
	 * @return メッセージキー
	 */
	public String getKey() {
		return key;
	}

	/**
	 * <p>置換値を取得します。</p>
	 * @return 置換値
	 */
	public Object[] getValues() {
		return values;
	}

	/**
	 * <p>キーをリソースのキーとして扱うかどうかを取得します。</p>
	 * @return リソースのキーであればtrue
	 */
	public boolean isResource() {
		// No shown code changes resource, so this stays true.
		return resource;
	}

	/**
	 * <p>文字列表現を返します。</p>
	 */
	public String toString() {
		// String.valueOf prints a null key as "null". Key "errors.required" with values {"name",
		// 3} gives "errors.required[name, 3]", and null values give "errors.required[]".
		StringBuilder sb = new StringBuilder(String.valueOf(key)).append('[');
		if (values != null) {
			for (int i = 0; i < values.length; i++) {
				sb.append(i == 0 ? "" : ", ").append(values[i]);
			}
		}
		return sb.append(']').toString();
	}

}
