/*
 * Writes batch log lines through the log4j logger named by STRING_LOG_SKBT, using message
 * definitions read from a classpath text file. Each doWriteBatchLog call first loads the message
 * table and the host name into static fields if they are still empty. It then builds a prefix of
 * timestamp, host and process ID and looks up the message ID's definition. The definition's
 * pattern is formatted with the bind values, the sub info is added, and the line is sent to the
 * level named in the definition. A missing file, an unknown ID or an unknown level letter yields a
 * WARN line instead.
 */
package jp.bravivan.jfk.batch.common.log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Hashtable;

import jp.bravivan.jfk.batch.common.bean.BatchInputInfo;
import jp.bravivan.jfk.commons.common.util.StringUtil;

import org.apache.log4j.Logger;

public class BatchLogWriter  {

	/**
	 * Classpath resource read as Windows-31J; each definition line holds four comma-separated
	 * fields: ID, level letter, message pattern and output flag.
	 */
	private static final String MSG_ID_CONFIG = "LogMessage.txt";
	

	/**
	 * Shared by all instances: key is the first field, value is the whole raw line. An empty table
	 * means not loaded yet, so loading is retried on later calls.
	 */
	private static Hashtable<String, String> MsgIds = new Hashtable<String, String>();

	private static String host ="";

	private static final String ENCODE_WINDOWS_31J="Windows-31J";

	/**
	 * These values equal each letter's index in BATCHLEVEL "DIWE", so D=0, I=1, W=2 and E=3.
	 */
	private static final int LEVEL_DEBUG = 0;
	private static final int LEVEL_INFO = 1;
	private static final int LEVEL_WARN = 2;
	private static final int LEVEL_ERROR = 3;

	private static final String STRING_EMPTY = "";
	
	private static final String STRING_LOG_SKBT = "pisbat";

	private static final String spliter = ":";
	private static final String DELIMITER_COMMA = ",";
	private static final String HYPHEN = "-";
	
	private static final String ERROR_MESSAGE_NO_MESSAGE_FILE = "NO MESSAGE FILE ERROR.";
	private static final String ERROR_MESSAGE_LOG_LEVEL_NOT_VALID = "LOG LEVEL NOT VALID ERROR.";
	private static final String ERROR_MESSAGE_MESSAGE_FORMAT_NOT_VALID = "MESSAGE FORMAT NOT VALID ERROR.";
	private static final String ERROR_MESSAGE_NO_SUCH_MESSAGE_SYS = "NO SUCH MESSAGE ERROR.";
	/**
	 * Used as the ID in warning lines when the message file or the requested ID cannot be found.
	 */
	private static final String UNKNOWN_MESSAGE_ID = "999999999";
	
	private static final String DEFAULTHOSTNAME = "        ";
	private static final int DIGITS_INDEX_OF_LEVEL = 1;
	private static final int DIGITS_INDEX_OF_MESSAGE_TEXT = 2;
	private static final int DIGITS_INDEX_OF_OUTPUT_FLAG = 3;
	/**
	 * A line must split into exactly four fields to be stored.
	 */
	private static final int DIGITS_NUMBER_OF_LOGGMESSAGE = 4;
	private static final String OUTPUT_FLAG = "1";
	/**
	 * Longer IDs keep only their last five characters in warning lines, e.g. "MECO00051" becomes
	 * "00051".
	 */
	private static final int MES_ID_SIZE = 5;

	Logger batchLogger = Logger.getLogger(STRING_LOG_SKBT);

	/**
	 * SimpleDateFormat instances are not thread-safe and these are shared statics, so every use is
	 * wrapped in synchronized on the formatter.
	 */
	private static final SimpleDateFormat batchDateFormat = new SimpleDateFormat(
			"yyyy-MM-dd_HH-mm-ss.SSS");
	private static final SimpleDateFormat timeFormat = new SimpleDateFormat("HHmmss");

