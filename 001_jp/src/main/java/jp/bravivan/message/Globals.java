package jp.bravivan.message;

import java.io.Serializable;

/**
 * <p>jp.bravivan.message.Globals</p>
 * <p>Struts共通定義クラスです。</p>
 * <p>Strutsのメッセージ関連の共通定義部分を置き換えています。</p>
 */
public class Globals implements Serializable {
	/*****************************************************************************
	 * Data Members
	 * **************************************************************************/
	/** トークンのキーです。 */
	public static final String TRANSACTION_TOKEN_KEY = "jp.bravivan.message.TOKEN";

	/** エラーのキーです。 */
	public static final String ERROR_KEY = "jp.bravivan.message.ERROR";

	/**
	 * アクションメッセージのキーです。
	 */
	public static final String MESSAGE_KEY = "jp.bravivan.message.ACTION_MESSAGE";

	/**
	 * 例外発生時にセットされるアクションエラーのキーです。
	 */
	public static final String EXCEPTION_KEY = "jp.bravivan.message.EXCEPTION";

}
