/*
 * Reads a CSV file line by line through CSVReader and can also count its non-blank lines. A caller
 * builds it with a path and an optional charset, then calls init: mode '0' opens the shared
 * reader, '1' counts and then opens it, and '2' only counts. Once the reader is open, getList
 * drains it into a list and closes it; getReader instead hands it out for manual reading, and end
 * must close it afterwards. Open, read and close failures become a CSVFileOperatException with
 * code E9009 and a MECO00011 log entry, except a failed close of the counting reader, which is
 * ignored.
 */
package jp.bravivan.jfk.commons.common.csv;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import jp.co.hitachi_sk.cool.io.CSVReader;
import jp.bravivan.jfk.commons.common.log.LogInfo;
import jp.bravivan.jfk.commons.common.util.Format;
import jp.bravivan.jfk.commons.common.util.StringUtil;
import jp.bravivan.jfk.commons.pattern.exception.CSVFileOperatException;

public class FileReadManage {
	/**
	 * Opened by init modes '0' and '1' and null until then; closed by getList or end.
	 */
	private CSVReader reader;	//読み込むファイル

	private String inputFile; //INPUT処理のファイル

	private String encode;    //「CSV/GUIDE」ファイルのエンコード方式

	/**
	 * Set by counting as the counted lines minus one; stays 0 until init mode '1' or '2' or
	 * setTotalDNo sets it.
	 */
	private long totalDNo = 0; //「CSV」ファイルの全てΣ値

 	/*
 	 *Constructor
 	 *　@param String localFileFullPath 読み込むCSVファイルのフルパス
 	 *
 	 **/
	public FileReadManage(String localFileFullPath) {
		this.inputFile = localFileFullPath;
	}

	public FileReadManage(String localFileFullPath,String encode) {
		this.inputFile = localFileFullPath;
		this.encode = encode;
	}

	/**
	 * CSV・キーガイドファイル操作対応メソッド
	 * @param mode CSV・キーガイド全て行・全てデータ行読み込む処理に使える
	 *
	 */
	public void init(char mode)throws CSVFileOperatException {
		// An unknown mode falls to default and opens nothing, leaving reader as it was.
		switch (mode) {

		case '0':
			this.reader = fileOpen();
			break;
		case '1':
			// Counting must come first because getTotalDRecNo finishes by calling end(), which
			// closes this.reader; opening first would leave the caller with a reader that is
			// already closed.
			getTotalDRecNo();
			this.reader = fileOpen();
			break;
		// Mode '2' leaves reader unopened, so a following getList dereferences a null reader
		// unless an earlier init opened one.
		case '2':
			getTotalDRecNo();
			break;
		default:
			break;
		}

	}



	/**--------------------------------------------------------------------------------------
　	* 【Tittle】fileOpen
　	* 【Description】読み込む処理用
　	* 【Parameter】
　	* 【Returns】CSVReader object
　	* 【Throws】
　	* --------------------------------------------------------------------------------------
　	*/
	private CSVReader fileOpen() throws CSVFileOperatException {
		File file = new File(inputFile);
		FileInputStream fsIn = null;
		CSVReader re = null;
		try {
			// Each call opens a new stream, and whoever receives the returned reader owns it and
			// must close it.
			fsIn = new FileInputStream(file);
			// The named charset is used only when StringUtil.required accepts encode; otherwise
			// the platform default charset decodes the bytes.
			if (StringUtil.required(this.encode)) {
				re = new CSVReader(new InputStreamReader(fsIn, encode));
			} else {
				re = new CSVReader(new InputStreamReader(fsIn));
			}

			return re;
		} catch (FileNotFoundException e) {
			// The location logged comes from the first stack frame of the exception, the point
			// where it was raised, which need not be in this method.
			StackTraceElement[] ste = e.getStackTrace();
			String subinfo = "MethodName:" + ste[0].getMethodName()
					+ " FileName:" + ste[0].getFileName() + " Line:"
					+ Format.longToString(ste[0].getLineNumber())
					+ " fileFullPath" + this.inputFile;

			LogInfo logInfo = new LogInfo("MECO00011", subinfo);
			throw new CSVFileOperatException(logInfo, "E9009");
		} catch (UnsupportedEncodingException e) {
			// At this point the file stream is open but no reader wraps it yet, so it is closed
			// here before the exception is thrown.
			try {
				fsIn.close();
			} catch (IOException ie) {
				// 開いたストリームのクローズ失敗は無視する
			}
			StackTraceElement[] ste = e.getStackTrace();
			String subinfo = "MethodName:" + ste[0].getMethodName()
					+ " FileName:" + ste[0].getFileName() + " Line:"
					+ Format.longToString(ste[0].getLineNumber())
					+ " fileFullPath" + this.inputFile;

			LogInfo logInfo = new LogInfo("MECO00011", subinfo);
			throw new CSVFileOperatException(logInfo, "E9009");

		}
	}


