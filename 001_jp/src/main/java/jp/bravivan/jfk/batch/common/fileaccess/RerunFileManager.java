/*
 * Keeps two alternating backup files beside an output file so a batch can resume after a failure.
 * The constructor derives both paths and creates them if absent. Each backupFile call appends both
 * temporary files into the backup chosen by selectBackupFile and makes it current;
 * recoverBackupFile seeds the other backup from a failed run's file; rollbackBackupFile points
 * back to the other file; deleteTempFile removes both files or only the unprotected one.
 * savedBackupFile, backupFileNotDelete and backupFileChanged carry state between these calls, so
 * their order matters.
 */
package jp.bravivan.jfk.batch.common.fileaccess;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import jp.bravivan.jfk.batch.common.exception.BatchSystemException;
import jp.bravivan.jfk.batch.common.log.BatchLogFormat;
import jp.bravivan.jfk.batch.common.log.BatchLogInfo;

/**
 * 再実行用ファイルを処理する。
 */
public class RerunFileManager extends FileDecorator {

	/**ファイル１路径*/
	private String backupFile1;
	
	/**ファイル２路径*/
	private String backupFile2;
	
	/**現在ファイル路径*/
	private String savedBackupFile;
	
	/**故障リカバリーモードの場合、そのファイルは削除できない*/
	private String backupFileNotDelete;
	
	/**ファイル変更フラグ*/
	private boolean backupFileChanged;
	
	/**
	 * コンストラクタ
	 * @param outputFile 出力ファイル
	 */
	public RerunFileManager(String outputFile) throws BatchSystemException{
		super(outputFile);
		
		File f = new File(outputFile);
		// 再実行用ファイル
		 String path = f.getParent() != null ? f.getParent() : ".";
		 String name = f.getName();
		 int point = name.indexOf(".");
		 String fileName = name.substring(0,point);
		 String postFix = name.substring(point);
		// For /work/out.csv, the backups are /work/_backup1out.csv and /work/_backup2out.csv.
		backupFile1 = path + File.separator + "_backup1" + fileName + postFix;
		backupFile2 = path + File.separator + "_backup2" + fileName + postFix;
				
		try{
			// バックアップファイル１作成
			File backup1 = new File(backupFile1);
			// Existing backups are kept with their content, and nothing in this class truncates
			// them; backupFile and recoverBackupFile only append.
			if(!backup1.exists()){
				boolean created = backup1.createNewFile();
				if (!created) {
					// ファイル作成に失敗しました。
					BatchLogInfo logInfo = new BatchLogInfo("MECO00027", BatchLogFormat.appendLogSubInfo(Thread
							.currentThread().getStackTrace(), "ファイル名：" + backupFile1), null);
					throw new BatchSystemException(logInfo);
				}
			}
		}catch(IOException e){
			// ファイル作成に失敗しました。（ファイル名：パス）
			BatchLogInfo logInfo = new BatchLogInfo("MECO00027", "ファイル名：" + backupFile1, e);
			throw new BatchSystemException(logInfo);
		}catch(SecurityException e2 ){
			// ファイル操作に必要な権限が無いです。セキュリティを確認して下さい。（詳細：例外メッセージ）
			BatchLogInfo logInfo = new BatchLogInfo("MECO00051", e2.getMessage(), e2);
			throw new BatchSystemException(logInfo);
		}

		try{
			// バックアップファイル２作成
			File backup2 = new File(backupFile2);
			if(!backup2.exists()){
				boolean created = backup2.createNewFile();
				if (!created) {
					// ファイル作成に失敗しました。
					BatchLogInfo logInfo = new BatchLogInfo("MECO00027", BatchLogFormat.appendLogSubInfo(Thread
							.currentThread().getStackTrace(), "ファイル名：" + backupFile2), null);
					throw new BatchSystemException(logInfo);
				}
			}
		}catch(IOException e){
			// ファイル作成に失敗しました。（ファイル名：パス）
			BatchLogInfo logInfo = new BatchLogInfo("MECO00027", "ファイル名：" + backupFile2, e);
			throw new BatchSystemException(logInfo);
		}catch(SecurityException e2 ){
			// ファイル操作に必要な権限が無いです。セキュリティを確認して下さい。（詳細：例外メッセージ）
			BatchLogInfo logInfo = new BatchLogInfo("MECO00051", e2.getMessage(), e2);
			throw new BatchSystemException(logInfo);
		}

	}
	
