/*
 * Static validators for input strings: character-type checks, fixed-format dates and times, phone,
 * fax and postal codes, decimal layouts and permitted character sets. chkFormat is the dispatch
 * point: the overloads that take lengths check length first and then delegate to the two-argument
 * overload, which trims the string, picks a check by type code and returns STATUS_OK, ERR_LENGTH
 * or ERR_TYPE. The date and time checks accept digits only and then parse with a non-lenient
 * SimpleDateFormat. isAllDate and isAllYYYYMM rewrite slash-separated or shortened forms into
 * yyyyMMdd or yyyyMM before handing them to isDate and isDateYm. The class keeps no mutable state,
 * and each date check builds its own formatter.
 */
package jp.bravivan.jfk.commons.common.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.validator.GenericValidator;

/**
 * フォーマットチェッククラスです。
 */
public final class FormatCheck {

    /**
     * コンストラクタ
     */
    private FormatCheck() {
        // Private and empty, so the class, which offers only static checks, cannot be instantiated
        // from outside.
        super();
    }

    /**
     * Padding digit put before a one-digit month or day when isAllDate and isAllYYYYMM rebuild a
     * fixed-width string.
     */
    private static final String STRING_ZERO = "0";
    /**
     * Century prefix added to two-digit years, so isAllDate and isAllYYYYMM treat yy as 20yy.
     */
    private static final String STRING_TWN = "20";
    /**
     * In these SimpleDateFormat patterns S is the millisecond field, so the time and long-date
     * layouts end with millisecond digits after the seconds.
     */
    private static final String DATE_FORMAT_HHMMSSS = "HHmmssS";
    private static final String DATE_FORMAT_HHMMSS = "HHmmss";
    private static final String DATE_FORMAT_HHMM = "HHmm";
    private static final String DATE_FORMAT_YYYYMMDDHHMMSSS = "yyyyMMddHHmmssS";
    private static final String DATE_FORMAT_YYYYMMDDHHMMSS = "yyyyMMddHHmmss";
    private static final String DATE_FORMAT_YYYYMMDD = "yyyyMMdd";
    private static final String DATE_FORMAT_YYYYMM = "yyyyMM";

    /**
     * Used by the TYPE_STRING_MMNY type check: an optional minus must be followed by a digit, then
     * any digits follow, so -12 and 12 pass but a lone minus or a plus sign fails.
     */
    private static final String EXPRESSION_MONEY = "^(-[0-9])?[0-9]*$";
    private static final String STRING_EMPTY = "";
    /**
     * A leading minus is what lets TYPE_STRING_MMNY widen its length limits in the chkFormat
     * overloads.
     */
    private static final char CHAR_MINUS = '-';

    /** 半角英数字チェック */
    public static final int TYPE_STRING_AN = 3;
    /** 数値チェック */
    public static final int TYPE_STRING_NUM = 4;
    /** 半角英数字記号チェック */
    public static final int TYPE_STRING_ANS = 14;
    /** 全角チェック */
    public static final int TYPE_STRING_WIDE = 5;
    /** ASCII値チェック */
    public static final int TYPE_STRING_ASCII_NUM = 20;
    /** 16進数チェック */
    public static final int TYPE_STRING_HEX = 21;
    /** 年月チェック */
    public static final int TYPE_DATE_YM = 15;
    /** 日付（長さ8） */
    public static final int TYPE_DATE = 11;
    /** 日付（長さ17） */
    public static final int TYPE_LONG_DATE = 12;
    /** 日付(長さ14)チェック */
    public static final int TYPE_LONG_DATE14 = 1214;
    /** 時刻（長さ7） */
    public static final int TYPE_TIME = 13;
    /** 半角数字記号チェック(正数、負数) */
    public static final int TYPE_STRING_MMNY = 16;

    /** ゼロ */
    public static final int TYPE_ZERO = 17;

    /** 正負金額 */
    public static final int TYPE_STRING_SIGN_MNY = 18;

    /** 成功 */
    public static final int STATUS_OK = 0;
    /** 桁数エラー */
    public static final int ERR_LENGTH = 1;
    /** 文字種エラー */
    public static final int ERR_TYPE = 2;

    /** *携帯電話番号の先頭3(キャリア) */
    private static final String PHONE_NO_MOBILE1 = "080";
    /**
     * Second mobile prefix; this one or PHONE_NO_MOBILE1 sends the three-part phone check down the
     * eight-digit remainder rule.
     */
    private static final String PHONE_NO_MOBILE2 = "090";
    /** PHSの先頭3(キャリア) */
    private static final String PHONE_NO_PHS = "070";
    /** IP電話番号の先頭3(キャリア) */
    private static final String PHONE_NO_IP = "050";
    /** フリーダイアルの先頭4(キャリア) */
    private static final String PHONE_NO_FREE = "0120";

    /**
     * 電話番号(数字-数字-数字)
     */
    protected static final Pattern PATTERN_PHONE_NUM = Pattern.compile("^[0-9]+\\-[0-9]+\\-[0-9]+$");

