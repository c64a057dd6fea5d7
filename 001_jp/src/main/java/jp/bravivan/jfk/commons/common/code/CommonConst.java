/*
 * Gathers string constants shared across the program: session attribute keys, search-kind codes,
 * browser and property-file paths with their keys, action pattern names, online-control result
 * keys, archive and Excel file extensions, system codes and a Japanese mail charset name. Each
 * property-file path is declared next to the key names that belong with it, such as
 * PAGE_INFO_CONFIG_PATH with the max-rows and max-items keys, and SVF_CONFIG_PATH with the UniConX
 * server, port, timeout, pdf and csv keys. Every field is a compile-time String constant, so the
 * compiler copies its value into each class that uses it. Changing a value here therefore takes
 * effect only after all those classes are recompiled.
 */
package jp.bravivan.jfk.commons.common.code;

/**
 * Fields declared in an interface are implicitly public static final, so the modifiers written
 * here add nothing, and a class that implements this interface can use the names unqualified. The
 * paths come in three forms: most begin with /WEB-INF/classes/, UPLOAD_CONFIG_PATH is a bare file
 * name, and BATCH_CONFIG_PATH is a directory prefix ending in a slash, so appending
 * BATCH_SVF_CONFIG_FILE gives "/properties/svfConfig.properties". All codes are Strings, so
 * SEARCH_KBN_KENSAKU "1" is not the int 1, and SYSTEM_REAL "01" keeps its leading zero.
 */
public interface CommonConst{


    /** セッションタイムオーバーフラグ */
    public static final String SESSION_OUTTIME_FLG                  = "session_outtime_flg";

    /** 検索キーセッション保持 */
    public static final String SEARCH_INFO                          = "searchInfo";
    /** 検索時ページャー用値セッション保持 */
    public static final String SEARCH_PAGE_INFO                     = "searchPageInfo";
    /** 検索時ソーター用値セッション保持 */
    public static final String SEARCH_SORT_INFO                     = "searchSortInfo";
    /** タイトルネームセッション保持 */
    public static final String TITLE_NAME_INFO                      = "titleNameInfo";

    /** ワーニング表示判定情報 */
    public static final String WARNING_KEY                          = "WARNING_KEY";


    /** SearchInfo格納用keyに設定する値(検索) */
    public static final String   SEARCH_KBN_KENSAKU                    = "1";
    /** SearchInfo格納用keyに設定する値(ページャー) */
    public static final String   SEARCH_KBN_PAGER                      = "2";
    /** SearchInfo格納用keyに設定する値(ソーター) */
    public static final String   SEARCH_KBN_SORTER                     = "3";
    /** SearchInfo格納用keyに設定する値(子画面検索) */
    public static final String   SEARCH_KBN_KENSAKU_CHILD              = "4";



    /** ブラウザバージョン不明時の値 */
    public static final String BROWSER_VER                          = "unknown";
    /** ブラウザチェックkey */
    public static final String BROWSER_USER_AGENT                   = "User-Agent";
    /** ブラウザチェックファイルパス */
    public static final String BROWSER_CHECK_PATH                   = "/WEB-INF/classes/browserConfig.properties";
    /** InternetExploreバージョン取得ファイルのKeyの取得値 */
    public static final String BROWSER_KIND01_KEY                   = "BROWSER_KIND01";
    /** Sleipnirバージョン取得ファイルのKeyの取得値 */
    public static final String BROWSER_KIND04_KEY                   = "BROWSER_KIND04";
    /** Sleipnir判定用の文字列 */
    public static final String BROWSER_SLEIPNIR                     = "Sleipnir";

    /** 世代最大値ファイルまでのパス */
    public static final String GENERATION_MAX_CONFIG_PATH           = "/WEB-INF/classes/generationConfig.properties";
    /** 世代最大値プロパティファイルのKey */
    public static final String MAX_COUNT                            = "maxCount";

