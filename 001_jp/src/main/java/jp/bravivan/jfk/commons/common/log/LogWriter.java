/*
 * Writes two kinds of lines through Commons Logging: an access line per request to the webLog
 * logger, and a line driven by a message ID to the errLog logger. Both public entry points first
 * fill shared static state on demand: the message table from LogMessage.txt, the local host name
 * and the two loggers. They then read the session to set this instance's user, session and path
 * fields, and join the collected fields into one string. Error lines take their level, text and
 * on/off switch from the table entry for the caller's ID. Table or entry problems are reported
 * through doWriteConfErrLog instead.
 */
package jp.bravivan.jfk.commons.common.log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

import jp.bravivan.jfk.commons.common.code.CommonConst;
import jp.bravivan.jfk.commons.common.util.StringUtil;
import jp.bravivan.jfk.commons.pattern.action.ActionInfo;
import jp.bravivan.jfk.commons.pattern.bean.SessionUserInfo;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Helps write into Log file(Web access log & Error log).<br>
 *
 */
public class LogWriter {

    /**
     * Both loggers stay null until doGetLogger runs. The static doWriteErrLog uses errLog without
     * a check, so it must only run after doGetLogger.
     */
    private static Log webLog = null; //アクセスログ
    private static Log errLog = null; //エラーログ

    private static final String LOGGER_NAME_WEBLOG = "webLog"; //アクセスログ
    private static final String LOGGER_NAME_ERRLOG = "errLog"; //エラーログ
    private static final String MSG_ID_CONFIG = "LogMessage.txt";
    /**
     * Keyed by the first comma field of each LogMessage.txt line, and holding the whole line,
     * which is split again at each lookup. Every instance shares this table.
     */
    private static Hashtable<String, String> MsgIds = new Hashtable<String, String>();
    /**
     * Character set used to read LogMessage.txt.
     */
    private static final String ENCODE_WINDOWS_31J = "Windows-31J";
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
    private static final String SPLITTER_BLANK = " ";

    /**
     * Empty means the name has not been looked up yet. doGetHostName replaces it once, and every
     * instance then reuses the cached value.
     */
    private static String host = STRING_EMPTY;

    // for LogMessage.txt
    private static final int DIGITS_INDEX_OF_LEVEL = 1;
    /**
     * A table line holds four fields at indexes 0 to 3: ID, level letter, message text and output
     * flag. The message text therefore cannot contain a comma; if it does, the line has more than
     * four fields and is skipped when the table is loaded.
     */
    private static final int DIGITS_INDEX_OF_MESSAGE_TEXT = 2;
    private static final int DIGITS_INDEX_OF_OUTPUT_FLAG = 3;
    private static final int DIGITS_NUMBER_OF_LOGGMESSAGE = 4;
    /**
     * Only an entry whose fourth field equals this value is written. Any other flag drops the
     * message with no output at all.
     */
    private static final String OUTPUT_FLAG = "1";
    /**
     * A message ID longer than this is cut to its last nine characters in the log line.
     */
    private static final int MES_ID_SIZE = 9;

    private static final String URL = "[URL]";

    protected static final String LOGLEVEL_ERROR = "[ERROR]";
    protected static final String LOGLEVEL_WARN = "[WARN ]";
    protected static final String LOGLEVEL_INFO = "[INFO ]";
    protected static final String LOGLEVEL_DEBUG = "[DEBUG]";

    /* 固定長の仮値 */
    private static final String USERID_UNKNOWN = "unknown ";

    private static final String SESSIONID_UNKNOWN = "unlogin       ";

    private static final String DEFAULTHOSTNAME = "        ";

    private static final String UNKNOWN_MESSAGE_ID = "999999999";

    /**
     * These per-instance values are overwritten by doGetUserInfo on each public call. Log lines
     * therefore use the request most recently passed to this instance.
     */
    private String userId = null;
    private String sessionId = null;
    private String actionPath = null;

