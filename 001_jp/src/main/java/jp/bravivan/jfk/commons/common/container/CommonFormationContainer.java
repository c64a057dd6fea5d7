/*
 * Declares execute with and without an Object argument, both returning Object.
 */
package jp.bravivan.jfk.commons.common.container;

import jp.bravivan.jfk.commons.pattern.exception.BaseException;

/** 対向システム用コンテナークラス共通 */
public interface CommonFormationContainer
{
    public Object execute(Object obj) throws BaseException;
    public Object execute() throws BaseException;
}
