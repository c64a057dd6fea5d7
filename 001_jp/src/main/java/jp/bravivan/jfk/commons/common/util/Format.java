package jp.bravivan.jfk.commons.common.util;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 *
 * <code>Date</code>型 と <code>String</code>型 を相互に変換するユーティリティクラスである。
 *
 *
 *
 */
public class Format {

	/**
	 * @uml.property  name="timeFormat"
	 */
	private static ThreadLocal<SimpleDateFormat> timeFormat = new ThreadLocal<SimpleDateFormat>();

	/**
	 * @uml.property  name="longDateFormat"
	 */
	private static ThreadLocal<SimpleDateFormat> longDateFormat = new ThreadLocal<SimpleDateFormat>();

	/** 数字フォーマット */
	private static final String FORMAT_KANMA = "##,###,###,###,##0.00";

	/** 全角スペース */
	private final static String strWideSpace = "　";
	/** 空文字 */
	private final static String STRING_EMPTY = "";

	/**
	 * 日付をフォーマットして文字列を返す。
	 *
	 * @param date 日付
	 * @param format 日付フォーマット
	 * @return 日付を表す文字列
	 */
	private static final String toDateString(final Date date,final SimpleDateFormat format) {

		// A null date comes back as an empty string, not as an exception.
		try {
			return format.format(date);
		} catch (NullPointerException e) {
			return STRING_EMPTY;
		} catch (IllegalArgumentException e) {
			return STRING_EMPTY;
		}
	}

	/**
	 * longに，カンマ(,)を付ける(区切る)。
	 *
	 * 例）"1"→"1"、"12"→"12"、"134"→"134"、"1234"→"1,234"
	 * "12345"→"12,345"、"123456"→"123,456"<br>
	 *
	 * @param lnum 変換する数値
	 * @return 結果として返される変換後の文字列
	 */
	public static String addComma(final long lnum) {
		// The pattern groups digits by three, e.g. 1234567 gives "1,234,567" and -1234 gives
		// "-1,234".
		final DecimalFormat df = new DecimalFormat(",###");
		return df.format(lnum);
	}

	/**
	 * Stringに，カンマ(,)を付ける(区切る)。
	 *
	 * 例）"1"→"1"、"12"→"12"、"134"→"134"、"1234"→"1,234"
	 * "12345"→"12,345"、"123456"→"123,456"<br>
	 *
	 * @param str 変換する数値文字列
	 * @return 結果として返される変換後の文字列
	 */
	public static String addComma(final String str) {
		final DecimalFormat df = new DecimalFormat(",###");
		// Commas are stripped before parsing, so "1,234" and "1234" give the same result.
		// Non-numeric text throws NumberFormatException.
		return df.format(stringToLong(str));
	}

	/**
	 * Stringに含むカンマ(,)を除く。
	 * 例） "1,000"→"1000","2,000"→"2000","120,000"→"120000"
	 * "2,000"→"2000","15,300"→"15300","2,000"→"2000"
	 *
	 * @param str 除くカンマを含んだ文字列
	 * @return 結果として返される変換後の文字列
	 */
	public static String delComma(final String str) {
		return str.replaceAll(",", "");
	}

	/**
	 * IntegerをStringに変換する。
	 *
	 * @param integer 変換する数値
	 * @return 変換された数値
	 */
	public static String integerToString(final Integer integer) {
		return integer.toString();
	}

	/**
	 * カンマを含むresultのString型をInteger型に変換する。
	 *
	 * @param result 変換数値文字列
	 * @return 変換された数値
	 */
	public static Integer strToInteger(final String result) {
		// The narrowing cast wraps outside the int range, e.g. "2,147,483,648" becomes
		// -2147483648.
		return new Integer((int) stringToLong(result));
	}

	/**
	 * StringをLongに変換する。
	 *
	 * @param text 変換する数値文字列
	 * @return 変換された数値
	 */
	public static long stringToLong(final String text) {
		return Long.valueOf(delComma(text));
	}

	/**
	 * LongをStringに変換する。
	 *
	 * @param l 変換する数値
	 * @return 変換した数値文字列
	 */
	public static String longToString(final long l) {
		return Long.toString(l);
	}

	/**
	 * IntegerをIntに変換する。
	 *
	 * @param i 変換する数値
	 * @return 変換した数値
	 */
	public static int integerToInt(final Integer i) {
		return i.intValue();
	}

	/**
	 * IntegerをLongに変換する。
	 *
	 * @param t 変換する数値
	 * @return 変換した数値
	 */
	public static long integerToLong(final Integer t) {
		return t.longValue();
	}

