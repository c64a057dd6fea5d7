/*
 * Provides the shared start-up sequence for batch programs, with subclasses supplying the
 * description, input bean, business logic and their own parameter checks. executeBatch splits the
 * command line into key:value common parameters (kept in the map field) and leftover business
 * parameters (kept in localParams). It then validates the common parameters into the input bean,
 * lets the subclass read its own parameters, and logs a start message. It runs the business logic
 * and finishes through endProcess or errorEndProcess. Both finishing paths write a closing log and
 * end the JVM with System.exit, so executeBatch never returns normally.
 */
package jp.bravivan.jfk.batch.common.main;

import java.io.File;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import jp.bravivan.jfk.batch.common.BatchCommonConst;
import jp.bravivan.jfk.batch.common.bean.BatchInputInfo;
import jp.bravivan.jfk.batch.common.businesslogic.BatchBusinessLogic;
import jp.bravivan.jfk.batch.common.exception.BatchBusinessException;
import jp.bravivan.jfk.batch.common.exception.BatchException;
import jp.bravivan.jfk.batch.common.log.BatchLogFormat;
import jp.bravivan.jfk.batch.common.log.BatchLogInfo;
import jp.bravivan.jfk.batch.common.log.BatchLogWriter;
import jp.bravivan.jfk.commons.common.util.DateUtil;
import jp.bravivan.jfk.commons.common.util.FormatCheck;
import jp.bravivan.jfk.commons.common.util.StringUtil;

/**
 * <p>
 * バッチ起動のベースクラス
 * コマンドライン入力値のチェック、バッチ処理の開始、終了を判断
 * logWriterでのログ出力、バッチ終了
 * </p>
 */
public abstract class BatchBaseMain {
    /**
     * Separates a parameter's key from its value, as in "m:ABC123456"; only the first colon
     * splits, so the value may itself contain colons.
     */
    private static final String SPLITER = ":";
    /**
     * The Java literal is one backslash character; parseArgs treats a key:value argument whose
     * value starts with it as a business parameter rather than a common one.
     */
    private static final String FILE_SPLITER = "\\";

    /**
     * Single-letter keys looked up in the map built by parseArgs; an argument such as "j:JOBID001"
     * is stored under "j".
     */
    private static final String RERUN_PARAMETER_MAP_KEY = "r";
    private static final String TRANSACTION_COUNT_PARAMETER_MAP_KEY = "c";
    private static final String PROC_ID_PARAMETER_MAP_KEY = "m";
    private static final String BATCH_DATE_PARAMETER_MAP_KEY = "d";
    private static final String INI_FILE_PARAMETER_MAP_KEY = "i";
    private static final String TORIHIKI_DATE_CODE_PARAMETER_MAP_KEY = "t";
    private static final String DI_START_TIME_PARAMETER_MAP_KEY = "s";
    private static final String DI_END_TIME_PARAMETER_MAP_KEY = "e";
    private static final String JOB_ID_PARAMETER_MAP_KEY = "j";

    /**
     * Rerun accepts only "0" or "1" when given; any other non-empty value is rejected in
     * setCommonParamaterInfo.
     */
    private static final String RERUN_NOT_USE = "0";
    private static final String RERUN_USE = "1";
    private static final String TRANSACTION_DEFAULT_COUNT = "0";
    private static final String PROC_ID_DEFAULT_VALUE = "1";
    private static final String INI_FILE_DEFAULT_VALUE = "";

    /**
     * Shared by every instance and by the start, end and error paths, so every log line of a run
     * goes through the same writer.
     */
    private static BatchLogWriter logWriter = new BatchLogWriter();

    /**
     * Captured once when the class is initialised, so it records class load time rather than the
     * moment executeBatch is called.
     */
    private static final Date executeTime = new Date();

    /**
     * Filled only by parseArgs; stays null until executeBatch has parsed the arguments, and
     * getLocalParamsSize reports 0 in that state.
     */
    private String[] localParams;
    /**
     * Must be set by parseArgs before setCommonParamaterInfo and getSubInfo run, since both read
     * parameters from it.
     */
    private Map<String,String> map;

