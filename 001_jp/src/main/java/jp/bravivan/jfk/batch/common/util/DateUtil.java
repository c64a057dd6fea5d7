package jp.bravivan.jfk.batch.common.util;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 日付変換処理のUtilityクラス <BR/>
 * 日付を整数型、 or 時刻を整数型に変換ができる
 */
public class DateUtil {

  /**
   * These formatter instances are shared by every call, so the methods that use them are
   * synchronized. Their patterns fix the digit layout of the integer and string results.
   */
  private static final SimpleDateFormat dateFormat      = new SimpleDateFormat("yyyyMMdd");
  private static final SimpleDateFormat slashDateFormat = new SimpleDateFormat("yyyy/MM/dd");
  private static final SimpleDateFormat timeFormat = new SimpleDateFormat("HHmmss");
  private static final SimpleDateFormat longTimeFormat = new SimpleDateFormat("HH:mm:ss");

  /**
   * 日付(yyyyMMdd)変換処理 <br/>
   * 指定された日付をyyyyMMddの整数型に変換 <br/>
   * 入力がnullの場合、0を返す。
   * @param date 入力日付
   * @return 整数型の日付
   */
  public static synchronized int formatDateToInt(Date date){

    if(date == null){
      return 0;
    }

    String strDate = dateFormat.format(date);
    // Month and day keep their leading zeros inside the string, so the int always has eight digits
    // for a four-digit year and sorts in date order.
    return Integer.parseInt(strDate);
  }

  /**
   * 日付yyyy/MM/dd変換処理 <br/>
   * 指定された日付をyyyy/MM/ddの形式に変換
   * 入力がnullの場合、nullを返す。
   * @param date 入力日付
   * @return String型のyyyy/MM/dd形式の日付
   */
  public static synchronized String formatDateWithSlash(Date date){
    if(date == null){
      return null;
    }

    return slashDateFormat.format(date);
  }

  /**
   * 時刻（HHmmss）の変換処理<br/>
   * 指定された時刻をHHmmssの整数型に変換する。<br/>
   * 入力がnullの場合、0を返す。
   * @param date 入力の日付
   * @return 整数型の時刻
   */
  public static synchronized int formatTimeToInt(Date date){

    if(date == null){
      return 0;
    }

    String strTime = timeFormat.format(date);
    // Leading zeros are lost in the int: 09:05:07 becomes 90507, and midnight gives 0, the same
    // value as a null input.
    return Integer.parseInt(strTime);
  }

  /**
   * 時刻（HH:mm:ss）の変換処理<br/>
   * 指定された時刻をHH:mm:ss型に変換する。<br/>
   * 入力がnullの場合、nullを返す。
   * @param date 入力の日付
   * @return String型の時刻(HH:mm:ss型)
   */
  public static synchronized String formatLongTime(Date date){

    if(date == null){
      return null;
    }

    return longTimeFormat.format(date);
  }
}