	private static final String batchErrorLogLevel = "ERROR";
	/**
	 * Each level label is five characters, so the level field has a fixed width.
	 */
	private static final String batchWarnLogLevel = "WARN_";
	private static final String batchInfoLogLevel = "INFO_";
	private static final String batchDebugLogLevel = "DEBUG";
	private static final String BATCHLEVEL = "DIWE";


	/**
	 * メッセージファイルから、メッセージIDと情報の紐付けを行う。
	 * <ul>
	 *    <li>メッセージファイルからメッセージIDと情報の紐付け情報</li>
	 * </ul>
	 * 
	 * <br/>
	 */
	private synchronized void doGetMsgIds() {
		// ログ設定ファイルの確認
		if (null == MsgIds || 0 == MsgIds.size()) {
			ClassLoader cl = Thread.currentThread().getContextClassLoader();
			// 読み込み後（失敗時も）メッセージファイルを閉じる
			try (InputStream in = cl.getResourceAsStream(MSG_ID_CONFIG)) {
				// メッセージファイルがない場合は空のまま（出力時に警告を出す）
				if (null == in) {
					// Returns with the table still empty, so the next call tries to load it again
					// and the writer logs a no-file warning.
					return;
				}
				BufferedReader reader = new BufferedReader(
						new InputStreamReader(in,
								ENCODE_WINDOWS_31J));
				String line;

				while (null != (line = reader.readLine())) {
					if (line.trim().length() > 0) {
						// A pattern that contains a comma splits into more than four fields, so
						// that line is skipped and its ID counts as unknown.
						String[] lineElement = line.split(DELIMITER_COMMA);
						if (lineElement.length == DIGITS_NUMBER_OF_LOGGMESSAGE)// メッセージ定義は4項目
						{
							MsgIds.put(lineElement[0], line);
						}

					}
				}
			} catch (IOException ioe) {
				// Clearing drops a partial load, so the next call reloads the whole file.
				MsgIds.clear();
			}

		}

	}

	/**
	 * ホスト名を取得する。
	 * <ul>
	 * 
	 * </ul>
	 * 
	 * <br/>
	 */
	private synchronized void doGetHostName() {
		
		// ホスト名を取得する。また8バイトに変換する
		if (host == null || STRING_EMPTY.equals(host)) {
			try {
				host = InetAddress.getLocalHost().getHostName();
			} catch (IOException ex) {
				host = DEFAULTHOSTNAME;
			}
		}
		host = StringUtil.toFixLength(host, 8);
	}

	/**
	 * 処理IDを生成する。
	 * <ul>
	 * 
	 * </ul>
	 * 
	 * <br/>
	 */
	private String constructSyoriId(BatchInputInfo batchInputInfo) {
		// 処理ID：バッチ識別子（6桁）＋起動時刻（6桁）＋"-"＋処理番号（9桁）
		String strBatchId = StringUtil.toFixLength(batchInputInfo.getBatchId(), 6);
		// Process ID is batch ID (6) + start time HHmmss + "-" + proc ID (9). For example, a start
		// at 09:30:15 gives "<6 chars>093015-<9 chars>".
		String strProcId = StringUtil.toFixLength(batchInputInfo.getProcId(), 9);

		StringBuffer sb = new StringBuffer();
		// フォーマッタは全インスタンスで共有のため、同時に使わない
		synchronized (timeFormat) {
			sb.append(strBatchId).append(timeFormat.format(batchInputInfo.getStartExecuteTime()))
					.append(HYPHEN).append(strProcId);
		}

		return sb.toString();
	}

