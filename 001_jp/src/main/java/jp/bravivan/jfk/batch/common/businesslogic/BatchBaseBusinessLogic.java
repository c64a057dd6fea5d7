/*
 * Runs a batch job as a fixed template: execute checks the input, opens a JDBC connection with
 * auto-commit off, then calls the subclass hooks in order (getBatchDate, returnDbConfigPath,
 * startProcess, checkProcess), prepares rerun state, and finally calls doProcess. Every failure is
 * logged, all open connections are rolled back, and a BatchBusinessException carrying a return
 * code is thrown. The finally chain releases the rerun manager, calls endProcess and closes the
 * connections. While doProcess runs, subclasses use protected helpers that share the fields
 * connection, inputInfo, rerunPoint and batchRerunManager. These helpers cover skip and commit
 * decisions, mid-batch commits that advance the rerun point, and output written through the rerun
 * manager. Most helpers need batchRerunManager, which exists only after checkProcess, so they work
 * only from doProcess or endProcess.
 */
package jp.bravivan.jfk.batch.common.businesslogic;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import jp.bravivan.jfk.batch.common.BatchCommonConst;
import jp.bravivan.jfk.batch.common.bean.BatchInputInfo;
import jp.bravivan.jfk.batch.common.exception.BatchBusinessException;
import jp.bravivan.jfk.batch.common.exception.BatchException;
import jp.bravivan.jfk.batch.common.exception.BatchSystemException;
import jp.bravivan.jfk.batch.common.log.BatchLogFormat;
import jp.bravivan.jfk.batch.common.log.BatchLogInfo;
import jp.bravivan.jfk.batch.common.log.BatchLogWriter;
import jp.bravivan.jfk.commons.common.util.StringUtil;
import jp.bravivan.jfk.commons.pattern.bean.CSVBaseBean;

/**
 * バッチ共通の BusinessLogic を定義した抽象クラスです。
 * 使用する場合は、本抽象クラスを継承して実装してください。
 *
 */
public abstract class BatchBaseBusinessLogic implements BatchBusinessLogic {

    /** 空文字列*/
    private static final String EMPTY_STRING = "";
    /** バッチSQL出力フラグカテゴリ */
    private static final String SQL_TRACE_CATEGORY = "COMMON";
    /** バッチSQL出力フラグセクション */
    private static final String SQL_TRACE_SECTION = "BATCHSQL出力フラグ";
    /** バッチSQL出力フラグキー */
    private static final String SQL_TRACE_KEY = "VALUE";
    /** バッチSQL出力フラグ値 True */
    private static final String SQL_TRACE_VALUE_TRUE = "1";
    /** バッチSQL出力フラグ値 False */
    private static final String SQL_TRACE_VALUE_FALSE = "0";
    /** バッチSQL出力レベル 4 */
    private static final String SQL_TRACE_VALUE_LEVEL4 = "4";
    /** バッチSQL出力レベル 8 */
    private static final String SQL_TRACE_VALUE_LEVEL8 = "8";
    /** バッチSQL出力レベル 12 */
    private static final String SQL_TRACE_VALUE_LEVEL12 = "12";

    /** バッチ日付形式区分 */
    private static final String BATCH_DATE_KEISHIKI_KBN = "1";

    /**  DB接続 */
    private Connection connection;
    
    /**  カスタムDB接続 */
    private Connection customConnection;

    /**  DB接続リスト */
    private List<Connection> connectionList = new ArrayList<Connection>();

    /**  入力情報 */
    private BatchInputInfo inputInfo;
    /**  再実行ポイント */
    protected int rerunPoint;
    /**  再実行キー */
    protected String rerunKey;
    /**  バッチ再RUN管理  */
    private BatchRerunManager batchRerunManager;
    /**  ファイル出力実施フラグ */
    private boolean middleCommittedForFinalSave;
    
    /**  ログライター  */
    private static BatchLogWriter logWriter = new BatchLogWriter();

    /**  カスタムDB設定ファイルパス */
    private String customConfigFilePath = null;

