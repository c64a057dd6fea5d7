package jp.bravivan.mips.commons.pattern.formbean;

import jp.bravivan.jfk.commons.pattern.formbean.BaseForm;

/**
 * [概要]<br>
 * <p>
 * ログインに関するFormBeanクラス。<br>
 * </p>
 */
public class LogInFormBean extends BaseForm {

	/**
	 * ユーザID
	 */
	private String userId = null;

	/**
	 * パスワード
	 */
	private String passWord = null;

	/**
	 * ユーザ名
	 */
	private String userName = null;

	/**
	 * ユーザIDを取得する。
	 * 
	 * @return String
	 */
	public String getUserId() {
		return this.userId;
	}

	/**
	 * ユーザIDを設定する。
	 * 
	 * @param paramUserId
	 */
	public void setUserId(String paramUserId) {
		this.userId = paramUserId;
	}

	/**
	 * パスワードを取得する。
	 * 
	 * @return String
	 */
	public String getPassWord() {
		return this.passWord;
	}

	/**
	 * パスワードを設定する。
	 * 
	 * @param paramPassWord
	 */
	public void setPassWord(String paramPassWord) {
		// Stored as given, with no trimming or null check.
		this.passWord = paramPassWord;
	}

	/**
	 * ユーザ名を取得する。
	 * 
	 * @return String
	 */
	@Override
	public String getUserName() {
		// Overrides BaseForm's getUserName, so code reading the user name through BaseForm gets
		// this field, which stays null until setUserName is called.
		return userName;
	}

	/**
	 * ユーザ名を設定する。
	 * 
	 * @param userName
	 */
	public void setUserName(String userName) {
		this.userName = userName;
	}

}
