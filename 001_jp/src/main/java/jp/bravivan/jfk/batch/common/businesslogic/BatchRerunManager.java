/*
 * Wraps each configured output file of a batch in a chain of file components and routes report
 * lines through that chain according to the report output mode, with optional rerun support. The
 * constructor checks every output file pair against the mode, then builds one CSVManage per index;
 * when rerun is used it puts a CSVTempManager over each CSVManage and a RerunFileManager over that
 * temp manager, separately for the CSV and EXCEL columns. Callers write detail lines with
 * writeCSVLine or writeFixLengthCSVLine, call middleCommit at rerun points to close, back up and
 * record the temp files, and finish with writeOutputFile or writeFixLengthOutputFile to merge
 * header and details into the output. prepareRerun restores saved backups on a rerun, while
 * rollback, resetBackupFileStatus, release and deleteTempFile undo or clean up. All methods share
 * the inherited inputInfo mode string and use an index i that names row i of the output file array
 * in every per-file array.
 */
package jp.bravivan.jfk.batch.common.businesslogic;

import java.io.File;
import java.sql.Connection;
import java.util.List;

import jp.bravivan.jfk.batch.common.BatchCommonConst;
import jp.bravivan.jfk.batch.common.bean.BatchInputInfo;
import jp.bravivan.jfk.batch.common.bean.RerunFileBean;
import jp.bravivan.jfk.batch.common.exception.BatchSystemException;
import jp.bravivan.jfk.batch.common.fileaccess.CSVTempManager;
import jp.bravivan.jfk.batch.common.fileaccess.FileComponent;
import jp.bravivan.jfk.batch.common.fileaccess.RerunFileManager;
import jp.bravivan.jfk.batch.common.log.BatchLogInfo;
import jp.bravivan.jfk.commons.common.csv.CSVManage;
import jp.bravivan.jfk.commons.pattern.bean.CSVBaseBean;
import jp.bravivan.jfk.commons.pattern.exception.CSVFileOperatException;

/**
 *  リラン処理が定義されているバッチ処理に使用するクラス。
 *  帳票出力モード: "0"=CSV、"1"=EXCEL、"2"=CSVとEXCEL両方、"3"=固定長CSV、"4"=外部連携CSV
 */
public class BatchRerunManager extends RerunDBManager {
	// CSV管理
	// ファイル毎のCSVManageインスタンス
	private FileComponent[] csvManager = null;

	// ファイル毎の一時ファイル管理インスタンス
	private CSVTempManager[] csvTempManager = null;
	/**
	 * EXCEL-side temp managers, allocated only when rerun is used and the mode is EXCEL or CSV
	 * plus EXCEL; otherwise the array stays null.
	 */
	private CSVTempManager[] excelTempManager = null;

	// ファイル毎の一時ファイルの開閉状態を管理する配列
	private boolean[] isCsvTempFileClosed;
	/**
	 * A true entry means the next EXCEL write must open the temp file first. Entries are set true
	 * in the constructor and again after each middleCommit.
	 */
	private boolean[] isExcelTempFileClosed;

	// ファイル毎のリランファイル管理インスタンス
	private RerunFileManager[] csvRerunFileManager = null;
	/**
	 * Element i wraps excelTempManager[i], which wraps csvManager[i]; allocated under the same
	 * conditions as excelTempManager.
	 */
	private RerunFileManager[] excelRerunFileManager = null;

