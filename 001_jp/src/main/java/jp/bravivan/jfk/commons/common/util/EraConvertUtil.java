/*
 * Converts between Gregorian dates and Japanese-era dates held as strings. A static initializer
 * builds a table of era start dates, codes and names in ascending order. Each conversion searches
 * that table, shifts the year by the era's start year with a GregorianCalendar, and copies the
 * month and day from the input string onto the result. Gregorian input is yyyyMMdd, and era output
 * is one era code plus yyMMdd. The combine methods zero-pad separate year, month and day parts, so
 * the split-argument overloads can reuse the single-string conversions.
 */
package jp.bravivan.jfk.commons.common.util;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

/**
 * 西暦と和暦を相互に変換するユーティリティ.
 */
public final class EraConvertUtil {

    /**
     * NULL文字列.
     */
    private static final String NULL_STRING = "";

    /**
     *年.
     */
    public static final String JP_YEAR = "年";

    /**
     * 月.
     */
    public static final String JP_MONTH = "月";

    /**
     * 日.
     */
    public static final String JP_DAY = "日";

    /**
     * 和暦り文字数.
     */
    private static final int   JP_LENGTH = 7;

    /**
     * 西暦り文字数.
     */
    private static final int   AD_LENGTH = 8;

    /**
     * 定数:'0'
     */
    private static final char CHAR_ZERO = '0';

    /**
     * 日付フォーマット.
     */
    private static final String DATE_FORMAT_YYYYMMDD = "yyyyMMdd";

    /**
     *日付フォーマット.
     */
    private static final String DATE_FORMAT_YYMMDD = "yyMMdd";

    /**
     * コード元区分;コード.
     */
    private static final int CODE = 1;

    /**
     * 開始年と元号の配列.
     */
    private static StartDateEra startYearToEra[] = null;

    /**
     * 変換可能な最も古い日付.
     */
    private static Date mostAncientDate = null;

    /**
     * 全ての元号リスト.
     */
    private static ArrayList eraList = null;

    /**
     * カスタマイズ用リスト.
     */
    private static ArrayList customerEraList = null;

    /**
     * 元号テーブルの初期化.
     * <p>
     * 明治・大正・昭和・平成・令和を開始日（グレゴリオ暦）の昇順に登録する。<br>
     * 元号コードはM/T/S/H/R、元号リストは元号名、カスタマイズ用リストはその複製とする。
     */
    static {
        // StartDateEra is an inner class, so its objects need an enclosing instance; this instance
        // is created only for that.
        EraConvertUtil util = new EraConvertUtil();
        String[] names = {"明治", "大正", "昭和", "平成", "令和"};
        // Each row gives the year, the month (1-based) and the day of an era's first day, in the
        // same order as names. The rows must stay ascending because both searches below depend on
        // that order.
        int[][] starts = {{1868, 1, 25}, {1912, 7, 30}, {1926, 12, 25}, {1989, 1, 8}, {2019, 5, 1}};
        startYearToEra = new StartDateEra[names.length];
        eraList = new ArrayList();
        for (int i = 0; i < names.length; i++) {
            // GregorianCalendar months are 0-based, hence the minus one. The era code is the
            // character at the same index in "MTSHR", so adding an era means extending names,
            // starts and that string together.
            startYearToEra[i] = util.new StartDateEra(new GregorianCalendar(starts[i][0], starts[i][1] - 1,
                            starts[i][2]), "MTSHR".charAt(i), names[i]);
            eraList.add(names[i]);
        }
        // The first era's start, 1868-01-25 at midnight in the default time zone, becomes the
        // earliest date either conversion accepts.
        mostAncientDate = startYearToEra[0].getStartDate();
        // A separate copy, so a change to one list does not show up in the other.
        customerEraList = new ArrayList(eraList);
    }

    /**
     * 開始年と元号を保持するクラス.
     *
     */
    private class StartDateEra {

        /** 元号が更新された日付. */
        private GregorianCalendar startDate = null;

        /** 元号のコード. */
        private char eraCode = ' ';

        /** 元号の名前. */
        private String eraName = null;

        /**
         * 元号が更新された日付、コードと元号の保持.
         *
         * @param startDate
         *            元号が更新された日付
         * @param eraCode
         *            元号コード
         * @param eraName
         *            元号名
         */
        public StartDateEra(final GregorianCalendar startDate, final char eraCode,
                        final String eraName) {

            this.startDate = startDate;
            this.eraCode = eraCode;
            this.eraName = eraName;
        }

        /**
         * 元号開始日をgetする.
         * @return 元号開始日
         */
        public Date getStartDate() {

            // Calendar.getTime builds a new Date on each call, so callers cannot change the stored
            // start date through the returned value.
            return startDate.getTime();
        }

