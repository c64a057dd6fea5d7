/*
 * Shared string constants for the request-handling layer: space-only placeholders for unknown
 * identifiers, path and separator fragments, the HTTP method names and the properties file used to
 * decide whether a request method is allowed, and the keys for slow-SQL logging settings.
 * RealBaseAction reads POST, GET, HTTP_REQUEST_TYPE and FLASE_WORD when it accepts or rejects a
 * request method.
 */
package jp.bravivan.jfk.real.common;

public interface RealCommonConst {

    /**
     * The unknown-value placeholders below hold only spaces, each of a fixed length, rather than
     * an empty string.
     */
    public static final String SESSIONID_UNKNOWN = "              ";

    public static final String DENBUN_ID_UNKNOWN = "      ";

    public static final String DEFAULTHOSTNAME = "        ";

    public static final String ALLIANCE_ID_UNKNOWN = "    ";

    // アライアンスコード
    public static final String ALLIANCE_ID = "alliance_cd";

    public static final String BLANK = "";
    
    public static final String SLASH = "/";
    
    public static final String PERIOD = ".";
    
    public static final String DELIMITER_SPACE = " ";
    
    /** アクションのURLにはXXX.doを含む場合 */
    public static final String DO = ".do";
    
    /** HTTPリクエスト */
    public static final String REQUEST_WORD = "リクエスト";
    
    /** HTTPメソッド属性 */
    public static final String REQUEST_METHOD = "メソッド属性";
    
    /** HTTPメソッド(POST) */
    public static final String POST = "POST";
    
    /** HTTPメソッド(GET) */
    public static final String GET = "GET";
    
    /** HTTPメソッド設定ファイル */
    public static final String HTTP_REQUEST_TYPE = "requestType.properties";
    
    /** リクエストタイプ(false) */
    public static final String FLASE_WORD = "false";
    
    // [ログ関連]処理時間が長いSQLを出力するファイルをconf.propertiesのキーのKEY 
    public static final String CONF = "conf.properties";
    /**
     * Key looked up inside the file named by CONF; the three short values that follow name the
     * kinds of SQL timing that key is grouped by.
     */
    public static final String SQL_EXCEED_TIME_LOG = "sql_ExceedTimeLog";
    public static final String SQL_EXCEED_TIME_SEL = "sel";
    public static final String SQL_EXCEED_TIME_UPD = "upd";
    public static final String SQL_EXCEED_TIME_RIREKI = "rireki";
    
}