	/**
	 * BatchRerunManagerを生成するコンストラクタです。
	 *
	 * @param inputInfo
	 *            入力情報
	 * @param connection
	 *            開発者がバッチごとのトランザクションを管理するためのConnectionインスタンス
	 * @exception BatchSystemException
	 *                出力ファイルの指定が不正な場合、または出力ファイルの初期化に失敗した場合
	 */
	public BatchRerunManager(BatchInputInfo inputInfo, Connection connection)
			throws BatchSystemException {
		// The parent constructor runs first and stores inputInfo, which the mode checks below read
		// through this.inputInfo.
		super(inputInfo, connection);
		int fileCount = 0;
		// Each row holds a pair of paths: column 0 is the CSV output path and column 1 is the
		// EXCEL output path.
		String[][] outputFiles = inputInfo.getOutputFiles();
		if (outputFiles != null) {
			fileCount = outputFiles.length;
		}
		// A null or empty array leads to the else branch: containsOutputFile becomes false, no
		// arrays are allocated, and later methods that test that flag skip their per-file work.
		if (fileCount > 0) {
			for (int i = 0; i < fileCount; i++) {
				String csvOutputFile = outputFiles[i][0];
				String excelOutputFile = outputFiles[i][1];
				// Each row is checked against the mode. For example, in CSV plus EXCEL mode the
				// row {"a.csv", ""} passes the CSV check but fails the EXCEL check with MECO00025.
				// An unknown mode throws MECO00024 on the first row.
				if (BatchCommonConst.CSV_OUTPUT.equals(this.inputInfo.getCyohyoMode())) {
					/* CSV帳票 - 出力ファイル必須チェック */
					if (csvOutputFile == null || csvOutputFile.length() < 1) {
						BatchLogInfo logInfo = new BatchLogInfo(
								"MECO00025", "CSV出力でCSV出力ファイル未指定",
								null);
						throw new BatchSystemException(logInfo);
					}
				} else if (BatchCommonConst.EXCEL_OUTPUT.equals(this.inputInfo.getCyohyoMode())) {
					/* EXCEL帳票 - 出力ファイル必須チェック */
					if (excelOutputFile == null || excelOutputFile.length() < 1) {
						BatchLogInfo logInfo = new BatchLogInfo(
								"MECO00025",
								"EXCEL出力でEXCEL出力ファイル未指定", null);
						throw new BatchSystemException(logInfo);
					}
				} else if (BatchCommonConst.CSV_EXCEL_OUTPUT.equals(this.inputInfo.getCyohyoMode())) {
					/* CSVとEXCEL両方帳票 - 出力ファイル必須チェック */
					if (csvOutputFile == null || csvOutputFile.length() < 1) {
						BatchLogInfo logInfo = new BatchLogInfo(
								"MECO00025", "CSVとEXCEL両方出力でCSV出力ファイル未指定",
								null);
						throw new BatchSystemException(logInfo);
					}
					if (excelOutputFile == null || excelOutputFile.length() < 1) {
						BatchLogInfo logInfo = new BatchLogInfo(
								"MECO00025",
								"CSVとEXCEL両方出力でEXCEL出力ファイル未指定", null);
						throw new BatchSystemException(logInfo);
					}
				} else if (BatchCommonConst.CSV_FIX_LENGTH_OUTPUT.equals(this.inputInfo.getCyohyoMode())) {
					/* 固定長CSV帳票 - 出力ファイル必須チェック */
					if (csvOutputFile == null || csvOutputFile.length() < 1) {
						BatchLogInfo logInfo = new BatchLogInfo(
								"MECO00025", "固定長CSV出力でCSV出力ファイル未指定",
								null);
						throw new BatchSystemException(logInfo);
					}
				} else if (BatchCommonConst.GAIBURENKE_CSV_OUTPUT.equals(this.inputInfo.getCyohyoMode())) {
					/* 外部連携CSV帳票 - 出力ファイル必須チェック */
					if (csvOutputFile == null || csvOutputFile.length() < 1) {
						BatchLogInfo logInfo = new BatchLogInfo(
								"MECO00025",
								"外部連携CSV出力でCSV出力ファイル未指定", null);
						throw new BatchSystemException(logInfo);
					}
				} else {
					// エラー
					BatchLogInfo logInfo = new BatchLogInfo(
							"MECO00024", "帳票出力モード", null);
					throw new BatchSystemException(logInfo);
				}
			}
			// This point is reached only after every row has passed, so a bad row throws before
			// any CSVManage is created or initialised.
			containsOutputFile = true;
			csvManager = new CSVManage[fileCount];
			// Without rerun these arrays stay null, and the write methods send lines straight to
			// CSVManage instead of going through temp files.
			if (inputInfo.isUseRerun()) {
				// CSV出力を伴うモードの場合
				if (BatchCommonConst.CSV_OUTPUT.equals(inputInfo.getCyohyoMode())
						|| BatchCommonConst.CSV_EXCEL_OUTPUT.equals(inputInfo.getCyohyoMode())
						|| BatchCommonConst.CSV_FIX_LENGTH_OUTPUT.equals(this.inputInfo.getCyohyoMode())
						|| BatchCommonConst.GAIBURENKE_CSV_OUTPUT.equals(this.inputInfo.getCyohyoMode())) {
					// CSV, fixed-length CSV and external-link CSV modes, plus CSV plus EXCEL, all
					// need a CSV-side chain.
					csvTempManager = new CSVTempManager[fileCount];
					isCsvTempFileClosed = new boolean[fileCount];
					csvRerunFileManager = new RerunFileManager[fileCount];
				}
				// EXCELボタンとCSVとEXCEL両方ボタンの場合
				if (BatchCommonConst.EXCEL_OUTPUT.equals(inputInfo.getCyohyoMode())
						|| BatchCommonConst.CSV_EXCEL_OUTPUT.equals(inputInfo.getCyohyoMode())) {
					// CSV plus EXCEL mode passes both checks, so it gets a CSV chain and an EXCEL
					// chain for every index.
					excelTempManager = new CSVTempManager[fileCount];
					isExcelTempFileClosed = new boolean[fileCount];
					excelRerunFileManager = new RerunFileManager[fileCount];
				}
			}
			for (int i = 0; i < fileCount; i++) {
				// CSVManage receives the mode and both paths whatever the mode is; the path the
				// mode does not use may be null or empty here.
				csvManager[i] = new CSVManage(inputInfo.getCyohyoMode(), outputFiles[i][0], outputFiles[i][1]);

				// If init fails, end() is called to release what init may have opened before the
				// error is rethrown. If end() also fails, its error is thrown and the init error
				// is lost.
				try {
					((CSVManage) csvManager[i]).init();
				} catch (CSVFileOperatException e) {
					try {
						((CSVManage) csvManager[i]).end();
					} catch (CSVFileOperatException ex) {
						BatchLogInfo logInfo = new BatchLogInfo(ex
								.getLogInfo().getMessageId(), ex.getLogInfo()
								.getSubInfo(), ex);
						throw new BatchSystemException(logInfo);
					}
					BatchLogInfo logInfo = new BatchLogInfo(e.getLogInfo()
							.getMessageId(), e.getLogInfo().getSubInfo(), e);
					throw new BatchSystemException(logInfo);
				}

				if (inputInfo.isUseRerun()) {
					// CSV出力を伴うモードの場合
					if (BatchCommonConst.CSV_OUTPUT.equals(inputInfo
							.getCyohyoMode())
							|| BatchCommonConst.CSV_EXCEL_OUTPUT
									.equals(inputInfo.getCyohyoMode())
							|| BatchCommonConst.CSV_FIX_LENGTH_OUTPUT
									.equals(this.inputInfo.getCyohyoMode())
							|| BatchCommonConst.GAIBURENKE_CSV_OUTPUT
									.equals(this.inputInfo.getCyohyoMode())) {
						// The flag starts true so the temp file is opened lazily on the first
						// detail write, not here.
						csvTempManager[i] = new CSVTempManager(
								outputFiles[i][0]);
						isCsvTempFileClosed[i] = true;
						csvRerunFileManager[i] = new RerunFileManager(
								outputFiles[i][0]);
						// Links the chain from the rerun manager through the temp manager down to
						// this index's CSVManage.
						csvTempManager[i].setFileComponent(csvManager[i]);
						csvRerunFileManager[i]
								.setFileComponent(csvTempManager[i]);
					}
					// EXCELボタンとCSVとEXCEL両方ボタンの場合
					if (BatchCommonConst.EXCEL_OUTPUT.equals(inputInfo
							.getCyohyoMode())
							|| BatchCommonConst.CSV_EXCEL_OUTPUT
									.equals(inputInfo.getCyohyoMode())) {
						excelTempManager[i] = new CSVTempManager(
								outputFiles[i][1]);
						isExcelTempFileClosed[i] = true;
						excelRerunFileManager[i] = new RerunFileManager(
								outputFiles[i][1]);
						// In CSV plus EXCEL mode both temp managers sit over the same
						// csvManager[i].
						excelTempManager[i].setFileComponent(csvManager[i]);
						excelRerunFileManager[i]
								.setFileComponent(excelTempManager[i]);
					}
				}
			}
		} else {
			containsOutputFile = false;
		}
	}