    /**
     * {@inheritDoc}
     */
    public final int execute(BatchInputInfo paramInputInfo) throws BatchBusinessException {
        // 戻り値
        int returnCode = 0;
        // 引数チェック
        checkCommonParameter(paramInputInfo);
        // 入力パラメータの保存
        inputInfo = paramInputInfo;
        // NULLの場合は新規作成
        if (inputInfo == null){
            inputInfo = new BatchInputInfo();
        }
        // 処理結果
        boolean executeSuccessful = false;
        // Order matters here. The connection must exist before getBatchDate and before
        // BatchRerunManager is built with it. If startProcess or checkProcess fails,
        // batchRerunManager is still null, so the finally block skips its release and its
        // temp-file deletion.
        try {
            // DB接続
            dbConnect();
            // バッチ日付を取得
            getBatchDate();
            //カスタムDB設定ファイルを返却
            customConfigFilePath = returnDbConfigPath();

            // 開始処理
            startProcess();
            // チェック処理
            checkProcess();
            // 再RUN管理を初期化
            batchRerunManager = new BatchRerunManager(inputInfo, connection);
            // When rerun is enabled, prepareRerun returns the starting point that isNeedRerunSkip
            // and middleCommit work from. The commit that follows makes this preparation permanent
            // before doProcess starts, so a later rollback does not undo it.
            if (inputInfo.isUseRerun()) {
                // 再RUN準備
                rerunPoint = batchRerunManager.prepareRerun(getBatchUserID());
                // rerunKey is read from the stored rerun info only on an actual rerun; on a first
                // run it stays null.
                rerunKey = inputInfo.isRerunMode() ? batchRerunManager.rerunInfoBean.getRerunKey() : null;
                // コミットを実施
                connection.commit();
            }
            // 業務処理
            returnCode = doProcess();
            // Set only after doProcess returns normally. deleteTempFile in the finally block
            // receives this flag, so every exception path passes false.
            executeSuccessful = true;
            // ORACLEエラー、想定外エラー
        } catch (BatchSystemException e) {
            // ログファイル出力処理
            writeBlErrorLog(e);
            // ロールバック処理
            rollbackTransaction();
            // Each catch writes the log first, then rolls back, then throws a new exception with
            // null log info. The caller gets only the return code, because the details are already
            // in the batch log.
            throw new BatchBusinessException(null, BatchCommonConst.RETURN_CODE_ERROR);
            // BatchBusinessExceptionエラー
        } catch (BatchBusinessException be) {
            writeBlErrorLog(be);
            // ロールバック処理
            rollbackTransaction();
            // Keeps the return code the subclass chose; every other branch forces
            // RETURN_CODE_ERROR.
            throw new BatchBusinessException(null, be.getReturnCode());
            // ORACLEエラー、想定外エラー
        } catch (SQLException ex) {
            // ログファイル出力処理
            BatchLogInfo logInfo = new BatchLogInfo("MECO00044", ex.getMessage(), ex);
            // An SQLException from doProcess or from the rerun commit carries no BatchLogInfo, so
            // one is built here from its message.
            logWriter.doWriteBatchLog(inputInfo, logInfo);
            // ロールバック処理
            rollbackTransaction();
            throw new BatchBusinessException(null, BatchCommonConst.RETURN_CODE_ERROR);
            // ORACLEエラー、想定外エラー
        } catch (Throwable exc) {
            // ログファイル出力処理
            BatchLogInfo logInfo = BatchLogFormat.createBatchDefault(exc, null);
            // Any other throwable, including runtime errors, gets a default log entry built from
            // the throwable. The original is set as the cause of the rethrown exception, so the
            // caller can still reach it.
            logWriter.doWriteBatchLog(inputInfo, logInfo);
            // ロールバック処理
            rollbackTransaction();
            BatchBusinessException exception = new BatchBusinessException(null, BatchCommonConst.RETURN_CODE_ERROR);
            exception.initCause(exc);
            throw exception;
        } finally {
            // 再RUN管理の接続リソースを解放
            try {
                // Cleanup is nested in three finally layers. Each of rerun-manager release,
                // endProcess and closeConnection is attempted even when the step before it throws.
                // closeConnection is innermost, so it is always reached.
                if (batchRerunManager != null) {
                    // 再RUN管理の接続リソース解放
                    batchRerunManager.release();
                    // ファイルを削除
                    batchRerunManager.deleteTempFile(executeSuccessful);
                }

                // エラーの場合、エラーメッセージを詰めて返(システムエラー)
            } catch (BatchSystemException e) {
                // A release failure becomes a business exception carrying the rerun manager's log
                // info. Because it is thrown from a finally block, it replaces any exception
                // already propagating from the try.
                throw new BatchBusinessException(e.getLogInfo(), BatchCommonConst.RETURN_CODE_ERROR);
            } finally {
                try {
                    // 終了処理
                    endProcess();
                    // エラーの場合、エラーメッセージを詰めて返(業務エラー)
                } catch (BatchBusinessException e) {
                    // endProcess runs on both success and failure, so an implementation cannot
                    // assume that doProcess completed.
                    throw e;
                } finally {
                    // DB接続解放
                    closeConnection();
                }
            }
        }
        // Reached only when doProcess returned and every cleanup step succeeded; the value is
        // whatever doProcess returned.
        return returnCode;
    }

    /**
     * 共通引数チェック処理
     * @param paramInputInfo     入力情報
     * @throws BatchBusinessException   Factoryクラス
     */
    private void checkCommonParameter(BatchInputInfo paramInputInfo) throws BatchBusinessException {
        // バッチIDのチェック
        if (paramInputInfo == null || paramInputInfo.getBatchId() == null || paramInputInfo.getBatchId().length() < 1) {
            // Null input, a null batch ID and an empty batch ID all fail the same way. There is no
            // underlying exception, so the current thread's stack trace is attached as sub info
            // instead.
            BatchLogInfo logInfo = new BatchLogInfo("MECO00023",
                new String[] { "バッチID" },
                BatchLogFormat.appendLogSubInfo(Thread.currentThread().getStackTrace(), EMPTY_STRING),
                null);
            throw new BatchBusinessException(logInfo, BatchCommonConst.RETURN_CODE_ERROR);
        }
    }

