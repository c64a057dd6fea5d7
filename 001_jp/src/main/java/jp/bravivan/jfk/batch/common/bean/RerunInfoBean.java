package jp.bravivan.jfk.batch.common.bean;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * Extends the DAO input base so it can be passed where insert and update methods take a
 * BatchDAOBaseInputBean.
 */
public class RerunInfoBean extends BatchDAOBaseInputBean implements Serializable {

	/** シリアルID */
	private static final long serialVersionUID = 1731531282220179527L;

	/** プロセスID */
	private String procId;
	/** リランポイント情報 */
	private int rerunPoint;
	/** バッチID */
	private String batchId;
	/** バックアップファイルの名称 */
	private String backupFile;
	/** 出力ファイルの名称 */
	private String outputFile;
	/** リランキー */
	private String rerunKey;
	/** リランファイル情報のリスト */
	private List<RerunFileBean> childList;
	/** 登録日時 */
	private Date torokuTs;
	/** 登録者 */
	private String torokuUserId;
	/** 最終更新日時 */
	private Date koshinTs;
	/** 最終更新者 */
	private String koshinUserId;

	/** コンストラクタ */
	public RerunInfoBean() {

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
	 * @return rerunPoint
	 */
	public int getRerunPoint() {
		return rerunPoint;
	}

	/**
	 * @param rerunPoint セットする rerunPoint
	 */
	public void setRerunPoint(int rerunPoint) {
		// Left unset, the rerun point is 0; no range check is made.
		this.rerunPoint = rerunPoint;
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
	 * @return backupFile
	 */
	public String getBackupFile() {
		return backupFile;
	}

	/**
	 * @param backupFile セットする backupFile
	 */
	public void setBackupFile(String backupFile) {
		this.backupFile = backupFile;
	}

	/**
	 * @return outputFile
	 */
	public String getOutputFile() {
		return outputFile;
	}

	/**
	 * @param outputFile セットする outputFile
	 */
	public void setOutputFile(String outputFile) {
		this.outputFile = outputFile;
	}

	/**
	 * @return rerunKey
	 */
	public String getRerunKey() {
		return rerunKey;
	}

	/**
	 * @param rerunKey セットする rerunKey
	 */
	public void setRerunKey(String rerunKey) {
		this.rerunKey = rerunKey;
	}

	/**
	 * @return childList
	 */
	public List<RerunFileBean> getChildList() {
		// Returns the stored list itself, or null if it was never set.
		return childList;
	}

	/**
	 * @param childList セットする childList
	 */
	public void setChildList(List<RerunFileBean> childList) {
		// The list is kept by reference; later changes by the caller are visible here.
		this.childList = childList;
	}

	/**
	 * @return 登録日時
	 */
	public Date getTorokuTs() {
		return torokuTs;
	}

	/**
	 * @param torokuTs セットする torokuTs
	 */
	public void setTorokuTs(Date torokuTs) {
		// The Date is stored by reference, so changing the passed object changes the stored
		// timestamp; koshinTs works the same way.
		this.torokuTs = torokuTs;
	}

	/**
	 * @return 登録者
	 */
	public String getTorokuUserId() {
		return torokuUserId;
	}

	/**
	 * @param torokuUserId セットする torokuUserId
	 */
	public void setTorokuUserId(String torokuUserId) {
		this.torokuUserId = torokuUserId;
	}

	/**
	 * @return 最終更新日時
	 */
	public Date getKoshinTs() {
		return koshinTs;
	}

	/**
	 * @param koshinTs セットする koshinTs
	 */
	public void setKoshinTs(Date koshinTs) {
		this.koshinTs = koshinTs;
	}

	/**
	 * @return 最終更新者
	 */
	public String getKoshinUserId() {
		return koshinUserId;
	}

	/**
	 * @param koshinUserId セットする koshinUserId
	 */
	public void setKoshinUserId(String koshinUserId) {
		this.koshinUserId = koshinUserId;
	}

}
