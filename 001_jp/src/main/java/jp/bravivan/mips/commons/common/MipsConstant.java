/*
 * Shared string constants for the MIPS application, used by static reference or by implementing
 * the interface. Many values are property key names to look up in conf.properties, not the
 * settings themselves. For example, HTTP_CONN_TIMEOUT_SEC holds the text httpConnTimeoutSec, not a
 * number of seconds. Other values are compared or stored directly: forward names returned by
 * actions, flag codes, container names and log-in failure texts. MipsOnlineBaseAction passes
 * ON_TORIHIKI_DATE_KANRI to CommonServiceLocator to fetch the container that returns the online
 * trading date.
 */
package jp.bravivan.mips.commons.common;

/**
 * <p>MIPSアプリで利用する定数クラスです。</p>
 */
public interface MipsConstant {

	/** 共通的なプロパティファイル名を設定します。 */
	public static final String CONF_FILE_NAME = "conf.properties";

	/** Webサイト接続タイムアウト時間(秒）を設定します。 */
	public static final String HTTP_CONN_TIMEOUT_SEC = "httpConnTimeoutSec";

	/** Webサイト読み込みタイムアウト時間(秒）を設定します。 */
	public static final String HTTP_READ_TIMEOUT_SEC = "httpReadTimeoutSec";
	/** WebサイトのHTTPホスト名を設定します。 */
	public static final String HTTP_HOST = "httpHost";
	/** WebサイトのHTTPポート番号を設定します。 */
	public static final String HTTP_PORT = "httpPort";
	/** WebサイトのHTTPプロトコルを設定します。 */
	public static final String PROTOCOL = "protocol";
	/*
	 *******************************************************************************
	 * 外部連携用のURLです。
	 *******************************************************************************
	 */
	/** 外部連携用のMintURL。 */
	public static final String MINT_URL = "mintUrl";
	/** 外部連携用のAllianceURL。 */
	public static final String ALLIANCE_URL = "allianceUrl";
	/** 外部連携用のMintID。 */
	public static final String MINT_ID = "jbtpky23";
	/** 外部連携用のAllianceID。 */
	public static final String ALLIANCE_ID = "jbtpky25";
	/** 推奨先サーバーエラーリトライ回数。 */
	public static final String RECOMMEND_ERR_LIMIT_COUNT = "recommendErrLimitCount";
	/** 推奨先サーバーエラーからの経過時間。 */
	public static final String RECOMMEND_ERR_LIMIT_TIME = "recommendErrLimitTime";
	/** 外部推奨依頼フラグ。 */
	public static final String RECOMMEND_REQUEST_FLAG = "recommendRequestFlag";
	/** URL区切り文字を設定します。 */
	public static final String URL_SEPARATOR = "/";
	/** 拡張子(URL用）を設定します。 */
	public static final String ACTION_EXTENSION = ".do";

	/** システム日付管理 */
	public static final String ON_TORIHIKI_DATE_KANRI = "OnlineTorihikiDateKanriDic";
	/** 為替用システム日付管理 */
	public static final String REAL_TORIHIKI_DATE_KANRI = "RealTorihikiDateKanriDic";

	public static final String BLANK = "";

	/**
	 * <p>バッチ日時区分：日中</p>
	 */
	public static final String BATCH_DATE_RUIBETU_KBN_NICHIJYU = "02";
	/**
	 * <p>バッチ日時区分：夜間</p>
	 */
	public static final String BATCH_DATE_RUIBETU_KBN_YAKAN = "03";
	/**
	 * <p>オンライン日時区分</p>
	 */
	public static final String ONLINE_DATE_RUIBETU_KBN = "04";

	public static final String BA = "BA";
	public static final String PR = "PR";
	public static final String CSV = "CSV";
	
	/**
	 * Like the HTTP entries, these two hold property key names. The CSV size limit and temporary
	 * directory are read from the properties under these names.
	 */
	public static final String CSV_MAX_FILE_SIZE = "csvMaxFileSize";
	public static final String CSV_TEMP_SAVE_DIR = "csvTempSaveDir";
	public static final String LOGIN_BLOGIC = "LogInBLogic";
	
	/** 操作成功時フォワード先*/
	public static final String SUCCESS = "success";
	/** パスワード変更フォワード先*/
	public static final String PWD_CHANGE = "pswchange";
	/** 入力画面に遷移するエラーのフォワード先*/
	public static final String ERROR_FLOW_TO_INPUTFORM = "ActionErrors";
	/** トークンエラーのフォワード先 */
	public static final String ERROR_FLOW_TO_INPUTFORM_NODATA = "tokenErrors";
	/** セッションフラグ 有効 */
	public static final String SESSEION_FLG_YUKO = "1";
	/** エラーフラグ処理 エラー無し**/
	public static final String ERR_UMU_FLG_NASI = "0";
	/** エラーフラグ処理 エラー有り**/
	public static final String ERR_UMU_FLG_ARI = "1";
	/** エラーフラグ処理 パスワード変更**/
	public static final String ERR_UMU_FLG_CHANG_PSW = "2";

	/** ログイン失敗時の補足情報 */
	public static final String SUB_INFO_LINE_ERR_TIMES = "ログイン失敗回数が上限を超えています";
	/**
	 * These texts join SUB_INFO_LINE_ERR_TIMES as log-in failure details. They cover a password
	 * change date outside its validity period, a wrong password, and an unknown user ID. Callers
	 * get the Japanese text as it stands.
	 */
	public static final String SUB_INFO_PWD_REG_DATE = "パスワード変更日が有効期限外です";
	public static final String SUB_INFO_PWD_ERR = "入力パスワードが不正です";
	public static final String SUB_INFO_USE_NOT_EXIST = "ユーザIDが存在しません";

	/**
	 * Callers match these values as exact strings. Editing a value changes every comparison and
	 * forward that uses it, not just this declaration.
	 */
	public static final String NO_DATA = "noData";
	public static final String	LOGIN_MISS = "loginMiss";
	public static final String	LOGIN = "LOGIN";
	public static final String PWD_EXPIRE="pwdExpire";
	public static final String MIPS = "MIPS";

	/**
	 * MiapiOnlineBaseAction declares a constant with the same text. DataDownloadAction keeps the
	 * current token in the session under that key, so both constants name the same session slot
	 * while their values stay equal.
	 */
	public static final String TOKEN_SAVE_KEY = "SAVE_INITIALIZE_TOKEN_KEY";

	public static final String TX_RECOMMEND_TIMEOUT_LOG_COMMON_SQL010 = "TX_RECOMMEND_TIMEOUT_LOG_COMMON.SQL010";

	/** 推奨者管理のキー*/
	public static final String RECOMMEND = "RECOMMEND";
}