    /**
     * 開始処理
     * @throws BatchBusinessException   Factoryクラス
     */
    protected abstract void startProcess() throws BatchBusinessException;

    /**
     * チェック処理
     * @throws BatchBusinessException   Factoryクラス
     */
    protected abstract void checkProcess() throws BatchBusinessException;

    /**
     * 業務処理
     * @return              本処理の処理結果
     * @throws BatchBusinessException   Factoryクラス
     */
    protected abstract int doProcess() throws BatchBusinessException;

    /**
     * 終了処理
     * @throws BatchBusinessException   Factoryクラス
     */
    protected abstract void endProcess() throws BatchBusinessException;

    /**
     * 再実行するの情報を保存する対象ユーザに対応する
     * 作成者ID
     * @return              ユーザID
     */
    protected abstract String getBatchUserID();

    /**
     * DB接続設定ファイルパスを取得する
     * @return DB接続設定ファイルパス
     */
    protected String getDBConfigFile() {
        // Both dbConnect and getDbConnectionLocal read this method, and subclasses may override
        // it. A null or empty ini file value falls back to the default constant, which is then
        // loaded as a classpath resource rather than as a file.
        String configFile = inputInfo.getIniFile();
        if (configFile == null || configFile.length() == 0 ) {
            // デフォルト値
            configFile = BatchCommonConst.DB_CONNECT_CONFIG_FILE;
        }
        return configFile;
    }

    /**
     * DB接続
     * @throws BatchBusinessException   Factoryクラス
     */
    private void dbConnect() throws BatchBusinessException {
        Properties props = new Properties();
        String configFile = getDBConfigFile();
        InputStream is = null;
        // Equality with the default constant picks the source. The default is looked up on the
        // classpath relative to this class; any other value is opened as a file-system path,
        // relative to the working directory if it is not absolute.
        if (BatchCommonConst.DB_CONNECT_CONFIG_FILE.equals(configFile)) {
            is = BatchBaseBusinessLogic.class.getResourceAsStream(configFile);
        } else {
            try {
                File file = new File(configFile);
                is = new FileInputStream(file);
            } catch (FileNotFoundException e) {
                // 設定ファイルの取得に失敗しました。
                BatchLogInfo logInfo = new BatchLogInfo("MECO00026", "ファイル名：" + configFile, e);
                throw new BatchBusinessException(logInfo, BatchCommonConst.RETURN_CODE_ERROR);
            }
        }
        // getResourceAsStream returns null when the resource is absent, so this check covers the
        // classpath branch; the file branch has already thrown for a missing file.
        if (is == null) {
            BatchLogInfo logInfo = new BatchLogInfo(
                "MECO00026",
                BatchLogFormat.appendLogSubInfo(
                    Thread.currentThread().getStackTrace(), "ファイル名：" + configFile), null);
            throw new BatchBusinessException(logInfo, BatchCommonConst.RETURN_CODE_ERROR);
        }
        try {
            // ロード
            props.load(is);
            is.close();
        } catch (IOException e) {
            // データベース接続設定ファイルの読み込みに失敗しました。
            BatchLogInfo logInfo = new BatchLogInfo("MECO00028", "ファイル名：" + configFile , e);
            throw new BatchBusinessException(logInfo, BatchCommonConst.RETURN_CODE_ERROR);
        }
        // Class.forName loads the JDBC driver class so that DriverManager can find it for
        // getConnection; a driver missing from the classpath shows up here.
        try {
            // ORACLEドライバ
            Class.forName(BatchCommonConst.DB_DRIVER_NAME);
        } catch (ClassNotFoundException e) {
            // データベース接続に使用するドライバクラスの読み込みに失敗しました。
            BatchLogInfo logInfo = new BatchLogInfo("MECO00029", "ドライバー:oracle.jdbc.driver.OracleDriver", e);
            throw new BatchBusinessException(logInfo, BatchCommonConst.RETURN_CODE_ERROR);
        }
        // The URL, user name and password are all read from the loaded properties. Auto-commit is
        // turned off so that all work stays in one transaction until it is ended by the rerun
        // preparation, middleCommit, finalCommit or the rollback in execute.
        try {
            // DB接続
            connection = DriverManager.getConnection(
                (String)props.get(BatchCommonConst.DB_CONFIG_CONNECT_STRING),
                (String)props.get(BatchCommonConst.DB_CONFIG_USERNAME),
                (String)props.get(BatchCommonConst.DB_CONFIG_PASSWORD));
            // 自動コミットOFF
            connection.setAutoCommit(false);
        } catch (SQLException e) {
            // データベース接続に失敗しました。
            BatchLogInfo logInfo = new BatchLogInfo("MECO00030", e.getMessage(), e);
            throw new BatchBusinessException(logInfo, BatchCommonConst.RETURN_CODE_ERROR);
        }
        // タイムアウト秒数の保持
        int queryTimeout = BatchCommonConst.DEFAULT_QUERY_TIMEOUT;
        // The timeout comes from the same properties. An absent key keeps DEFAULT_QUERY_TIMEOUT,
        // and a non-numeric value such as "abc" fails parseInt. A negative value such as "-5"
        // parses but is rejected below, while zero passes both checks.
        try {
            // タイムアウト秒数
            if (props.get(BatchCommonConst.QUERY_TIMEOUT) != null) {
                queryTimeout = Integer.parseInt((String) props.get(BatchCommonConst.QUERY_TIMEOUT));
            }
        } catch (NumberFormatException e) {
            // {0}が不正です。（{1}）
            BatchLogInfo logInfo = new BatchLogInfo(
                "MECO00024",
                new String[] { "タイムアウト秒数" },
                (String) props.get(BatchCommonConst.QUERY_TIMEOUT),
                e);
            throw new BatchBusinessException(logInfo, BatchCommonConst.RETURN_CODE_ERROR);
        }
        // 値がマイナスの場合
        if (queryTimeout < 0) {
            // {0}が不正です。
            BatchLogInfo logInfo = new BatchLogInfo("MECO00024",
                new String[]{"タイムアウト秒数"},
                BatchLogFormat.appendLogSubInfo(
                    Thread.currentThread().getStackTrace(), (String) props.get(BatchCommonConst.QUERY_TIMEOUT)),
                null);
            // The value is only stored on inputInfo for later statement use; it is not applied to
            // the connection here.
            throw new BatchBusinessException(logInfo, BatchCommonConst.RETURN_CODE_ERROR);
        }
        // タイムアウト秒数をセット
        inputInfo.setQueryTimeout(queryTimeout);
    }

