/*
 * Holds a single shared constant naming the MS932 character encoding.
 */
package jp.bravivan.jfk.commons.common.code;

public interface CommonCode {


  /** 文字コード(MS932) */
  public static final  String  MS932     = "MS932";

}