    /**
     * FAX番号
     */
    protected static final Pattern PATTERN_FAX_NUM = Pattern.compile("^[0-9]+\\-[0-9]+\\-[0-9]+$");

    /**
     * 郵便番号のフォーマット .
     */
    private static final Pattern PATTERN_ADDRESS_NUMBER = Pattern.compile("\\d{3}-\\d{4}");

    /**
     * isAcNme で許可する文字(半角数字、半角英大文字、半角カナ、一部記号)。
     */
    private static final String AC_ALLOW_CHARS = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ\uff67\uff71\uff68\uff72\uff69\uff73\uff6a\uff74\uff6b\uff75\uff76\uff77\uff78\uff79\uff7a\uff7b\uff7c\uff7d\uff7e\uff7f\uff80\uff81\uff6f\uff82\uff83\uff84\uff85\uff86\uff87\uff88\uff89\uff8a\uff8b\uff8c\uff8d\uff8e\uff8f\uff90\uff91\uff92\uff93\uff6c\uff94\uff6d\uff95\uff6e\uff96\uff97\uff98\uff99\uff9a\uff9b\uff9c\uff66\uff9d\uff9e\uff9f\\\\,.\uff62\uff63()\\-/";

    /**
     * 日付(yyyyMMdd)が西暦として正しいか調べる。
     * @param yyyymmdd 入力日付(西暦yyyyMMdd)
     * @return 正しい場合、true  正しくない場合、false
     */
    public static boolean isAdDate(String yyyymmdd) {
        // The date is accepted only when converting it to the Japanese era and back returns the
        // identical string; any difference produced by the two EraConvertUtil conversions makes
        // the result false.
        String checkJpDate = null;
        String checkAdDate = null;

        // 和暦変換処理をインスタンス化
        EraConvertUtil eraUtil = new EraConvertUtil();

        //和暦に変換にした後、再び西暦に変換し入力された日付と同じかチャックする。
        checkJpDate = eraUtil.convertAdToJp(yyyymmdd);
        checkAdDate = eraUtil.convertJpToAd(checkJpDate);

        if (!yyyymmdd.equals(checkAdDate)) {
            return false;
        }

        return true;
    }

    /**
     * 日付(和暦)が和暦として正しいか調べる。
     * @param jpDate　和暦の日付
     * @return 正しい場合、true  正しくない場合、false
     */
    public static boolean isJpDate(String jpDate) {

        // Mirror of isAdDate: the era string is converted to the Western calendar and back, and
        // only an exact match with the input counts as valid.
        String checkAdDate = null;
        String checkJpDate = null;

        // 和暦変換処理をインスタンス化
        EraConvertUtil eraUtil = new EraConvertUtil();

        //和暦を西暦に変換にした後、再び和暦に変換し入力された日付と同じかチャックする。
        checkAdDate = eraUtil.convertJpToAd(jpDate);
        checkJpDate = eraUtil.convertAdToJp(checkAdDate);

        if (!jpDate.equals(checkJpDate)) {
            return false;
        }

        return true;
    }

    /**
     * 指定された文字列が指定した種類の規則通りであるか、また文字長がゼロ、あるいは指定した範囲内の
       文字長であるかをチェックします。<br>
     *
     * @param str チェック対象の文字列
     * @param type 種類の設定値
     * @param paramMin 最小文字長
     * @param paramMax 最大文字長
     * @return 失敗時のステータス定数
     *
     */
    public static int chkFormat(String str, int type, int paramMin, int paramMax) {

        // Input that StringUtil.required rejects passes with STATUS_OK, so this check never
        // reports missing input; presence is left to the caller.
        if (!StringUtil.required(str)) {
            return FormatCheck.STATUS_OK;
        }

        int min;
        int max;
        /* 文字長チェック */

        min = paramMin;
        max = paramMax;

        // For TYPE_STRING_MMNY a leading minus is not counted: both bounds rise by one, so with
        // min 1 and max 5 the value -12345 (length 6) is tested against 2..6 and passes this step.
        switch (type) {
        case TYPE_STRING_MMNY:
            if (str.charAt(0) == CHAR_MINUS) {
                min++;
                max++;
            }
            break;

        default:
            break;
        }

        // Length is measured on the string as given, before the trim that the type check applies;
        // a failure here returns ERR_LENGTH without running the type check.
        if ((str.length() < min) || (max < str.length())) {
            return FormatCheck.ERR_LENGTH;
        }

        /* 文字種チェック */
        return chkFormat(str, type);
    }