	/**
	 * リランチェックを行い、リランモードの場合はバックアップファイルを復元する。
	 *
	 * @param batchUserID
	 *            バッチユーザ
	 * @return 親クラスのリランチェック結果
	 */
	@Override
	public int prepareRerun(String batchUserID) throws BatchSystemException {
		// The parent check runs first and sets rerunInfoBean, whose child list is searched below.
		int result = super.prepareRerun(batchUserID);

		// When no rerun info was loaded, childList stays null, and the loop below restores nothing
		// and raises no missing-backup error.
		List<RerunFileBean> childList = null;
		if (rerunInfoBean != null) {
			childList = rerunInfoBean.getChildList();
		}
		// Restoring happens only in rerun mode; a normal run just returns the parent result.
		if (inputInfo.isRerunMode() && inputInfo.getOutputFiles() != null) {
			for (int i = 0; i < inputInfo.getOutputFiles().length; i++) {
				String csvOutputFile = null;
				String excelOutputFile = null;
				// A path stays null when the mode does not use that column, so equals() against it
				// never matches in the search below.
				if (BatchCommonConst.CSV_OUTPUT.equals(inputInfo
						.getCyohyoMode())
						|| BatchCommonConst.CSV_EXCEL_OUTPUT
								.equals(inputInfo.getCyohyoMode())
						|| BatchCommonConst.CSV_FIX_LENGTH_OUTPUT
								.equals(inputInfo.getCyohyoMode())
						|| BatchCommonConst.GAIBURENKE_CSV_OUTPUT
								.equals(inputInfo.getCyohyoMode())) {
					csvOutputFile = inputInfo.getOutputFiles()[i][0];
				}
				if (BatchCommonConst.EXCEL_OUTPUT.equals(inputInfo
						.getCyohyoMode())
						|| BatchCommonConst.CSV_EXCEL_OUTPUT
								.equals(inputInfo.getCyohyoMode())) {
					excelOutputFile = inputInfo.getOutputFiles()[i][1];
				}
				RerunFileBean rerunFileBean = null;
				// Each child entry pairs an output file with a backup file, and the list is
				// searched one entry after another for this row's paths.
				if (childList != null) {
					boolean backupFileSaved = false;
					boolean csvBackupFileSaved = false;
					boolean excelBackupFileSaved = false;
					for (int j = 0; j < childList.size(); j++) {
						rerunFileBean = childList.get(j);
						// CSV・固定長CSV・外部連携CSVモード
						if (BatchCommonConst.CSV_OUTPUT.equals(inputInfo
								.getCyohyoMode())
								|| BatchCommonConst.CSV_FIX_LENGTH_OUTPUT
										.equals(inputInfo.getCyohyoMode())
								|| BatchCommonConst.GAIBURENKE_CSV_OUTPUT
										.equals(inputInfo.getCyohyoMode())) {
							// In single-CSV modes the first entry matching the CSV path is
							// restored and the search stops.
							if (rerunFileBean.getOutputFile().equals(
									csvOutputFile)) {
								csvRerunFileManager[i]
										.recoverBackupFile(rerunFileBean
												.getBackupFile());
								backupFileSaved = true;
								break;
							}
						} else if (BatchCommonConst.EXCEL_OUTPUT
								.equals(inputInfo.getCyohyoMode())) {
							// EXCELモード
							if (rerunFileBean.getOutputFile().equals(
									excelOutputFile)) {
								// EXCEL mode restores through the EXCEL rerun manager instead,
								// again stopping at the first match.
								excelRerunFileManager[i]
										.recoverBackupFile(rerunFileBean
												.getBackupFile());
								backupFileSaved = true;
								break;
							}
						} else if (BatchCommonConst.CSV_EXCEL_OUTPUT
								.equals(inputInfo.getCyohyoMode())) {
							// CSVとEXCEL両方モード（両方のバックアップが見つかるまで探す）
							if (rerunFileBean.getOutputFile().equals(
									csvOutputFile)) {
								// In CSV plus EXCEL mode the search stops only once both backups
								// are found. continue skips the EXCEL comparison for an entry that
								// already matched the CSV path.
								csvRerunFileManager[i]
										.recoverBackupFile(rerunFileBean
												.getBackupFile());
								csvBackupFileSaved = true;
								if (excelBackupFileSaved) {
									break;
								}
								continue;
							}
							if (rerunFileBean.getOutputFile().equals(
									excelOutputFile)) {
								excelRerunFileManager[i]
										.recoverBackupFile(rerunFileBean
												.getBackupFile());
								excelBackupFileSaved = true;
								if (csvBackupFileSaved) {
									break;
								}
							}
						} else {
							// An unknown mode is reported only when the child list has entries to
							// examine.
							BatchLogInfo logInfo = new BatchLogInfo(
									"MECO00024", "帳票出力モード", null);
							throw new BatchSystemException(logInfo);
						}
					}
					// CSV plus EXCEL mode never sets backupFileSaved inside the loop, so success
					// there needs both flags. With only a CSV backup present, excelBackupFileSaved
					// stays false and MECO00050 follows.
					if (csvBackupFileSaved && excelBackupFileSaved) {
						backupFileSaved = true;
					}
					// Any output file with no matching backup stops the rerun before a single line
					// is written.
					if (!backupFileSaved) {
						BatchLogInfo logInfo = new BatchLogInfo(
								"MECO00050");
						throw new BatchSystemException(logInfo);
					}
				}
			}
		}
		return result;
	}