        /**
         * 元号開始年をgetする.
         * @return 元号開始年
         */
        public int getStartYear() {

            return startDate.get(Calendar.YEAR);
        }

        /**
         * 元号コードのgetする.
         * @return 元号コード
         */
        public char getEraCode() {

            return eraCode;
        }

        /**
         * 元号のgetする.
         * @return 元号
         */
        public String getEraName() {

            return eraName;
        }
    }

    /**
     * 西暦を和暦に変換する.
     *
     * @param adDate
     *            java.lang.String 西暦日付 yyyyMMdd
     * @param mode
     *            整数:変換後の和暦のmode
     *          コード元区分;コード：1
     * @return java.lang.String 変換後の和暦日付 eryyMMdd
     */
    private String convertAdToJp(final String adDate, final int mode) {

        SimpleDateFormat adDateFormat = new SimpleDateFormat(DATE_FORMAT_YYYYMMDD);
        SimpleDateFormat jpDateFormat = new SimpleDateFormat(DATE_FORMAT_YYMMDD);

        if (adDate == null) {

            return null;
        }

        GregorianCalendar gc = new GregorianCalendar();
        // Parsing with a ParsePosition returns null on failure instead of throwing, which the null
        // check below turns into a null result.
        Date d = adDateFormat.parse(adDate, new ParsePosition(0));

        if (d == null) {
            return null;
        }

        // 変換可能な最も古い日付より前なら変換しない
        if (mostAncientDate.after(d)) {

            return null;
        }

        // まずDateをグレゴリオ暦にセット
        gc.setTime(d);
        gc.setLenient(true);

        // 変換したい日付以下で一番大きい年の元号を取得
        StartDateEra sde = null;

        // Walks from the newest era back and stops at the first one whose start is on or before d.
        // Dates before the first era were rejected above, so the loop always stops on a match.
        // Example: 1989-01-07 skips Reiwa (2019-05-01) and Heisei (1989-01-08) and stops at Showa.
        for (int i = startYearToEra.length - 1; i >= 0; i--) {

            sde = startYearToEra[i];

            if (d.compareTo(sde.getStartDate()) >= 0) {

                break;
            }
        }
        // Adding 1 - startYear makes the era's first calendar year equal to year 1. For Showa
        // (1926) and 1989-01-07 this gives 1989 + 1 - 1926 = 64.
        int startYear = sde.getStartYear();
        // 和暦を算出
        gc.add(Calendar.YEAR, 1 - startYear);

        String ret = null;

        // A mode of CODE (1) gives the one-letter code, and any other value gives the era name;
        // the public overload always passes CODE.
        if (mode == CODE) {

            ret = String.valueOf(sde.getEraCode());
        } else {

            ret = sde.getEraName();
        }

        // Only the last two digits of the shifted year come from the calendar, and the month and
        // day are copied from the input string. Example: "20190501" falls in Reiwa, so the year
        // becomes 2019 + 1 - 2019 = 1 and formats as "010501". The result is "R" + "01" + "0501" =
        // "R010501".
        return ret + jpDateFormat.format(gc.getTime()).substring(0, 2) + adDate.substring(4);
    }

    /**
     * 西暦を和暦に変換する.
     *
     * @param adDate
     *            java.lang.String 西暦日付  yyyyMMdd
     * @return  java.lang.String 変換後の和暦日付 (元号コード＋yyMMdd)
     */

    public String convertAdToJp(final String adDate) {

        // Any input that is not exactly eight characters, including null, returns null without
        // parsing.
        if (adDate != null && adDate.length() == AD_LENGTH) {
            return convertAdToJp(adDate, CODE);
        }

        return null;
    }

    /**
     * 西暦年月日を渡して和暦年月日を配列を返す.
     * @param yyyymmdd
     *              西暦年月日
     * @return 和暦年月日日        <br>
     * +---------------+-----------------+------+------------------------------+ <br>
     * | 最初要素      | 中級要素     | 最後要素     | 定数                                 | <br>
     * +---------------+-----------------+------+-----------------------  <br>
     * | 元号      | ２桁       | ２桁   | 長さ4 <br>
     * +---------------+-----------------+------+-----------------------+------------------+ <br>
     */
    public String[] convertAdToJpStringArray(final String yyyymmdd) {

        String jpDate = null;
        jpDate = convertAdToJp(yyyymmdd);

        if (jpDate == null) {

            return null;
        }

        // In code mode the result is one code character plus six digits, so fixed offsets split it
        // into code, year, month and day. For example, "S640107" becomes {"S", "64", "01", "07"}.
        String[] jpDateArray = {jpDate.substring(0, 1),
                        jpDate.substring(1, 3),
                        jpDate.substring(3, 5),
                        jpDate.substring(5, 7),};

        return jpDateArray;
    }

