package jp.bravivan.jfk.commons.common.util;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 日付を文字列に編集するユーティリティクラスです。
 * <p>
 * SimpleDateFormatはスレッドセーフでないため、呼出しごとに生成します。
 * </p>
 */
public final class DateUtil {

    /** 日付 */
    private static final String FORMAT_DATE = "yyyyMMdd";
    /** 日時 */
    private static final String FORMAT_MIDDLE_DATE = "yyyyMMddHHmmss";
    /** ミリ秒までの日時 */
    private static final String FORMAT_MILLI_SEC = "yyyyMMddHHmmssSSS";
    /** yyyyMMddの桁数 */
    private static final int YYYYMMDD_LENGTH = 8;

    /**
     * コンストラクタ
     */
    private DateUtil() {
    }

    /**
     * 日付を「yyyyMMdd」の文字列にする(例:"20240105")。
     * @param date 日付
     * @return 日付文字列(nullは空文字)
     */
    public static String toDateStringDate(Date date) {
        return format(date, FORMAT_DATE);
    }

    /**
     * 日付を「yyyyMMddHHmmss」の文字列にする(例:"20240105123045")。<br>
     * 9～14文字目(substring(8, 14))が時刻HHmmssになります。
     * @param date 日付
     * @return 日時文字列(nullは空文字)
     */
    public static String toDateStringMiddleDate(Date date) {
        return format(date, FORMAT_MIDDLE_DATE);
    }

    /**
     * 日付を「yyyyMMddHHmmssSSS」の文字列にする(例:"20240105123045123")。
     * @param date 日付
     * @return ミリ秒までの日時文字列(nullは空文字)
     */
    public static String toDateStringMilliSecByDate(Date date) {
        return format(date, FORMAT_MILLI_SEC);
    }

    /**
     * 「yyyyMMdd」の日付を区切り文字で編集する(例:"20240105", "/" → "2024/01/05")。
     * @param yyyymmdd 日付(yyyyMMdd)
     * @param delimiter 区切り文字
     * @return 編集後の日付(nullは空文字、8桁でない場合はそのまま)
     */
    public static String editYYYYMMDD(String yyyymmdd, String delimiter) {
        if (yyyymmdd == null) {
            return "";
        }
        if (yyyymmdd.length() != YYYYMMDD_LENGTH) {
            return yyyymmdd;
        }
        return yyyymmdd.substring(0, 4) + delimiter + yyyymmdd.substring(4, 6) + delimiter
                + yyyymmdd.substring(6);
    }

    /** 日付をフォーマットする(nullは空文字) */
    private static String format(Date date, String pattern) {
        return date == null ? "" : new SimpleDateFormat(pattern).format(date);
    }
}