    /**
     * 指定された文字列が指定した種類の規則通りであるか、また文字長がゼロ、あるいは指定した値の文字長で
       あるかをチェックします。<br>
     *
     * @param str チェック対象の文字列
     * @param type 種類の設定値
     * @param paramLength 文字長
     * @return 失敗時のステータス定数
     *
     */
    public static int chkFormat(String str, int type, int paramLength) {

        if (!StringUtil.required(str)) {
            return FormatCheck.STATUS_OK;
        }

        /* 文字長チェック */

        int length = paramLength;

        // Same sign allowance as the range overload: with length 4, the value -1234 is compared
        // against 5.
        switch (type) {
        case TYPE_STRING_MMNY:
            if (str.charAt(0) == CHAR_MINUS) {
                length++;
            }
            break;

        default:
            break;
        }

        // An exact length is required; any other length returns ERR_LENGTH before the type check
        // runs.
        if (str.length() != length) {
            return FormatCheck.ERR_LENGTH;
        }

        /* 文字種チェック */
        return chkFormat(str, type);
    }

    /**
     * 指定された文字列が指定した種類の規則通りであるかを
       チェックします。<br>
     *
     * @param paramStr チェック対象の文字列
     * @param type 種類の設定値
     * @return 失敗時のステータス定数
     *
     */
    public static int chkFormat(String paramStr, int type) {

        boolean ret = true;

        int status = STATUS_OK;

        // Null or empty input returns STATUS_OK without consulting the type code.
        if (paramStr == null || STRING_EMPTY.equals(paramStr)) {
            return status;
        }

        // Leading and trailing whitespace is stripped before the type check; a string of only
        // spaces becomes empty here and still goes through the selected check.
        String str = paramStr.trim();

        /* 文字種チェック */
        switch (type) {
        // Each type code maps to one boolean check. TYPE_STRING_MMNY uses the local regex, and the
        // date and time codes use the SimpleDateFormat checks below. The remaining codes delegate
        // to StringUtil.
        case TYPE_STRING_AN:
            ret = StringUtil.isAlphaNumber(str);
            break;

        case TYPE_STRING_ANS:
            ret = StringUtil.isAlphaNumberSymbol(str);
            break;

        case TYPE_STRING_NUM:
            ret = StringUtil.isNumericChar(str);
            break;

        case TYPE_STRING_WIDE:
            ret = StringUtil.isZenkaku(str);
            break;

        case TYPE_DATE:
            ret = isDate(str);
            break;

        case TYPE_STRING_ASCII_NUM:
            ret = StringUtil.isAsciiNumber(str);
            break;

        case TYPE_STRING_HEX:
            ret = StringUtil.isHexNumber(str);
            break;
        // TYPE_LONG_DATE uses the yyyyMMddHHmmssS pattern; TYPE_LONG_DATE14 (code 1214) uses the
        // same pattern without milliseconds.
        case TYPE_LONG_DATE:
            ret = isLongDate(str);
            break;
        case TYPE_LONG_DATE14:
            ret = isLongDate14(str);
            break;
        case TYPE_TIME:
            ret = isTime(str);
            break;

        case TYPE_DATE_YM:
            ret = isDateYm(str);
            break;

        case TYPE_STRING_MMNY:
            ret = str.matches(EXPRESSION_MONEY);
            break;

        case TYPE_STRING_SIGN_MNY:
            ret = StringUtil.isSignMoney(str);
            break;

        case TYPE_ZERO:
            ret = StringUtil.isZero(str);
            break;

        // A type code not listed above is reported as ERR_TYPE rather than ignored.
        default:
            ret = false;
        }

        // Only the boolean result is mapped to a status, so this overload returns STATUS_OK or
        // ERR_TYPE and never ERR_LENGTH.
        if (!ret) {
            status = ERR_TYPE;
        }

        return status;
    }

    /** 年月(yyyyMM)チェック */
    public static boolean isDateYm(String str) {

        // The digits-only test runs first, so separators and signs are rejected before parsing.
        // Non-lenient parsing then throws for out-of-range fields such as month 13 instead of
        // rolling them into the next year.
        boolean ret = true;

        /* 半角数字であれば良い */
        ret = StringUtil.isNumericChar(str);

        if (!ret) {
            return false;
        }

        // A formatter is built per call; SimpleDateFormat holds mutable parse state, so one shared
        // static instance could not be used concurrently.
        SimpleDateFormat df = new SimpleDateFormat(DATE_FORMAT_YYYYMM);
        df.setLenient(false);

        try {
            df.parse(str);
        } catch (ParseException e) {
            ret = false;
        }

        return ret;
    }

    /** 日付(長さ8)チェック */
    public static boolean isDate(String str) {

        // Same two-step check as isDateYm with yyyyMMdd: digits only, then a strict parse, so day
        // 30 in month 02 is rejected instead of becoming a March date.
        boolean ret = true;

        /* 半角数字であれば良い */
        ret = StringUtil.isNumericChar(str);

        if (!ret) {
            return false;
        }

        SimpleDateFormat df = new SimpleDateFormat(DATE_FORMAT_YYYYMMDD);
        df.setLenient(false);

        try {
            df.parse(str);
        } catch (ParseException e) {
            ret = false;
        }

        return ret;
    }