    /**
     * 西暦年月日を渡して和暦年月日を配列を返す.
     * @param yyyymmdd
     *              西暦年月日区切りつき
     * @param delimiter
     *              区切り記号(正規表現として扱われる)
     * @return 和暦年月日日        <br>
     * +---------------+-----------------+------+------------------------------+ <br>
     * | 最初要素      | 中級要素     | 最後要素     | 定数                                 | <br>
     * +---------------+-----------------+------+-----------------------  <br>
     * | 元号      |  ２桁         | ２桁        | 長さ4 <br>
     * +---------------+-----------------+------+-----------------------+------------------+ <br>
     */
    public String[] convertAdToJpStringArray(final String yyyymmdd, final String delimiter) {

        String adDate = null;
        // The delimiter is used as a regular expression, so characters such as '.' or '|' must be
        // escaped. For example, "2019/05/01" with "/" becomes "20190501".
        adDate = yyyymmdd.replaceAll(delimiter, NULL_STRING);
        return convertAdToJpStringArray(adDate);

    }

    /**
     * 西暦年月日を結合する.
     * @param yyyy
     *          西暦	年
     * @param mm
     *          西暦	月
     * @param dd
     *          西暦	日
     * @return 結合後の西暦日付 yyyyMMdd
     */
    public String combineAdDate(final String yyyy, final String mm, final String dd) {

        StringBuffer adDate = new StringBuffer();
        String appendYear = null;
        String appendMonth = null;
        String appendDay = null;

        // Only parts shorter than the target width go through StringUtil.leftPad with '0', and
        // longer parts are kept as they are. None of the three arguments may be null, because
        // length() is called on each. For example, "2019", "5", "1" becomes "20190501".
        if (yyyy.length() < AD_LENGTH / 2) {

            appendYear = StringUtil.leftPad(yyyy, AD_LENGTH / 2, CHAR_ZERO);
        } else {

            appendYear = yyyy;
        }

        if (mm.length() < 2) {

            appendMonth = StringUtil.leftPad(mm, 2, CHAR_ZERO);
        } else {

            appendMonth = mm;
        }

        if (dd.length() < 2) {

            appendDay = StringUtil.leftPad(dd, 2, CHAR_ZERO);
        } else {

            appendDay = dd;
        }

        adDate.append(appendYear);
        adDate.append(appendMonth);
        adDate.append(appendDay);

        return adDate.toString();
    }

    /**
     * 西暦を和暦に変換する.
     * @param yyyy
     *          西暦	年
     * @param mm
     *          西暦	月
     * @param dd
     *          西暦	日
     * @return 和暦年月日配列        <br>
     * +---------------+-----------------+------+------------------------------+ <br>
     * |   最初要素    |     中級要素    |最後要素   |              長さ 定数                             | <br>
     * +---------------+-----------------+------+-----------------------  <br>
     * | 元号      |   ２桁         | ２桁   |      長さ4 <br> *
     * +---------------+-----------------+------+-----------------------+------------------+ <br>
     *
     */
    public String[] convertAdToJpStringArray(final String yyyy,
                    final String mm,
                    final String dd) {

        return convertAdToJpStringArray(combineAdDate(yyyy, mm, dd));
    }

    /**
     * 和暦を西暦に変換する.
     *
     * @param jpDate
     *            和暦日付
     * @param format
     *            出力フォーマット
     * @return 変換後の西暦日付
     */
    private String convertJpToAd(final String jpDate, final SimpleDateFormat format) {

        final String STRING_ZEROZERO = "00";
        SimpleDateFormat adDateFormat = new SimpleDateFormat(DATE_FORMAT_YYYYMMDD);

        if (jpDate == null) {

            return null;
        }

        // まずDateをグレゴリオ暦にセット
        GregorianCalendar gc = new GregorianCalendar();
        // The era code is dropped and "00" is put in front, so the era year is parsed as a
        // Gregorian year from 1 to 99. For example, "H010108" becomes "00010108", which is year 1,
        // January 8.
        Date d = adDateFormat.parse(STRING_ZEROZERO + jpDate.substring(1), new ParsePosition(0));

        if (d == null) {

            return null;
        }

        gc.setTime(d);
        gc.setLenient(true);

        // 元号を取得
        char eraCode = jpDate.charAt(0);
        int startYear = 0;

        // Finds the start year of the era whose code matches the first character; the codes are
        // the letters registered in the static initializer.
        for (int i = 0; i < startYearToEra.length; i++) {

            if (eraCode == startYearToEra[i].getEraCode()) {

                startYear = startYearToEra[i].getStartYear();
                break;
            }

        }

        // 西暦を取得
        gc.add(Calendar.YEAR, startYear - 1);
        // The earlier add of startYear - 1 maps era year 1 to the era's start year. For Heisei 01
        // this gives 1 + 1989 - 1 = 1989, so the date is 1989-01-08.
        Date date = gc.getTime();

        // 日付が変換可能な最も古い日付より前か判定
        if (mostAncientDate.after(date)) {

            return null;
        }

        // The four-digit year is taken from the output format, whose pattern always starts with
        // yyyy. The yyyyMMdd parser then rebuilds the date, so the output format can insert its
        // delimiter. Example: "19890108" with the pattern "yyyy/MM/dd" gives "1989/01/08".
        String combinedDate = format.format(date).substring(0, 4) + jpDate.substring(3);

        // 西暦年と和暦の月日を結合して再解析する
        d = adDateFormat.parse(combinedDate, new ParsePosition(0));

        return format.format(d);
    }