    /**
     * DB接続
     * @return 新たに取得したDB接続
     * @throws BatchBusinessException   Factoryクラス
     */
    protected Connection getDbConnectionLocal() throws BatchBusinessException {
        // Repeats dbConnect's config lookup and driver load, but returns a new, separate
        // connection instead of replacing the main one, and does not read a timeout. Each call
        // opens one more connection.
        Properties props = new Properties();
        String configFile = getDBConfigFile();
        InputStream is = null;
        if (BatchCommonConst.DB_CONNECT_CONFIG_FILE.equals(configFile)) {
            is = BatchBaseBusinessLogic.class.getResourceAsStream(configFile);
        } else {
            try {
                File file = new File(configFile);
                is = new FileInputStream(file);
            } catch (FileNotFoundException e) {
                // 設定ファイルの取得に失敗しました。
                BatchLogInfo logInfo = new BatchLogInfo("MECO00026", "ファイル名：" + configFile, e);
                throw new BatchBusinessException(logInfo, BatchCommonConst.RETURN_CODE_ERROR);
            }
        }
        if (is == null) {
            BatchLogInfo logInfo = new BatchLogInfo(
                "MECO00026",
                BatchLogFormat.appendLogSubInfo(
                    Thread.currentThread().getStackTrace(), "ファイル名：" + configFile), null);
            throw new BatchBusinessException(logInfo, BatchCommonConst.RETURN_CODE_ERROR);
        }
        
        try {
            // ロード
            props.load(is);
            is.close();
        } catch (IOException e) {
            // データベース接続設定ファイルの読み込みに失敗しました。
            BatchLogInfo logInfo = new BatchLogInfo("MECO00028", "ファイル名：" + configFile , e);
            throw new BatchBusinessException(logInfo, BatchCommonConst.RETURN_CODE_ERROR);
        }
        try {
            // ORACLEドライバ
            Class.forName(BatchCommonConst.DB_DRIVER_NAME);
        } catch (ClassNotFoundException e) {
            // データベース接続に使用するドライバクラスの読み込みに失敗しました。
            BatchLogInfo logInfo = new BatchLogInfo("MECO00029", "ドライバー:oracle.jdbc.driver.OracleDriver", e);
            throw new BatchBusinessException(logInfo, BatchCommonConst.RETURN_CODE_ERROR);
        }
        Connection connectionLocal;
        try {
            // DB接続
            connectionLocal = DriverManager.getConnection(
                (String)props.get(BatchCommonConst.DB_CONFIG_CONNECT_STRING),
                (String)props.get(BatchCommonConst.DB_CONFIG_USERNAME),
                (String)props.get(BatchCommonConst.DB_CONFIG_PASSWORD));
            // 自動コミットOFF
            connectionLocal.setAutoCommit(false);
        } catch (SQLException e) {
            // データベース接続に失敗しました。
            BatchLogInfo logInfo = new BatchLogInfo("MECO00030", e.getMessage(), e);
            throw new BatchBusinessException(logInfo, BatchCommonConst.RETURN_CODE_ERROR);
        }
        // Adding the connection to the list lets rollbackTransaction and closeConnection reach it
        // at the end of execute, so the caller does not close it itself. It is not committed by
        // middleCommit or finalCommit.
        connectionList.add(connectionLocal);
        
        return connectionLocal;
    }

    /**
     * 
     * カスタムDB設定ファイルを返却する
     * 
     * @return カスタムDB接続用設定ファイル
     * 
     */
    protected String returnDbConfigPath() throws BatchBusinessException {
        // Returns null by default; subclasses override it to name the properties file that
        // getCustomDbConnection opens. execute stores the result after getBatchDate and before
        // startProcess.
        return null;
    }