	 /**--------------------------------------------------------------------------------------
	　	* 【Tittle】getList
	　	* 【Description】「CSV」ファイル読み込み
	　	* 【Parameter】
	　	* 【Returns】List
	　	* 【Throws】
	　	* --------------------------------------------------------------------------------------
	　	*/
	public List<String> getList()throws CSVFileOperatException {
		List<String> lis = new ArrayList<String>();
		try {
			// Requires reader to have been opened by init with '0' or '1'; lines are added in file
			// order, and an empty file yields an empty list.
			while(reader.nextLine()){
				String line = reader.getLine();
				lis.add(line);
			}
		} catch (IOException e) {
			StackTraceElement[] ste = e.getStackTrace();
			String subinfo = "MethodName:" + ste[0].getMethodName()
				  + " FileName:" + ste[0].getFileName()
				  + " Line:" + Format.longToString(ste[0].getLineNumber());

			LogInfo logInfo = new LogInfo("MECO00011", subinfo);
			throw new CSVFileOperatException(logInfo, "E9009");
		} finally {
			// The reader is closed whether or not reading succeeded, so each open supports one
			// getList; reading again needs a new init.
			end();
		}

		return lis;
	}


	/**--------------------------------------------------------------------------------------
	　	* 【Tittle】end
	　	* 【Description】「CSV」ファイルのストリーム解放
	　	* 【Parameter】
	　	* 【Returns】
	　	* 【Throws】
	　	* --------------------------------------------------------------------------------------
	　	*/
	public void end() throws CSVFileOperatException {
		try {
			// The null check lets end run without error after mode '2' or before any init.
			if(reader != null) {
			 reader.close();
			}
		} catch (IOException e) {
			StackTraceElement[] ste = e.getStackTrace();
			String subinfo = "MethodName:" + ste[0].getMethodName()
				  + " FileName:" + ste[0].getFileName()
				  + " Line:" + Format.longToString(ste[0].getLineNumber());

			LogInfo logInfo = new LogInfo("MECO00011", subinfo);
			throw new CSVFileOperatException(logInfo, "E9009");
		}

	}


	 /**--------------------------------------------------------------------------------------
	　	* 【Tittle】getTotalDRecNo
	　	* 【Description】Σ値を取得する
	　	* 【Parameter】
	　	* 【Returns】
	　	* 【Throws】
	　	* --------------------------------------------------------------------------------------
	　	*/

	 private void getTotalDRecNo() throws CSVFileOperatException {
		 	// Counting uses its own reader, so the shared reader's position is not moved.
		 	CSVReader re = fileOpen();
			long count = 0L;
			try {
				while(re.nextLine()){
					String line = re.getLine();
					// Lines that StringUtil.requiredTrim rejects are not counted.
					if(StringUtil.requiredTrim(line)){
						count = count + 1;
					}
				}
			} catch (IOException e) {
				StackTraceElement[] ste = e.getStackTrace();
				String subinfo = "MethodName:" + ste[0].getMethodName()
					  + " FileName:" + ste[0].getFileName()
					  + " Line:" + Format.longToString(ste[0].getLineNumber());

				LogInfo logInfo = new LogInfo("MECO00011", subinfo);
				throw new CSVFileOperatException(logInfo, "E9009");
			} finally {
				try {
					re.close();
				} catch (IOException e) {
					// 件数取得用ストリームのクローズ失敗は無視する
				}
				// This also closes the shared reader left over from an earlier open, in mode '2'
				// as well as mode '1'.
				end();

			}

			// One counted line is taken off: a file with a header and three data lines gives 4 - 1
			// = 3, and a file with no counted lines gives -1. If reading fails, the field keeps
			// its previous value.
			this.totalDNo = count - 1;
		}
	/**--------------------------------------------------------------------------------------
　	* 【Tittle】getInputFile
　	* 【Description】INPUTするファイル名を取得する
　	* 【Parameter】
　	* 【Returns】String
　	* 【Throws】
　	* --------------------------------------------------------------------------------------
　	*/
	public String getInputFile() {
		return inputFile;
	}

	/**--------------------------------------------------------------------------------------
　	* 【Tittle】getReader
　	* 【Description】 Readerを取得する
　	* 【Parameter】
　	* 【Returns】CSVReader
　	* 【Throws】
　	* --------------------------------------------------------------------------------------
　	*/
	public CSVReader getReader() {
		// Exposes the shared reader for reading driven by the caller, who must then call end to
		// close it.
		return reader;
	}


	/**--------------------------------------------------------------------------------------
　	* 【Tittle】getTotalDNo
　	* 【Description】SUBファイル（「CSV」ファイル）のΣ値を取得する
　	* 【Parameter】
　	* 【Returns】long
　	* 【Throws】
　	* --------------------------------------------------------------------------------------
　	*/
	public long getTotalDNo() {
		// Returns 0 unless init mode '1' or '2' or setTotalDNo has set the value.
		return totalDNo;
	}

	/**--------------------------------------------------------------------------------------
　	* 【Tittle】setTotalDNo
　	* 【Description】SUBファイル（「CSV」ファイル）のΣ値を設定する
　	* 【Parameter】
　	* 【Returns】void
　	* 【Throws】
　	* --------------------------------------------------------------------------------------
　	*/
	public void setTotalDNo(long totalDNo) {
		// Overrides the counted value; a later init with mode '1' or '2' replaces it again.
		this.totalDNo = totalDNo;
	}

}
