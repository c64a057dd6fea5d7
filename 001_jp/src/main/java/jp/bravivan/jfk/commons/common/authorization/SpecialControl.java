/*
 * Maps a function id, input data and subscriber number to a string result.
 */
package jp.bravivan.jfk.commons.common.authorization;

import jp.bravivan.jfk.commons.pattern.exception.BaseException;

public interface SpecialControl{
    public String execute(String functionId,String inputData,String subscriberNo) throws BaseException;
}