    /**
     * カスタムDB接続を取得する
     */
    protected void getCustomDbConnection() throws BatchBusinessException {
        // Reads customConfigFilePath, which execute sets from returnDbConfigPath, so this works
        // only when called from startProcess or a later hook. The path is always opened as a file,
        // never as a classpath resource, and the connection it opens replaces customConnection.
        Properties props = new Properties();
        InputStream is = null;
        try {
            File file = new File(customConfigFilePath);
            is = new FileInputStream(file);
        } catch (FileNotFoundException e) {
            
            // 設定ファイルの取得に失敗しました。
            BatchLogInfo logInfo = new BatchLogInfo("MECO00026", "ファイル名：" + customConfigFilePath, e);
            throw new BatchBusinessException(logInfo, BatchCommonConst.RETURN_CODE_ERROR);
        }
        if (is == null) {
            BatchLogInfo logInfo = new BatchLogInfo(
                "MECO00026",
                BatchLogFormat.appendLogSubInfo(
                    Thread.currentThread().getStackTrace(), "ファイル名：" + customConfigFilePath), null);
            throw new BatchBusinessException(logInfo, BatchCommonConst.RETURN_CODE_ERROR);
        }
        try {
            // ロード
            props.load(is);
            is.close();
        } catch (IOException e) {
            // データベース接続設定ファイルの読み込みに失敗しました。
            BatchLogInfo logInfo = new BatchLogInfo("MECO00028", "ファイル名：" + customConfigFilePath , e);
            throw new BatchBusinessException(logInfo, BatchCommonConst.RETURN_CODE_ERROR);
        }
        try {
            // ORACLEドライバ
            Class.forName(BatchCommonConst.DB_DRIVER_NAME);
        } catch (ClassNotFoundException e) {
            // データベース接続に使用するドライバクラスの読み込みに失敗しました。
            BatchLogInfo logInfo = new BatchLogInfo("MECO00029", "ドライバー:oracle.jdbc.driver.OracleDriver", e);
            throw new BatchBusinessException(logInfo, BatchCommonConst.RETURN_CODE_ERROR);
        }
        try {
            // DB接続
            customConnection = DriverManager.getConnection(
                (String)props.get(BatchCommonConst.DB_CONFIG_CONNECT_STRING),
                (String)props.get(BatchCommonConst.DB_CONFIG_USERNAME),
                (String)props.get(BatchCommonConst.DB_CONFIG_PASSWORD));
            // 自動コミットOFF
            customConnection.setAutoCommit(false);
        } catch (SQLException e) {
            // データベース接続に失敗しました。
            BatchLogInfo logInfo = new BatchLogInfo("MECO00030", e.getMessage(), e);
            throw new BatchBusinessException(logInfo, BatchCommonConst.RETURN_CODE_ERROR);
        }
        // タイムアウト秒数の保持
        int queryTimeout = BatchCommonConst.DEFAULT_QUERY_TIMEOUT;
        // The custom timeout follows the same rules as the main one (absent means the default,
        // non-numeric or negative is rejected). It is stored through setQueryTimeoutForCustom, so
        // the main connection's timeout is left unchanged.
        try {
            // タイムアウト秒数
            if (props.get(BatchCommonConst.QUERY_TIMEOUT) != null) {
                queryTimeout = Integer.parseInt((String) props.get(BatchCommonConst.QUERY_TIMEOUT));
            }
        } catch (NumberFormatException e) {
            // {0}が不正です。（{1}）
            BatchLogInfo logInfo = new BatchLogInfo(
                "MECO00024",
                new String[] { "タイムアウト秒数" },
                (String) props.get(BatchCommonConst.QUERY_TIMEOUT),
                e);
            throw new BatchBusinessException(logInfo, BatchCommonConst.RETURN_CODE_ERROR);
        }
        // 値がマイナスの場合
        if (queryTimeout < 0) {
            // {0}が不正です。
            BatchLogInfo logInfo = new BatchLogInfo("MECO00024",
                new String[]{"タイムアウト秒数"},
                BatchLogFormat.appendLogSubInfo(
                    Thread.currentThread().getStackTrace(), (String) props.get(BatchCommonConst.QUERY_TIMEOUT)),
                null);
            throw new BatchBusinessException(logInfo, BatchCommonConst.RETURN_CODE_ERROR);
        }
        // タイムアウト秒数をセット
        inputInfo.setQueryTimeoutForCustom(queryTimeout);
    }

    /**
     * 再実行の状態を取得
     * 入力.再実行=true かつ 再実行モード=true の場合、
     * trueを返す。それ以外の場合はfalseを返す。
     * @return 再実行の状態
     */
    protected final boolean isExecuteInRerunMode() {
        // True only when the input both enables rerun and marks this run as a rerun; either flag
        // alone gives false.
        if (inputInfo.isUseRerun() && inputInfo.isRerunMode()){
            return true;
        } else {
            return false;
    }
    }