    /**
     * コマンドライン実行後、バッチ起動処理の例外管理を行い、各種処理を呼び出す
     * @param args コマンドライン入力値
     * @throws InterruptedException
     */
    protected void executeBatch(String[] args) throws InterruptedException {
        // Declared outside the try so the catch block can still pass whatever was built so far to
        // errorEndProcess.
        BatchInputInfo inputInfo = null;
        try {

            // 入力情報設定
            inputInfo = getInstantiatedBatchInputInfo();
            // The start time comes from the static executeTime, not from a new Date taken here.
            inputInfo.setStartExecuteTime(executeTime);
            // Parsing must come first: it fills both map and localParams, which the next two steps
            // read.
            map = parseArgs(args);
            // 共通パラメータ設定
            setCommonParamaterInfo(args, inputInfo);
            // 個別パラメータ設定
            setLocalParamaterInfo(inputInfo);

            // The start log uses the job ID set by setCommonParamaterInfo, so validation failures
            // above skip the start message and go straight to the catch block.
            startProcess(inputInfo, getBatchDescription());
            // The business logic's int result becomes the process exit code through endProcess.
            int returnCode = getInstantiatedBusinessLogic().execute(inputInfo);
            endProcess(inputInfo, getSubInfo(inputInfo) , returnCode);
        } catch (Throwable e) {
            // Catches Throwable, including Errors, so every failure is logged and the process
            // still ends through System.exit with a code.
            errorEndProcess(e, inputInfo, getSubInfo(inputInfo));
        }
    }

    protected abstract String getBatchDescription();
    protected abstract BatchBusinessLogic getInstantiatedBusinessLogic();
    protected abstract BatchInputInfo getInstantiatedBatchInputInfo();

