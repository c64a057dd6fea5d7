/*
 * Writes several kinds of application log lines through Commons Logging loggers kept in static
 * fields and created lazily on first use. Each public write method collects fields such as host
 * name, request URI, session id, alliance code or message text into a list. A private helper then
 * joins them with colons and sends the line to one logger at a fixed or chosen level. The error
 * path looks up a message id in a table read once from a classpath resource, fills that
 * definition's text with the caller's values, and routes it by the definition's level letter. Host
 * name and address are cached statically, while request URI and session id are cached per
 * instance.
 */
package jp.bravivan.jfk.real.common.log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

import jp.bravivan.jfk.commons.common.log.LogInfo;
import jp.bravivan.jfk.commons.common.util.StringUtil;
import jp.bravivan.jfk.real.common.RealCommonConst;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class RealLogWriter
{
	/**
	 * Web Logger
	 */
	private static Log webLog = null;
	/**
	 * Error Logger
	 */
	private static Log errLog = null;
	/**
	 *  InQuire check log
	 */
	private static Log inChkLog = null;
	/**
	 * System Error Log
	 */
	private static Log sysLog = null;
	/**
	 * Request Log
	 */
	private static Log reqLog = null;
	/**
	 * recommend Log
	 */
	private static Log recLog = null;
	/**
	 * Log Name
	 */
	private static final String LOGGER_NAME_WEBLOG = "real_webLog";
	/**
	 * Each name is passed to LogFactory.getLog, which returns the logger registered under it in
	 * the logging setup.
	 */
	private static final String LOGGER_NAME_ERRLOG = "real_errLog";
	private static final String LOGGER_NAME_INCHKLOG = "real_inChkLog";
	private static final String LOGGER_NAME_SYSLOG = "real_sysLog";
	private static final String LOGGER_NAME_REQUESTLOG = "real_reqLog";
	private static final String LOGGER_NAME_RECOMMENDLOG = "real_recLog";
	/**
	 * MESSAGE ID
	 */
	private static final String MSG_ID_CONFIG = "LogMessage.txt";
	/**
	 * Maps a message id, the first field of a definition line, to the whole raw line, which is
	 * split again at lookup time to read level, text and output flag.
	 */
	private static Hashtable<String, String> MsgIds = new Hashtable<String, String>();
	/**
	 * ENCODE
	 */
	private static final String ENCODE_WINDOWS_31J = "Windows-31J";

	/**
	 * Written, followed by a colon, at the start of every system-log line.
	 */
	private static final String SYSTEM_ID = "SYSTEM  ";
	/**
	 * Log Level
	 */
	private static final String LEVEL = "DIWE";
	private static final int LEVEL_DEBUG = 0;
	private static final int LEVEL_INFO = 1;
	private static final int LEVEL_WARN = 2;
	private static final int LEVEL_ERROR = 3;

	private static final String STRING_EMPTY = "";
	private static final String DELIMITER_COMMA = ",";
	private static final String ERROR_MESSAGE_NO_SUCH_MESSAGE_SYS = "NO SUCH MESSAGE ERROR.";
	private static final String ERROR_OCCURRED_CONFIG_FILE_SYS = "OCCURRED CONFIG FILE ERROR.";
	private static final String SPLITTER_COLON = ":";
	/**
	 * LocalHost's information
	 */
	private static String host = "";
	private static String hostAddress = "";

	/**
	 * log message information
	 */
	private static final int DIGITS_INDEX_OF_LEVEL = 1;
	/**
	 * Field positions in a definition line split on commas: 0 is the id, 1 the level letter, 2 the
	 * message pattern and 3 the output flag, with 4 as the required field count.
	 */
	private static final int DIGITS_INDEX_OF_MESSAGE_TEXT = 2;
	private static final int DIGITS_INDEX_OF_OUTPUT_FLAG = 3;
	private static final int DIGITS_NUMBER_OF_LOGGMESSAGE = 4;
	/**
	 * Output Flag
	 */
	private static final String OUTPUT_FLAG = "1";
	/**
	 * Message ID
	 */
	private static final int MES_ID_SIZE = 9;
	/**
	 * log level
	 */
	private static final String LOGLEVEL_ERROR = "ERROR";
	private static final String LOGLEVEL_WARN = "WARN_";
	private static final String LOGLEVEL_INFO = "INFO_";
	private static final String LOGLEVEL_DEBUG = "DEBUG";
	/**
	 * default value
	 */
	private static final String DEFAULTHOSTNAME = "        ";
	private static final String DEFAULT_HOST_ADDRESS = "127.0.0.1";
	/**
	 * Reported in place of the id when the table is empty or lacks the caller's id.
	 */
	private static final String UNKNOWN_MESSAGE_ID = "999999999";
	private static final String SESSIONID_UNKNOWN = "unlogin       ";
	private static final String STRUTS_EXTENSION = ".do";
	/**
	 * Per-instance cache of the request URI, set by the first call that passes a non-null request
	 * and not refreshed after that.
	 */
	private String actionPath = null;
	private String sessionId = null;

	/**
	 * Loads the message definitions (id,level,text,output flag) once
	 */
	private static synchronized void doGetMsgIds()
	{
		// The table is filled once, under the class lock, since it is shared by all instances. If
		// it is left empty by a read error or a file without valid lines, the next call reads the
		// file again.
		if (null == MsgIds || MsgIds.size() == 0) {
			ClassLoader cl = Thread.currentThread().getContextClassLoader();
			// The resource is found through the current thread's context class loader and decoded
			// as Windows-31J, and try-with-resources closes the reader.
			try (BufferedReader reader = new BufferedReader(new InputStreamReader(cl.getResourceAsStream(MSG_ID_CONFIG), ENCODE_WINDOWS_31J))) {
				String line;
				while (null != (line = reader.readLine())) {
					String[] lineElement = line.split(DELIMITER_COMMA);
					// A line without exactly four comma-separated fields (a blank line, or a comma
					// in the text) is skipped, so its id is reported as unknown.
					if (lineElement.length == DIGITS_NUMBER_OF_LOGGMESSAGE) {
						// The whole line is stored, and a later line with the same id replaces an
						// earlier one.
						MsgIds.put(lineElement[0], line);
					}
				}
			} catch (IOException ioe) {
				// Lines already loaded are discarded, so lookups report the unknown id rather than
				// work from a partial table.
				MsgIds.clear();
			}
		}
	}

	/**
	 * Resolves the local host name once and fits it to width 8 with StringUtil.toFixLength, using
	 * the eight-space default if the lookup throws.
	 */
	private static synchronized void doGetHostName()
	{
		if (host == null || STRING_EMPTY.equals(host)) {
			try {
				host = InetAddress.getLocalHost().getHostName();
			} catch (IOException ex) {
				host = DEFAULTHOSTNAME;
			}
			host = StringUtil.toFixLength(host, 8);
		}
	}

	/**
	 * Same as the host name, with width 15, the length of the longest dotted IPv4 address such as
	 * 255.255.255.255.
	 */
	private static synchronized void doGetHostAddress()
	{
		if (hostAddress == null || STRING_EMPTY.equals(hostAddress)) {
			try {
				hostAddress = InetAddress.getLocalHost().getHostAddress();
			} catch (IOException ex) {
				hostAddress = DEFAULT_HOST_ADDRESS;
			}
			hostAddress = StringUtil.toFixLength(hostAddress, 15);
		}
	}

	/**
	 * Creates only the web, error and system loggers, and the other loggers are created by their
	 * own write methods.
	 */
	private synchronized void doGetLogger()
	{
		if (null == webLog || null == errLog || null == sysLog) {
			if (null == webLog) {
				webLog = LogFactory.getLog(LOGGER_NAME_WEBLOG);
			}
			if (null == errLog) {
				errLog = LogFactory.getLog(LOGGER_NAME_ERRLOG);
			}
			if (null == sysLog) {
				sysLog = LogFactory.getLog(LOGGER_NAME_SYSLOG);
			}
		}
	}

	/**
	 * DebugLog
	 * @param param debug_info
	 */
	public void doWriteDebugLog(String param)
	{
		if (null == errLog) {
			errLog = LogFactory.getLog(LOGGER_NAME_ERRLOG);
		}
		errLog.debug(StringUtil.convertSjisToUnicode(param));
	}

	/**
	 * Writes alliance:action:interval to the request logger at info level, where the action is the
	 * URI without its first character and with .do removed, so /search.do gives search.
	 */
	public void doWriteRequestLog(HttpServletRequest request, String alliance_cd, String interval)
	{
		if (null == reqLog) {
			reqLog = LogFactory.getLog(LOGGER_NAME_REQUESTLOG);
		}
		doGetActionPath(request);
		List<String> logMsgInfo = new ArrayList<String>();
		// A null or empty code becomes RealCommonConst.ALLIANCE_ID_UNKNOWN.
		if (STRING_EMPTY.equals(alliance_cd) || null == alliance_cd) {
			alliance_cd = RealCommonConst.ALLIANCE_ID_UNKNOWN;
		}
		logMsgInfo.add(alliance_cd);
		logMsgInfo.add(actionPath.substring(1, actionPath.length()).replace(STRUTS_EXTENSION, STRING_EMPTY));
		logMsgInfo.add(interval);
		this.doWriteReqLog(logMsgInfo);
	}

	/**
	 * Same layout as the request log, with the recommend id as the second field, written at debug
	 * level to the recommend logger.
	 */
	public void doWriteRecommendLog(String alliance_cd, String recommend_id, String interval)
	{
		if (null == recLog) {
			recLog = LogFactory.getLog(LOGGER_NAME_RECOMMENDLOG);
		}
		List<String> logMsgInfo = new ArrayList<String>();
		if (STRING_EMPTY.equals(alliance_cd) || null == alliance_cd) {
			alliance_cd = RealCommonConst.ALLIANCE_ID_UNKNOWN;
		}
		logMsgInfo.add(alliance_cd);
		logMsgInfo.add(recommend_id);
		logMsgInfo.add(interval);
		this.doWriteRecLog(logMsgInfo);
	}

	/**
	 * Web Log
	 * @param param param
	 */
	public void doWriteRealLog(HttpServletRequest request, String param)
	{
		// The address is resolved here but is not part of the line, which is
		// host:URI:session:param at info level on the web logger.
		doGetHostName();
		doGetHostAddress();
		doGetLogger();
		doGetSessionId(request);
		doGetActionPath(request);
		List<String> logMsgInfo = new ArrayList<String>();
		logMsgInfo.add(host);
		logMsgInfo.add(actionPath);
		logMsgInfo.add(sessionId);
		logMsgInfo.add(param);
		this.doWriteWebLog(logMsgInfo);
	}

	/**
	 * Input check Log
	 * @param param param
	 */
	public void doWriteInChkLog(HttpServletRequest request, String param)
	{
		// Same layout as the web log but sent to the input-check logger, and the host address is
		// not resolved.
		if (null == inChkLog) {
			inChkLog = LogFactory.getLog(LOGGER_NAME_INCHKLOG);
		}
		doGetHostName();
		doGetActionPath(request);
		doGetSessionId(request);
		List<String> logMsgInfo = new ArrayList<String>();
		logMsgInfo.add(host);
		logMsgInfo.add(actionPath);
		logMsgInfo.add(sessionId);
		logMsgInfo.add(param);
		this.doWriteInChkLog(logMsgInfo);
	}

	/**
	 * Application Error Log
	 * @param logInfo ErrorMessage information
	 */
	public void doWriteRealErrLog(HttpServletRequest request, LogInfo logInfo)
	{
		String msgId = STRING_EMPTY;

		// Every cache is filled before branching, because the config-error path also reads host,
		// sessionId and the system and error loggers.
		doGetMsgIds();
		doGetHostName();
		doGetHostAddress();
		doGetLogger();
		doGetSessionId(request);
		doGetActionPath(request);

		// With no definitions loaded, the failure is reported under 999999999 and the caller's
		// message is not written.
		if (MsgIds == null || MsgIds.size() == 0) {
			this.doWriteConfErrLog(UNKNOWN_MESSAGE_ID, ERROR_MESSAGE_NO_SUCH_MESSAGE_SYS, logInfo.getSubInfo());
		} else {
			if (!MsgIds.containsKey(logInfo.getMessageId())) {
				doWriteConfErrLog(UNKNOWN_MESSAGE_ID, ERROR_MESSAGE_NO_SUCH_MESSAGE_SYS, logInfo.getSubInfo());
				return;
			} else {
				msgId = logInfo.getMessageId();
				// Ids longer than nine characters keep their last nine, so ABC123456789 becomes
				// 123456789, while the full id is still used for the table lookup below.
				if (msgId.length() > MES_ID_SIZE) {
					msgId = msgId.substring(msgId.length() - MES_ID_SIZE, msgId.length());
				}
			}

			String[] msgInfo = MsgIds.get(logInfo.getMessageId()).split(DELIMITER_COMMA);
			// A flag other than 1 suppresses the message, and the line count check repeats the one
			// made while loading.
			if (msgInfo.length == DIGITS_NUMBER_OF_LOGGMESSAGE && msgInfo[DIGITS_INDEX_OF_OUTPUT_FLAG].equals(OUTPUT_FLAG)) {
				List<String> logMsgInfo = new ArrayList<String>();

				// The text is a MessageFormat pattern filled from logInfo.getValues(), so the
				// pattern "User {0} not found" with values [42] gives "User 42 not found".
				MessageFormat mf = new MessageFormat(msgInfo[DIGITS_INDEX_OF_MESSAGE_TEXT]);
				String replaceMsg = mf.format(logInfo.getValues());

				switch (LEVEL.indexOf(msgInfo[DIGITS_INDEX_OF_LEVEL])) {
					// DEBUG
					case LEVEL_DEBUG:
						logMsgInfo.add(host);
						logMsgInfo.add(sessionId);
						logMsgInfo.add(LOGLEVEL_DEBUG);
						logMsgInfo.add(msgId);
						logMsgInfo.add(replaceMsg);
						if (logInfo.getSubInfo() != null && !STRING_EMPTY.equals(logInfo.getSubInfo())) {
							logMsgInfo.add("(" + StringUtil.convEnter(logInfo.getSubInfo()) + ")");
						}
						doWriteErrLog(logMsgInfo, LEVEL_DEBUG);
						break;
					// INFO_
					case LEVEL_INFO:
						logMsgInfo.add(host);
						logMsgInfo.add(sessionId);
						logMsgInfo.add(LOGLEVEL_INFO);
						logMsgInfo.add(msgId);
						logMsgInfo.add(replaceMsg);
						if (logInfo.getSubInfo() != null && !STRING_EMPTY.equals(logInfo.getSubInfo())) {
							logMsgInfo.add("(" + StringUtil.convEnter(logInfo.getSubInfo()) + ")");
						}
						doWriteErrLog(logMsgInfo, LEVEL_INFO);
						break;
					// WARN_
					case LEVEL_WARN:
						logMsgInfo.add(host);
						logMsgInfo.add(sessionId);
						logMsgInfo.add(LOGLEVEL_WARN);
						logMsgInfo.add(msgId);
						logMsgInfo.add(replaceMsg);
						// Warnings also go to the system logger, written before the parenthesised
						// sub-info is appended, so only the error-log line carries it.
						doWriteSysLog(logMsgInfo, LEVEL_WARN);
						if (logInfo.getSubInfo() != null && !STRING_EMPTY.equals(logInfo.getSubInfo())) {
							logMsgInfo.add("(" + StringUtil.convEnter(logInfo.getSubInfo()) + ")");
						}
						doWriteErrLog(logMsgInfo, LEVEL_WARN);
						break;
					// ERROR
					case LEVEL_ERROR:
						logMsgInfo.add(host);
						logMsgInfo.add(sessionId);
						logMsgInfo.add(LOGLEVEL_ERROR);
						logMsgInfo.add(msgId);
						logMsgInfo.add(replaceMsg);
						// Errors reach the system logger at warn level, and only the error logger
						// receives them at error level.
						doWriteSysLog(logMsgInfo, LEVEL_WARN);
						if (logInfo.getSubInfo() != null && !STRING_EMPTY.equals(logInfo.getSubInfo())) {
							logMsgInfo.add("(" + StringUtil.convEnter(logInfo.getSubInfo()) + ")");
						}
						doWriteErrLog(logMsgInfo, LEVEL_ERROR);
						break;
					// CONFIG_FILE ERROR
					default:
						// A level letter outside DIWE is reported as a configuration error under
						// the trimmed id.
						doWriteConfErrLog(msgId, ERROR_OCCURRED_CONFIG_FILE_SYS, logInfo.getSubInfo());
						break;
				}
			} else {
				// A four-field line whose flag is not 1 writes nothing.
				if (msgInfo.length != DIGITS_NUMBER_OF_LOGGMESSAGE) {
					doWriteConfErrLog(msgId, ERROR_OCCURRED_CONFIG_FILE_SYS, logInfo.getSubInfo());
				}
			}
		}
	}

	/**
	 * Writes host:session:id:message to the system logger at warn level, then appends the sub-info
	 * in parentheses when present and writes to the error logger at debug level. It relies on
	 * host, sessionId and the loggers already set, as doWriteRealErrLog sets them before calling.
	 */
	public void doWriteConfErrLog(String msgId, String msg, String subInfo)
	{
		List<String> logMsgInfo = new ArrayList<String>();
		logMsgInfo.add(host);
		logMsgInfo.add(sessionId);
		logMsgInfo.add(msgId);
		logMsgInfo.add(StringUtil.convertSjisToUnicode(msg));
		doWriteSysLog(logMsgInfo, LEVEL_WARN);
		if (subInfo != null && !STRING_EMPTY.equals(subInfo)) {
			logMsgInfo.add("(" + StringUtil.convertSjisToUnicode(StringUtil.convEnter(subInfo)) + ")");
		}
		doWriteErrLog(logMsgInfo, LEVEL_DEBUG);
	}

	/**
	 * Joins fields with colons and no trailing colon, so [A01, search, 120] gives A01:search:120,
	 * and a null field appears as the text null.
	 */
	private void doWriteReqLog(List msgInfo)
	{
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < msgInfo.size(); i++) {
			sb.append(msgInfo.get(i));
			if (i < msgInfo.size() - 1) {
				sb.append(SPLITTER_COLON);
			}
		}
		reqLog.info(sb.toString());
	}

	/**
	 * Same colon join, written at debug level.
	 */
	private void doWriteRecLog(List msgInfo)
	{
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < msgInfo.size(); i++) {
			sb.append(msgInfo.get(i));
			if (i < msgInfo.size() - 1) {
				sb.append(SPLITTER_COLON);
			}
		}
		recLog.debug(sb.toString());
	}

	/**
	 * Same colon join, written at info level to the web logger.
	 */
	private void doWriteWebLog(List msgInfo)
	{
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < msgInfo.size(); i++) {
			sb.append(msgInfo.get(i));
			if (i < msgInfo.size() - 1) {
				sb.append(SPLITTER_COLON);
			}
		}
		webLog.info(sb.toString());
	}

	/**
	 * Same colon join, written at info level to the input-check logger.
	 */
	private void doWriteInChkLog(List msgInfo)
	{
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < msgInfo.size(); i++) {
			sb.append(msgInfo.get(i));
			if (i < msgInfo.size() - 1) {
				sb.append(SPLITTER_COLON);
			}
		}
		inChkLog.info(sb.toString());
	}

	/**
	 * Joins with colons, converts with StringUtil.convertSjisToUnicode and logs at the given
	 * level, and a level outside 0 to 3 writes nothing.
	 */
	private void doWriteErrLog(List msgInfo, int level)
	{
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < msgInfo.size(); i++) {
			sb.append(msgInfo.get(i));
			if (i < msgInfo.size() - 1) {
				sb.append(SPLITTER_COLON);
			}
		}
		switch (level) {
			case LEVEL_DEBUG:
				errLog.debug(StringUtil.convertSjisToUnicode(sb.toString()));
				break;
			case LEVEL_INFO:
				errLog.info(StringUtil.convertSjisToUnicode(sb.toString()));
				break;
			case LEVEL_WARN:
				errLog.warn(StringUtil.convertSjisToUnicode(sb.toString()));
				break;
			case LEVEL_ERROR:
				errLog.error(StringUtil.convertSjisToUnicode(sb.toString()));
				break;
			default:
				break;
		}
	}

	/**
	 * Same as the error-log join but prefixed with SYSTEM_ID and a colon, so [h, s, W1] gives
	 * "SYSTEM  :h:s:W1".
	 */
	private void doWriteSysLog(List msgInfo, int level)
	{
		StringBuffer sb = new StringBuffer(SYSTEM_ID + SPLITTER_COLON);
		for (int i = 0; i < msgInfo.size(); i++) {
			sb.append(msgInfo.get(i));
			if (i < msgInfo.size() - 1) {
				sb.append(SPLITTER_COLON);
			}
		}
		switch (level) {
			case LEVEL_DEBUG:
				sysLog.debug(StringUtil.convertSjisToUnicode(sb.toString()));
				break;
			case LEVEL_INFO:
				sysLog.info(StringUtil.convertSjisToUnicode(sb.toString()));
				break;
			case LEVEL_WARN:
				sysLog.warn(StringUtil.convertSjisToUnicode(sb.toString()));
				break;
			case LEVEL_ERROR:
				sysLog.error(StringUtil.convertSjisToUnicode(sb.toString()));
				break;
			default:
				break;
		}
	}

	private synchronized void doGetActionPath(HttpServletRequest request)
	{
		if (request != null && (actionPath == null || STRING_EMPTY.equals(actionPath))) {
			actionPath = request.getRequestURI();
		}
	}

	/**
	 * A new value of width 14 is taken from StringUtil.getSessionId only while StringUtil.required
	 * rejects the cached one.
	 */
	private synchronized void doGetSessionId(HttpServletRequest request)
	{
		if (!StringUtil.required(sessionId)) {
			sessionId = StringUtil.getSessionId(request, 14);
		}
	}

	private static final String LOGGER_NAME_FEPLOG = "real_fepLog";
	private static Log fepLog = null;

	/**
	 * Writes id:post_info at debug level to the logger named real_fepLog, creating it on first
	 * use.
	 */
	public void doWriteFepLog(String id, String post_info)
	{
		if (null == fepLog) {
			fepLog = LogFactory.getLog(LOGGER_NAME_FEPLOG);
		}

		List<String> logMsgInfo = new ArrayList<String>();
		logMsgInfo.add(id);
		logMsgInfo.add(post_info);
		this.doWriteFepLog(logMsgInfo);
	}

	private void doWriteFepLog(List<String> msgInfo)
	{
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < msgInfo.size(); i++) {
			sb.append(msgInfo.get(i));
			if (i < msgInfo.size() - 1) {
				sb.append(SPLITTER_COLON);
			}
		}
		fepLog.debug(sb.toString());
	}

	private static final String LOGGER_NAME_CALCFAILLOG = "real_calcFailLog";
	private static Log calcFailLog = null;

	/**
	 * Same as the fep log, sent to the logger named real_calcFailLog.
	 */
	public void doWriteCalcFailLog(String id, String post_info)
	{
		if (null == calcFailLog) {
			calcFailLog = LogFactory.getLog(LOGGER_NAME_CALCFAILLOG);
		}

		List<String> logMsgInfo = new ArrayList<String>();
		logMsgInfo.add(id);
		logMsgInfo.add(post_info);
		this.doWriteCalcFailLog(logMsgInfo);
	}

	private void doWriteCalcFailLog(List<String> msgInfo)
	{
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < msgInfo.size(); i++) {
			sb.append(msgInfo.get(i));
			if (i < msgInfo.size() - 1) {
				sb.append(SPLITTER_COLON);
			}
		}
		calcFailLog.debug(sb.toString());
	}
}