	/**
	 * LongをIntegerに変換する。
	 *
	 * @param l 変換する数値
	 * @return 変換した数値
	 */
	public static Integer longToInteger(final long l) {
		// The same narrowing applies here, e.g. 4294967297L becomes 1.
		return new Integer((int) l);
	}

	/**
	 * CharacterをLongに変換する。
	 *
	 * @param chara 変換する数値
	 * @return 変換した数値
	 */
	public static long characterToLong(final Character chara) {
		// Only a digit character parses, e.g. '7' gives 7. Any other character throws
		// NumberFormatException.
		return Long.parseLong(chara.toString());
	}

	/**
	 * 日付文字(字＝漢字)を文字列に変換する。
	 *
	 * 例）"20091225"→"2009年12月25日"<br>
	 * 例）"200912"→"2009年12月"<br>
	 * 例）"1225"→"12月25日"<br>
	 *
	 * @param text 変換する日付文字列
	 * @return 文字(字＝漢字)に変換した日付文字列
	 */
	public static String convDateStringChar(final String text) {
		final StringBuffer wrkReturn = new StringBuffer();
		// Only lengths 8, 6 and 4 are handled, and any other length returns "". The digits
		// themselves are not checked.
		if (text.length() == 8) {
			wrkReturn.append(text.substring(0, 4) + "年");
			wrkReturn.append(text.substring(4, 6) + "月");
			wrkReturn.append(text.substring(6) + "日");
		} else if (text.length() == 6) {
			wrkReturn.append(text.substring(0, 4) + "年");
			wrkReturn.append(text.substring(4) + "月");
		} else if (text.length() == 4) {
			wrkReturn.append(text.substring(0, 2) + "月");
			wrkReturn.append(text.substring(2) + "日");
		}
		return wrkReturn.toString();
	}

	/**
	 * 郵便番号に"-"を挿入する。
	 *
	 * @param zipCode 対象の文字列
	 * @return ハイフン編集後文字列
	 */
	public static final String zipCodeAddHyphen(final String zipCode) {
		final StringBuffer returnZipCode = new StringBuffer();
		// Input shorter than 4 characters returns "". For example "1234567" gives "123-4567".
		if (zipCode.length() >= 4) {
			returnZipCode.append(zipCode.substring(0, 3));
			returnZipCode.append("-");
			returnZipCode.append(zipCode.substring(3));
		}
		return returnZipCode.toString();
	}

	/**
	 * テキストのハイフンを取り払う。
	 *
	 * @param zipCode 対象の文字列
	 * @return ハイフンを除去後文字列
	 */
	public static final String zipCodeDelHyphen(final String zipCode) {
		return zipCode.replaceAll("-", "");
	}

	/**
	 * 日付文字を文字列に変換する。(字＝数字)
	 *
	 * 例）"2009年12月25日"→"20091225"<br>
	 *
	 * @param wrkString：対象の文字
	 * @return String：数字編集後文字列
	 */
	public static String convDateStringNum(final String wrkString) {
		return wrkString.replaceAll("年", "").replaceAll("月", "").replaceAll("日", "");
	}

	/**
	 * Timeを表す文字列を返す。
	 * SimpleDateFormat format = new SimpleDateFormat("HHmmss");
	 *
	 * @param time 時間
	 * @return Timeを表す文字列
	 */
	public static final String toTimeString(final Date time) {

		// SimpleDateFormat is not thread-safe, so each thread lazily creates and keeps its own
		// instance.
		if (timeFormat.get() == null) {
			final SimpleDateFormat dateFormat = new SimpleDateFormat("HHmmss");
			timeFormat.set(dateFormat);
		}
		return toDateString(time, timeFormat.get());
	}

	/**
	 * 日付を表す文字列を返す。
	 * SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
	 *
	 * @param date 日付
	 * @return 日付を表す文字列
	 */
	public static final String toDateStringLongDate(final Date date) {

		if (longDateFormat.get() == null) {
			final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
			longDateFormat.set(dateFormat);
		}
		return toDateString(date, longDateFormat.get());
	}