	/**
	 * 故障リカバリー.
	 * @param backupFile 元ファイル
	 */
	public void recoverBackupFile(String backupFile) throws BatchSystemException{
		
		// The argument must match one of the two backup paths exactly as strings. Its content is
		// appended to the other backup and it becomes current, so the next backupFile selects that
		// other file: recovering from _backup1 makes _backup2 the next target.
		if(backupFile1.equals(backupFile)){
			copyAllAndAppend(backupFile, backupFile2);
			savedBackupFile = backupFile1;
		}else if(backupFile2.equals(backupFile)){
			copyAllAndAppend(backupFile, backupFile1);
			savedBackupFile = backupFile2;
		}else{
			//故障ファイルが見つからない。
			BatchLogInfo logInfo = new BatchLogInfo("MECO00028", "ファイル名：" + backupFile, null);
			throw new BatchSystemException(logInfo);
		}
		
	}
	

	/**
	 * 再実行用ファイルのバックアップ.
	 * @param temp1 データ一時ファイル
	 * @param temp2 元データ一時ファイル
	 * @param isFinal 最後のレコード
	 */
	public void backupFile(String temp1, String temp2, boolean isFinal) throws BatchSystemException{
		
		// バックアップ前のファイル
		String previous = savedBackupFile;
		
		// バックアップ先ファイルをシフトする
		String backup = selectBackupFile();
	
		// 一時ファイルとそのバックアップファイル内容コピー
		copyAllAndAppend(temp1, backup);
		// temp1 is appended before temp2, so the backup ends up with its earlier content, then
		// temp1, then temp2.
		copyAllAndAppend(temp2, backup);
		
		// バックアップ先ファイル現在使用中ファイルとする
		savedBackupFile = backup;
		
		//ファイル変更フラグ
		backupFileChanged = true;
		
		//故障リカバリーモードの場合、現在ファイルは削除できない
		if(!isFinal){
			// A non-final call protects the new backup from deleteTempFile; the final call
			// protects the previous one, which is null on the very first call.
			backupFileNotDelete = backup;
		}else{
			backupFileNotDelete = previous;
		}
		
	}
	
	/**
	 * コピー用メソッド
	 * @param source コピー元ファイル
	 * @param target 追記先ファイル
	 * @throws BatchSystemException 
	 */
	private void copyAllAndAppend(String source, String target) throws BatchSystemException{
		InputStream in = null;
		OutputStream out = null;

		// The source is opened first; if it is missing, nothing is created or written at the
		// target.
		try{
			// 入力ストリームにファイルの読み込みを設定
			in = new FileInputStream(source);
		}catch (FileNotFoundException e) {
			//ファイルが見つからなかった、または、何らかの理由でオープンできなかった。
			BatchLogInfo logInfo = new BatchLogInfo("MECO00026", "ファイル名：" + source, e);
			throw new BatchSystemException(logInfo);
		}
		
		try{
			// 出力ストリームにファイルの出力を設定
			out = new FileOutputStream(target, true);
			int bytesRead = 0;
			// Copies in 64 KiB chunks until read returns -1; an empty source leaves the target's
			// content unchanged.
			byte[] buffer = new byte[65536];
			
			while ((bytesRead = in.read(buffer, 0, buffer.length)) != -1) {
				out.write(buffer, 0, bytesRead);
			}	
			out.flush();	
		}catch (FileNotFoundException e) {
			//ファイルが見つからなかった、または、何らかの理由でオープンできなかった。
			BatchLogInfo logInfo = new BatchLogInfo("MECO00026", "ファイル名：" + target, e);
			throw new BatchSystemException(logInfo);
		}catch (IOException e) {
			//ファイルコピーに失敗しました。（ファイル名：パス）
			BatchLogInfo logInfo = new BatchLogInfo("MECO00028", "ファイル名：" + target, e);
			throw new BatchSystemException(logInfo);
		}finally {
			// Both streams are closed in finally even when copying fails; an exception thrown
			// while closing replaces any exception from the try block.
			if (in != null) { 
				try { 
					in.close();
				} catch (IOException e) { 
					//ファイルコピーに失敗しました。（ファイル名：パス）
					BatchLogInfo logInfo = new BatchLogInfo("MECO00028", "ファイル名：" + source, e);
					throw new BatchSystemException(logInfo);
				} 
			}
			if (out != null) { 
				try { 
					out.close();
				} catch (IOException e) { 
					//ファイルコピーに失敗しました。（ファイル名：パス）
					BatchLogInfo logInfo = new BatchLogInfo("MECO00028", "ファイル名：" + target, e);
					throw new BatchSystemException(logInfo);
				} 
			}
		}

	}
	
