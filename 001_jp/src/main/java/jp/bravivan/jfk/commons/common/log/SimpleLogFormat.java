/*
 * Turns a message ID and its bound values into a single line. The ID and its resolved message are
 * joined first, then wrapped with the ID's level in front and the caller's class name in
 * parentheses at the end. The three-String overload does the wrapping and is also called directly
 * for free text.
 */
package jp.bravivan.jfk.commons.common.log;

/**
 * シンプルなログフォーマット。</p>
 * <p>
 * 以下のような形式でログを出力する。<br>
 * ログレベル ログメッセージID バインド変数入りメッセージ (クラス名)</p>
 *
 */
public class SimpleLogFormat implements ILogFormat {
    // ログのフィールド間のセパレータ
    private static final String FIELD_SEPARATOR = " ";
    // クラス名の前に付ける文字
    private static final String FIELD_PRE = "(";
    // クラス名の後に付ける文字
    private static final String FIELD_POST = ")";

    /**
     * {@inheritDoc}</p>
     * <p>
     * {@linkplain Logger#log(Class, String, Object[])}から呼び出された時に
     * ログメッセージをフォーマットする。</p>
     *
     */
    @Override
    public String format(Class<?> clazz, String logMessageId, Object[] params) {
        // Example: level E, ID E0001 with the text "save failed" and class com.example.Foo give
        // the line E E0001 save failed (com.example.Foo).
        String message = logMessageId
                + FIELD_SEPARATOR
                + LogMessageIDs.getMessage(logMessageId, params);
        String logLevel = LogMessageIDs.getLogLevel(logMessageId);
        return format(clazz, logLevel, message);
    }

    /**
     * {@inheritDoc}</p>
     * <p>
     * {@linkplain Logger#infoLog(String)}から呼び出された場合は、ログレベルにINFO、
     * {@linkplain Logger#debugLog(String)}から呼び出された場合は、ログレベルにDEBUG
     * を渡す。</p>
     *
     */
    @Override
    public String format(Class<?> clazz, String logLevel, String message) {
        StringBuilder result = new StringBuilder();

        result.append(logLevel);
        result.append(FIELD_SEPARATOR);
        result.append(message);
        result.append(FIELD_SEPARATOR);
        result.append(FIELD_PRE);
        // The fully qualified class name is used, and a null clazz throws NullPointerException
        // here.
        result.append(clazz.getName());
        result.append(FIELD_POST);

        return result.toString();
    }

}
