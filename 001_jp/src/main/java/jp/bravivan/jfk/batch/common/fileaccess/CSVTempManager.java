/*
 * Writes CSV records into one of two temporary files kept beside an output file, and switches
 * between them. The constructor derives both paths from the output name, creates them if absent
 * and makes the second one current; changeTempFile alternates between them. open must come before
 * write and writeFixLength, which pass the shared writer to the CSVManage component supplied
 * through setFileComponent. close, clear and delete release the writer; clear recreates a given
 * file empty and delete removes both temporaries.
 */
package jp.bravivan.jfk.batch.common.fileaccess;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

import jp.co.hitachi_sk.cool.io.CSVWriter;
import jp.bravivan.jfk.batch.common.exception.BatchSystemException;
import jp.bravivan.jfk.batch.common.log.BatchLogFormat;
import jp.bravivan.jfk.batch.common.log.BatchLogInfo;
import jp.bravivan.jfk.commons.common.csv.CSVManage;
import jp.bravivan.jfk.commons.pattern.bean.CSVBaseBean;
import jp.bravivan.jfk.commons.pattern.bean.CSVDataItemBean;
import jp.bravivan.jfk.commons.pattern.exception.CSVFileOperatException;

/**
 * CSV一時ファイルに書き込みと一時ファイルを処理する。 テンポラリファイルが2つ用意されている。
 */
public class CSVTempManager extends FileDecorator {

	/** テンポラリファイル１路径 */
	private String csvTemp1;

	/** テンポラリファイル２路径 */
	private String csvTemp2;

	/** 実際使用されている一時ファイルから書き出し */
	private String currentTempFilePath;

	/** ファイル書き込むウリター */
	private CSVWriter currentWriter;

	/**
	 * コンストラクタ
	 */
	public CSVTempManager(String outputFile) throws BatchSystemException {
		super(outputFile);
		
		File f = new File(outputFile);
		// When the output path has no directory part, getParent returns null, so the temporaries
		// are placed relative to the working directory.
		String path = f.getParent() != null ? f.getParent() : ".";
		String name = f.getName();
		// The name is split at the first dot, so it must contain one: for out.data.csv, fileName
		// is out and postFix is .data.csv; without a dot, indexOf yields -1 and substring throws
		// StringIndexOutOfBoundsException.
		int point = name.indexOf(".");
		String fileName = name.substring(0, point);
		String postFix = name.substring(point);
		
		// Both temporaries sit beside the output file with a prefix before the base name; for
		// example, /work/out.csv gives /work/_temp1out.csv and /work/_temp2out.csv.
		csvTemp1 = path + File.separator + "_temp1" + fileName + postFix;
		csvTemp2 = path + File.separator + "_temp2" + fileName + postFix;
		
		
		try {
			// テンポラリファイル1作成
			File temp = new File(csvTemp1);
			// An existing temporary is left as it is here; its old content is only discarded when
			// open truncates it.
			if(!temp.exists()){
				boolean created = temp.createNewFile();
				// A false result from createNewFile is reported with MECO00027 and stack-trace sub
				// info but no cause, unlike the IOException path below.
				if (!created) {
					// ファイル作成に失敗しました。
					BatchLogInfo logInfo = new BatchLogInfo("MECO00027", BatchLogFormat.appendLogSubInfo(Thread
							.currentThread().getStackTrace(), "ファイル名：" + csvTemp1), null);
					throw new BatchSystemException(logInfo);
				}
			}
		} catch (IOException e) {
			// ファイル作成に失敗しました。（ファイル名：パス）
			BatchLogInfo logInfo = new BatchLogInfo("MECO00027", "ファイル名：" + csvTemp1, e);
			throw new BatchSystemException(logInfo);
		} catch (SecurityException e) {
			// ファイル操作に必要な権限が無いです。セキュリティを確認して下さい。（詳細：例外メッセージ）
			BatchLogInfo logInfo = new BatchLogInfo("MECO00051", e.getMessage(), e);
			throw new BatchSystemException(logInfo);
		}
		
		try {
			// テンポラリファイル2作成
			File temp = new File(csvTemp2);
			if(!temp.exists()){
				boolean created = temp.createNewFile();
				if (!created) {
					// ファイル作成に失敗しました。
					BatchLogInfo logInfo = new BatchLogInfo("MECO00027", BatchLogFormat.appendLogSubInfo(Thread
							.currentThread().getStackTrace(), "ファイル名：" + csvTemp2), null);
					throw new BatchSystemException(logInfo);
				}
			}
		} catch (IOException e) {
			// ファイル作成に失敗しました。（ファイル名：パス）
			BatchLogInfo logInfo = new BatchLogInfo("MECO00027", "ファイル名：" + csvTemp2, e);
			throw new BatchSystemException(logInfo);
		} catch (SecurityException e) {
			// ファイル操作に必要な権限が無いです。セキュリティを確認して下さい。（詳細：例外メッセージ）
			BatchLogInfo logInfo = new BatchLogInfo("MECO00051", e.getMessage(), e);
			throw new BatchSystemException(logInfo);
		}
		
		// 使われるテンポラリファイルを設定
		currentTempFilePath = csvTemp2;
	}