    /** 日付(長さ17)チェック */
    public static boolean isLongDate(String str) {

        // Digits only, then a strict yyyyMMddHHmmssS parse; the final S field reads the
        // millisecond digits that follow the seconds.
        boolean ret = true;

        /* 半角数字であれば良い */
        ret = StringUtil.isNumericChar(str);

        if (!ret) {
            return false;
        }

        SimpleDateFormat df = new SimpleDateFormat(DATE_FORMAT_YYYYMMDDHHMMSSS);
        df.setLenient(false);

        try {
            df.parse(str);
        } catch (ParseException e) {
            ret = false;
        }

        return ret;
    }

    /** 日付(長さ14)チェック */
    public static boolean isLongDate14(String str) {

        // Strict yyyyMMddHHmmss parse after the digits-only test; an hour of 24 or a minute of 60
        // makes the parse fail.
        boolean ret = true;

        /* 半角数字であれば良い */
        ret = StringUtil.isNumericChar(str);

        if (!ret) {
            return false;
        }

        SimpleDateFormat df = new SimpleDateFormat(DATE_FORMAT_YYYYMMDDHHMMSS);
        df.setLenient(false);

        try {
            df.parse(str);
        } catch (ParseException e) {
            ret = false;
        }

        return ret;
    }

    /** 時刻(長さ7)チェック */
    public static boolean isTime(String str) {

        // Strict HHmmssS parse of digits only; the trailing S reads milliseconds after the
        // seconds.
        boolean ret = true;

        /* 半角数字であれば良い */
        ret = StringUtil.isNumericChar(str);

        if (!ret) {
            return false;
        }

        SimpleDateFormat df = new SimpleDateFormat(DATE_FORMAT_HHMMSSS);
        df.setLenient(false);

        try {
            df.parse(str);
        } catch (ParseException e) {
            ret = false;
        }

        return ret;
    }

    /** 時刻(長さ4)形式は　HHmm チェック */
    public static boolean isTimeHHMM(String str) {

        // Four digits read as hour and minute under strict parsing, so values such as 2400 or 1260
        // fail.
        boolean ret = true;

        /* 半角数字であれば良い */
        ret = StringUtil.isNumericChar(str);

        if (!ret) {
            return false;
        }

        SimpleDateFormat df = new SimpleDateFormat(DATE_FORMAT_HHMM);
        df.setLenient(false);

        try {
            df.parse(str);
        } catch (ParseException e) {
            ret = false;
        }

        return ret;
    }

    /** 時刻(長さ6)形式は HHmmss チェック */
    public static boolean isTimeHHMMSS(String str) {

        // Strict HHmmss parse after the digits-only test; the hour must be 00 to 23, and minutes
        // and seconds 00 to 59.
        boolean ret = true;

        /* 半角数字であれば良い */
        ret = StringUtil.isNumericChar(str);

        if (!ret) {
            return false;
        }

        SimpleDateFormat df = new SimpleDateFormat(DATE_FORMAT_HHMMSS);
        df.setLenient(false);

        try {
            df.parse(str);
        } catch (ParseException e) {
            ret = false;
        }

        return ret;
    }

    /**
     * 電話番号の検証
    */
    public static boolean isValidPhoneNo(String value) {
        // Missing input is rejected here, unlike chkFormat, which lets it pass.
        if (!StringUtil.required(value)) {
            return false;
        }

        // 数字-数字-数字 の形式
        Matcher matcher = PATTERN_PHONE_NUM.matcher(value);
        // matches() must cover the whole string: three non-empty digit runs joined by two hyphens,
        // such as 1-2-3, with no limit on the length of each run.
        if (!matcher.matches()) {
            return false;
        }
        return true;
    }

    /**
     * Fax番号の検証
     */
    public static boolean isValidFaxNo(String value) {
        // The fax pattern is identical to the phone pattern, so any string accepted by
        // isValidPhoneNo(String) is accepted here too.
        if (!StringUtil.required(value)) {
            return false;
        }

        // 数字-数字-数字 の形式
        Matcher matcher = PATTERN_FAX_NUM.matcher(value);
        if (!matcher.matches()) {
            return false;
        }
        return true;
    }

    /**
     * 郵便番号の検証
     */
    public static boolean isAddressNumber(String value) {
        // Missing input is rejected rather than passed.
        if (!StringUtil.required(value)) {
            return false;
        }

        // A seven-character value gets a hyphen after its third character, so 1234567 is checked
        // as 123-4567; a value of any other length must already contain the hyphen.
        if (value.length() == 7) {
            value = value.substring(0, 3) + "-" + value.substring(3);
        }

        // The whole string must be three digits, a hyphen and four digits, with nothing before or
        // after.
        Matcher matcher = PATTERN_ADDRESS_NUMBER.matcher(value);

        if (!matcher.matches()) {
            return false;
        }
        return true;
    }

