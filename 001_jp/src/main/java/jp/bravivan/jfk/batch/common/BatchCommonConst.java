package jp.bravivan.jfk.batch.common;

/**
 * バッチ基盤の定数定義
 *
 */
public interface BatchCommonConst {

	/** DB接続情報のプロパティファイル */
	public static final String DB_CONNECT_CONFIG_FILE = "/dbConfig.properties";
	/** DB設定ファイルからDB接続情報下記の設定名にて取得される。 */
	public static final String DB_CONFIG_CONNECT_STRING = "connetString";
	/** DB設定ファイルからDB接続情報下記の設定名にて取得される。 */
	public static final String DB_CONFIG_USERNAME = "userName";
	/** DB設定ファイルからDB接続情報下記の設定名にて取得される。 */
	public static final String DB_CONFIG_PASSWORD = "password";

	/** DB接続するドライバの名称 */
	public static final String DB_DRIVER_NAME = "oracle.jdbc.driver.OracleDriver";

	/** SQLのTimeout時間の設定名 */
	public static final String QUERY_TIMEOUT = "queryTimeout";

	/** クエリーTimeoutのデフォルト値：時間秒の０は時間制限なし */
	public static final int DEFAULT_QUERY_TIMEOUT = 0;

	/** バッチ基盤のSQLマップファイル */
	public static final String SQLMAP_FILE = "jp/bravivan/jfk/batch/common/db/sqlmap/BatchBaseSqlMapConfig.xml";

	/** バッチアプリケーションのSQLマップファイル */
	public static final String BUSINESS_SQLMAP_FILE = "BatchSqlMapConfig.xml";

	/** リラン用のSQLマップファイル */
	public static final String RERUN_SQLMAP_FILE = "jp/bravivan/jfk/batch/common/sqlmap/BatchRerunSqlMapConfig.xml";

	// リランモード関連の定数
	/** リランしない（リラン未使用のバッチ用） */
	public static final String RETRY_MODE_NOT_USE = "-1";
	/** リランが正常に実行するモード */
	public static final String RETRY_MODE_NORMAL_RUN = "0";
	/** リランがエラーを発生して実行するモード */
	public static final String RETRY_MODE_RETRY_FOR_ERROR = "1";

	// ファイル出力関連の定数
	/** CSV出力のみ */
	public static final String CSV_OUTPUT = "0";
	/** Excel出力のみ */
	public static final String EXCEL_OUTPUT = "1";
	/** CSV出力、Excel出力の両方 */
	public static final String CSV_EXCEL_OUTPUT = "2";
	/** 固定長CSV出力 */
	public static final String CSV_FIX_LENGTH_OUTPUT = "3";
	/** 外部連携用CSV出力 */
	public static final String GAIBURENKE_CSV_OUTPUT = "4";

	/** 正常終了 */
	public static final int RETURN_CODE_NORMAL = 0;
	/** 警告終了 */
	public static final int RETURN_CODE_WARNING = 1;
	/** 異常終了 */
	public static final int RETURN_CODE_ERROR = 2;

	// 項目名（バッチ）
	/** バッチID */
	public static final String BATCH_ID = "バッチID";
	/** プロセスID */
	public static final String PROC_ID = "プロセスID";
	/** ジョブID */
	public static final String JOB_ID = "ジョブID";
	/** SQL実行タイムアウト時間（秒指定） */
	public static final String SQL_TIMEOUT = "タイムアウト秒数";

	/** コミット件数 */
	public static final String TRANSACTION_COUNT = "トランザクションコミット件数";

	/** リランモード */
	public static final String RERUN_MODE = "リランモード";

	/** 業務パラメーターインデックス */
	public static final String GYOMU_PARAM_INDEX = "業務パラメーターインデックス";

	/** バッチ実行日付区分：日中 */
	public static final String BATCH_DATE_NICHIJYU = "02";
	/** バッチ実行日付区分：夜間 */
	public static final String BATCH_DATE_YAKAN = "03";

	// 項目名（日付・時間）
	/** バッチ実行日付 */
	public static final String BATCH_DATE = "バッチ実行日付";
	/** バッチ実行日付区分 */
	public static final String BATCH_DATE_CD = "バッチ実行日付区分";
	/** 集配信開始時間 */
	public static final String DI_START_TIME = "集配信開始時間";
	/**　集配信終了時間 */
	public static final String DI_END_TIME = "集配信終了時間";
	/** 取引年月日 */
	public static final String TORIHIKI_YMD = "取引年月日";

	/** CSV出力でCSV出力ファイル未指定エラー */
	public static final String NO_CSV_OUTPUT_FILE = "CSV出力でCSV出力ファイル未指定";
	/** EXCEL出力でEXCEL出力ファイル未指定エラー */
	public static final String NO_EXCEL_OUTPUT_FILE = "EXCEL出力でEXCEL出力ファイル未指定";
	/** CSVとEXCEL両方出力でCSV出力ファイルあるいはEXCEL出力ファイル未指定エラー */
	public static final String NO_CSV_OR_EXCEL_OUTPUT_FILE = "CSVとEXCEL両方出力でCSV出力ファイル或いはEXCEL出力ファイル未指定";
	/** CSVとEXCEL両方出力でCSV出力ファイル未指定エラー */
	public static final String NO_CSV_OUTPUT_FILE_FOR_TWO = "CSVとEXCEL両方出力でCSV出力ファイル未指定";
	/** CSVとEXCEL両方出力でEXCEL出力ファイル未指定エラー */
	public static final String NO_EXCEL_OUTPUT_FILE_FOR_TWO = "CSVとEXCEL両方出力でEXCEL出力ファイル未指定";
	/** 固定長CSV出力でCSV出力ファイル未指定エラー */
	public static final String NO_FIX_LENGTH_CSV_OUTPUT_FILE = "固定長CSV出力でCSV出力ファイル未指定";
	/** 外部連携CSV出力でCSV出力ファイル未指定エラー */
	public static final String NO_GAIBURENKE_CSV_OUTPUT_FILE = "外部連携CSV出力でCSV出力ファイル未指定";
	/** ファイル名： */
	public static final String SUBLOGINFO_FILE_NAME = "ファイル名：";
	/** 入力ファイル未指定 */
	public static final String SUBLOGINFO_NO_INPUT_FILE = "入力ファイル未指定";
	/** 帳票出力モード */
	public static final String CYOHYO_OUTPUT_MODE = "帳票出力モード";

	/** 半角スペース */
	public static final String HALF_SPACE = " ";
	/** 半角ピリオド */
	public static final String HALF_POINT = ".";
	/** ログのSublog間スプリター */
	public static final String LOG_SUBINFO_SPLITER = "、";
	/** CSVの各Column間スプリター */
	public static final String CSV_SPLITER = ",";
	/** コロン */
	public static final String Colon = ":";

	/** Timeout Error Code */
	public static final String TIMEOUT_ERRORCODE = "ORA-01013";
}