    /**
     * 再実行の状態判定
     * 再実行モードかつ現在の処理件数が再実行ポイント以下の場合、trueを返す。
     * それ以外の場合はfalseを返す。
     * @param syoriCount 現在の処理件数
     * @return 再実行の状態 true：スキップ可能　false：スキップ不要
     */
    protected final boolean isNeedRerunSkip(int syoriCount) {

        // Example: on a rerun with rerunPoint 200, counts 1 to 200 return true and are skipped,
        // while 201 is processed. On a first run this is always false, whatever the count.
        if (isExecuteInRerunMode() && syoriCount <= rerunPoint) {
            return true;
        } else {
            return false;
    }
    }

    /**
     * 中間コミットの状態取得
     * 現在の処理件数が入力.コミット数の倍数の場合、trueを返す。
     * それ以外の場合はfalseを返す。
     * @param syoriCount 現在の処理件数
     * @return 中間コミットの状態　(true:中間コミット実施　false:中間コミット未実施)
     */
    protected final boolean isNeedMiddleCommit(int syoriCount) {
        // Example: with countPerTrans 100, counts 100, 200 and 300 return true and 150 returns
        // false. A count of 0, or a countPerTrans of 0 or less, never triggers, and that check
        // also avoids taking a remainder by zero.
        if (syoriCount > 0 &&
            inputInfo.getCountPerTrans() > 0 && syoriCount % inputInfo.getCountPerTrans() == 0) {
            return true;
        } else {
            return false;
    }
    }

    /**
     * 中間コミット
     * 中間コミットを行う場合、再実行情報のコミットを行ってからDBのコミットを行う。
     * @param paramRerunKey 手動リカバリでスキップ対象として使用する文字列
     * @throws BatchBusinessException Factoryクラス
     */
    protected final void middleCommit(String paramRerunKey) throws BatchBusinessException {

        // The rerun manager first records the new point (current point plus countPerTrans) and the
        // key, then the main connection commits. Only after that does rerunPoint advance, e.g. 200
        // with countPerTrans 100 records and becomes 300. The advance is computed, not taken from
        // the caller's count, so callers commit exactly every countPerTrans records, as
        // isNeedMiddleCommit arranges.
        try {
        batchRerunManager.middleCommit(rerunPoint + inputInfo.getCountPerTrans(),
                                           paramRerunKey, false, getBatchUserID());
        connection.commit();
        rerunPoint += inputInfo.getCountPerTrans();
        batchRerunManager.resetBackupFileStatus();
        //バッチに関する情報をログファイルに出力します
        logWriter.doWriteBatchLog(getInputInfo(), new BatchLogInfo("MICO00020"));
        } catch (SQLException e) {
        // コミット中にエラーが発生しました。{0}
            batchRerunManager.rollback();
        BatchLogInfo logInfo = new BatchLogInfo("MECO00088", e.getMessage(), e);
        throw new BatchBusinessException(logInfo, BatchCommonConst.RETURN_CODE_ERROR);
        } catch (BatchSystemException ex) {
            // Only the rerun manager rolls back here. The main connection's rollback follows from
            // execute's catch once this exception reaches it, and rerunPoint keeps its old value
            // because the increment was not reached.
            batchRerunManager.rollback();
            throw new BatchBusinessException(ex.getLogInfo(), BatchCommonConst.RETURN_CODE_ERROR);
        }
    }

    /**
     * 中間コミット
     * @throws BatchBusinessException   Factoryクラス
     */
    protected final void middleCommit() throws BatchBusinessException {
        // Commits only the main connection, with no rerun bookkeeping and no change to rerunPoint.
        // Connections from getDbConnectionLocal and the custom connection are not committed.
        try {

            connection.commit();
            //バッチに関する情報をログファイルに出力します
            logWriter.doWriteBatchLog(getInputInfo(), new BatchLogInfo("MICO00020"));
        } catch (SQLException e) {
            // コミット中にエラーが発生しました。{0}
            BatchLogInfo logInfo = new BatchLogInfo("MECO00088", e.getMessage(), e);
            throw new BatchBusinessException(logInfo, BatchCommonConst.RETURN_CODE_ERROR);
        }
    }

    /**
     * ロールバック処理
     * @throws BatchBusinessException   Factoryクラス
     */
    private final void rollbackTransaction() throws BatchBusinessException {
        // Rolls back the main connection, then each listed extra connection, then the custom one.
        // The first SQLException stops the ones after it. The null checks cover connections that
        // were never opened, e.g. when dbConnect itself failed.
        if (connection != null) {
            try {

                connection.rollback();
            } catch (SQLException e) {
                BatchLogInfo logInfo = new BatchLogInfo("MECO00045", e.getMessage(), e);
                throw new BatchBusinessException(logInfo, BatchCommonConst.RETURN_CODE_ERROR);
            }
        }
        if (connectionList != null) {
            try {
                for(int i = 0 ; i < connectionList.size() ; i++){
                    connectionList.get(i).rollback();
                }
            } catch (SQLException e) {
                BatchLogInfo logInfo = new BatchLogInfo("MECO00045", e.getMessage(), e);
                throw new BatchBusinessException(logInfo, BatchCommonConst.RETURN_CODE_ERROR);
            }
        }
        if (customConnection != null) {
            try {
                
                customConnection.rollback();
            } catch (SQLException e) {
                BatchLogInfo logInfo = new BatchLogInfo("MECO00045", e.getMessage(), e);
                throw new BatchBusinessException(logInfo, BatchCommonConst.RETURN_CODE_ERROR);
            }
        }
    }