    /**
     * 画面入力の電話番号の検証。
     * 携帯電話(080、090)、PHS(070)、IP電話(050)、フリーダイアル(0120)、固定電話の桁数をチェックする。
     */
    public static boolean isValidPhoneNo(String value1, String value2, String value3) {

        // 条件：半角数字
        if (!GenericValidator.isInt(value1)) {
            // Only the first part is tested with GenericValidator.isInt unconditionally; the
            // second and third parts are tested only when StringUtil.required accepts them.
            return false;
        }

        // 条件：入力ありの場合、半角数字
        if (StringUtil.required(value2) && !GenericValidator.isInt(value2)) {
            return false;
        }

        // 条件：入力ありの場合、半角数字
        if (StringUtil.required(value3) && !GenericValidator.isInt(value3)) {
            return false;
        }

        // value1~3の結合値の数字チェック(11桁または10桁)
        if (!StringUtil.isIncludeNumericChar(value1 + value2 + value3, 11)
                && !StringUtil.isIncludeNumericChar(value1 + value2 + value3, 10)) {
            // The three parts are joined and offered to StringUtil.isIncludeNumericChar with 11
            // and then with 10; the number is refused only when both calls reject it.
            return false;
        }

        // 固定長3桁と可変長桁数のチェック
        int varsCnt = value2.length() + value3.length();
        // varsCnt counts the digits after the first part and totalCnt counts all digits. Numbers
        // with a known prefix are judged by varsCnt alone, and other numbers partly by totalCnt.
        int totalCnt = value1.length() + value2.length() + value3.length();
        // 携帯電話
        if (PHONE_NO_MOBILE1.equals(value1) || PHONE_NO_MOBILE2.equals(value1)) {
            // A mobile prefix needs exactly eight more digits, for example parts of 4 and 4, or 3
            // and 5, since only the sum is tested.
            return varsCnt == 8;
        } else if (PHONE_NO_PHS.equals(value1)) {
            return varsCnt == 8;
        } else if (PHONE_NO_FREE.equals(value1)) {
            // The 0120 prefix needs six digits in total after it, such as 3 and 3.
            return varsCnt == 6;
        } else if (PHONE_NO_IP.equals(value1)) {
            return varsCnt == 8;
        } else {
            // 市外局番は「0」から始まる
            if (!value1.substring(0, 1).equals("0")) {
                // A first part that does not start with 0 is refused.
                return false;
            }

            // 市外局番の桁数は2～6
            if (value1.length() < 2 || value1.length() > 6) {
                // An area part of 2 to 6 digits is accepted; 1 digit or 7 or more digits are
                // refused.
                return false;
            }

            // With a six-digit area part, at least one of the other two parts must be four digits
            // long. With a shorter area part, the middle part must be 1 to 4 digits and the last
            // part exactly 4.
            if (value1.length() == 6) {
                if (value2.length() != 4 && value3.length() != 4) {
                    return false;
                }
            } else {
                if (value2.length() < 1 || value2.length() > 4) {
                    return false;
                }

                if (value3.length() != 4) {
                    return false;
                }
            }
            // 全体の桁数は9桁または10桁
            if (totalCnt == 9 || totalCnt == 10) {
                // For example, an area part of 2 digits with parts of 4 and 4 totals 10 and
                // passes, while 3 digits with 1 and 4 totals 8 and fails.
                return true;
            } else {
                return false;
            }
        }

    }