    /**
     * <pre>
     *  Stock Message ID to "MsgIds"。<br>
     * <br>
     * @param なし
     * @return なし
     */
    private static synchronized void doGetMsgIds() {

        // Loads only while the table is empty, so a load that ended empty is tried again on the
        // next call. The lock is the class's, because the table is shared by every instance.
        if (null == MsgIds || MsgIds.size() == 0) {
            String line = null;
            // LogMessage.txt is read through the thread's context class loader, so the file must
            // be on that loader's classpath.
            ClassLoader cl = Thread.currentThread().getContextClassLoader();
            InputStream is = cl.getResourceAsStream(MSG_ID_CONFIG);

            // A missing file leaves the table empty, which doWriteErrLog reports as an unknown
            // message.
            if (null == is) {
                return;
            }

            try (BufferedReader reader = new BufferedReader(new InputStreamReader(is, ENCODE_WINDOWS_31J))) {

                while (null != (line = reader.readLine())) {
                    String[] lineElement = line.split(DELIMITER_COMMA);

                    // A line without four fields (a blank line, a comment) is skipped.
                    if (lineElement.length == DIGITS_NUMBER_OF_LOGGMESSAGE) {
                        // A later line with the same ID replaces an earlier one.
                        MsgIds.put(lineElement[0], line);
                    }

                }

            } catch (IOException ioe) {
                // A read failure discards any entries already loaded. The table therefore ends up
                // either complete or empty, and an empty table makes the next call try again.
                MsgIds.clear();
            }

        }

    }

    /**
     * <pre>
     *  Acquire host information of local area. <br>
     * <br>
     * @param なし
     * @return なし
     */
    private static synchronized void doGetHostName() {

        // The name is looked up only once; later calls find a non-empty host and return at once.
        if (host == null || STRING_EMPTY.equals(host)) {

            try {
                // An unresolvable local host throws UnknownHostException, which is a subclass of
                // IOException, so it lands in the catch below.
                host = InetAddress.getLocalHost().getHostName();

            } catch (IOException ex) {
                host = DEFAULTHOSTNAME;
            }

            // Both the looked-up name and the eight-space fallback are passed through
            // StringUtil.toFixLength with 8 before being cached.
            host = StringUtil.toFixLength(host, 8);
        }

    }

    /**
     * <pre>
     *  Create the logger instance 。<br>
     * <br>
     * @param なし
     * @return なし
     */
    protected static synchronized void doGetLogger() {

        // Each logger is fetched only while it is null, so repeated calls cost one check. The
        // method lock keeps two threads from both assigning a logger.
        if (null == webLog || null == errLog) {
            if (null == webLog) {
                webLog = LogFactory.getLog(LOGGER_NAME_WEBLOG);
            }
            if (null == errLog) {
                errLog = LogFactory.getLog(LOGGER_NAME_ERRLOG);
            }
        }

    }

    /**
     * <pre>
     *  Web access log出力メソッド。<br>
     * <br>
     * @param request HttpServletRequest
     * @return なし
     */
    public void doWriteWebLog(HttpServletRequest request) {

        //WEBアクセスログ記録
        doGetHostName();
        doGetLogger();
        // The host and loggers must be ready before the line is written. This call fills userId,
        // sessionId and actionPath, which are read just below.
        doGetUserInfo(request);

        List<String> logMsgInfo = new ArrayList<String>();

        // The field order gives host:userId:sessionId:actionPath, for example
        // host0001:user0001:ABC123:[URL]/app/menu.
        logMsgInfo.add(host);
        logMsgInfo.add(userId);
        logMsgInfo.add(sessionId);
        logMsgInfo.add(actionPath);

        doWriteWebLog(logMsgInfo);

    }

