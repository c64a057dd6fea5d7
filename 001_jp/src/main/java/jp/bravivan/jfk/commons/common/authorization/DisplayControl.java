/*
 * Declares a boolean check over a function id and display id.
 */
package jp.bravivan.jfk.commons.common.authorization;

import jp.bravivan.jfk.commons.pattern.exception.BaseException;

public interface DisplayControl{
    public boolean execute(String functionId,String displayId) throws BaseException;
}
