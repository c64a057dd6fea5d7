package jp.zaldero.fep.commons.common;

/**
 * <p>
 * 接続先HttpServerにかかわる定数情報インタフェース<br>
 * </p>
 */
public interface FepConstant {
	/**
	 * 定数プロパティファイル名
	 */
	String CONF_FILE_NAME = "conf.properties";
	
	/**
	 * HttpServer接続タイムアウト秒数プロパティID
	 */
	String HTTP_CONN_TIMEOUT_SEC = "httpConnTimeoutSec";
	
	/**
	 * HttpServerデータ読み込みタイムアウト秒数プロパティID
	 */
	String HTTP_READ_TIMEOUT_SEC  = "httpReadTimeoutSec";
	
	/**
	 * HttpServerホスト名プロパティID
	 */
	String HTTP_HOST = "httpHost";
	
	/**
	 * HttpServerポート番号プロパティID
	 */
	String HTTP_PORT = "httpPort";
	
	/**
	 * プロトコル名ファイルID
	 */
	String PROTOCOL = "protocol";
	
	/**
	 * URL間セパレータ
	 */
	String URL_SEPARATOR = "/";
	
	/**
	 * Actionクラスサフィックス名
	 */
	String ACTION_EXTENSION = ".do";
	
	/**
	 * プロパティファイル名サフィックス名
	 */
	String PROPERTIES = ".properties";
	
	/**
	 * 空文字
	 */
	String BLANK = "";
}
