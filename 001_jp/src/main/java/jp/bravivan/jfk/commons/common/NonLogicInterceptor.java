/*
 * Passes each intercepted call straight to its target, returning its result and letting any
 * exception propagate unchanged, adding no handling of its own.
 */
package jp.bravivan.jfk.commons.common;

import java.io.Serializable;

import org.aopalliance.intercept.MethodInterceptor;
import org.aopalliance.intercept.MethodInvocation;

/**
 * ロジックを行わないでメソッドを通過するインタセプタ。
 */
public class NonLogicInterceptor implements Serializable, MethodInterceptor {

  /** シリアルID */
  private static final long serialVersionUID = 6889645187043352418L;

  /* (非 Javadoc)
   * @see org.aopalliance.intercept.MethodInterceptor#invoke(org.aopalliance.intercept.MethodInvocation)
   */
  public Object invoke(MethodInvocation invocation) throws Throwable {

    return invocation.proceed();
  }
}