    /**
     * 個別パラメータチェック
     * @param inputInfo
     * @throws BatchBusinessException 
     */
    protected abstract void setLocalParamaterInfo(BatchInputInfo inputInfo) throws BatchBusinessException;
    /**
     * jobIDとバッチ説明を含む開始ログを出力
     * @param inputInfo
     * @param subLogInfo
     */
    private void startProcess(BatchInputInfo inputInfo, String subLogInfo) {
        // Message ID "MICO00001" is written with sub-info "<jobId>:<description>", for example
        // "JOBID001:Daily export" if those were the job ID and description.
        BatchLogInfo logInfo = new BatchLogInfo("MICO00001",
                inputInfo.getJobId() + ":" + subLogInfo, null);
        //処理開始ログの出力
        logWriter.doWriteBatchLog(inputInfo, logInfo);
    }
    /**
     * 終了ログを出力し、バッチを終了
     * @param inputInfo
     * @param subLogInfo
     * @param returnCode
     * @throws InterruptedException
     */
    private void endProcess(BatchInputInfo inputInfo, String subLogInfo,
            int returnCode) throws InterruptedException {
        BatchLogInfo logInfo = null;
        // The end message follows the return code as in errorEndProcess. Return codes other than
        // 0, 1 and 2 are logged as a normal end, but the process still exits with that code.
        if (returnCode == BatchCommonConst.RETURN_CODE_NORMAL) {
            logInfo = new BatchLogInfo("MICO00002", subLogInfo, null);
        } else if (returnCode == BatchCommonConst.RETURN_CODE_WARNING) {
            logInfo = new BatchLogInfo("MWCO00001", subLogInfo, null);
        } else if (returnCode == BatchCommonConst.RETURN_CODE_ERROR) {
            logInfo = new BatchLogInfo("MECO00001", subLogInfo, null);
        } else {
            logInfo = new BatchLogInfo("MICO00002", subLogInfo, null);
        }
        //処理終了ログの出力
        logWriter.doWriteBatchLog(inputInfo, logInfo);

        // Pauses 200 ms after the log call and before System.exit; exit stops the JVM, so no code
        // after this line runs.
        Thread.sleep(200);
        System.exit(returnCode);
    }
    /**
     * 異常終了した場合、メッセージログを出力し、バッチを終了
     * @param e
     * @param inputInfo
     * @param subLogInfo
     * @throws InterruptedException
     */
    private void errorEndProcess(Throwable e, BatchInputInfo inputInfo, String subLogInfo) throws InterruptedException {
        // Return code and log entry come from the exception when it is a BatchException; anything
        // else is treated as an error with a default log entry.
        BatchLogInfo logInfo = null;
        int returnCode;
        if (e instanceof BatchException) {
            // BatchException carries its own return code, so a thrown exception can still end the
            // run as normal or warning.
            returnCode = ((BatchException) e).getReturnCode();
            logInfo = ((BatchException) e).getLogInfo();

            String errorMsg = null;
            if (logInfo != null) {
                // When the log entry has a cause, the cause's message is merged with the existing
                // sub-info before logging.
                if (logInfo.getCause() != null) {
                    errorMsg = logInfo.getCause().getMessage();
                    // A cause message containing BatchCommonConst.TIMEOUT_ERRORCODE swaps the
                    // message ID to "MECO00089", so timeouts are reported with their own message.
                    if (errorMsg != null && errorMsg.indexOf(BatchCommonConst.TIMEOUT_ERRORCODE) >= 0) {
                        logInfo.setMessageId("MECO00089");
                    }

                    String subInfo = logInfo.getSubInfo();
                    // An empty or missing cause message falls back to the sub-info alone.
                    if (errorMsg == null || errorMsg.length() < 1) {
                        errorMsg = logInfo.getSubInfo();
                    } else if (StringUtil.requiredTrim(subInfo)) {
                        // Avoids duplication: if sub-info "X detail" already contains cause
                        // message "X", only "X detail" is kept; otherwise they are joined as
                        // "X、Y".
                        if (0 <= subInfo.indexOf(errorMsg)) {
                            errorMsg = subInfo;
                        } else {
                            errorMsg += "、" + subInfo;
                        }
                    }
                    logInfo.setSubInfo(BatchLogFormat.appendLogSubInfo(logInfo.getCause(), errorMsg));
                } else if (e.getCause() != null) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        errorMsg = e.getCause().getMessage();
                        logInfo.setSubInfo(BatchLogFormat.createSubinfoDefault(cause, errorMsg));
                    }
                }
            }
        } else {
            // Any non-BatchException, such as a RuntimeException from the business logic, ends
            // with the error code.
            returnCode = BatchCommonConst.RETURN_CODE_ERROR;
            logInfo = BatchLogFormat.createBatchDefault(e, null);
        }

        // logInfo is null when a BatchException carries no log entry; then only the closing
        // message below is written.
        if (logInfo != null) {
            logWriter.doWriteBatchLog(inputInfo, logInfo);
        }
        // Writes the same closing messages as endProcess, but a return code other than normal,
        // warning or error gets no closing message here.
        if (returnCode == BatchCommonConst.RETURN_CODE_NORMAL) {
            logWriter.doWriteBatchLog(inputInfo, new BatchLogInfo(
                    "MICO00002", subLogInfo, null));
        } else if (returnCode == BatchCommonConst.RETURN_CODE_WARNING) {
            logWriter.doWriteBatchLog(inputInfo, new BatchLogInfo(
                    "MWCO00001", subLogInfo, null));
        } else if (returnCode == BatchCommonConst.RETURN_CODE_ERROR) {
            logWriter.doWriteBatchLog(inputInfo, new BatchLogInfo(
                    "MECO00001", subLogInfo, null));
        }

        // Same 200 ms pause before exit as in endProcess.
        Thread.sleep(200);
        System.exit(returnCode);
    }
    /**
     * 共通パラメータのチェック
     * @param args
     * @param inputInfo
     * @throws BatchBusinessException 
     */
    private void setCommonParamaterInfo(String[] args, BatchInputInfo inputInfo) throws BatchBusinessException {
        // トランザクションコミット件数チェック
        String transactionCount = map.get(TRANSACTION_COUNT_PARAMETER_MAP_KEY);
        // Absent or empty count is allowed and means the default 0; "-5" fails the sign check and
        // "abc" fails parsing, both with "MECO00024".
        if (transactionCount != null && transactionCount.length() > 0) {
            try {
                if (Integer.parseInt(transactionCount) < 0) {
                    BatchLogInfo logInfo = new BatchLogInfo(
                            "MECO00024",
                            new String[] { "トランザクションコミット件数" },
                            BatchLogFormat.appendLogSubInfo(Thread.currentThread().getStackTrace(), transactionCount), null);
                    throw new BatchBusinessException(logInfo, BatchCommonConst.RETURN_CODE_ERROR);
                }
            } catch (NumberFormatException e1) {
                // The NumberFormatException is kept as the log cause, unlike the sign check, which
                // passes a stack trace into the sub-info instead.
                BatchLogInfo logInfo = new BatchLogInfo(
                        "MECO00024",
                        new String[] { "トランザクションコミット件数" },
                        transactionCount, e1);
                throw new BatchBusinessException(logInfo, BatchCommonConst.RETURN_CODE_ERROR);
            }
        }

        // リランモードチェック
        String rerunModeParam = map.get(RERUN_PARAMETER_MAP_KEY);
        // An absent or empty rerun value is accepted; a present one must be exactly "0" or "1".
        if (rerunModeParam != null && rerunModeParam.length() > 0
                && !RERUN_NOT_USE.equals(rerunModeParam)
                && !RERUN_USE.equals(rerunModeParam)) {
            BatchLogInfo logInfo = new BatchLogInfo(
                    "MECO00024",
                    new String[] { "リランモード" },
                    BatchLogFormat.appendLogSubInfo(Thread.currentThread().getStackTrace(), rerunModeParam), null);
            throw new BatchBusinessException(logInfo, BatchCommonConst.RETURN_CODE_ERROR);
        }
        // Reparsing is safe here because the count already passed the checks above. A positive
        // commit count with rerun explicitly "0" is rejected, while a positive count with rerun
        // absent is allowed.
        if (transactionCount != null && transactionCount.length() > 0
                && Integer.parseInt(transactionCount) > 0
                && rerunModeParam != null && rerunModeParam.length() > 0
                && RERUN_NOT_USE.equals(rerunModeParam)) {
            BatchLogInfo logInfo = new BatchLogInfo(
                    "MECO00024",
                    new String[] { "リランモード" },
                    BatchLogFormat.appendLogSubInfo(
                            Thread.currentThread().getStackTrace(), "トランザクションコミット件数" + SPLITER
                                    + transactionCount + "、" + "リランモード" + SPLITER + rerunModeParam), null);
            throw new BatchBusinessException(logInfo, BatchCommonConst.RETURN_CODE_ERROR);
        }
        // 共通チェック
        if (rerunModeParam == null || rerunModeParam.length() == 0
                || RERUN_NOT_USE.equals(rerunModeParam)) {
            // Rerun is enabled only by the value "1"; absent, empty and "0" all turn it off.
            inputInfo.setUseRerun(false);
        } else {
            inputInfo.setUseRerun(true);
        }
        if (transactionCount == null || transactionCount.length() == 0
                || TRANSACTION_DEFAULT_COUNT.equals(transactionCount)) {
            // Absent, empty and "0" all give 0; any other value was validated above as a
            // non-negative int.
            inputInfo.setCountPerTrans(Integer.parseInt(TRANSACTION_DEFAULT_COUNT));
        } else {
            inputInfo.setCountPerTrans(Integer.parseInt(transactionCount));
        }

        // プロセスIDチェック
        String procID = map.get(PROC_ID_PARAMETER_MAP_KEY);
        // The process ID is mandatory; it is trimmed before the length check, so surrounding
        // spaces do not count toward its 9 characters.
        if (procID == null || procID.trim().length() <= 0) {
            BatchLogInfo logInfo = new BatchLogInfo(
                    "MECO00024",
                    new String[] { "プロセスID" },
                    BatchLogFormat.appendLogSubInfo(Thread.currentThread().getStackTrace(), null), null);
            throw new BatchBusinessException(logInfo, BatchCommonConst.RETURN_CODE_ERROR);
        } else {
            // 値チェック 9桁の数字または英大文字
            procID = procID.trim();
            if (procID.length() != 9) {
                BatchLogInfo logInfo = new BatchLogInfo(
                        "MECO00024",
                        new String[] { "プロセスID" },
                        BatchLogFormat.appendLogSubInfo(Thread.currentThread().getStackTrace(), procID), null);
                throw new BatchBusinessException(logInfo, BatchCommonConst.RETURN_CODE_ERROR);
            }

            for (int i = 0; i < procID.length(); i++) {
                // Each character must be a digit or an upper-case ASCII letter. Character.isDigit
                // also accepts digits of other scripts, such as full-width ones, which
                // Integer.parseInt converts, so those also pass.
                Character ch = new Character(procID.charAt(i));
                if (Character.isDigit(ch.charValue())) {
                    int intProcId = -1;
                    try {
                        intProcId = Integer.parseInt(ch.toString());
                    } catch (NumberFormatException e) {
                        BatchLogInfo logInfo = new BatchLogInfo(
                                "MECO00024",
                                new String[] { "プロセスID" },
                                procID, e);
                        throw new BatchBusinessException(logInfo, BatchCommonConst.RETURN_CODE_ERROR);
                    }
                    if (intProcId < 0) {
                        BatchLogInfo logInfo = new BatchLogInfo(
                                "MECO00024",
                                new String[] { "プロセスID" },
                                BatchLogFormat.appendLogSubInfo(Thread.currentThread().getStackTrace(), procID),
                                null);
                        throw new BatchBusinessException(logInfo, BatchCommonConst.RETURN_CODE_ERROR);
                    }
                } else {
                    // Non-digits must lie between 'A' and 'Z'; lower-case letters and symbols are
                    // rejected.
                    if (ch.compareTo(Character.valueOf('A')) < 0
                            || ch.compareTo(Character.valueOf('Z')) > 0) {
                        BatchLogInfo logInfo = new BatchLogInfo(
                                "MECO00024",
                                new String[] { "プロセスID" },
                                BatchLogFormat.appendLogSubInfo(Thread.currentThread().getStackTrace(), procID),
                                null);
                        throw new BatchBusinessException(logInfo, BatchCommonConst.RETURN_CODE_ERROR);
                    }
                }
            }
        }
        // Stores the trimmed value, so "  ABC123456 " is saved as "ABC123456".
        inputInfo.setProcId(procID);
        // バッチ実行日付 実行日付の判断設定
        String batchDate = map.get(BATCH_DATE_PARAMETER_MAP_KEY);
        // The batch date is optional; when given, FormatCheck.isDate must accept it.
        if (null != batchDate && batchDate.length() > 0) {
            if (!FormatCheck.isDate(batchDate)) {
                BatchLogInfo logInfo = new BatchLogInfo(
                        "MECO00024",
                        new String[] { "バッチ実行日付" },
                        BatchLogFormat.appendLogSubInfo(Thread.currentThread().getStackTrace(), batchDate), null);
                throw new BatchBusinessException(logInfo, BatchCommonConst.RETURN_CODE_ERROR);
            }
        }
        // バッチ実行日付区分（"02":昼間、"03":夜間）
        String batchDateCD = map.get(TORIHIKI_DATE_CODE_PARAMETER_MAP_KEY);
        // Rejects a date given without a date code, or with a code other than the daytime or night
        // constant. A code given without a date is not checked here.
        if (null != batchDate && batchDate.length() > 0 && null == batchDateCD
                || (batchDate != null && batchDate.length() > 0 && null != batchDateCD && !BatchCommonConst.BATCH_DATE_NICHIJYU
                        .equals(batchDateCD)
                        && !BatchCommonConst.BATCH_DATE_YAKAN
                        .equals(batchDateCD))) {
            BatchLogInfo logInfo = new BatchLogInfo(
                    "MECO00024",
                    new String[] { "バッチ実行日付区分" },
                    BatchLogFormat.appendLogSubInfo(
                            Thread.currentThread().getStackTrace(), batchDateCD), null);
            throw new BatchBusinessException(logInfo, BatchCommonConst.RETURN_CODE_ERROR);
        }
        // A valid date goes into the daytime or night field of the bean according to its code; the
        // other field is left as it was.
        if (null != batchDate && batchDate.length() > 0) {
            if (BatchCommonConst.BATCH_DATE_NICHIJYU.equals(batchDateCD)) {
                inputInfo.setDaytimeBatchDate(batchDate);
            }
            if (BatchCommonConst.BATCH_DATE_YAKAN.equals(batchDateCD)) {
                inputInfo.setNightBatchDate(batchDate);
            }
        }

        // iniファイル存在チェック
        String iniFile = map.get(INI_FILE_PARAMETER_MAP_KEY);
        // The ini file is optional, but if named it must exist on disk, otherwise "MECO00026" is
        // raised with the file name.
        if (iniFile != null && iniFile.length() > 0) {
            File file = new File(iniFile);
            if (!file.exists()) {
                BatchLogInfo logInfo = new BatchLogInfo(
                        "MECO00026",
                        BatchLogFormat.appendLogSubInfo(
                                Thread.currentThread().getStackTrace(), "ファイル名:" + iniFile), null);
                throw new BatchBusinessException(logInfo, BatchCommonConst.RETURN_CODE_ERROR);
            }
        }
        // Absent or empty becomes INI_FILE_DEFAULT_VALUE.
        if (iniFile == null || iniFile.length() == 0) {
            inputInfo.setIniFile(INI_FILE_DEFAULT_VALUE);
        } else {
            inputInfo.setIniFile(iniFile);
        }

        // 集配信開始時間チェック
        String diStartTime = map.get(DI_START_TIME_PARAMETER_MAP_KEY);
        // Start time is optional; when present it must be 4 characters and pass
        // FormatCheck.isTimeHHMM.
        if (diStartTime != null && !"".equals(diStartTime)) {
            if (diStartTime.length() != 4) {
                BatchLogInfo logInfo = new BatchLogInfo(
                        "MECO00024",
                        new String[] { "集配信開始時間" },
                        BatchLogFormat.appendLogSubInfo(Thread.currentThread().getStackTrace(), diStartTime), null);

                throw new BatchBusinessException(logInfo, BatchCommonConst.RETURN_CODE_ERROR);
            }
            if (!FormatCheck.isTimeHHMM(diStartTime)) {
                BatchLogInfo logInfo = new BatchLogInfo(
                        "MECO00024",
                        new String[] { "集配信開始時間" },
                        BatchLogFormat.appendLogSubInfo(Thread.currentThread().getStackTrace(), diStartTime), null);

                throw new BatchBusinessException(logInfo, BatchCommonConst.RETURN_CODE_ERROR);
            }
        }
        // Stored even when absent, so the bean may receive null here.
        inputInfo.setDiStartTime(diStartTime);
        // 集配信終了時間チェック
        String diEndTime = map.get(DI_END_TIME_PARAMETER_MAP_KEY);
        // End time follows the same 4-character HHMM rule as the start time; no check relates it
        // to the start time.
        if (diEndTime != null && !"".equals(diEndTime)) {
            if (diEndTime.length() != 4) {
                BatchLogInfo logInfo = new BatchLogInfo(
                        "MECO00024",
                        new String[] { "集配信終了時間" },
                        BatchLogFormat.appendLogSubInfo(Thread.currentThread().getStackTrace(), diEndTime), null);

                throw new BatchBusinessException(logInfo, BatchCommonConst.RETURN_CODE_ERROR);
            }
            if (!FormatCheck.isTimeHHMM(diEndTime)) {
                BatchLogInfo logInfo = new BatchLogInfo(
                        "MECO00024",
                        new String[] { "集配信終了時間" },
                        BatchLogFormat.appendLogSubInfo(Thread.currentThread().getStackTrace(), diEndTime), null);

                throw new BatchBusinessException(logInfo, BatchCommonConst.RETURN_CODE_ERROR);
            }
        }
        // Stored even when absent, so the bean may receive null here.
        inputInfo.setDiEndTime(diEndTime);
        // ジョブIDチェック
        String jobID = map.get(JOB_ID_PARAMETER_MAP_KEY);
        // The job ID is mandatory and is trimmed before its length is checked.
        if (jobID == null || jobID.trim().length() <= 0) {
            BatchLogInfo logInfo = new BatchLogInfo(
                    "MECO00024",
                    new String[] { "ジョブID" },
                    BatchLogFormat.appendLogSubInfo(Thread.currentThread().getStackTrace(), null), null);
            throw new BatchBusinessException(logInfo, BatchCommonConst.RETURN_CODE_ERROR);
        } else {
            // 値チェック 8桁または10桁の英数字
            jobID = jobID.trim();
            // Only lengths 8 and 10 pass; "JOB0001" (7) or "JOB000001" (9) fail.
            if (jobID.length() != 8 && jobID.length() != 10) {
                BatchLogInfo logInfo = new BatchLogInfo(
                        "MECO00024",
                        new String[] { "ジョブID" },
                        BatchLogFormat.appendLogSubInfo(Thread.currentThread().getStackTrace(), jobID), null);
                throw new BatchBusinessException(logInfo, BatchCommonConst.RETURN_CODE_ERROR);
            }

            for (int i = 0; i < jobID.length(); i++) {
                Character ch = new Character(jobID.charAt(i));
                if (Character.isDigit(ch.charValue())) {
                    int intJobId = -1;
                    try {
                        intJobId = Integer.parseInt(ch.toString());
                    } catch (NumberFormatException e) {
                        BatchLogInfo logInfo = new BatchLogInfo(
                                "MECO00024",
                                new String[] { "ジョブID" },
                                jobID, e);
                        throw new BatchBusinessException(logInfo, BatchCommonConst.RETURN_CODE_ERROR);
                    }
                    if (intJobId < 0) {
                        BatchLogInfo logInfo = new BatchLogInfo(
                                "MECO00024",
                                new String[] { "ジョブID" },
                                BatchLogFormat.appendLogSubInfo(Thread.currentThread().getStackTrace(), jobID),
                                null);
                        throw new BatchBusinessException(logInfo, BatchCommonConst.RETURN_CODE_ERROR);
                    }
                } else {
                    // Unlike the process ID, ASCII letters of either case are allowed; any other
                    // non-digit fails.
                    if ((ch.compareTo(Character.valueOf('A')) < 0 || ch.compareTo(Character.valueOf('Z')) > 0)
                            && (ch.compareTo(Character.valueOf('a')) < 0 || ch.compareTo(Character.valueOf('z')) > 0)) {
                        BatchLogInfo logInfo = new BatchLogInfo(
                                "MECO00024",
                                new String[] { "ジョブID" },
                                BatchLogFormat.appendLogSubInfo(Thread.currentThread().getStackTrace(), jobID),
                                null);
                        throw new BatchBusinessException(logInfo, BatchCommonConst.RETURN_CODE_ERROR);
                    }
                }
            }
        }
        // Set last, so if any earlier check throws, the bean has no job ID and getSubInfo leaves
        // the job ID out of the closing log.
        inputInfo.setJobId(jobID);
    }
    /**
     * 個別パラメータを取得
     * @param index 1始まりのインデックス
     * @return 個別パラメータ
     * @throws BatchBusinessException
     */
    protected String getLocalParam(int index) throws BatchBusinessException {
        // Meant for subclasses, typically inside setLocalParamaterInfo. The index starts at 1, so
        // index 1 returns localParams[0], and an index above the count raises "MECO00024".
        String param = null;
        if (localParams == null || index > localParams.length) {
            BatchLogInfo logInfo = new BatchLogInfo(
                    "MECO00024",
                    new String[] { "業務パラメーターインデックス" },
                    BatchLogFormat.appendLogSubInfo(Thread.currentThread().getStackTrace(), String.valueOf(index)), null);
            throw new BatchBusinessException(logInfo, BatchCommonConst.RETURN_CODE_ERROR);
        } else {
            param = localParams[index - 1];
        }
        return param;
    }

    /**
     * 業務パラメータ数を取得
     * @return 業務パラメータ数
     */
    protected int getLocalParamsSize() {
        // Returns 0 before parseArgs has run, and also when every argument was a common parameter.
        return localParams == null ? 0 : localParams.length;
    }
    /**
     * コマンドラインの引数を分析
     * 共通パラメータ以外の個別パラメータを取得
     * 値が「\」で始まる引数は個別パラメータとして扱う
     * @param args コマンドライン入力値
     * @return キー:値形式の共通パラメータ
     */
    private Map<String, String> parseArgs(String[] args) {
        // Local to this call; executeBatch stores the return value in the field of the same name.
        Map<String, String> map = new HashMap<String, String>();
        String arg = null;
        int splitPos = -1;
        // Sized to the argument count, the largest possible number of business parameters, then
        // copied into an exact-size array below.
        String[] tempForGyomuParam = new String[args.length];
        int gyomuParamsCount = 0;
        for (int i = 0; i < args.length; i++) {
            arg = args[i];
            // Example: for {"m:ABC123456", "j:JOBID001", "foo", "p:\dir"}, the map gets keys "m"
            // and "j", and localParams becomes {"foo", "p:\dir"} in their original order.
            splitPos = arg.indexOf(SPLITER);
            // A colon at position 0 or no colon at all means there is no key, so the whole
            // argument becomes a business parameter.
            if (splitPos > 0) {
                String value = arg.substring(splitPos + 1);
                if (value.startsWith(FILE_SPLITER)) {
                    // The full argument, key included, is kept as the business parameter, not only
                    // the value.
                    tempForGyomuParam[gyomuParamsCount++] = arg;
                } else {
                    // A repeated key keeps the last value because HashMap.put replaces the earlier
                    // entry.
                    map.put(arg.substring(0, splitPos), value);
                }
            } else {
                tempForGyomuParam[gyomuParamsCount++] = arg;
            }
        }
        localParams = new String[gyomuParamsCount];
        for (int i = 0; i < gyomuParamsCount; i++) {
            localParams[i] = tempForGyomuParam[i];
        }
        return map;
    }
    /**
     * ジョブID、バッチ名、取引年月日をフォーマットして返す
     * @param inputInfo 入力情報
     * @return ジョブID、バッチ名、取引年月日
     */
    private String getSubInfo(BatchInputInfo inputInfo) {
        // The date code is read again from the raw map rather than from the bean; the date itself
        // comes from the bean, so an unvalidated code finds no date there.
        String batchDateCD = map.get(TORIHIKI_DATE_CODE_PARAMETER_MAP_KEY);
        String batchDate = "";
        String subInfo = getBatchDescription();

        // Prefixes the job ID only when it was set, giving for example "JOBID001:Daily export".
        if (null != inputInfo.getJobId() && !"".equals(inputInfo.getJobId())) {
            subInfo = inputInfo.getJobId() + ":" + subInfo;
        }
        if (BatchCommonConst.BATCH_DATE_NICHIJYU.equals(batchDateCD)) {
            batchDate = DateUtil.editYYYYMMDD(inputInfo.getDaytimeBatchDate(), "/");
        }
        if (BatchCommonConst.BATCH_DATE_YAKAN.equals(batchDateCD)) {
            batchDate = DateUtil.editYYYYMMDD(inputInfo.getNightBatchDate(), "/");
        }
        // Adds the formatted trade date only when a daytime or night date was resolved, giving
        // "<jobId>:<description>,取引年月日:<date>" with DateUtil.editYYYYMMDD's "/"-separated form.
        if (null != batchDate && !"".equals(batchDate.trim())) {
            subInfo = subInfo + "," + "取引年月日" + ":" + batchDate;
        }
        return subInfo;
    }
}
