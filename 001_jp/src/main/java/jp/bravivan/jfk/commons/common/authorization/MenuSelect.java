/*
 * Declares a lookup returning an untyped List for one user id.
 */
package jp.bravivan.jfk.commons.common.authorization;

import java.util.List;

import jp.bravivan.jfk.commons.pattern.exception.BaseException;

public interface MenuSelect
{
    List execute( String userId ) throws BaseException;
}
