package jp.bravivan.jfk.commons.common.log;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.text.MessageFormat;
import java.util.HashMap;
import java.util.Map;

import jp.bravivan.jfk.commons.common.exception.BaseRuntimeException;

import org.apache.commons.lang.StringUtils;

/**
 * This class reads a log definition file and outputs the log. You can define a message with specification of levels on
 * the log definition file, which allows message definition batches.
 *
 */
public class LogMessageIDs {

    /**
     * This is a map for saving log definitions.
     */
    private static Map<String, LogMessageInfo> logMessageMap;

    /**
     * This is the name of a log definition file.
     */
    protected static String RESOURCE_FILE = "LogMessage.txt";

    /**
     * This is the encoding method for log definition files.
     */
    protected static String RESOURCE_ENCODE = "MS932";

    /**
     * This is the separator character.
     */
    protected static String SEPARATOR = ",";

    /**
     * Fatal property when Log ID is not specified.
     */
    private static final String FATAL_MESSAGE_NOT_SET_LOG_MESSAGE_ID = "ログメッセージＩＤが設定されていません。";

    /**
     * Fatal property if log level is invalid.
     */
    private static final String FATAL_MESSAGE_NVALID_LOG_LEVEL = "ログレベルの設定が不正です。LogLevel={0}";

    /**
     * Fatal property when message is not specified.
     */
    private static final String FATAL_MESSAGE_NOT_SET_LOGMESSAGE = "ログメッセージが設定されていません。LogID={0}";

    /**
     * Fatal property when log output flag is invalid.
     */
    private static final String FATAL_MESSAGE_NNVALID_LOG_OUTPUT_FLG = "ログ出力フラグの設定が不正です。LogFlg={0}";

    /**
     * Fatal property when message source code is invalid.
     */
    private static final String FATAL_MESSAGE_INVALID_ENCODE = "読み込むログメッセージリソースのエンコードがサポートされていません。";

    /**
     * Fatal property when failed reading of message source.
     */
    private static final String FATAL_MESSAGE_READ_FAILED = "ログメッセージリソースの読み込みに失敗しました。file={0}";

    /**
     * Error property when undefined Log ID is specified.
     */
    private static final String ERROR_MESSAGE_NOT_EXIST_ID = "定義されていないログメッセージIDです。LogMessageID={0}";

    /**
     * MUST perform this operation first to initialize the Log Message ID define file.
     */
    public static synchronized void initialize() {
        /**
         * If not initialized, read and initialize log definition file.
         */
        if (logMessageMap == null) {

            // Initialize log information map. It is published only when the whole file is read.
            Map<String, LogMessageInfo> map = new HashMap<String, LogMessageInfo>();

            // Read the log definition file.
            ClassLoader classLoader = Thread.currentThread().getContextClassLoader();

            try (InputStream is = classLoader.getResourceAsStream(RESOURCE_FILE)) {

                if (is == null) {
                    throw new FileNotFoundException(RESOURCE_FILE);
                }
                BufferedReader reader = new BufferedReader(new InputStreamReader(is, RESOURCE_ENCODE));

                String line = null;

                // Read the file and register information on the map.
                while ((line = reader.readLine()) != null) {

                    line = line.trim();

                    // Perform processing if the line is not blank.
                    if (!StringUtils.isBlank(line)) {

                        LogMessageInfo logMessageInfo = new LogMessageInfo();

                        String[] elements = line.split(SEPARATOR);

                        String logMessageId = elements[0];

                        // Log a fatal error if log ID is not specified.
                        if (StringUtils.isEmpty(logMessageId)) {
                            String message = MessageFormat.format(FATAL_MESSAGE_NOT_SET_LOG_MESSAGE_ID, logMessageId);

                            org.apache.log4j.Logger logger = org.apache.log4j.Logger
                                .getLogger(LogMessageIDs.class);

                            logger.fatal(message);
                            throw new BaseRuntimeException(message);
                        }

                        String logLevel = elements[1];

                        // Log a fatal error if log level is invalid.
                        if (StringUtils.isEmpty(logLevel) || (!logLevel.equals("D") && !logLevel.equals("I")
                            && !logLevel.equals("W") && !logLevel.equals("E") && !logLevel
                            .equals("F"))) {

                            String message = MessageFormat.format(FATAL_MESSAGE_NVALID_LOG_LEVEL, logLevel);

                            org.apache.log4j.Logger logger = org.apache.log4j.Logger
                                .getLogger(LogMessageIDs.class);

                            logger.fatal(message);
                            throw new BaseRuntimeException(message);
                        }

                        String logMessage = elements[2];

                        // Log a fatal error if log message is not specified.
                        if (StringUtils.isEmpty(logMessage)) {

                            String message = MessageFormat.format(FATAL_MESSAGE_NOT_SET_LOGMESSAGE, elements[0]);

                            org.apache.log4j.Logger logger = org.apache.log4j.Logger
                                .getLogger(LogMessageIDs.class);

                            logger.fatal(message);
                            throw new BaseRuntimeException(message);
                        }

                        String logFlg = elements[3];

                        // Log a fatal error if log output flag is invalid.
                        if (StringUtils.isEmpty(logFlg) || !logFlg.equals("1") && !logFlg.equals("0")) {

                            String message = MessageFormat.format(FATAL_MESSAGE_NNVALID_LOG_OUTPUT_FLG, logFlg);

                            org.apache.log4j.Logger logger = org.apache.log4j.Logger
                                .getLogger(LogMessageIDs.class);

                            logger.fatal(message);
                            throw new BaseRuntimeException(message);
                        }

                        // Prepare log information map.
                        logMessageInfo.setLogMessageId(logMessageId);
                        logMessageInfo.setLogLevel(logLevel);
                        logMessageInfo.setLogMessage(logMessage);
                        logMessageInfo.setLogFlg(logFlg.equals("1") ? true : false);

                        // Register information with log information map.
                        map.put(logMessageId, logMessageInfo);
                    }
                }
                logMessageMap = map;
            } catch (UnsupportedEncodingException e) {

                org.apache.log4j.Logger logger = org.apache.log4j.Logger.getLogger(LogMessageIDs.class);

                logger.fatal(FATAL_MESSAGE_INVALID_ENCODE);

                throw new BaseRuntimeException(FATAL_MESSAGE_INVALID_ENCODE, e);

            } catch (IOException e) {

                String message = MessageFormat.format(FATAL_MESSAGE_READ_FAILED, RESOURCE_FILE);

                org.apache.log4j.Logger logger = org.apache.log4j.Logger.getLogger(LogMessageIDs.class);

                logger.fatal(RESOURCE_FILE);

                throw new BaseRuntimeException(message, e);

            }
        }
    }