    /**
     * <pre>
     * エラーログ出力メソッド<br>
     * ログレベル メッセージID セッションID ユーザー メッセージ (サブインフォメーション)
     * </pre>
     *
     * @param request
     * HttpServletRequest
     * @param logInfo
     * メッセージID、バインド値、サブインフォメーション
     * @return なし
     */
    public void doWriteErrLog(HttpServletRequest request, LogInfo logInfo) {
        String msgId = STRING_EMPTY;

        // Order matters here: the message table, host, loggers and user fields must all be set
        // before any branch below writes. That includes the early config-error returns, which use
        // host, sessionId and errLog.
        doGetMsgIds();

        doGetHostName();

        doGetLogger();

        doGetUserInfo(request);

        // An empty table means LogMessage.txt was missing or unreadable. Every message is then
        // reported under the ID 999999999 with the no-such-message text.
        if (null == MsgIds || MsgIds.size() == 0) {
            doWriteConfErrLog(sessionId, UNKNOWN_MESSAGE_ID, ERROR_MESSAGE_NO_SUCH_MESSAGE_SYS, logInfo.getSubInfo());
            return;
        }

        // An ID that is absent from the table is reported the same way. The caller's ID does not
        // appear in that line; only the subInfo is kept.
        if (!MsgIds.containsKey(logInfo.getMessageId())) {
            doWriteConfErrLog(sessionId, UNKNOWN_MESSAGE_ID, ERROR_MESSAGE_NO_SUCH_MESSAGE_SYS, logInfo.getSubInfo());
            return;
        } else {
            msgId = logInfo.getMessageId();
            if (msgId.length() > MES_ID_SIZE) {
                // Example: the 12-character ID ABC123456789 becomes 123456789, via substring(3,
                // 12). An ID of nine or fewer characters passes unchanged.
                msgId = msgId.substring(msgId.length() - MES_ID_SIZE, msgId.length());
            }
        }

        // The table is looked up with the caller's full ID, not with the shortened msgId.
        String[] msgInfo = MsgIds.get(logInfo.getMessageId())
                         .split(DELIMITER_COMMA);

        // A disabled entry returns without writing anything. Only a wrong field count writes a
        // config error line.
        if (msgInfo.length != DIGITS_NUMBER_OF_LOGGMESSAGE || !msgInfo[DIGITS_INDEX_OF_OUTPUT_FLAG].equals(OUTPUT_FLAG)) {
            if (msgInfo.length != DIGITS_NUMBER_OF_LOGGMESSAGE) {
                doWriteConfErrLog(sessionId, msgId, ERROR_OCCURRED_CONFIG_FILE_SYS, logInfo.getSubInfo());
            }
            return;
        }
        List<String> logMsgInfo = new ArrayList<String>();
        // The message text is a java.text.MessageFormat pattern. logInfo.getValues() fills {0},
        // {1} and so on, and single quotes in the text act as quoting.
        MessageFormat mf = new MessageFormat(msgInfo[DIGITS_INDEX_OF_MESSAGE_TEXT]);
        String replaceMsg = mf.format(logInfo.getValues());

        // All four level branches build the same fields: the [LEVEL] tag, msgId, sessionId,
        // userId, the message, and an optional (subInfo). They differ only in the tag and in the
        // level passed on. A null or empty subInfo adds nothing.
        switch (LEVEL.indexOf(msgInfo[DIGITS_INDEX_OF_LEVEL])) {
        case LEVEL_DEBUG:
            //デバッグ

            logMsgInfo.add(LOGLEVEL_DEBUG);
            logMsgInfo.add(msgId);
            logMsgInfo.add(sessionId);
            logMsgInfo.add(userId);
            logMsgInfo.add(replaceMsg);
            if (logInfo.getSubInfo() != null && !STRING_EMPTY.equals(logInfo.getSubInfo())) {
                logMsgInfo.add("(" + StringUtil.convEnter(logInfo.getSubInfo()) + ")");
            }
            doWriteErrLog(logMsgInfo, LEVEL_DEBUG);
            break;

        case LEVEL_INFO:
            //インフォ
            logMsgInfo.add(LOGLEVEL_INFO);
            logMsgInfo.add(msgId);
            logMsgInfo.add(sessionId);
            logMsgInfo.add(userId);
            logMsgInfo.add(replaceMsg);
            if (logInfo.getSubInfo() != null && !STRING_EMPTY.equals(logInfo.getSubInfo())) {
                logMsgInfo.add("(" + StringUtil.convEnter(logInfo.getSubInfo()) + ")");
            }
            doWriteErrLog(logMsgInfo, LEVEL_INFO);

            break;

        case LEVEL_WARN:
            //警告
            logMsgInfo.add(LOGLEVEL_WARN);
            logMsgInfo.add(msgId);
            logMsgInfo.add(sessionId);
            logMsgInfo.add(userId);
            logMsgInfo.add(replaceMsg);
            if (logInfo.getSubInfo() != null && !STRING_EMPTY.equals(logInfo.getSubInfo())) {
                logMsgInfo.add("(" + StringUtil.convEnter(logInfo.getSubInfo()) + ")");
            }
            doWriteErrLog(logMsgInfo, LEVEL_WARN);

            break;

        case LEVEL_ERROR:

            //エラー
            logMsgInfo.add(LOGLEVEL_ERROR);
            logMsgInfo.add(msgId);
            logMsgInfo.add(sessionId);
            logMsgInfo.add(userId);
            logMsgInfo.add(replaceMsg);
            if (logInfo.getSubInfo() != null && !STRING_EMPTY.equals(logInfo.getSubInfo())) {
                logMsgInfo.add("(" + StringUtil.convEnter(logInfo.getSubInfo()) + ")");
            }
            doWriteErrLog(logMsgInfo, LEVEL_ERROR);

            break;

        default:
            // A level letter outside DIWE is treated as a table error and written as a config
            // error line.
            doWriteConfErrLog(sessionId, msgId, ERROR_OCCURRED_CONFIG_FILE_SYS, logInfo.getSubInfo());

        }

    }

