/*
 * Declares one operation mapping an ActionInfo to an untyped List, possibly throwing
 * BaseException.
 */
package jp.bravivan.jfk.commons.common.authorization;

import java.util.List;

import jp.bravivan.jfk.commons.pattern.action.ActionInfo;
import jp.bravivan.jfk.commons.pattern.exception.BaseException;

public interface RePrintControl
{
    List execute( ActionInfo oInfo ) throws BaseException;
}