	/**
	 * 明細データを書き込みます。
	 *
	 * @param outputFileIndex
	 *            出力ファイルIndex
	 * @param csvBaseBean
	 *            明細CSVデータBean
	 * @exception BatchSystemException
	 *                ファイルの書き込みに失敗した場合
	 */
	public void writeCSVLine(int outputFileIndex, CSVBaseBean csvBaseBean)
			throws BatchSystemException {
		// With rerun, lines go to temp files; without it, they go straight to CSVManage.
		if (inputInfo.isUseRerun()) {
			// Fixed-length mode matches neither condition, so this method writes nothing in that
			// mode; its lines go through writeFixLengthCSVLine.
			if (BatchCommonConst.CSV_OUTPUT.equals(inputInfo.getCyohyoMode())
					|| BatchCommonConst.CSV_EXCEL_OUTPUT
							.equals(inputInfo.getCyohyoMode())
					|| BatchCommonConst.GAIBURENKE_CSV_OUTPUT
							.equals(inputInfo.getCyohyoMode())) {
				// CSVとEXCEL両方モード又はCSVモード又は外部連携CSVモード
				writeLineToCsv(outputFileIndex, csvBaseBean);
			}
			// In CSV plus EXCEL mode both branches run and the same bean is written to two temp
			// files.
			if (BatchCommonConst.EXCEL_OUTPUT.equals(inputInfo
					.getCyohyoMode())
					|| BatchCommonConst.CSV_EXCEL_OUTPUT
							.equals(inputInfo.getCyohyoMode())) {
				// CSVとEXCEL両方モード又はEXCELモード
				writeLineToExcel(outputFileIndex, csvBaseBean);
			}
		}else{
			// Direct path: outputFileIndex must be a valid row index, and file errors are rethrown
			// as BatchSystemException with the same message id.
			try{
				((CSVManage) csvManager[outputFileIndex]).csvDetailWrite(csvBaseBean);
			}catch (CSVFileOperatException e) {
				BatchLogInfo logInfo = new BatchLogInfo(e.getLogInfo()
						.getMessageId(), e.getLogInfo().getSubInfo(), e);
				throw new BatchSystemException(logInfo);
			}
		}
	}

	/**
	 * 明細データをCSV一時ファイルに書き込みます。
	 *
	 * @param outputFileIndex
	 *            出力ファイルIndex
	 * @param csvBaseBean
	 *            明細CSVデータBean
	 * @exception BatchSystemException
	 *                ファイルの書き込みに失敗した場合
	 */
	private void writeLineToCsv(int outputFileIndex, CSVBaseBean csvBaseBean)
			throws BatchSystemException {
		// CSVtempファイルがまだ開かれていない場合、openする
		if (isCsvTempFileClosed[outputFileIndex]) {
			// Opened on demand and marked open, so later writes for this index skip the open until
			// middleCommit marks it closed again.
			csvTempManager[outputFileIndex].open();
			isCsvTempFileClosed[outputFileIndex] = false;
		}
		// The second argument is false here and true in writeLineToExcel; keep them distinct when
		// changing either method.
		csvTempManager[outputFileIndex].write(csvBaseBean, false);
	}

	/**
	 * 明細データをEXCEL一時ファイルに書き込みます。
	 *
	 * @param outputFileIndex
	 *            出力ファイルIndex
	 * @param csvBaseBean
	 *            明細CSVデータBean
	 * @exception BatchSystemException
	 *                ファイルの書き込みに失敗した場合
	 */
	private void writeLineToExcel(int outputFileIndex, CSVBaseBean csvBaseBean)
			throws BatchSystemException {
		// EXCEL一時ファイルがまだ開かれていない場合、openする
		if (isExcelTempFileClosed[outputFileIndex]) {
			// Same lazy-open rule as the CSV side, using the EXCEL flag array.
			excelTempManager[outputFileIndex].open();
			isExcelTempFileClosed[outputFileIndex] = false;
		}
		excelTempManager[outputFileIndex].write(csvBaseBean, true);
	}