	/**
	 * バッチログファイルの出力
	 * <ul>
	 * 
	 * </ul>
	 * 
	 * <br/>
	 */
	public void doWriteBatchLog(BatchInputInfo batchInputInfo, BatchLogInfo logInfo)
	{
		// 出力用のメッセージID
		String msgId =STRING_EMPTY ;

		// ＄MESSAGEファイルの内容を設定する。
		doGetMsgIds();
		// ホスト名を取得する。また8バイトに変換する
		doGetHostName();
		// システムの現在日時を取得する。
		Date sysDate = new Date();

		// 出力するログメッセージに、「システム日付、ホスト名、処理ID」の順番とする。
		StringBuffer logMsg = new StringBuffer(200);
		synchronized (batchDateFormat) {
			logMsg.append(batchDateFormat.format(sysDate));
		}
		logMsg.append(spliter);
		logMsg.append(host);
		logMsg.append(spliter);
		logMsg.append(constructSyoriId(batchInputInfo));
		logMsg.append(spliter);

		String subInfo =STRING_EMPTY;
		// Non-empty sub info is passed through convEnter and put in parentheses at the end of the
		// line. If it is null or empty, nothing is added.
		if (null != logInfo && null != logInfo.getSubInfo()
				&& logInfo.getSubInfo().length() > 0)
			subInfo = "(" + StringUtil.convEnter(logInfo.getSubInfo()) + ")";

		// メッセージファイルが読み込めていない場合は、警告を出力する
		if (MsgIds == null || 0 == MsgIds.size())
		{
			doWriteBatConfWarnLog(logMsg.toString(), UNKNOWN_MESSAGE_ID,
					ERROR_MESSAGE_NO_MESSAGE_FILE, MSG_ID_CONFIG);
			return;
		}
		if (!MsgIds.containsKey(logInfo.getMessageId()))
		{
			// The requested ID goes into the sub info, so the warning shows which ID was missing.
			doWriteBatConfWarnLog(logMsg.toString(), UNKNOWN_MESSAGE_ID,
					ERROR_MESSAGE_NO_SUCH_MESSAGE_SYS, logInfo.getMessageId());
			return;
		}
		msgId = logInfo.getMessageId();
		if ( msgId.length()> MES_ID_SIZE)
			msgId=msgId.substring( msgId.length() - MES_ID_SIZE, msgId.length());

		String[] msgInfo = MsgIds.get(logInfo.getMessageId())
				.split(DELIMITER_COMMA);

		StringBuffer partitionMsg = new StringBuffer(100);
		partitionMsg.append(spliter);
		partitionMsg.append(msgInfo[0]);
		partitionMsg.append(spliter);
		// Field 2 is the MessageFormat pattern. The bind values fill its {0}, {1} and following
		// placeholders.
		MessageFormat mf = new MessageFormat(msgInfo[DIGITS_INDEX_OF_MESSAGE_TEXT]);
		partitionMsg.append(mf.format(logInfo.getValues()));
		partitionMsg.append(subInfo);

		// Only definitions whose output flag is "1" are written. Any other flag makes the call
		// write nothing.
		if (msgInfo.length == DIGITS_NUMBER_OF_LOGGMESSAGE
				&& msgInfo[DIGITS_INDEX_OF_OUTPUT_FLAG].equals(OUTPUT_FLAG))// メッセージ定義は4項目、かつ出力対象
		{
			// A one-letter level field is mapped through BATCHLEVEL; "W" gives 2 (WARN_). Longer
			// or unknown values give -1 and reach the default warning. The final line is
			// date:host:procId:LEVEL:ID:text(sub).
			switch (msgInfo[DIGITS_INDEX_OF_LEVEL].length() == 1 ? BATCHLEVEL.indexOf(msgInfo[DIGITS_INDEX_OF_LEVEL]) : -1)
			{
			case LEVEL_DEBUG: // デバッグ
				logMsg.append(batchDebugLogLevel);
				logMsg.append(partitionMsg);
				doWriteBatLog(logMsg.toString(), LEVEL_DEBUG);
				break;
			case LEVEL_INFO: // "I":// インフォメーション
				logMsg.append(batchInfoLogLevel);
				logMsg.append(partitionMsg);
				doWriteBatLog(logMsg.toString(), LEVEL_INFO);
				break;
			case LEVEL_WARN: // "W":// ワーニング
				logMsg.append(batchWarnLogLevel);
				logMsg.append(partitionMsg);
				doWriteBatLog(logMsg.toString(), LEVEL_WARN);
				break;
			case LEVEL_ERROR: // "E":// エラー
				logMsg.append(batchErrorLogLevel);
				logMsg.append(partitionMsg);
				doWriteBatLog(logMsg.toString(), LEVEL_ERROR);
				break;
			default:
				doWriteBatConfWarnLog(logMsg.toString(), msgId,
						ERROR_MESSAGE_LOG_LEVEL_NOT_VALID, msgInfo[DIGITS_INDEX_OF_LEVEL]);
				break;
			}
		} else if (msgInfo.length != DIGITS_NUMBER_OF_LOGGMESSAGE) // メッセージ定義の形式が不正
		{
			doWriteBatConfWarnLog(logMsg.toString(), msgId,
					ERROR_MESSAGE_MESSAGE_FORMAT_NOT_VALID, MsgIds.get(logInfo
							.getMessageId()));
		}
	}