	/**
	 * 使用されるテンポラリファイルを切り替える.
	 */
	public void changeTempFile() {
		// Flips the current path: csvTemp1 becomes csvTemp2, while csvTemp2 or null becomes
		// csvTemp1; open must be called afterwards to write to the new file.
		if (currentTempFilePath != null && !currentTempFilePath.equals(csvTemp2)) {
			currentTempFilePath = csvTemp2;
		} else {
			currentTempFilePath = csvTemp1;
		}
	}

	/**
	 * ファイルオープン
	 */
	public void open() throws BatchSystemException {
		// 使用されるテンポラリファイルの指定
		File currentTempFile = new File(currentTempFilePath);
		
		// 出力ストリームにファイルの出力を設定
		FileOutputStream fsOut = null;
		try {
			// FileOutputStream is opened without append, so each open empties the current
			// temporary before writing.
			fsOut = new FileOutputStream(currentTempFile);
		} catch (FileNotFoundException e) {
			// ファイルが見つからなかった、または、何らかの理由でオープンできなかった。
			BatchLogInfo logInfo = new BatchLogInfo("MECO00027", "ファイル名：" + currentTempFilePath, e);
			throw new BatchSystemException(logInfo);
		}
		
		// ファイル書き込み用ライター初期化
		try {
			// Records are encoded as Windows-31J with a comma separator; the writer wraps fsOut,
			// so closing the writer through close releases the file.
			currentWriter = new CSVWriter(new OutputStreamWriter(fsOut, "Windows-31J"), ",");
		} catch (UnsupportedEncodingException ue) {
			// 文字セット変換例外
			BatchLogInfo logInfo = new BatchLogInfo("MECO00027", "ファイル名：" + currentTempFilePath, ue);
			throw new BatchSystemException(logInfo);
		}
		
	}

	/**
	 * 一時ファイルの書き込み. 
	 * @param detailBean 書き出すデータ
	 * @param isExcel 書き出す時に引用符ために
	 */
	public void write(CSVBaseBean detailBean, boolean isExcel) throws BatchSystemException {
		// Delegates to the CSVManage set through setFileComponent, using the writer from the last
		// open, so open and setFileComponent must both come first; isExcel is passed through to
		// control quoting.
		ArrayList<CSVDataItemBean> detailArrayList = detailBean.getDataArrayList();
		try {
			((CSVManage) super.getFileComponent()).valueLineWrite(currentWriter, detailArrayList, isExcel);
		} catch (CSVFileOperatException e) {
			// The library exception is rewrapped with its own message ID and sub info kept, so
			// callers see only BatchSystemException.
			BatchLogInfo logInfo = new BatchLogInfo(e.getLogInfo().getMessageId(), e.getLogInfo().getSubInfo(), e);
			throw new BatchSystemException(logInfo);
		}
	}
	
	/**
	 * 固定長CSVレコードを書き込む
	 */
	public void writeFixLength(String fixLengthCSVLine) throws BatchSystemException {
		// Writes an already formatted line as it is, through the same CSVManage component and
		// current writer as write.
		try {
			((CSVManage) super.getFileComponent()).csvWriteByString(currentWriter, fixLengthCSVLine);
		}catch (CSVFileOperatException e) {
			BatchLogInfo logInfo = new BatchLogInfo(e.getLogInfo().getMessageId(), e.getLogInfo().getSubInfo(), e);
			throw new BatchSystemException(logInfo);
		}
	}

	/**
	 * ファイルを閉じる. 
	 */
	public void close() throws BatchSystemException {
		// ファイルを閉じる
		if (currentWriter != null) {
			try {
				// Closing flushes buffered records; the writer reference stays set after closing.
				currentWriter.close();
			} catch (IOException e) {
				// ファイルのクローズに失敗しました。（ファイル名：パス）
				BatchLogInfo logInfo = new BatchLogInfo("MECO00027", "ファイル名：" + currentTempFilePath, e);
				throw new BatchSystemException(logInfo);
			}
		}
	}