	/**
	 * 一時ファイルまたはリランファイルのデータをCSVヘッダーと組み合わせ、出力ファイルに出力します。
	 *
	 * @param outputFileIndex
	 *            出力ファイルIndex
	 * @param headerBean
	 *            ヘッダーCSVデータBean
	 * @param detailBean
	 *            明細CSVデータBean
	 * @exception BatchSystemException
	 *                ファイルの書き込みに失敗した場合
	 */
	public void writeOutputFile(int outputFileIndex, CSVBaseBean headerBean,
			CSVBaseBean detailBean) throws BatchSystemException {
		// The outer try/finally makes sure end() runs even when the header write or the merge
		// throws.
		try {
			try{
				if (inputInfo.isUseRerun()) {
					// External-link CSV mode never gets a header; every other mode writes it
					// before the merge.
					if (!BatchCommonConst.GAIBURENKE_CSV_OUTPUT.equals(inputInfo
							.getCyohyoMode()))
						((CSVManage) csvManager[outputFileIndex]).csvHeaderWrite(headerBean,detailBean);
					// With rerun, the backed-up detail files kept by the rerun managers are handed
					// to CSVManage as detail sources before csvMerge reads them.
					if (BatchCommonConst.CSV_OUTPUT.equals(inputInfo.getCyohyoMode())
							|| BatchCommonConst.GAIBURENKE_CSV_OUTPUT.equals(inputInfo.getCyohyoMode())) {
						// CSV・外部連携CSVモード場合
						((CSVManage) csvManager[outputFileIndex]).setRerunDetailTempFile(
								csvRerunFileManager[outputFileIndex].getSavedBackupFile(), null);
					} else if (BatchCommonConst.EXCEL_OUTPUT.equals(inputInfo.getCyohyoMode())) {
						// EXCELモード場合
						((CSVManage) csvManager[outputFileIndex]).setRerunDetailTempFile(null,
								excelRerunFileManager[outputFileIndex]
										.getSavedBackupFile());
					} else {
						// CSVとEXCEL両方モード場合
						if (BatchCommonConst.CSV_EXCEL_OUTPUT.equals(inputInfo.getCyohyoMode())) {
							((CSVManage) csvManager[outputFileIndex]).setRerunDetailTempFile(
									csvRerunFileManager[outputFileIndex].getSavedBackupFile(),
									excelRerunFileManager[outputFileIndex].getSavedBackupFile());
						}else{
							// Reached for fixed-length or unknown modes under rerun; fixed-length
							// output goes through writeFixLengthOutputFile.
							BatchLogInfo logInfo = new BatchLogInfo(
									"MECO00024", "帳票出力モード",
									null);
							throw new BatchSystemException(logInfo);
						}
					}
				} else {
					if (!BatchCommonConst.GAIBURENKE_CSV_OUTPUT
							.equals(inputInfo.getCyohyoMode())) {
						((CSVManage) csvManager[outputFileIndex]).csvHeaderWrite(
								headerBean, detailBean);
					}
				}
				((CSVManage) csvManager[outputFileIndex]).csvMerge();
			} catch (CSVFileOperatException e) {
				BatchLogInfo logInfo = new BatchLogInfo(e.getLogInfo()
						.getMessageId(), e.getLogInfo().getSubInfo(), e);
				throw new BatchSystemException(logInfo);
			}
		} finally {
			// An exception thrown from end() inside finally replaces any exception already leaving
			// the try block.
			try {
				((CSVManage) csvManager[outputFileIndex]).end();
			} catch (CSVFileOperatException e) {
				BatchLogInfo logInfo = new BatchLogInfo(e.getLogInfo()
						.getMessageId(), e.getLogInfo().getSubInfo(), e);
				throw new BatchSystemException(logInfo);
			}
		}
	}

	/**
	 * 固定長明細データを固定長CSV一時ファイルに書き込みます。
	 *
	 * @param outputFileIndex
	 *            出力ファイルIndex
	 * @param fixLengthCSVLine
	 *            固定長明細CSVデータ（String）
	 * @exception BatchSystemException
	 *                ファイルの書き込みに失敗した場合
	 */
	public void writeFixLengthCSVLine(int outputFileIndex, String fixLengthCSVLine)
			throws BatchSystemException {
		// 固定長CSVボタン場合
		if (BatchCommonConst.CSV_FIX_LENGTH_OUTPUT.equals(inputInfo.getCyohyoMode())) {
			// In any mode other than fixed-length CSV, a call to this method does nothing.
			if (inputInfo.isUseRerun()) {
				// CSVtempファイルがまだ開かれていない場合、openする
				if (isCsvTempFileClosed[outputFileIndex]) {
					csvTempManager[outputFileIndex].open();
					isCsvTempFileClosed[outputFileIndex] = false;
				}
				// The line is passed as a ready-made String, not a bean, to the temp manager's
				// fixed-length write.
				csvTempManager[outputFileIndex].writeFixLength(fixLengthCSVLine);
			}else{
				// Without rerun, the string goes straight to CSVManage's detail write.
				try{
					((CSVManage) csvManager[outputFileIndex]).csvDetailWrite(fixLengthCSVLine);
				}catch (CSVFileOperatException e) {
					BatchLogInfo logInfo = new BatchLogInfo(e.getLogInfo()
							.getMessageId(), e.getLogInfo().getSubInfo(), e);
					throw new BatchSystemException(logInfo);
				}
			}
		}
	}