	/**
	 * バックアップファイルをシフトする.
	 * @return backup
	 */
	private String selectBackupFile(){
		// Alternates targets: savedBackupFile null or backupFile2 gives backupFile1, and
		// backupFile1 gives backupFile2, so the first backup always goes to backupFile1.
		String backup = null;
		// 現在のバックアップ先がファイル２以外ならファイル２、それ以外はファイル１に切り替える
		if((savedBackupFile != null) && (!savedBackupFile.equals(backupFile2))){
			backup = backupFile2;
		}else{
			backup = backupFile1;
		}
		return backup;
	}
	
	/**
	 * 再実行用ファイルのロールバック.
	 */
	public void rollbackBackupFile(){
		// Only moves the current pointer to the other backup without touching file contents, and
		// only after a backup has been made; the changed flag is left set.
		if(backupFileChanged && (savedBackupFile != null)){
			if(savedBackupFile.equals(backupFile2)){
				savedBackupFile = backupFile1;
			}else{
				savedBackupFile = backupFile2;
		    }
		}
	}
	
	/**
	 * 削除.
	 * @param deleteAll 全て削除
	 */
	public void deleteTempFile(boolean deleteAll) throws BatchSystemException{
		try{
			// When everything is requested, or no backup was ever made, both files are deleted if
			// present.
			if(deleteAll || savedBackupFile == null){ // 正常処理完了
				File backup1 = new File(backupFile1);
				if(backup1.exists()){
					boolean deleted = backup1.delete();
					if(!deleted){
						// ファイル削除に失敗しました。
						BatchLogInfo logInfo = new BatchLogInfo("MECO00027", BatchLogFormat.appendLogSubInfo(Thread
								.currentThread().getStackTrace(), "ファイル名：" + backupFile1), null);
						throw new BatchSystemException(logInfo);
					}
				}
				File backup2 = new File(backupFile2);
				if(backup2.exists()){
					boolean deleted = backup2.delete();
					if(!deleted){
						// ファイル削除に失敗しました。
						BatchLogInfo logInfo = new BatchLogInfo("MECO00027", BatchLogFormat.appendLogSubInfo(Thread
								.currentThread().getStackTrace(), "ファイル名：" + backupFile2), null);
						throw new BatchSystemException(logInfo);
					}
				}
			}else{
				// 故障リカバリーモードの場合、現在ファイルは削除できない
				String willBeDelete = null;
				// Otherwise only the unprotected file is deleted: with backupFileNotDelete set,
				// the other file goes; if it is unset, the file other than savedBackupFile goes,
				// and savedBackupFile is non-null here because of the branch above.
				if(backupFileNotDelete != null){
					if(backupFileNotDelete.equals(backupFile2)){
						willBeDelete = backupFile1;
					}else{
						willBeDelete = backupFile2;
					}
				}else{
					if(savedBackupFile.equals(backupFile1)){
						willBeDelete = backupFile2;
					}else{
						willBeDelete = backupFile1;
					}
				}
				
				// 削除可能のファイルがあります。
				if(willBeDelete != null){
					File willBeDeleteFile = new File(willBeDelete);
					if(willBeDeleteFile.exists()){
						boolean deleted = willBeDeleteFile.delete();
						if(!deleted){
							// ファイル削除に失敗しました。
							BatchLogInfo logInfo = new BatchLogInfo("MECO00027", BatchLogFormat.appendLogSubInfo(Thread
									.currentThread().getStackTrace(), "ファイル名：" + willBeDelete), null);
							throw new BatchSystemException(logInfo);
						}
					}
				}
			}
		}catch(SecurityException e2 ){
			// ファイル操作に必要な権限が無いです。セキュリティを確認して下さい。（詳細：例外メッセージ）
			BatchLogInfo logInfo = new BatchLogInfo("MECO00051", e2.getMessage(), e2);
			throw new BatchSystemException(logInfo);
		}
	}
	
	/**
	 * 出力ファイルを獲得.
	 * @return outputFile 出力ファイル
	 */
	public String getOutputFile() {
		// outputFile is the path held by FileComponent, as passed to the constructor.
		return outputFile;
	}

	/**
	 * 現在ファイルを獲得.
	 * @return savedBackupFile 現在ファイル
	 */
	public String getSavedBackupFile() {
		return savedBackupFile;
	}

	/**
	 * バックアップファイルで変化あるかどうか
	 * @return backupFileChanged 変更フラグ
	 */
	public boolean isBackupFileChanged() {
		return backupFileChanged;
	}

	/**
	 * バックアップファイルで変化あるかどう
	 * @param backupFileChanged 変更フラグ
	 */
	public void setBackupFileChanged(boolean backupFileChanged) {
		// Lets callers reset the flag that gates rollbackBackupFile.
		this.backupFileChanged = backupFileChanged;
	}
}