    /**
     * 出力ファイルへCSV出力を行う。
     *
     * @param outputFileIndex           出力ファイルインデックス
     * @param csvBaseBean               CSVBaseBean
     * @throws BatchBusinessException BatchBusinessException
     */
    protected void writeCSVLine(int outputFileIndex, CSVBaseBean csvBaseBean) throws BatchBusinessException {
        // The rerun manager holds the output files; outputFileIndex picks which one, and the call
        // works only after execute has created the manager.
        try {
            batchRerunManager.writeCSVLine(outputFileIndex, csvBaseBean);
        } catch (BatchSystemException e) {

            throw new BatchBusinessException(e.getLogInfo(), BatchCommonConst.RETURN_CODE_ERROR);
        }
    }

    /**
     * 中間ファイルから出力ファイルへ出力する。
     *
     * @param outputFileIndex           出力ファイルインデックス
     * @param headerBean                出力ヘッダBean
     * @param detailBean                出力レコードBean
     * @throws BatchBusinessException BatchBusinessException
     */
    protected void writeOutputFile(int outputFileIndex, CSVBaseBean headerBean, CSVBaseBean detailBean) throws BatchBusinessException {
        // The first call to either writeOutputFile or writeFixLengthOutputFile runs one
        // rerun-manager middleCommit with point -1, no key and the last flag true. The shared flag
        // stops later calls, for any file index and either format, from repeating it.
        try {
            // 一度も中間コミットしていなければ中間コミットする
            if (!middleCommittedForFinalSave) {
                batchRerunManager.middleCommit(-1, null, true, getBatchUserID());
                middleCommittedForFinalSave = true;
            }

            batchRerunManager.writeOutputFile(outputFileIndex, headerBean, detailBean);
        } catch (BatchSystemException e) {

            throw new BatchBusinessException(e.getLogInfo(), BatchCommonConst.RETURN_CODE_ERROR);

        }
    }

    /**
     * 出力ファイルへCSV出力を行う。
     *
     * @param outputFileIndex              出力ファイルインデックス
     * @param fixLengthCSVLine             固定長形式で作成されたCSV
     * @throws BatchBusinessException BatchBusinessException
     */
    protected void writeFixLengthCSVLine(int outputFileIndex, String fixLengthCSVLine) throws BatchBusinessException {
        try {
            batchRerunManager.writeFixLengthCSVLine(outputFileIndex, fixLengthCSVLine);
        } catch (BatchSystemException e) {

            throw new BatchBusinessException(e.getLogInfo(), BatchCommonConst.RETURN_CODE_ERROR);
        }
    }

    /**
     * 中間ファイルから出力ファイルへ出力する。
     *
     * @param outputFileIndex           出力ファイルインデックス
     * @throws BatchBusinessException BatchBusinessException
     */
    protected void writeFixLengthOutputFile(int outputFileIndex) throws BatchBusinessException {
        // Shares middleCommittedForFinalSave with writeOutputFile, so fixed-length and CSV output
        // together trigger the preliminary commit only once per run.
        try {
            // 一度も中間コミットしていなければ中間コミットする
            if (!middleCommittedForFinalSave) {
                batchRerunManager.middleCommit(-1, null, true, getBatchUserID());
                middleCommittedForFinalSave = true;
            }
            batchRerunManager.writeFixLengthOutputFile(outputFileIndex);
        } catch (BatchSystemException e) {

            throw new BatchBusinessException(e.getLogInfo(), BatchCommonConst.RETURN_CODE_ERROR);

        }
    }

    /**
     * 最終コミット
     * 最終コミットをコミットを行う。
     * @throws BatchBusinessException   Factoryクラス
     */
    protected void finalCommit() throws BatchBusinessException {

        //再RUN情報削除
        try {
            // Deleting the rerun info comes before the commit of the main connection, which is the
            // connection the rerun manager was built with. A failure here skips the commit, and
            // execute then rolls back.
            batchRerunManager.deleteRerunInfo();
        } catch (BatchSystemException e1) {
            throw new BatchBusinessException(e1.getLogInfo(), BatchCommonConst.RETURN_CODE_ERROR);
        }

        try {
            // Only the main connection is committed; extra and custom connections need their own
            // commits.
            connection.commit();
        } catch (SQLException e) {
            BatchLogInfo logInfo = new BatchLogInfo("MECO00044", e.getMessage(), e);
            throw new BatchBusinessException(logInfo, BatchCommonConst.RETURN_CODE_ERROR);
        }
    }

    /**
     * DB接続を取得します。
     * @return DB接続
     */
    protected Connection getConnection() {
        // Returns the connection that execute opened; the finally block in execute closes it, so
        // it is useful only inside the hooks.
        return connection;
    }
    
    /**
     * カスタムDB接続を取得します。
     * @return カスタムDB接続
     */
    protected Connection getCustomConnection() {
        // Null until getCustomDbConnection has run successfully.
        return customConnection;
    }