	/**
	 * 固定長CSV一時ファイルまたはリランファイルのデータを出力ファイルに出力します。
	 *
	 * @param outputFileIndex
	 *            出力ファイルIndex
	 * @exception BatchSystemException
	 *                ファイルの書き込みに失敗した場合
	 */
	public void writeFixLengthOutputFile(int outputFileIndex)
			throws BatchSystemException {
		// 固定長CSVボタン場合
		if (BatchCommonConst.CSV_FIX_LENGTH_OUTPUT.equals(inputInfo.getCyohyoMode())) {
			// Unlike writeOutputFile, end() here is reached only after csvMerge succeeds, because
			// it is not in a finally block.
			try {
				if (inputInfo.isUseRerun()
						&& BatchCommonConst.CSV_FIX_LENGTH_OUTPUT.equals(inputInfo.getCyohyoMode())) {
					((CSVManage) csvManager[outputFileIndex]).setRerunDetailTempFile(
							csvRerunFileManager[outputFileIndex].getSavedBackupFile(), null);
				}
				((CSVManage) csvManager[outputFileIndex]).csvMerge();
				((CSVManage) csvManager[outputFileIndex]).end();
			} catch (CSVFileOperatException e) {
				BatchLogInfo logInfo = new BatchLogInfo(e.getLogInfo()
						.getMessageId(), e.getLogInfo().getSubInfo(), e);
				throw new BatchSystemException(logInfo);
			}
		}
	}

	/**
	 * リラン管理情報を削除します。
	 *
	 * @exception BatchSystemException
	 *                削除に失敗した場合
	 */
	public void deleteRerunInfo() throws BatchSystemException {
		// Both the rerun record and its file records are removed through the parent, and only when
		// rerun is in use.
		if (inputInfo.isUseRerun()) {
			// リラン管理情報削除
			super.deleteRerunManage();
			// リランファイル管理情報削除
			super.deleteRerunFileManage();
		}
	}

	/**
	 * 終了処理を行う。(一時ファイルのcloseまで行う)
	 *
	 * @exception BatchSystemException
	 *                ファイル解放に失敗した場合
	 */
	@Override
	public void release() throws BatchSystemException {
		// Parent resources are released first; then each temp manager that exists is closed.
		super.release();
		if (inputInfo != null && inputInfo.isUseRerun()
				&& inputInfo.getOutputFiles() != null) {
			for (int i = 0; i < inputInfo.getOutputFiles().length; i++) {
				if (BatchCommonConst.CSV_OUTPUT.equals(inputInfo.getCyohyoMode())
						|| BatchCommonConst.CSV_EXCEL_OUTPUT.equals(inputInfo.getCyohyoMode())
						|| BatchCommonConst.CSV_FIX_LENGTH_OUTPUT.equals(inputInfo.getCyohyoMode())
						|| BatchCommonConst.GAIBURENKE_CSV_OUTPUT.equals(inputInfo.getCyohyoMode())) {
					// Slots that were never filled are skipped, so close() is called only on
					// managers that exist.
					if (csvTempManager[i] != null)
						csvTempManager[i].close();
				}
				if (BatchCommonConst.EXCEL_OUTPUT.equals(inputInfo.getCyohyoMode()) 
						|| BatchCommonConst.CSV_EXCEL_OUTPUT.equals(inputInfo.getCyohyoMode())) {
					if (excelTempManager[i] != null)
						excelTempManager[i].close();
				}
			}
		}
	}