    /**
     * 日付フォーマットを許可する
     * [yyyyMMdd]
     * [yyMMdd]
     * [yyyy/M/d]
     * [yy/M/d]
     * [yyyy/MM/dd]
     * [yy/MM/dd]
     * [yyyy/MM/d]
     * [yy/MM/d]
     * [yyyy/M/dd]
     * [yy/M/dd]
     */
    public static final boolean isAllDate(String strDate) {

        // 入力文字を配列にセットする
        char[] chrDate = strDate.toCharArray();
        // Accepted forms have 6 to 10 characters of digits and slashes, with no slash at either
        // end and no two slashes in a row; the split below then decides the layout.
        int len = chrDate.length;
        if (len == 0) {
            return false;
        }

        // 文字長が6から10で以外の場合は、エラーにする。
        if ((len < 6) || (len > 10)) {
            return false;
        }

        // 数値と「/」チェックする
        for (int i = 0; i < len; i++) {
            if ((chrDate[i] < '0' || chrDate[i] > '9') && (chrDate[i] != '/')) {
                return false;
            }
        }
        if (chrDate[0] == '/') {
            return false;
        }
        if (chrDate[len - 1] == '/') {
            return false;
        }
        for (int i = 0; i < len - 1; i++) {
            if ((chrDate[i] == '/') && (chrDate[i + 1] == '/')) {
                return false;
            }
        }

        // 「/」で文字列を分割する。
        String[] sParts = strDate.split("/");

        // 分割数が3を超える場合、または2の場合は、エラーにする。
        if (sParts.length > 3) {
            // More than three parts, or exactly two (year and month without a day), are refused. A
            // string without slashes yields one part and is handled at the end.
            return false;
        }
        if (sParts.length == 2) {
            return false;
        }

        // For three parts the year must be 2 or 4 digits, and the month and day 1 or 2 digits.
        // Each of those eight length combinations has one block below that pads it to yyyyMMdd and
        // passes it to isDate.
        if (sParts.length == 3) {
            // 分割された文字の桁数を判断する
            if (((sParts[0].length() == 4) || (sParts[0].length() == 2)) && ((sParts[1].length() == 1) || (sParts[1].length() == 2)) && ((sParts[2].length() == 1) || (sParts[2].length() == 2))) {
            } else {
                return false;
            }

            // 年を2桁から4桁にし、isDateに使う
            if ((sParts[0].length() == 2) && (sParts[1].length() == 1) && (sParts[2].length() == 1)) {
                // Two-digit year with one-digit month and day: yy/M/d is rebuilt as 20yy0M0d.
                StringBuffer sb = new StringBuffer();
                sb.append(STRING_TWN);
                sb.append(sParts[0]);
                sb.append(STRING_ZERO);
                sb.append(sParts[1]);
                sb.append(STRING_ZERO);
                sb.append(sParts[2]);
                if (!isDate(sb.toString())) {
                    return false;
                }
            }

            if ((sParts[0].length() == 2) && (sParts[1].length() == 1) && (sParts[2].length() == 2)) {
                // yy/M/dd becomes 20yy0Mdd.
                StringBuffer sb = new StringBuffer();
                sb.append(STRING_TWN);
                sb.append(sParts[0]);
                sb.append(STRING_ZERO);
                sb.append(sParts[1]);
                sb.append(sParts[2]);
                if (!isDate(sb.toString())) {
                    return false;
                }
            }

            if ((sParts[0].length() == 2) && (sParts[1].length() == 2) && (sParts[2].length() == 1)) {
                // yy/MM/d becomes 20yyMM0d.
                StringBuffer sb = new StringBuffer();
                sb.append(STRING_TWN);
                sb.append(sParts[0]);
                sb.append(sParts[1]);
                sb.append(STRING_ZERO);
                sb.append(sParts[2]);
                if (!isDate(sb.toString())) {
                    return false;
                }
            }

            if ((sParts[0].length() == 2) && (sParts[1].length() == 2) && (sParts[2].length() == 2)) {
                // yy/MM/dd becomes 20yyMMdd.
                StringBuffer sb = new StringBuffer();
                sb.append(STRING_TWN);
                sb.append(sParts[0]);
                sb.append(sParts[1]);
                sb.append(sParts[2]);
                if (!isDate(sb.toString())) {
                    return false;
                }
            }

            // 月日を2桁にし、isDateに使う
            if ((sParts[0].length() == 4) && (sParts[1].length() == 1) && (sParts[2].length() == 1)) {
                // Four-digit years are kept as they are; yyyy/M/d becomes yyyy0M0d.
                StringBuffer sb = new StringBuffer();
                sb.append(sParts[0]);
                sb.append(STRING_ZERO);
                sb.append(sParts[1]);
                sb.append(STRING_ZERO);
                sb.append(sParts[2]);
                if (!isDate(sb.toString())) {
                    return false;
                }
            }

            if ((sParts[0].length() == 4) && (sParts[1].length() == 1) && (sParts[2].length() == 2)) {
                // yyyy/M/dd becomes yyyy0Mdd.
                StringBuffer sb = new StringBuffer();
                sb.append(sParts[0]);
                sb.append(STRING_ZERO);
                sb.append(sParts[1]);
                sb.append(sParts[2]);
                if (!isDate(sb.toString())) {
                    return false;
                }
            }

            if ((sParts[0].length() == 4) && (sParts[1].length() == 2) && (sParts[2].length() == 1)) {
                // yyyy/MM/d becomes yyyyMM0d.
                StringBuffer sb = new StringBuffer();
                sb.append(sParts[0]);
                sb.append(sParts[1]);
                sb.append(STRING_ZERO);
                sb.append(sParts[2]);
                if (!isDate(sb.toString())) {
                    return false;
                }
            }
            if ((sParts[0].length() == 4) && (sParts[1].length() == 2) && (sParts[2].length() == 2)) {
                // yyyy/MM/dd only loses its slashes.
                StringBuffer sb = new StringBuffer();
                sb.append(sParts[0]);
                sb.append(sParts[1]);
                sb.append(sParts[2]);
                if (!isDate(sb.toString())) {
                    return false;
                }
            }

        }

        // 分割された文字列が1の場合で、6桁か8桁以外の場合は、エラーにする。
        if (sParts.length == 1) {
            // Without slashes only 6 or 8 characters are valid. Lengths 7, 9 and 10 are refused
            // here, since 6 to 10 was already enforced.
            if ((len > 8) || (len == 7)) {
                return false;
            }

            // Eight characters are checked directly as yyyyMMdd.
            if ((len == 8) && (!isDate(sParts[0]))) {
                return false;
            }

            if (len == 6) {
                // Six characters are read as yyMMdd and prefixed with 20 before the strict check.
                StringBuffer sb = new StringBuffer();
                sb.append(STRING_TWN);
                sb.append(sParts[0].substring(0, 2));
                sb.append(sParts[0].substring(2, 4));
                sb.append(sParts[0].substring(4, 6));
                if (!isDate(sb.toString())) {
                    return false;
                }
            }

        }

        // Reaching this point means the isDate check for the chosen layout passed.
        return true;

    }


