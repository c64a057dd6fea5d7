package jp.bravivan.jfk.batch.common.util;

import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import jp.bravivan.jfk.batch.common.exception.BatchSystemException;
import jp.bravivan.jfk.batch.common.log.BatchLogInfo;

/**
 * 日付チェック処理のUtilityクラス <BR/>
 * 日付チェックが必要な項目を処理できる
 */
public class CheckUtil {

  /** 日付形式（yyyyMMdd）のフォーマッタ */
  private static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");

  /**
   * 空文字・NULLチェック処理<BR/>
   * チェック対象が空文字またはNULLの場合trueを返す
   * @param value 入力値
   * @return true：空文字またはnullの場合　false：空文字またはnullの場合以外
   */
  public static boolean isEmpty(String value){

    if(value == null || value.length() == 0) {
      return true;
    }
    
    return false;
  }

  /**
   * 数値チェック処理<BR/>
   * 数値（符号・小数部可、0以外の先頭0は不可）でない場合trueを返す
   * @param value 入力値
   * @return true：数値以外の場合   false：数値の場合
   */
  public static boolean isNotDigit(String value){

    if(value == null || value.length() <= 0) {
      return true;
    }
    
    // The whole string must match: an optional sign, then either "0" or a number with no leading
    // zero, then an optional fraction with at least one digit. "-0.5" and "12" are numbers; "007",
    // "1." and ".5" are not.
    Pattern p = Pattern.compile("(\\+|\\-)?(([1-9]\\d*|0)(\\.\\d+)?)");
    Matcher isNum = p.matcher(value);
    
    if(!isNum.matches()) {
      return true;
    }
    
    return false;
  }

  /**
   * 日付チェック処理<BR/>
   * チェック対象が日付の場合trueを返す
   * @param value 入力値
   * @return true：日付の場合　false：日付以外の場合
   */
  public static synchronized boolean isDate(String value){

    if(value == null || value.length() <= 0) {
      return false;
    }

    // 日付不正な場合下記処理で、日付チェックできる。
    // （例えば2月30日の場合）
    dateFormat.setLenient(false);
    // Non-lenient parsing rejects dates that do not exist, such as a 30th of February, instead of
    // rolling them into the next month. The whole value must be the date: trailing characters are
    // rejected.
    ParsePosition pos = new ParsePosition(0);
    if (dateFormat.parse(value, pos) == null || pos.getIndex() != value.length()) {
      return false;
    }

    return true;
  }

  /**
   * 文字列桁数チェック処理<BR/>
   * 指定文字列の長さを返す
   * @param value 入力値
   * @return 指定文字列の長さ（NULLの場合、「0」を返す）
   */
  public static int getLength(String value){

    if(value == null) {
      return 0;
    } 

    // This counts bytes in the platform default charset, not characters, so a multibyte character
    // counts as more than one.
    return value.getBytes().length;
  }
  
  /**
   * 指定時点の全日を経過したかのチェック処理<BR/>
   * 指定時点の全日を経過した場合trueを返す
   * 条件：　現在時点より指定時点の年月日が過去の場合場合且つ　現在時点より指定時点の日が同じでないの場合trueを返す
   * @param value 指定時点
   * @return 指定時点の全日を経過した場合　true
   * @throws BatchSystemException
   */
  public static synchronized boolean isEllapsedDay(String value) throws BatchSystemException {

    Date checkedDay = null;
    try {
      // 日付不正な場合下記処理で、日付チェックできる。
      // （例えば2月30日の場合）
      dateFormat.setLenient(false);

      // A null value makes parse throw NullPointerException. Both that and an unparseable value
      // become a BatchSystemException with message MECO00024 and the input as its parameter.
      checkedDay = dateFormat.parse(value);
      // 日付の後に文字が残る場合も日付不正とする
      if (!isDate(value)) {
        throw new ParseException("Unparseable date: \"" + value + "\"", 0);
      }
    } catch (NullPointerException e){
      // エラーになる場合、システムエラーとする
      String[] params = new String[1];
      params[0] = value;
      BatchLogInfo logInfo = new BatchLogInfo("MECO00024", params, e.getMessage(), e);
      throw new BatchSystemException(logInfo);
    } catch (ParseException e) {
      // エラーになる場合、システムエラーとする
      String[] params = new String[1];
      params[0] = value;
      BatchLogInfo logInfo = new BatchLogInfo("MECO00024", params, e.getMessage(), e);
      throw new BatchSystemException(logInfo);
    }
    
    //　日の比較
    Date today = new Date();
    Calendar c = new GregorianCalendar();
    c.setTime(checkedDay);
    // The parsed date is at midnight, so any earlier date compares below now, including today's
    // own date. Comparing year and day-of-year is what makes today's date return false.
    int dayOfParam = c.get(Calendar.YEAR) * 1000 + c.get(Calendar.DAY_OF_YEAR);
    c.setTime(today);
    int dayOfToday = c.get(Calendar.YEAR) * 1000 + c.get(Calendar.DAY_OF_YEAR);
    
    // 日付が　指定時点 < 現在時点 の場合、　指定時点の日　!=　現在時点の日にチェック
    return checkedDay.compareTo(today) <0 && dayOfParam != dayOfToday;
    
  }
}
