package jp.bravivan.jfk.batch.common.bean;

import java.io.Serializable;

/**
 * リランファイル情報（出力ファイルとそのバックアップファイル）を保持するBean。
 */
public class RerunFileBean implements Serializable {

	/** シリアルID */
	private static final long serialVersionUID = 1L;

	/** 出力ファイルの名称 */
	private String outputFile;
	/** バックアップファイルの名称 */
	private String backupFile;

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
}