    /**
     * 年月
     */
    public static final boolean isAllYYYYMM(String strDate) {

        // 入力文字を配列にセットする
        char[] chrDate = strDate.toCharArray();
        // Same screening as isAllDate but for 4 to 7 characters; at most one slash is allowed, and
        // it separates the year from the month.
        int len = chrDate.length;
        if (len == 0) {
            return false;
        }

        // 文字長が4から7で以外の場合は、エラーにする。
        if ((len < 4) || (len > 7)) {
            return false;
        }

        // 数値と「/」チェックする
        for (int i = 0; i < len; i++) {
            if ((chrDate[i] < '0' || chrDate[i] > '9') && (chrDate[i] != '/')) {
                return false;
            }
        }
        if (chrDate[0] == '/') {
            return false;
        }
        if (chrDate[len - 1] == '/') {
            return false;
        }
        for (int i = 0; i < len - 1; i++) {
            if ((chrDate[i] == '/') && (chrDate[i + 1] == '/')) {
                return false;
            }
        }

        // 「/」で文字列を分割する。
        String[] sParts = strDate.split("/");

        // 分割数が2を超える場合は、エラーにする。
        if (sParts.length > 2) {
            // Three or more parts are refused.
            return false;
        }

        // The year must be 2 or 4 digits and the month 1 or 2. Each combination is padded to
        // yyyyMM and checked with isDateYm; for example, yy/M becomes 20yy0M and yyyy/M becomes
        // yyyy0M.
        if (sParts.length == 2) {
            // 分割された文字の桁数を判断する
            if (((sParts[0].length() == 4) || (sParts[0].length() == 2)) && ((sParts[1].length() == 1) || (sParts[1].length() == 2))) {
            } else {
                return false;
            }
            // 年を2桁から4桁にし、isDateYmに使う
            if ((sParts[0].length() == 2) && (sParts[1].length() == 1)) {
                StringBuffer sb = new StringBuffer();
                sb.append(STRING_TWN);
                sb.append(sParts[0]);
                sb.append(STRING_ZERO);
                sb.append(sParts[1]);
                if (!isDateYm(sb.toString())) {
                    return false;
                }
            }
            if ((sParts[0].length() == 2) && (sParts[1].length() == 2)) {
                StringBuffer sb = new StringBuffer();
                sb.append(STRING_TWN);
                sb.append(sParts[0]);
                sb.append(sParts[1]);
                if (!isDateYm(sb.toString())) {
                    return false;
                }
            }

            // 月を2桁にし、isDateYmに使う
            if ((sParts[0].length() == 4) && (sParts[1].length() == 1)) {
                StringBuffer sb = new StringBuffer();
                sb.append(sParts[0]);
                sb.append(STRING_ZERO);
                sb.append(sParts[1]);
                if (!isDateYm(sb.toString())) {
                    return false;
                }
            }

            if ((sParts[0].length() == 4) && (sParts[1].length() == 2)) {
                StringBuffer sb = new StringBuffer();
                sb.append(sParts[0]);
                sb.append(sParts[1]);
                if (!isDateYm(sb.toString())) {
                    return false;
                }
            }

        }

        // 分割された文字列が1の場合で、4桁か6桁以外の場合は、エラーにする。
        if (sParts.length == 1) {
            // Without a slash only 4 or 6 characters are valid; lengths 5 and 7 are refused.
            if ((len > 6) || (len == 5)) {
                return false;
            }

            // Six characters are checked directly as yyyyMM.
            if ((len == 6) && (!isDateYm(sParts[0]))) {
                return false;
            }

            if (len == 4) {
                // Four characters are read as yyMM and become 20yyMM.
                StringBuffer sb = new StringBuffer();
                sb.append(STRING_TWN);
                sb.append(sParts[0].substring(0, 2));
                sb.append(sParts[0].substring(2, 4));
                if (!isDateYm(sb.toString())) {
                    return false;
                }
            }

        }
        return true;
    }

    /**
     * ２つの日時の比較
     * @param startDate 開始日
     * @param endDate 終了日
     * @param checkType チェック方法
     *             1:開始日＜＝終了日
     *             2:開始日＜終了日
     * @return true: 正しい false:正しくない
     */
    public static boolean compareDate(String startDate, String endDate, int checkType) {
        // The comparison uses String.compareTo, character by character, so it follows time order
        // only when both values share one fixed-width, zero-padded layout; for example, 9 sorts
        // after 10.
        boolean ret = true;

        // 日付相関チェーック

        if (checkType == 1) {

            if (startDate.compareTo(endDate) > 0) {
                ret = false;
            }
        } else if (checkType == 2) {
            if (startDate.compareTo(endDate) >= 0) {
                ret = false;
            }
        } else {
            // A checkType other than 1 or 2 is treated as a failed comparison.
            ret = false;
        }
        return ret;
    }