    /**
     * <pre>
     *  設定ファイル起因のエラー専用<br>
     * <br>
     * @param sessionId
     * セッションID
     * @param msgId
     * メッセージID
     * @param msg
     * メッセージ
     * @param subInfo
     * サブインフォメーション
     * @return なし
     */
    public void doWriteConfErrLog(String sessionId, String msgId, String msg, String subInfo) {

        // Unlike normal error lines, this one starts with host and puts sessionId before msgId. It
        // is written at debug level, so it only appears when errLog has debug enabled. It uses
        // host and errLog as they stand, so doGetHostName and doGetLogger must have run first.
        List<String> logMsgInfo = new ArrayList<String>();

        logMsgInfo.add(host);
        logMsgInfo.add(sessionId);
        logMsgInfo.add(msgId);
        logMsgInfo.add(StringUtil.convertSjisToUnicode(msg));
        if (subInfo != null && !STRING_EMPTY.equals(subInfo)) {
            logMsgInfo.add("(" + StringUtil.convertSjisToUnicode(StringUtil.convEnter(subInfo)) + ")");
        }

        doWriteErrLog(logMsgInfo, LEVEL_DEBUG);

    }

    /**
     * <pre>
     *  Web log出力メソッド。<br>
     * <br>
     * @param msgInfo　
     * host:userId:sessionId:actionPath
     * @return なし
     */
    private void doWriteWebLog(List<String> msgInfo) {
        // Fields are joined with colons, with none after the last field. An empty list writes an
        // empty line.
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
     * <pre>
     *  エラーログ出力メソッド。<br>
     * <br>
     * @param msgInfo
     * 出力項目 スペースセパレータで繋いで１つの文字列にする
     * @param level
     * DEBUG,INFO,WARN,ERROR
     * @return なし
     */
    protected static void doWriteErrLog(List<String> msgInfo, int level) {

        // Fields are joined with single spaces, and the whole line goes through
        // StringUtil.convertSjisToUnicode at write time.
        StringBuffer sb = new StringBuffer();

        for (int i = 0; i < msgInfo.size(); i++) {
            sb.append(msgInfo.get(i));
            if (i < msgInfo.size() - 1) {
                sb.append(SPLITTER_BLANK);
            }
        }
        // A level outside 0 to 3 matches no case, so nothing is written.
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
        }
    }

    /**
     * <pre>
     *  ログ出力に利用するユーザー情報取得メソッド。<br>
     * <br>
     * @param request
     * HttpServletRequest　リクエスト情報
     * @return なし
     */
    private void doGetUserInfo(HttpServletRequest request) {
        SessionUserInfo userInfo;

        // A user is named only when the session holds both the timeout flag attribute and the user
        // info. request.getSession() creates a session if none exists, so getId() has a value in
        // every branch.
        if (null != request.getSession().getAttribute(CommonConst.SESSION_OUTTIME_FLG) && null != request.getSession().getAttribute(ActionInfo.SESSION_USER_INFO)) {
            userInfo = (SessionUserInfo) request.getSession().getAttribute(ActionInfo.SESSION_USER_INFO);
            userId = userInfo.getUserId();
            sessionId = request.getSession().getId();
            actionPath = URL + request.getRequestURI();
        } else {
            userId = USERID_UNKNOWN;

            // Without a logged-in user, only requests under this one context path keep their real
            // session ID. All other requests get the unlogin placeholder.
            if (request.getContextPath().equals("/PI-MyPage")) {
                sessionId = request.getSession().getId();
            } else {
                sessionId = SESSIONID_UNKNOWN;
            }

            actionPath = URL + request.getRequestURI();
        }

        // Both the real user ID and the unknown placeholder go through StringUtil.toFixLength with
        // 8.
        userId = StringUtil.toFixLength(userId, 8);
    }

}