    /** APサーバアップロード処理属性ファイル */
    public static final String UPLOAD_CONFIG_PATH                   = "uploadConfig.properties";
    /** 取込ファイルパス属性 */
    public static final String UPLOAD_FILE_PATH                     = "filePath";


    /** バッチ用設定プロパティファイルまでのパス */
    public static final String BATCH_CONFIG_PATH                    = "/properties/";

    /** バッチ用Svf設定プロパティファイル */
    public static final String BATCH_SVF_CONFIG_FILE                = "svfConfig.properties";
    /** rptcsvを移送するためのフォルダ */
    public static final String RPT_CSV_COPY_DIR                     = "rptCsvCopyDir";
    /** rptcsvを移送するためのフラグ */
    public static final String RPT_CSV_COPY_FLAG                    = "rptCsvCopyFlag";
    /** rptcsvを移送するためのフラグ<移送する>*/
    public static final String RPT_CSV_COPY_TRUE                    = "1";
    /** rptcsvを移送するためのフラグ<移送しない>*/
    public static final String RPT_CSV_COPY_FALSE                   = "0";
    /** 再出力フラグ*/
    public static final String RE_PRINT_FLAG                        = "R";

    /** Svf出力処理用プロパティファイル */
    public static final String SVF_CONFIG_PATH                      = "/WEB-INF/classes/svfConfig.properties";
    /** UniConXのサーバー名プロパティファイルのKey */
    public static final String UNICONX_SERVER_NAME_KEY              = "uniConXServerName";
    /** UniConXのポート番号プロパティファイルのKey */
    public static final String UNICONX_SERVER_PORT_KEY              = "uniConXServerPort";
    /** UniConXのタイムアウト値ファイルのKeyの取得値 */
    public static final String UNICONX_TIME_OUT_VALUE_KEY           = "timeOutValue";
    /** UniConXのpdf格納先パスプロパティファイルのKey */
    public static final String UNICONX_PDF_PATH_KEY                 = "pdfPath";
    /** UniConXのcsv展開先パスプロパティファイルのKey */
    public static final String UNICONX_CSV_TEMP_PATH_KEY            = "csvTempPath";
    
    /** 画面ページング・画面ソート処理用プロパティファイル */
    public static final String PAGE_INFO_CONFIG_PATH                = "/WEB-INF/classes/pageConfig.properties";
    /**maxRowsPerPage:表示最大行数 */
    public static final String PAGE_INFO_MAX_ROWS_KEY               = "maxRowsPerPage";
    /**maxItemsPerPageGroup 表示最大ページ数*/
    public static final String PAGE_INFO_MAX_ITEMS_KEY              = "maxItemsPerPageGroup";
    /**maxRowsChildPerPage:子画面表示最大行数 */
    public static final String PAGE_INFO_MAX_ROWS_CHILD_KEY         = "maxRowsChildPerPage";
    /**maxItemsChildPerPageGroup 子画面表示最大ページ数*/
    public static final String PAGE_INFO_MAX_ITEMS_CHILD_KEY        = "maxItemsChildPerPageGroup";

    /** ﾁｪｯｸﾌｫｰﾑ情報変更チェック メソッド */
    public static final String DETAIL_CHG_CHECK_METHOD_NAME         = "checkFormChanged";

    /** CSV作成を出力(CSVWRITE)のファイルパスkey値 */
    public static final String CSV_OUT_FILE_PATH_KEY                = "csvOutFilePath";
    /** XLSを出力(ExcelWRITE)のファイルパスkey値 */
    public static final String XLS_OUT_FILE_PATH_KEY                = "xlsOutFilePath";
    