    /**
     * 小数値形式のチェック
     * @param inputValue 画面入力の値：String型
     * @param IntegerLength 小数点の前の長さ：int型
     * @param decimalLength 小数点の後の長さ：int型
     *
     *@return true:正しい false:正しくない
     */
    public static boolean isDecimalFormat(String inputValue, int IntegerLength, int decimalLength) {
        //画面の入力小数値: 「"#.#」のフォーマット。
        int periodIndex = inputValue.indexOf(".");
        //小数点の位置(整数部の長さ)をチェックする。
        if (periodIndex != IntegerLength) {
            // The dot must sit exactly at index IntegerLength, so with IntegerLength 3 the value
            // 123.45 passes this test; input without a dot gives index -1 and fails.
            return false;
        }
        //小数点+小数部の長さをチェックする
        if ((inputValue.length() - periodIndex) != decimalLength + 1) {
            // The characters from the dot to the end must number decimalLength + 1. For 123.45
            // that is 6 - 3 = 3 = 2 + 1, so it passes; only the dot's position and these lengths
            // are examined.
            return false;
        }
        //上記全部チェックが通っていたら、ここに到達、トルー
        return true;
    }

    /**
     * 小数値形式の範囲チェック
     * @param inputValue 画面入力の値：String型
     * @param IntegerLength 小数点の前の長さ：int型
     * @param decimalLength 小数点の後の長さ：int型
     *
     * @return true:正しい false:正しくない
     */
    public static boolean isDecimalFormatRange(String inputValue, int IntegerLength, int decimalLength) {
        //画面の入力小数値: 「"#.#」のフォーマット。
        int periodIndex = inputValue.indexOf(".");
        //小数点の位置(整数部の長さ)が範囲内かチェックする。
        if ((0 >= periodIndex) || (periodIndex > IntegerLength)) {
            // The integer part must have 1 to IntegerLength characters. With IntegerLength 3, the
            // value 1.5 passes, while .5 (index 0), 1234.5 (index 4) and input without a dot
            // (index -1) fail.
            return false;
        }
        //小数点+小数部の長さが範囲内かチェックする
        if ((0 >= (inputValue.length() - periodIndex)) || (inputValue.length() - periodIndex) > (decimalLength + 1)) {
            // The dot plus the fraction may be at most decimalLength + 1 characters. With
            // decimalLength 2, the value 1.5 gives 2 and passes, and a trailing dot as in 1. gives
            // 1 and also passes.
            return false;
        }
        //上記全部チェックが通っていたら、ここに到達、トルー
        return true;
    }

    /**
     * URLの形式チェック
     * @param inputValue 画面入力の値：String型
     *
     * @return true:正しい false:正しくない
     */
    public static boolean isUrlFormat(String inputValue) {

        //画面の入力URL
        //URLの中に「.」が入っているかどうかチェック
        int periodIndex = inputValue.indexOf(".");
        // Only the presence of a dot anywhere in the string is checked.
        if (periodIndex < 0) {
            return false;
        }
        //{.」が入っている場合、トルー
        return true;
    }

    /**
     * 入力値の許可文字チェック
     * @param inputValue 画面入力の値：String型
     * 半角数字、半角英大文字、半角カナ、一部記号のみ可
     * @return true:正しい false:正しくない
     */
    public static boolean isAcNme(String inputValue) {
        // The allowed set is placed inside a regex character class followed by *, so the whole
        // string must consist of allowed characters, and an empty string matches.
        final String START = "^[";
        final String END = "]*$";
        // 入力値の許可文字チェック
        return inputValue.matches(START + AC_ALLOW_CHARS + END);
    }

    /**
     * 住所入力時の半角カナ、半角チェック
     * @param str 画面入力の値：String型
     * 半角カナ、または、半角文字のみ可
     * @return true:正しい false:正しくない
     */
    public static boolean isHankakuAddr(String str) {

        // チェック状態 OK:TRUE、NG:FALSE
        boolean state = true;
        // Missing input counts as valid.
        if (!StringUtil.required(str)) {
            return true;
        }
        // 比較チェック用文字
        String tempValue = null;
        // 文字単位で入力チェック
        for (int i = 0; i < str.length(); i++) {
            // i文字目の文字を抽出
            tempValue = str.substring(i, i + 1);
            // Each single-character substring must pass StringUtil.isHankakuKana or
            // StringUtil.isHankaku; the loop stops at the first character that passes neither.
            if (!((StringUtil.isHankakuKana(tempValue)) || (StringUtil.isHankaku(tempValue)))) {
                state = false;
                break;
            }
        }
        return state;
    }

}
