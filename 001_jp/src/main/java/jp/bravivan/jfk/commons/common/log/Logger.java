/*
 * Writes application log lines to the log4j logger named realLog, choosing the level from the
 * definition behind a message ID. Every log overload ends in one of the two four-argument methods.
 * Those reject undefined IDs, build the text through the shared ILogFormat, then dispatch on the
 * level letter D, I, W, E or F to a private writer. debugLog and infoLog(String) bypass the ID
 * table and format free text directly. The logger, the format and the line separator are static,
 * so a format set through setLogFormat applies to every caller.
 */
package jp.bravivan.jfk.commons.common.log;

import org.apache.commons.lang.StringUtils;

/**
 * ログ出力用クラス
 * LogMessageIDsに定義されたログメッセージIDを指定してログを出力する。
 * ログメッセージ内のバインド変数は{}で設定可能。バインド変数に代入する値は、Object[]で渡す。
 */
public class Logger {

    protected static org.apache.log4j.Logger logger = org.apache.log4j.Logger
            .getLogger("realLog");

    protected static ILogFormat logFormat = new SimpleLogFormat();

    //改行コード
    protected static String LF = "\n";

    /**
     * 任意のクラスのログを出力する。
     *
     * @param clazz
     *            ログを出力するクラス
     * @param logMessageId
     *            ログメッセージID
     */
    public static void log(Class<?> clazz, String logMessageId) {
        // The null is cast to Throwable because a bare null would match both the Throwable and the
        // String four-argument overloads, and the call would not compile.
        log(clazz, logMessageId, new Object[0], (Throwable) null);
    }

    /**
     * 任意のクラスのログを出力する。
     *
     * @param clazz
     *            ログを出力するクラス
     * @param logMessageId
     *            ログメッセージID
     * @param params
     *            バインド変数に代入する値
     */
    public static void log(Class<?> clazz, String logMessageId, Object[] params) {
        log(clazz, logMessageId, params, (Throwable) null);
    }

    /**
     * 任意のクラスのログを出力する。
     *
     * @param clazz
     *            ログを出力するクラス
     * @param logMessageId
     *            ログメッセージID
     * @param e
     *            スタックトレースに出力する例外
     */
    public static void log(Class<?> clazz, String logMessageId, Throwable e) {
        log(clazz, logMessageId, new Object[0], e);
    }

    /**
     * 任意のクラスのログを出力する。
     *
     * @param clazz
     *            ログを出力するクラス
     * @param logMessageId
     *            ログメッセージID
     * @param params
     *            バインド変数に代入する値
     * @param e
     *            スタックトレースに出力する例外
     */
    public static void log(Class<?> clazz, String logMessageId,
            Object[] params, Throwable e) {
        // An unknown ID fails before any formatting is done, so the caller gets an
        // IllegalArgumentException instead of a line.
        if (!LogMessageIDs.containMessageId(logMessageId)) {
            throw new IllegalArgumentException("定義されていないログメッセージIDです。LogMessageID="
                    + logMessageId);
        }

        String message = logFormat.format(clazz, logMessageId, params);

        // ログレベルを見て出力
        String logLevel = LogMessageIDs.getLogLevel(logMessageId);
        // The debug branch passes only the message, so a throwable given with a D-level ID is not
        // written.
        if (logLevel.equals("D")) {
            debug(message);
        } else if (logLevel.equals("I")) {
            infoLog(message, e);
        } else if (logLevel.equals("W")) {
            warnLog(message, e);
        } else if (logLevel.equals("E")) {
            errorLog(message, e);
        } else if (logLevel.equals("F")) {
            fatalLog(message, e);
        } else {
            // A level letter outside D, I, W, E and F is rejected with the same exception as an
            // unknown ID.
            throw new IllegalArgumentException("定義されていないログメッセージIDです。LogMessageID="
                    + logMessageId);
        }
    }

    /**
     * 任意のクラスのログを出力する。
     *
     * @param clazz
     *            ログを出力するクラス
     * @param logMessageId
     *            ログメッセージID
     * @param params
     *            バインド変数に代入する値
     * @param subInfo
     *            サブインフォメーション
     */
    public static void log(Class<?> clazz, String logMessageId,
            Object[] params, String subInfo) {
        if (!LogMessageIDs.containMessageId(logMessageId)) {
            throw new IllegalArgumentException("定義されていないログメッセージIDです。LogMessageID="
                    + logMessageId);
        }

        StringBuilder message = new StringBuilder(logFormat.format(clazz,
                logMessageId, params));

        // サブインフォメーションが存在する場合、 ログメッセージに付加する
        if (!StringUtils.isEmpty(subInfo)) {
            message.append(LF);
            message.append(subInfo);
        }

        // ログレベルを見て出力
        String logLevel = LogMessageIDs.getLogLevel(logMessageId);
        if (logLevel.equals("D")) {
            debug(message.toString());
        } else if (logLevel.equals("I")) {
            // This overload never carries a throwable, so every level receives null and writes the
            // message alone.
            infoLog(message.toString(), null);
        } else if (logLevel.equals("W")) {
            warnLog(message.toString(), null);
        } else if (logLevel.equals("E")) {
            errorLog(message.toString(), null);
        } else if (logLevel.equals("F")) {
            fatalLog(message.toString(), null);
        } else {
            throw new IllegalArgumentException("定義されていないログメッセージIDです。LogMessageID="
                    + logMessageId);
        }
    }

    /**
     * logがDebugレベルで出力可能かを取得する
     *
     * @return true:出力可能/false:出力不可能(Infoレベル以上)
     */
    public static boolean isDebugEnabled(){
        // Lets callers skip building costly debug text when the realLog logger would drop it
        // anyway.
        return logger.isDebugEnabled();
    }

    /**
     * Debugログの出力を行う(直接文字列を渡す形)
     *
     * @param message
     *            メッセージ
     */
    public static void debugLog(String message) {
        // The level text here is the word DEBUG rather than a letter, and the class shown is
        // always Logger itself. The String argument selects the three-String format overload.
        logger.debug(logFormat.format(Logger.class, "DEBUG", message));
    }

    /**
     * Infoログの出力を行う(直接文字列を渡す形)
     *
     * @param message
     *            メッセージ
     */
    public static void infoLog(String message) {
        logger.info(logFormat.format(Logger.class, "INFO", message));
    }

    private static void debug(String message) {
        logger.debug(message);
    }

    /**
     * Each private writer uses the log4j call that takes a throwable only when e is non-null.
     */
    private static void warnLog(String message, Throwable e) {
        if (e == null) {
            logger.warn(message);
        } else {
            logger.warn(message, e);
        }
    }

    private static void infoLog(String message, Throwable e) {
        if (e == null) {
            logger.info(message);
        } else {
            logger.info(message, e);
        }
    }

    private static void errorLog(String message, Throwable e) {
        if (e == null) {
            logger.error(message);
        } else {
            logger.error(message, e);
        }
    }

    private static void fatalLog(String message, Throwable e) {
        if (e == null) {
            logger.fatal(message);
        } else {
            logger.fatal(message, e);
        }
    }

    /**
     * ログフォーマットを変更したい場合に、 ILogFormatを設定する。
     *
     * @param logFormat
     *            ログフォーマット設定
     */
    public void setLogFormat(ILogFormat logFormat) {
        // Although this is an instance method, it replaces the static format, so the change
        // affects all logging through this class.
        Logger.logFormat = logFormat;
    }

}
