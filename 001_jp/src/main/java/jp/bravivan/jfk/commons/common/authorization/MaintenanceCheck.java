/*
 * Declares a boolean check keyed by a single system id string.
 */
package jp.bravivan.jfk.commons.common.authorization;

import jp.bravivan.jfk.commons.pattern.exception.BaseException;

public interface MaintenanceCheck{
    public boolean execute(String systemId) throws BaseException;
}