	/**
	 * 日付(YYYYMMDD)形式に変換する。
	 *
	 * 例）"2009/12/25","20091225"<br>
	 * 例）"2009/1/25","20090125"<br>
	 * 例）"2009/1/5","20090105"<br>
	 * 例）""<br>
	 * 例）null<br>
	 *
	 * @param yyyy(year)
	 * @param mm(month)
	 * @param dd(day)
	 * @return 変換された値(year+month+day)
	 */
	public static final String toYYYYMMDD(final String yyyy, final String mm, final String dd) {

		final DecimalFormat mmDdFormat = new DecimalFormat("00");
		final StringBuffer strBuffer = new StringBuffer();

		// If any part is "", the result is null. Month and day are zero-padded, e.g. ("2009", "1",
		// "5") gives "20090105". Values are not range-checked, so "123" stays "123".
		if (!STRING_EMPTY.equals(yyyy) && (!STRING_EMPTY.equals(mm) && !STRING_EMPTY.equals(dd))) {
			return strBuffer.append(
					yyyy + mmDdFormat.format(stringToLong(mm)) + mmDdFormat.format(stringToLong(dd)))
					.toString();
		} else {
			return null;
		}

	}

	/**
	 * 空白は、全角スペースに変換する。
	 *
	 * @param strIn 変換する文字
	 * @return 結果として返される変換後の文字列
	 */
	public static final String changeSpace(final String strIn) {

		// nullの場合
		if (strIn == null) {
			// 全角スペースへ変換
			return strWideSpace;
		}

		// 空白の場合
		if (STRING_EMPTY.equals(strIn.trim())) {
			// 全角スペースへ変換
			return strWideSpace;
		}

		// 上記以外 そのままリターン
		return strIn;

	}

	/**
	 * 全角スペースは、空白に変換する。
	 *
	 * @param strIn 変換する文字
	 * @return 結果として返される変換後の文字列
	 */
	public static final String reChangeSpace(final String strIn) {

		// 全角スペースの場合
		if (strWideSpace.equals(strIn)) {
			// 空白へ変換
			return STRING_EMPTY;
		}

		// 上記以外 そのままリターン
		return strIn;
	}

	/**
	 * 全角スペースはnullに変換する。
	 *
	 * @param strIn 変換する文字
	 * @return 結果として返される変換後の文字列
	 */
	public static final String changeNull(final String strIn) {

		// 全角スペースの場合
		if (strWideSpace.equals(strIn)) {
			// nullに変換
			return null;
		}

		// 上記以外 そのままリターン
		return strIn;
	}

	/**
	 * ・・数字をフォーマットする。（少数2けた）
	 *
	 * 例）BigDecimal＜1234567890.1234＞　→　1,234,567,890.12<br>
	 * 例）BigDecimal＜1234567890.1＞　→　1,234,567,890.10<br>
	 * 例）BigDecimal＜1234567890＞　→　1,234,567,890.00<br>
	 *
	 * @param bd 変換される数値（BigDecimal）
	 * @return 結果として返される変換後の文字列
	 */
	public static String numberFormat(final BigDecimal bd) {
		String strReturn = STRING_EMPTY;

		if (bd == null || STRING_EMPTY.equals(bd.toString())) {
			return strReturn;
		} else {
			// DecimalFormat rounds half-even by default, so 0.125 gives "0.12" and 0.135 gives
			// "0.14".
			final DecimalFormat df = new DecimalFormat(FORMAT_KANMA);
			strReturn = df.format(bd);

			return strReturn;
		}
	}
	/** スレッドごとに保持するカンマ区切りフォーマット */
	private static ThreadLocal<DecimalFormat> COMMA_FORMAT = new ThreadLocal<DecimalFormat>();
	/**
	 * 数字をフォーマットする。
	 *
	 * 例）＜1234567890.1234＞　→　1,234,567,890.1234<br>
	 * 例）＜1234567890.1＞　→　1,234,567,890.1<br>
	 * 例）＜1234567890＞　→　1,234,567,890<br>
	 *
	 * @param str 変換される数値（String）
	 * @return 結果として返される変換後の文字列
	 */
	public static String numberFormat(final String str) {
		// Null and "" are returned unchanged rather than formatted.
		if (str == null || STRING_EMPTY.equals(str)) {
			return str;
		}
		// DecimalFormat is not thread-safe, so the formatter is cached per thread instead of
		// shared.
		DecimalFormat df = COMMA_FORMAT.get();
		if (df == null) {
			df = new DecimalFormat("##,###,###,###,##0"); //$NON-NLS-1$
			// Allowing up to 38 fraction digits keeps the input's decimals, e.g. "1234.5678" gives
			// "1,234.5678".
			df.setMaximumFractionDigits(38);
			COMMA_FORMAT.set(df);
		}

		// The text is parsed by BigDecimal, so input that already contains commas throws
		// NumberFormatException. Exponent notation is accepted, e.g. "1E3" gives "1,000".
		return df.format(new BigDecimal(str));
	}
}
