/*
 * Checked exception holding a non-200 HTTP response code, which callers read back through getCode.
 */
package jp.bravivan.jfk.commons.pattern.exception;

/** HTTPレスポンスコードが正常(200)でない時の例外 */
public class IllegalResCodeException
  extends Exception {

  /** HTTPレスポンスコード */
  protected int code;

  public IllegalResCodeException (int code) {
    // For code 404 the message becomes "HTTP response code: 404".
    super("HTTP response code: " + code);
    this.code = code;
  }

  /** HTTPレスポンスコードを返す */
  public int getCode () {
    return code;
  }
}