	/**
	 * 指定したリランポイントでリランデータを保存します。
	 *
	 * @param rerunPoint
	 *            リランポイント
	 * @param rerunKey
	 *            確認キー
	 * @param isFinal
	 *            最終処理かどうか
	 * @param batchUserID
	 *            ユーザID
	 * @exception BatchSystemException
	 *                保存に失敗した場合
	 */
	public void middleCommit(int rerunPoint, String rerunKey, boolean isFinal,
			String batchUserID) throws BatchSystemException {
		// Without rerun this method does nothing at all.
		if (inputInfo.isUseRerun()) {
			// With output files, each index goes through these steps in order: close, back up,
			// save the record (unless this is the final pass), clear the previous temp file, then
			// switch temp files.
			if (containsOutputFile) {
				for (int outputFileIndex = 0; outputFileIndex < inputInfo
						.getOutputFiles().length; outputFileIndex++) {
					// 一時ファイルclose & バックアップファイル作成
					if (BatchCommonConst.CSV_OUTPUT.equals(inputInfo.getCyohyoMode())
							|| BatchCommonConst.CSV_EXCEL_OUTPUT.equals(inputInfo.getCyohyoMode())
							|| BatchCommonConst.CSV_FIX_LENGTH_OUTPUT.equals(inputInfo.getCyohyoMode())
							|| BatchCommonConst.GAIBURENKE_CSV_OUTPUT.equals(inputInfo.getCyohyoMode())) {
						// The temp file is closed before backupFile receives its previous and
						// current temp paths.
						csvTempManager[outputFileIndex].close();
						csvRerunFileManager[outputFileIndex].backupFile(
								csvTempManager[outputFileIndex]
										.getPreviousTempPath(),
								csvTempManager[outputFileIndex]
										.getCurrentTempPath(), isFinal);
					}
					if (BatchCommonConst.EXCEL_OUTPUT.equals(inputInfo.getCyohyoMode())
							|| BatchCommonConst.CSV_EXCEL_OUTPUT.equals(inputInfo.getCyohyoMode())) {
						excelTempManager[outputFileIndex].close();
						excelRerunFileManager[outputFileIndex].backupFile(
								excelTempManager[outputFileIndex]
										.getPreviousTempPath(),
								excelTempManager[outputFileIndex]
										.getCurrentTempPath(), isFinal);
					}
					// 最終処理の場合、データベース保存はしない
					if (!isFinal) {
						// リランポイント管理データベース保存
						 if (BatchCommonConst.CSV_OUTPUT.equals(inputInfo.getCyohyoMode())
								|| BatchCommonConst.CSV_EXCEL_OUTPUT.equals(inputInfo.getCyohyoMode())
								|| BatchCommonConst.CSV_FIX_LENGTH_OUTPUT.equals(inputInfo.getCyohyoMode())
								|| BatchCommonConst.GAIBURENKE_CSV_OUTPUT.equals(inputInfo.getCyohyoMode())) {
							// Records the output path and its current backup under rerunPoint and
							// rerunKey, so prepareRerun can find them in the child list.
							saveRerunFileManage(rerunPoint, rerunKey,
									csvRerunFileManager[outputFileIndex]
											.getOutputFile(),
									csvRerunFileManager[outputFileIndex]
											.getSavedBackupFile(), batchUserID);
						}
						if (BatchCommonConst.EXCEL_OUTPUT.equals(inputInfo.getCyohyoMode())
								|| BatchCommonConst.CSV_EXCEL_OUTPUT.equals(inputInfo.getCyohyoMode())) {
							saveRerunFileManage(rerunPoint, rerunKey,
									excelRerunFileManager[outputFileIndex]
											.getOutputFile(),
									excelRerunFileManager[outputFileIndex]
											.getSavedBackupFile(), batchUserID);
						}
					}
					// After clearing the previous temp file the flag is set to closed, so the next
					// write reopens a temp file.
					if (BatchCommonConst.CSV_OUTPUT.equals(inputInfo.getCyohyoMode())
							|| BatchCommonConst.CSV_FIX_LENGTH_OUTPUT.equals(inputInfo.getCyohyoMode())
							|| BatchCommonConst.GAIBURENKE_CSV_OUTPUT.equals(inputInfo.getCyohyoMode())) {
						csvTempManager[outputFileIndex]
								.clear(csvTempManager[outputFileIndex]
										.getPreviousTempPath());
						isCsvTempFileClosed[outputFileIndex] = true;
					} else if (BatchCommonConst.EXCEL_OUTPUT
							.equals(inputInfo.getCyohyoMode())) {
						excelTempManager[outputFileIndex]
								.clear(excelTempManager[outputFileIndex]
										.getPreviousTempPath());
						isExcelTempFileClosed[outputFileIndex] = true;
					} else if (BatchCommonConst.CSV_EXCEL_OUTPUT
							.equals(inputInfo.getCyohyoMode())) {
						csvTempManager[outputFileIndex]
								.clear(csvTempManager[outputFileIndex]
										.getPreviousTempPath());
						excelTempManager[outputFileIndex]
								.clear(excelTempManager[outputFileIndex]
										.getPreviousTempPath());
						isCsvTempFileClosed[outputFileIndex] = true;
						isExcelTempFileClosed[outputFileIndex] = true;
					}else{
						BatchLogInfo logInfo = new BatchLogInfo(
								"MECO00024", "帳票出力モード",
								null);
						throw new BatchSystemException(logInfo);
					}			
					if (BatchCommonConst.CSV_OUTPUT.equals(inputInfo.getCyohyoMode())
							|| BatchCommonConst.CSV_EXCEL_OUTPUT.equals(inputInfo.getCyohyoMode())
							|| BatchCommonConst.CSV_FIX_LENGTH_OUTPUT.equals(inputInfo.getCyohyoMode())
							|| BatchCommonConst.GAIBURENKE_CSV_OUTPUT.equals(inputInfo.getCyohyoMode())) {
						// Switching temp files comes last, so the next interval writes to a fresh
						// temp path while the backup keeps the committed data.
						csvTempManager[outputFileIndex].changeTempFile();
					}
					if (BatchCommonConst.EXCEL_OUTPUT.equals(inputInfo.getCyohyoMode())
							|| BatchCommonConst.CSV_EXCEL_OUTPUT.equals(inputInfo.getCyohyoMode())) {
						excelTempManager[outputFileIndex].changeTempFile();
					}
				}
			} else {
				// Without output files only the rerun point is updated, and on the final pass
				// nothing is stored.
				if (!isFinal) {
					updateRerunManage(rerunPoint, batchUserID);
				}
			}
		}
	}

	/**
	 * Clears the changed flag on every rerun file manager that the mode uses; this relies on the
	 * managers built when rerun was enabled.
	 */
	public void resetBackupFileStatus() {
		if (containsOutputFile) {
			for (int i = 0; i < inputInfo.getOutputFiles().length; i++) {
				if (BatchCommonConst.CSV_OUTPUT.equals(inputInfo.getCyohyoMode())
						|| BatchCommonConst.CSV_EXCEL_OUTPUT.equals(inputInfo.getCyohyoMode())
						|| BatchCommonConst.CSV_FIX_LENGTH_OUTPUT.equals(inputInfo.getCyohyoMode())
						|| BatchCommonConst.GAIBURENKE_CSV_OUTPUT.equals(inputInfo.getCyohyoMode())) {
					csvRerunFileManager[i].setBackupFileChanged(false);
				}
				if (BatchCommonConst.EXCEL_OUTPUT.equals(inputInfo.getCyohyoMode())
						|| BatchCommonConst.CSV_EXCEL_OUTPUT.equals(inputInfo.getCyohyoMode())) {
					excelRerunFileManager[i].setBackupFileChanged(false);
				}
			}
		}
	}