    /**
     * 和暦を西暦に変換する.
     *
     * @param eraCode
     *          元号コード
     * @param jpYear
     *          和暦	年
     * @param jpMonth
     *          和暦	月
     * @param jpDay
     *          和暦	日
     * @param delimiter
     *          区切り
     * @return java.lang.String 変換後の西暦日付
     */
    public String convertJpToAd(final String eraCode,
                    final String jpYear,
                    final String jpMonth,
                    final String jpDay,
                    final String delimiter) {

        final String DATE_FORMAT_YYYY = "yyyy";
        final String DATE_FORMAT_MM = "MM";
        final String DATE_FORMAT_DD = "dd";
        SimpleDateFormat format = new SimpleDateFormat(DATE_FORMAT_YYYY + delimiter
                        + DATE_FORMAT_MM + delimiter + DATE_FORMAT_DD);

        // Each part is checked for null and emptiness before padding, because combineJpDate calls
        // length() on it. The era code must be exactly one character.
        if ((eraCode == null) || (eraCode.length() != 1)) {

            return null;
        }

        if ((jpYear == null) || (jpYear.length() < 1)) {

            return null;
        }

        if ((jpMonth == null) || (jpMonth.length() < 1)) {

            return null;
        }

        if ((jpDay == null) || (jpDay.length() < 1)) {

            return null;
        }

        // Example: "H", "1", "1", "8" with "/" becomes "H010108" and then "1989/01/08".
        return convertJpToAd(eraCode + combineJpDate(jpYear, jpMonth, jpDay), format);
    }

    /**
     * 和暦を西暦に変換する.
     *
     * @param jpDate
     *            和暦日付
     * @return  java.lang.String 変換後の西暦日付
     */
    public String convertJpToAd(final String jpDate) {

        SimpleDateFormat adDateFormat = new SimpleDateFormat(DATE_FORMAT_YYYYMMDD);

        // Only the seven-character form, code plus yyMMdd, is accepted here, and the result is in
        // yyyyMMdd form.
        if (jpDate != null && jpDate.length() == JP_LENGTH) {

            return convertJpToAd(jpDate, adDateFormat);
        }

        return null;
    }

    /**
     * 和暦年月日を結合する.
     * @param yy
     *          和暦	年
     * @param mm
     *          和暦	月
     * @param dd
     *          和暦	日
     * @return
     *          結合後の和暦日付
     */
    public String combineJpDate(final String yy, final String mm, final String dd) {

        StringBuffer jpDate = new StringBuffer();
        String appendYear = null;
        String appendMonth = null;
        String appendDay = null;

        // Same padding rule as combineAdDate, with a width of two for every part, so "1", "1", "8"
        // becomes "010108".
        if (yy.length() < 2) {

            appendYear = StringUtil.leftPad(yy, 2, CHAR_ZERO);
        } else {

            appendYear = yy;
        }

        if (mm.length() < 2) {

            appendMonth = StringUtil.leftPad(mm, 2, CHAR_ZERO);
        } else {

            appendMonth = mm;
        }
        if (dd.length() < 2) {

            appendDay = StringUtil.leftPad(dd, 2, CHAR_ZERO);
        } else {

            appendDay = dd;
        }

        jpDate.append(appendYear);
        jpDate.append(appendMonth);
        jpDate.append(appendDay);

        return jpDate.toString();
    }

    /**
     * 全ての元号リストを返す.
     * @return
     *          全ての元号リスト
     */
    public ArrayList getEraList() {

        // The same static list object is returned on every call, so any change made through it is
        // seen by all callers.
        return eraList;
    }

    /**
     * カスタマイズ用リストだけを返す.
     * @return
     *         カスタマイズ用リスト
     */
    public ArrayList getEraListCustomer() {

        // This list is also shared by all callers. It starts as a copy of the era names and is
        // independent of the list from getEraList.
        return customerEraList;
    }

}