	/**
	 * バッチログファイルの警告情報の出力
	 * <ul>
	 * 
	 * </ul>
	 * 
	 * <br/>
	 */
	public void doWriteBatConfWarnLog(String logInfo, String msgId,
			String msgText, String subLogInfo) {
		// Line format: prefix + "WARN_:" + msgId + ":" + text + "(sub)". It is always logged at
		// warn level.
		StringBuffer sb = new StringBuffer(100);
		sb.append(logInfo);
		sb.append(batchWarnLogLevel);
		sb.append(spliter);
		sb.append(msgId);
		sb.append(spliter);
		sb.append(msgText);
		String subInfo =STRING_EMPTY;
		if (null != subLogInfo && 0 < subLogInfo.length()) {
			subInfo = "(" + StringUtil.convEnter(subLogInfo) + ")";
		}
		sb.append(subInfo);
		doWriteBatLog(sb.toString(), LEVEL_WARN);
	}

	/**
	 * バッチログファイルの出力
	 * <ul>
	 * 
	 * </ul>
	 * 
	 * <br/>
	 */
	private void doWriteBatLog(String logInfo, int level) {
		// ログレベルに応じて出力する
		switch (level) {
		case LEVEL_DEBUG:
			// Every level converts the text from SJIS to Unicode before passing it to log4j.
			batchLogger.debug(StringUtil.convertSjisToUnicode(logInfo));
			break;
		case LEVEL_INFO:
			batchLogger.info(StringUtil.convertSjisToUnicode(logInfo));
			break;
		case LEVEL_WARN:
			batchLogger.warn(StringUtil.convertSjisToUnicode(logInfo));
			break;
		case LEVEL_ERROR:
			batchLogger.error(StringUtil.convertSjisToUnicode(logInfo));
			break;
		default:
			break;
		}

	}

	/**
	 * バッチログのメッセージを取得する。
	 * <ul>
	 * 
	 * </ul>
	 * 
	 * <br/>
	 */
	public String getBatMassage(String msgId, String[] Value) {
		// Returns null if the table is empty or the ID is unknown, and logs nothing. The level and
		// output flag are ignored; only the formatted pattern text is returned.
		doGetMsgIds();
		// メッセージファイルが読み込めていない場合は、nullを返す
		if (MsgIds == null || 0 == MsgIds.size()) {
			return null;
		}
		if (!MsgIds.containsKey(msgId)) {
			return null;
		}

		String[] msgInfo = MsgIds.get(msgId).split(DELIMITER_COMMA);

		StringBuffer partitionMsg = new StringBuffer(100);

		MessageFormat mf = new MessageFormat(msgInfo[DIGITS_INDEX_OF_MESSAGE_TEXT]);
		partitionMsg.append(mf.format(Value));
		return partitionMsg.toString();
		
	}
}