    /**
     * DB接続クローズ
     * @throws BatchBusinessException   Factoryクラス
     */
    private final void closeConnection() throws BatchBusinessException {
        // Closes the connections in the same order as rollbackTransaction: main, then listed
        // extras, then custom. An SQLException stops closing the ones after it.
        if (connection != null) {
            try {

                connection.close();
            } catch (SQLException e) {
                // データベース接続を解放できませんでした。
                BatchLogInfo logInfo = new BatchLogInfo("MECO00047", e.getMessage(), e);
                throw new BatchBusinessException(logInfo, BatchCommonConst.RETURN_CODE_ERROR);
            }
        }
        if (connectionList != null) {
            try {
                for(int i = 0 ; i < connectionList.size() ; i++){
                    connectionList.get(i).close();
                }
            } catch (SQLException e) {
                // データベース接続を解放できませんでした。
                BatchLogInfo logInfo = new BatchLogInfo("MECO00047", e.getMessage(), e);
                throw new BatchBusinessException(logInfo, BatchCommonConst.RETURN_CODE_ERROR);
            }
        }
        if (customConnection != null) {
            try {
                customConnection.close();
            } catch (SQLException e) {
                // データベース接続を解放できませんでした。
                BatchLogInfo logInfo = new BatchLogInfo("MECO00047", e.getMessage(), e);
                throw new BatchBusinessException(logInfo, BatchCommonConst.RETURN_CODE_ERROR);
            }
        }
    }

    /**
     * 結果セットのcloseを行う。
     * @param rs                            リザルトセット
     * @throws BatchBusinessException   Factoryクラス
     */
    protected void closeResultSet(ResultSet rs) throws BatchBusinessException {
        // A null result set is accepted and ignored.
        if (rs != null) {
            try {

                rs.close();
                rs = null;
            } catch (SQLException e) {
                // データベースのリソースを解放できませんでした。
                BatchLogInfo logInfo = new BatchLogInfo("MECO00046", e.getMessage(), e);
                throw new BatchBusinessException(logInfo, BatchCommonConst.RETURN_CODE_ERROR);
            }
        }
    }

    /**
     * 入力情報を取得します。
     * @return 入力情報
     */
    protected BatchInputInfo getInputInfo() {
        // Not null once execute has passed its parameter check; before execute it is null.
        return inputInfo;
    }

    /**
     * バッチ日付を取得する処理を定義
     * BatchInputInfo#setBatchDate()と、BatchInputInfo#setKeishikiKbn()を呼び出すか、
     * JFK WEB以外の業務アプリケーションを実行する場合は、
     * バッチ日付を取得する処理をこのプロシージャに実装すること。
     *
     *
     * @throws BatchSystemException Factoryクラス
     */
    protected void getBatchDate() throws BatchSystemException {
    }

    /**
     * エラーログ書き込み処理
     * @param th   Throwable
     */
    private void writeBlErrorLog(Throwable th) {
        BatchLogInfo logInfo = ((BatchException)th).getLogInfo();
        // For a BatchException, the log info is completed before writing. Missing log info gets a
        // generic entry. If the log info holds a cause, that cause's message is merged into the
        // sub info; otherwise the throwable's own cause supplies the sub info.
        if (th instanceof BatchException) {
            String errorMsg = null;
            if (logInfo == null){
                logInfo = new BatchLogInfo("MECO00051", null, null);
            } else if (logInfo.getCause() != null){
                errorMsg = logInfo.getCause().getMessage();

                // ORA-01013はメッセージを統一
                if (errorMsg != null && errorMsg.indexOf(BatchCommonConst.TIMEOUT_ERRORCODE) >= 0){
                    // A cause message containing TIMEOUT_ERRORCODE switches the entry to a single
                    // message ID, so query timeouts are logged the same way wherever they occur.
                    logInfo.setMessageId("MECO00089");
                }

                //subInfoの処理
                String subInfo = logInfo.getSubInfo();
                // Merging rule: with no cause message, the existing sub info is used. If
                // StringUtil.requiredTrim accepts the sub info and it already contains the
                // message, the sub info alone is kept; otherwise the two are joined with "、".
                // Example: message "X" and sub info "Y" give "X、Y".
                if (errorMsg == null || errorMsg.length() < 1){
                    errorMsg = logInfo.getSubInfo();
                } else {
                    if (StringUtil.requiredTrim(subInfo)){
                        if (0 <= subInfo.indexOf(errorMsg)){
                            errorMsg = subInfo;
                        } else {
                            errorMsg = errorMsg + "、" + subInfo;
                        }
                    }
                }
                logInfo.setSubInfo(BatchLogFormat.appendLogSubInfo(logInfo.getCause() ,errorMsg));

            } else if (th.getCause() != null){
                errorMsg = th.getCause().getMessage();
                logInfo.setSubInfo(BatchLogFormat.createSubinfoDefault(th ,errorMsg));
            }
        }else{
            logInfo = BatchLogFormat.createBatchDefault(th ,null);
        }
        // Written against the current inputInfo, which by this point is the object that execute
        // stored.
        logWriter.doWriteBatchLog(inputInfo, logInfo);
    }
}
