/*
 * An ActionMessages subclass with no members of its own. Its copy constructor hands another
 * ActionErrors to the ActionMessages copy constructor.
 */
package jp.bravivan.message;

import java.io.Serializable;

/**
 * <p>jp.bravivan.message.ActionErrorsクラスです。</p>
 * <p>jp.bravivan.message.ActionMessagesクラスを継承してます。</p>
 */
public class ActionErrors extends ActionMessages implements Serializable {

	/**
	 * <p>コンストラクタです。</p>
	 */
	public ActionErrors() {

	}

	/**
	 * <p>コンストラクタです。</p>
	 * @param messages コピー元のエラー情報
	 */
	public ActionErrors(ActionErrors messages) {
		super(messages);
	}

}
