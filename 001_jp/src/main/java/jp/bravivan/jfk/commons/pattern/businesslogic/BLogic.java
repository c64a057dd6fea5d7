package jp.bravivan.jfk.commons.pattern.businesslogic;

import jp.bravivan.jfk.commons.pattern.bean.BLogicBaseInputBean;
import jp.bravivan.jfk.commons.pattern.bean.BLogicBaseOutputBean;
import jp.bravivan.jfk.commons.pattern.exception.BaseException;

/**
 * ビジネスロジックのインターフェース<br>
 * 機能を表す文字列定数を提供する。
 */
public interface BLogic {

	/** ログインロジック */	
	public static final String TYPE_LOGIN = "login";

	/** 受付ロジック */
	public static final String TYPE_START = "start";

	/** 入力情報保持ロジック */
	public static final String TYPE_INFOKEEP = "infokeep";

	/** 再表示ロジック */
	public static final String TYPE_DISPLAY = "display";

	/** 戻るロジック */
	public static final String TYPE_RETURN = "return";

	/** 確認ロジック */
	public static final String TYPE_CONFIRM = "confirm";

	/** 実行ロジック */
	public static final String TYPE_DECIDE = "decide";

	/** 印刷ロジック */
	public static final String TYPE_PRINT = "print";

	/** 修正ロジック */
	public static final String TYPE_CORRECT = "correct";

	/** 検索ロジック */
	public static final String TYPE_SEARCH = "search";

	/** ダウンロードロジック */
	public static final String TYPE_DOWNLOAD = "download";

	/** アップロードロジック */
	public static final String TYPE_UPLOAD = "upload";

	/** リアルロジック */
	public static final String TYPE_REAL = "real";

	/**
	 * ビジネスプロセスを行う
	 * @param bLogicType 実行するビジネス処理のTYPE
	 * @param bLogicBaseInputBean 提供されるInputBean
	 * @return 作成したBLogicBaseOutputBean
	 * @throws BaseException
	 */
	public BLogicBaseOutputBean businessProcess(
			String bLogicType, BLogicBaseInputBean bLogicBaseInputBean)
			throws BaseException;

		
}