    /**
     * This returns whether message information with the specified Message ID is included.
     *
     * @param logMessageId logMessageId
     * @return boolean
     */
    public static boolean containMessageId(String logMessageId) {

        // If a message ID is included.
        return logMessageMap.containsKey(logMessageId);
    }

    /**
     * This uses message IDs to get log message information.
     *
     * @param logMessageId logMessageId
     * @return String This is the log message.
     */
    public static String getMessage(String logMessageId) {

        // Define a log. Generates an error if message ID does not exist.
        if (!containMessageId(logMessageId)) {

            // message ID does not exist.
            throw new IllegalArgumentException(MessageFormat.format(ERROR_MESSAGE_NOT_EXIST_ID, logMessageId));
        }

        // Return the message that corresponds to the definition information.
        return logMessageMap.get(logMessageId).getLogMessage();
    }

    /**
     * This uses message IDs to get log message information.
     *
     * @param logMessageId logMessageId
     * @param params for message formatting
     * @return String This is the formatted log message.
     */
    public static String getMessage(String logMessageId, Object[] params) {

        // Define a log. Generates an error if message ID does not exist.
        if (!containMessageId(logMessageId)) {

            // message ID does not exist.
            throw new IllegalArgumentException(MessageFormat.format(ERROR_MESSAGE_NOT_EXIST_ID, logMessageId));
        }

        // Return the message that corresponds to the definition information.
        String message = logMessageMap.get(logMessageId).getLogMessage();

        return MessageFormat.format(message, params);
    }

    /**
     * This returns log level information with the specified Message ID.
     *
     * @param logMessageId logMessageId
     * @return String This is the log level information.
     */
    public static String getLogLevel(String logMessageId) {

        // Define a log. Generates an error if message ID does not exist.
        if (!containMessageId(logMessageId)) {

            // message ID does not exist.
            throw new IllegalArgumentException(MessageFormat.format(ERROR_MESSAGE_NOT_EXIST_ID, logMessageId));
        }

        // Return the log level that corresponds to the definition information.
        return logMessageMap.get(logMessageId).getLogLevel();
    }

   /**
     * This returns log level information with the specified Message ID.
     * <br>
     * Conversion: D->DEBUG, I->INFO, W->WARN, E->ERROR, F->FATAL
     * If log level is other than above, returns blank.
     *
     * @param logMessageId logMessageId
     * @return String This is the log level information.
     */
    public static String getFormatLogLevel(String logMessageId) {
        return formatLogLevel(getLogLevel(logMessageId));
    }

    /**
     * This returns log output flag with the specified Message ID.
     *
     * @param logMessageId logMessageId
     * @return boolean This is the log output flag.
     */
    public static boolean isLogFlg(String logMessageId) {

        // Define a log. Generates an error if message ID does not exist.
        if (!containMessageId(logMessageId)) {

            // message ID does not exist.
            throw new IllegalArgumentException(MessageFormat.format(ERROR_MESSAGE_NOT_EXIST_ID, logMessageId));
        }

        // Return the log output flag that corresponds to the definition information.
        return logMessageMap.get(logMessageId).isLogFlg();
    }

    /**
     * Convert log level letters.
     * <br>
     * Conversion: D->DEBUG, I->INFO, W->WARN, E->ERROR, F->FATAL
     * If log level is other than above, returns blank.
     *
     * @param logLevel log level letter
     * @return String converted log level name
     */
    private static String formatLogLevel(String logLevel) {

        // If it is a debug (D).
        if ("D".equals(logLevel)) {
            return "DEBUG";

            // If it is information (I).
        } else if ("I".equals(logLevel)) {

            return "INFO";

            // If it is warning (W).
        } else if ("W".equals(logLevel)) {

            return "WARN";

            // Error information (E).
        } else if ("E".equals(logLevel)) {

            return "ERROR";

            // Fatal error (F).
        } else if ("F".equals(logLevel)) {

            return "FATAL";
        }
        return "";
    }
}
