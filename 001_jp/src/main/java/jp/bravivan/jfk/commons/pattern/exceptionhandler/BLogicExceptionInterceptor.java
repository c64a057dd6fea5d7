/*
 * Runs the intercepted business-logic call and returns its result unchanged. On failure it turns
 * almost every exception into a SystemException with code "E9009". The one exception that passes
 * through as-is is a BaseException whose log sub-info does not contain the timeout code. The catch
 * clauses are tried in order, so the broad Throwable clause only sees what the earlier clauses did
 * not match, including Errors.
 */
package jp.bravivan.jfk.commons.pattern.exceptionhandler;

import java.io.Serializable;

import jp.bravivan.jfk.commons.common.log.LogInfo;
import jp.bravivan.jfk.commons.pattern.exception.BaseException;
import jp.bravivan.jfk.commons.pattern.exception.BusinessCommonException;
import jp.bravivan.jfk.commons.pattern.exception.SystemException;

import org.aopalliance.intercept.MethodInterceptor;
import org.aopalliance.intercept.MethodInvocation;
import org.springframework.transaction.TransactionTimedOutException;

/**
 * <p>
 * 業務ロジックのメソッドを実行する際に共通で動作するインターセプタです。
 * <p>
 * <p>
 * 以下を実現します。
 * <ul>
 * <li>実行しているメソッドの例外時の処理の実装
 * </ul>
 * <p>
 */
public class BLogicExceptionInterceptor implements MethodInterceptor,
        Serializable {

    /** serialVersionUID. */
    private static final long serialVersionUID = 7048149061206390920L;

    /** デリミタ(カンマ). */
    private static final String DELIMITER_COMMA = ", ";

    /** Oracleのタイムアウトエラーコード. */
    private static final String TIMEOUT_ERRORCODE = "ORA-01013";

    /** 例外処理を行います。
     *  @param invocation メソッド呼び出し情報
     *  @return メソッドの実行結果
     *  @throws BaseException 基礎クラス
     */
    public Object invoke(MethodInvocation invocation) throws BaseException {
        // Stays null on success; each catch clause assigns its own LogInfo before throwing.
        LogInfo logInfo = null;
        try {
            return invocation.proceed();
        } catch (BaseException e) {
            logInfo = e.getLogInfo();

            // [DBタイムアウト時のログ]
            // BaseExceptionに内包の例外がOracleのタイムアウトエラーであった場合
            if (logInfo != null) {
                String subinfo = logInfo.getSubInfo();
                // The check is a substring search, so the code can appear anywhere in the
                // sub-info. Example: sub-info "...ORA-01013..." gives indexOf >= 0, and the
                // exception is replaced with MECO00049 carrying the same sub-info.
                if (null != subinfo && (subinfo.indexOf(TIMEOUT_ERRORCODE) >= 0)) {

                    // DBタイムアウトが発生したのでシステム例外にする。
                    logInfo = new LogInfo("MECO00049", subinfo);
                    throw new SystemException(logInfo, "E9009");
                }
            }
            // そのままスローする
            throw e;
        } catch (TransactionTimedOutException e) {
            // アプリケーション例外でなく、システム例外へ
            final StackTraceElement[] elements = e.getStackTrace();
            // Builds "ClassName, frame1, frame2, " with a trailing delimiter after every frame.
            // With zero frames the text is just the class name plus ", ".
            final StringBuffer stackTrace = new StringBuffer(e.getClass().getName());
            stackTrace.append(DELIMITER_COMMA);
            for (int i = 0; i < elements.length; i++) {
                stackTrace.append(elements[i] + DELIMITER_COMMA);
            }
            logInfo = new LogInfo("MECO00008", stackTrace.toString());
            throw new SystemException(logInfo, "E9009");
        } catch (BusinessCommonException e) {
            // アプリケーション例外でなく、システム例外へ
            throw new SystemException(e.getLogInfo(), "E9009");
        } catch (Throwable e) {
            final StackTraceElement[] elements = e.getStackTrace();
            final StringBuffer stackTrace = new StringBuffer(e.getClass().getName());
            stackTrace.append(DELIMITER_COMMA);
            for (int i = 0; i < elements.length; i++) {
                stackTrace.append(elements[i] + DELIMITER_COMMA);
            }
            // A NullPointerException is logged as MECO00091 and every other Throwable as
            // MECO00011. When getMessage() returns null, string concatenation puts the word "null"
            // before the ":".
            if ( e instanceof NullPointerException ) {
                logInfo = new LogInfo("MECO00091", e.getMessage() + ":" + stackTrace.toString());
            } else {
                logInfo = new LogInfo("MECO00011", e.getMessage() + ":" + stackTrace.toString());
            }
            throw new SystemException(logInfo, "E9009");
        }
    }
}
