package jp.bravivan.jfk.batch.common.bean;

import java.io.Serializable;
import java.util.Date;

/**
 * バッチ入力項目
 *
 */
public class BatchInputInfo implements Serializable {

	/** シリアルID */
	private static final long serialVersionUID = 1731531282229579527L;

	/** 単独トランザクションにコミットする件数 */
	private int countPerTrans;
	/** リラン実行の判断 */
	private boolean rerunMode;
	/** リラン機能利用するか */
	private boolean useRerun;
	/** バッチID */
	private String batchId;
	/** プロセスID */
	private String procId;
	/** 日昼バッチ用のバッチ実行日付 */
	private String daytimeBatchDate;
	/** 夜間用のバッチ実行日付 */
	private String nightBatchDate;
	/** INIファイルのパス */
	private String iniFile;
	/** SQL実行Timeout時間 */
	private int queryTimeout;
	/** SQL実行Timeout時間（カスタム）*/
	private int queryTimeoutForCustom;
	/** 処理開始時間 */
	private Date startExecuteTime;
	/** 集配信　開始時間 */
	private String diStartTime;
	/** 　集配信　終了時間 */
	private String diEndTime;
	/** ジョブＩＤ： */
	private String jobId;
	/** 帳票出力モード */
	private String cyohyoMode;

	/** 出力先ファイルの一覧 */
	private String[][] outputFiles;

	/** コンストラクタ */
	public BatchInputInfo() {
	}

	/**
	 * @return countPerTrans
	 */
	public int getCountPerTrans() {
		return countPerTrans;
	}

	/**
	 * @param countPerTrans セットする countPerTrans
	 */
	public void setCountPerTrans(int countPerTrans) {
		// No range check is made; left unset, the count stays 0.
		this.countPerTrans = countPerTrans;
	}

	/**
	 * @return procId
	 */
	public String getProcId() {
		return procId;
	}

	/**
	 * @param procId セットする procId
	 */
	public void setProcId(String procId) {
		this.procId = procId;
	}

	/**
	 * @return rerunMode
	 */
	public boolean isRerunMode() {
		return rerunMode;
	}

	/**
	 * @param paramRerunMode セットする rerunMode
	 */
	public void setRerunMode(boolean paramRerunMode) {

		// rerunMode marks this run as a rerun, while useRerun says whether the batch uses rerun at
		// all.
		this.rerunMode = paramRerunMode;

	}

	/**
	 *
	 * @return outputFiles
	 */
	public String[][] getOutputFiles() {
		// Returns the stored array itself, so changes made by the caller show up here.
		return outputFiles;
	}

	/**
	 * @param outputFiles セットする outputFiles
	 */
	public void setOutputFiles(String[][] outputFiles) {
		// Keeps the caller's array without copying; later changes to it are seen by this bean.
		this.outputFiles = outputFiles;
	}

	/**
	 * @return useRerun
	 */
	public boolean isUseRerun() {
		return useRerun;
	}

	/**
	 * @param useRerun セットする useRerun
	 */
	public void setUseRerun(boolean useRerun) {
		this.useRerun = useRerun;
	}

	/**
	 * @return batchId
	 */
	public String getBatchId() {
		return batchId;
	}

	/**
	 * @param batchId セットする batchId
	 */
	public void setBatchId(String batchId) {
		this.batchId = batchId;
	}

	/**
	 * @return cyohyoMode
	 */
	public String getCyohyoMode() {
		return cyohyoMode;
	}

	/**
	 * @param cyohyoMode セットする cyohyoMode
	 */
	public void setCyohyoMode(String cyohyoMode) {
		this.cyohyoMode = cyohyoMode;
	}

	/**
	 * @return iniFile
	 */
	public String getIniFile() {
		return iniFile;
	}

	/**
	 * @param iniFile セットする iniFile
	 */
	public void setIniFile(String iniFile) {
		this.iniFile = iniFile;
	}

	/**
	 * @return queryTimeout
	 */
	public int getQueryTimeout() {
		return queryTimeout;
	}

	/**
	 * @param queryTimeout セットする queryTimeout
	 */
	public void setQueryTimeout(int queryTimeout) {
		// Given in seconds, as the SQL_TIMEOUT item name says. 0 is also the field's initial value
		// and equals DEFAULT_QUERY_TIMEOUT, which means no limit.
		this.queryTimeout = queryTimeout;
	}

	/**
	* @return queryTimeoutForCustom queryTimeoutForCustom
	*/
	public int getQueryTimeoutForCustom() {
		return queryTimeoutForCustom;
	}

	/**
	 * @param queryTimeoutForCustom セットする queryTimeoutForCustom
	 */
	public void setQueryTimeoutForCustom(int queryTimeoutForCustom) {
		this.queryTimeoutForCustom = queryTimeoutForCustom;
	}

	/**
	 * @return startExecuteTime
	 */
	public Date getStartExecuteTime() {
		return startExecuteTime;
	}

	/**
	 * @param startExecuteTime セットする startExecuteTime
	 */
	public void setStartExecuteTime(Date startExecuteTime) {
		// The Date is kept by reference; changing it afterwards changes the stored start time.
		this.startExecuteTime = startExecuteTime;
	}

	/**
	 * 日昼バッチ用のバッチ実行日付
	 * @return daytimeBatchDate
	 */
	public String getDaytimeBatchDate() {
		return daytimeBatchDate;
	}

	/**
	 * @param daytimeBatchDate セットする daytimeBatchDate
	 */
	public void setDaytimeBatchDate(String daytimeBatchDate) {
		// Stored as given with no format check. The daytime and night dates are kept apart, in
		// line with date codes BATCH_DATE_NICHIJYU "02" and BATCH_DATE_YAKAN "03".
		this.daytimeBatchDate = daytimeBatchDate;
	}

	/**
	 * 夜間用のバッチ実行日付
	 * @return nightBatchDate
	 */
	public String getNightBatchDate() {
		return nightBatchDate;
	}

	/**
	 * @param nightBatchDate セットする nightBatchDate
	 */
	public void setNightBatchDate(String nightBatchDate) {
		this.nightBatchDate = nightBatchDate;
	}

	/**
	 * @return diStartTime
	 */
	public String getDiStartTime() {
		return diStartTime;
	}

	/**
	 * @param diStartTime セットする diStartTime
	 */
	public void setDiStartTime(String diStartTime) {
		// Start and end times are plain strings, checked neither for format nor against each
		// other.
		this.diStartTime = diStartTime;
	}

	/**
	 * @return diEndTime
	 */
	public String getDiEndTime() {
		return diEndTime;
	}

	/**
	 * @param diEndTime セットする diEndTime
	 */
	public void setDiEndTime(String diEndTime) {
		this.diEndTime = diEndTime;
	}

	/**
	 * @return jobId
	 */
	public String getJobId() {
		return jobId;
	}

	/**
	 * @param jobId セットする jobId
	 */
	public void setJobId(String jobId) {
		this.jobId = jobId;
	}
}
