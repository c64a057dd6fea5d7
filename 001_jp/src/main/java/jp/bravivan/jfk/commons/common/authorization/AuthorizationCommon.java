/*
 * Declares a void check over a session user, function id and display id; problems surface as
 * BaseException.
 */
package jp.bravivan.jfk.commons.common.authorization;

import jp.bravivan.jfk.commons.pattern.bean.SessionUserInfo;
import jp.bravivan.jfk.commons.pattern.exception.BaseException;

public interface AuthorizationCommon
{
    void execute( SessionUserInfo sessionInfo, String functionId, String displayId )
        throws BaseException;
}