    /** PATTERN_START */
    public static final String PATTERN_START = "StartAction";
    /** PATTERN_EXECUTE_START */
    public static final String PATTERN_EXECUTE_START = "ExecuteStartAction";
    /** PATTERN_REFER_START */
    public static final String PATTERN_REFER_START = "ReferStartAction";
    /** PATTERN_CONFIRM */
    public static final String PATTERN_CONFIRM = "ConfirmAction";
    /** PATTERN_CORRECT */
    public static final String PATTERN_CORRECT = "CorrectAction";
    /** PATTERN_DECIDE */
    public static final String PATTERN_DECIDE = "DecideAction";
    /** PATTERN_SEARCH */
    public static final String PATTERN_SEARCH = "SearchAction";
    /** PATTERN_START_SEARCH */
    public static final String PATTERN_START_SEARCH = "StartSearchAction";
    /** PATTERN_DISPLAY */
    public static final String PATTERN_DISPLAY = "DisplayAction";
    /** PATTERN_DOWNLOAD */
    public static final String PATTERN_DOWNLOAD = "DownloadAction";
    /** PATTERN_UPLOAD */
    public static final String PATTERN_UPLOAD = "UploadAction";
    /** PATTERN_PRINT */
    public static final String PATTERN_PRINT = "PrintAction";
    /** PATTERN_RE_PRINT */
    public static final String PATTERN_RE_PRINT = "RePrintAction";

    /** PATTERN_INFO_KEEP */
    public static final String PATTERN_INFO_KEEP = "InfoKeepAction";
    /** PATTERN_RETURN */
    public static final String PATTERN_RETURN = "ReturnAction";
    /** PATTERN_MAKECSV */
    public static final String PATTERN_MAKECSV = "MakeCSVAction";
    /** PATTERN_PDFREAD */
    public static final String PATTERN_PDFREAD = "PDFReadAction";
    
    /** PATTERN_HELP */
    public static final String PATTERN_HELP = "HelpAction";

    /** ONLINE_CONTROL_RESULT */
    public static final String ONLINE_CONTROL_RESULT = "onlineControlResult";

    /** DISPLAY_CONTROL_RESULT */
    public static final String DISPLAY_CONTROL_RESULT = "displayControlResult";

    /** ONLINE_CONTROL_ALL */
    public static final String ONLINE_CONTROL_ALL = "ALL";

    /** ONLINE_CONTROL_UPDATE */
    public static final String ONLINE_CONTROL_UPDATE = "UPDATE";
    /** PATTERN_HTTPSVR */
    public static final String PATTERN_HTTPSVR = "MipsHttpSvrAction";
    /** MakeExcel */
    public static final String PATTERN_MAKEXLS = "MakeXLSAction";
    /** 圧縮orアーカイブファイル拡張子（ZIP） */
    public static final String  EXTNAME_ZIP     = "zip";
    /** Excelファイル拡張子（Excel） */
    public static final String  EXTNAME_XLS     = "xls";
    /** 圧縮orアーカイブファイル拡張子（CAB） */
    public static final String  EXTNAME_CAB     = "cab";
    /** 圧縮orアーカイブファイル拡張子（GZ） */
    public static final String  EXTNAME_GZ      = "gz";
    /** 圧縮orアーカイブファイル拡張子（JAR） */
    public static final String  EXTNAME_JAR     = "jar";
    /** 圧縮orアーカイブファイル拡張子（LZH） */
    public static final String  EXTNAME_LZH     = "lzh";
    /** 圧縮orアーカイブファイル拡張子（RAR） */
    public static final String  EXTNAME_RAR     = "rar";
    /** 圧縮orアーカイブファイル拡張子（TAR） */
    public static final String  EXTNAME_TAR     = "tar";
    /** 圧縮orアーカイブファイル拡張子（7Z） */
    public static final String  EXTNAME_7Z      = "7z";
    /** 圧縮orアーカイブファイル拡張子（GZIP） */
    public static final String  EXTNAME_GZIP    = "gzip";
    /** 本番系 */
    public static final String SYSTEM_REAL = "01";
    /** オンライン系 */
    public static final String SYSTEM_ONLINE = "02";
    /** メンテナンス */
    public static final String SYSTEM_MAINTENANCE = "80";
    /** 文字コード(ISO-2022-JP) */
    public static final String MOJICODE_ISO_2022_JP = "ISO-2022-JP";     

}