	/**
	 * テンポラリ・ファイルをクリア.
	 * @param targetFileName ターファイル名.
	 */
	public void clear(String targetFileName) throws BatchSystemException {
		// ファイルを閉じる
		this.close();

		// clear first closes the current writer, then deletes and recreates targetFileName so it
		// exists but is empty; the target may be any path, not only one of the temporaries.
		try {
			// ファイルを削除する
			File target = new File(targetFileName);
			if (target.exists()) {
				boolean deleted = target.delete();
				if (!deleted) {
					// ファイル削除に失敗しました。
					BatchLogInfo logInfo = new BatchLogInfo("MECO00027", BatchLogFormat.appendLogSubInfo(Thread
							.currentThread().getStackTrace(), "ファイル名：" + targetFileName), null);
					throw new BatchSystemException(logInfo);
				}
			}
			// ファイルを再作成する
			target.createNewFile();

		} catch (IOException e) {
			// ファイル作成に失敗しました。（ファイル名：パス）
			BatchLogInfo logInfo = new BatchLogInfo("MECO00027", "ファイル名：" + targetFileName, e);
			throw new BatchSystemException(logInfo);
		} catch (SecurityException e) {
			// ファイル操作に必要な権限が無いです。セキュリティを確認して下さい。（詳細：例外メッセージ）
			BatchLogInfo logInfo = new BatchLogInfo("MECO00051", e.getMessage(), e);
			throw new BatchSystemException(logInfo);
		}

	}

	/**
	 * デリート.
	 */
	public void delete() throws BatchSystemException {
		// ファイルを閉じる
		if (currentWriter != null) {
			try {
				// Unlike close, this also maps a SecurityException from closing to MECO00051
				// before both temporaries are removed.
				currentWriter.close();
			} catch (IOException e) {
				// ファイルのクローズに失敗しました。（ファイル名：パス）
				BatchLogInfo logInfo = new BatchLogInfo("MECO00027", "ファイル名：" + currentTempFilePath, e);
				throw new BatchSystemException(logInfo);
			} catch (SecurityException e) {
				// ファイル操作に必要な権限が無いです。セキュリティを確認して下さい。（詳細：例外メッセージ）
				BatchLogInfo logInfo = new BatchLogInfo("MECO00051", e.getMessage(), e);
				throw new BatchSystemException(logInfo);
			}
		}

		// ファイルを削除する
		try {
			// テンポラリファイル1を削除する
			if (csvTemp1 != null && !csvTemp1.equals("")) {
				File fielTemp1 = new File(csvTemp1);
				if (fielTemp1.exists() && fielTemp1.isFile()) {
					boolean deleted = fielTemp1.delete();
					if (!deleted) {
						// ファイル削除に失敗しました。
						BatchLogInfo logInfo = new BatchLogInfo("MECO00027", BatchLogFormat.appendLogSubInfo(Thread
								.currentThread().getStackTrace(), "ファイル名：" + csvTemp1), null);
						throw new BatchSystemException(logInfo);
					}
				}
			}
			// テンポラリファイル2を削除する
			if (csvTemp2 != null && !csvTemp2.equals("")) {
				File fielTemp2 = new File(csvTemp2);
				if (fielTemp2.exists() && fielTemp2.isFile()) {
					boolean deleted = fielTemp2.delete();
					if (!deleted) {
						// ファイル削除に失敗しました。
						BatchLogInfo logInfo = new BatchLogInfo("MECO00027", BatchLogFormat.appendLogSubInfo(Thread
								.currentThread().getStackTrace(), "ファイル名：" + csvTemp2), null);
						throw new BatchSystemException(logInfo);
					}
				}
			}
		} catch (SecurityException e) {
			// ファイル操作に必要な権限が無いです。セキュリティを確認して下さい。（詳細：例外メッセージ）
			BatchLogInfo logInfo = new BatchLogInfo("MECO00051", e.getMessage(), e);
			throw new BatchSystemException(logInfo);
		}
	}

	public String getCurrentTempPath(){
		return currentTempFilePath;
	}
	
	/**
	 * Returns whichever temporary is not current: with csvTemp1 current it gives csvTemp2,
	 * otherwise csvTemp1.
	 */
	public String getPreviousTempPath(){
		if (csvTemp1.equals(currentTempFilePath)) {
			return csvTemp2;
		} else {
			return csvTemp1;
		}
	}
	
}