	/**
	 * Asks each rerun file manager in use to roll back its backup file.
	 */
	public void rollback() {
		if (containsOutputFile) {
			for (int i = 0; i < inputInfo.getOutputFiles().length; i++) {
				if (BatchCommonConst.CSV_OUTPUT.equals(inputInfo.getCyohyoMode())
						|| BatchCommonConst.CSV_EXCEL_OUTPUT.equals(inputInfo.getCyohyoMode())
						|| BatchCommonConst.CSV_FIX_LENGTH_OUTPUT.equals(inputInfo.getCyohyoMode())
						|| BatchCommonConst.GAIBURENKE_CSV_OUTPUT.equals(inputInfo.getCyohyoMode())) {
					csvRerunFileManager[i].rollbackBackupFile();
				}
				if (BatchCommonConst.EXCEL_OUTPUT.equals(inputInfo.getCyohyoMode())
						|| BatchCommonConst.CSV_EXCEL_OUTPUT.equals(inputInfo.getCyohyoMode())) {
					excelRerunFileManager[i].rollbackBackupFile();
				}
			}
		}
	}

	/**
	 * For each index, deletes temp and backup files when rerun is used, ends CSVManage, and on
	 * failure removes output files.
	 */
	public void deleteTempFile(boolean successful) throws BatchSystemException {
		if (containsOutputFile && inputInfo != null
				&& inputInfo.getOutputFiles() != null) {
			for (int i = 0; i < inputInfo.getOutputFiles().length; i++) {
				if (BatchCommonConst.CSV_OUTPUT.equals(inputInfo.getCyohyoMode())
						|| BatchCommonConst.CSV_EXCEL_OUTPUT.equals(inputInfo.getCyohyoMode())
						|| BatchCommonConst.CSV_FIX_LENGTH_OUTPUT.equals(inputInfo.getCyohyoMode())
						|| BatchCommonConst.GAIBURENKE_CSV_OUTPUT.equals(inputInfo.getCyohyoMode())) {
					// CSV出力の場合
					if (inputInfo.isUseRerun()) {
						// リランありの場合
						if (csvTempManager[i] != null) {
							// 一時ファイル削除
							csvTempManager[i].delete();
						}
						if (csvRerunFileManager[i] != null) {
							// 一時ファイル（リランバックアップファイル）削除
							csvRerunFileManager[i].deleteTempFile(successful);
						}
					}
					// end() is called even when rerun is off, so CSVManage is ended on every path
					// through this method.
					try {
						((CSVManage) csvManager[i]).end();
					} catch (CSVFileOperatException e) {
						BatchLogInfo logInfo = new BatchLogInfo(e.getLogInfo()
								.getMessageId(), e.getLogInfo().getSubInfo(), e);
						throw new BatchSystemException(logInfo);
					}
					// deleteOutputIfFail loops over every row by itself, not just index i.
					deleteOutputIfFail(successful);
				}
				if (BatchCommonConst.EXCEL_OUTPUT.equals(inputInfo.getCyohyoMode())
						|| BatchCommonConst.CSV_EXCEL_OUTPUT.equals(inputInfo.getCyohyoMode())) {
					// EXCEL出力であるの場合
					if (inputInfo.isUseRerun()) {
						// リランありの場合
						if (excelTempManager[i] != null) {
							// 一時ファイル削除
							excelTempManager[i].delete();
						}
						if (excelRerunFileManager[i] != null) {
							// 一時ファイル（リランバックアップファイル）削除
							excelRerunFileManager[i].deleteTempFile(successful);
						}
					}
					// In CSV plus EXCEL mode both blocks run, so end() and deleteOutputIfFail are
					// called twice for the same index.
					try {
						((CSVManage) csvManager[i]).end();
					} catch (CSVFileOperatException e) {
						BatchLogInfo logInfo = new BatchLogInfo(e.getLogInfo()
								.getMessageId(), e.getLogInfo().getSubInfo(), e);
						throw new BatchSystemException(logInfo);
					}
					// 失敗時は出力ファイルを削除
					deleteOutputIfFail(successful);
				}
			}
		}
	}

	/**
	 * Does nothing on success. On failure it deletes each existing output file that the mode
	 * writes, and ignores the boolean that File.delete returns.
	 */
	private void deleteOutputIfFail(boolean successful) {
		if (!successful && containsOutputFile) {
			for (int i = 0; i < inputInfo.getOutputFiles().length; i++) {
				String csvOutputFile = null;
				String excelOutputFile = null;
				if (BatchCommonConst.CSV_OUTPUT.equals(inputInfo.getCyohyoMode())
						|| BatchCommonConst.CSV_EXCEL_OUTPUT.equals(inputInfo.getCyohyoMode())
						|| BatchCommonConst.CSV_FIX_LENGTH_OUTPUT.equals(inputInfo.getCyohyoMode())
						|| BatchCommonConst.GAIBURENKE_CSV_OUTPUT.equals(inputInfo.getCyohyoMode())) {
					csvOutputFile = inputInfo.getOutputFiles()[i][0];
					// Column 0 is the CSV output path; only files that exist are deleted.
					File f = new File(csvOutputFile);
					// ファイル存在しているの場合、削除
					if (f.exists()) {
						f.delete();
					}
				}
				if (BatchCommonConst.EXCEL_OUTPUT.equals(inputInfo.getCyohyoMode())
						|| BatchCommonConst.CSV_EXCEL_OUTPUT.equals(inputInfo.getCyohyoMode())) {
					excelOutputFile = inputInfo.getOutputFiles()[i][1];
					// Column 1 is the EXCEL output path and is handled the same way.
					File f = new File(excelOutputFile);
					// ファイル存在しているの場合、削除
					if (f.exists()) {
						f.delete();
					}
				}
			}
		}
	}
}
