/*
 * Exception for system failures, built from a LogInfo and optionally a message ID with
 * substitution values, all passed unchanged to SystemException.
 */
package jp.zaldero.fep.commons.common.exception;

import jp.bravivan.jfk.commons.common.log.LogInfo;
import jp.bravivan.jfk.commons.pattern.exception.SystemException;

/**
 * システムで発生する例外を表すクラス。
 */

public class FepSystemException extends SystemException {

    private static final long serialVersionUID = -1923996363827913194L;

    public FepSystemException(LogInfo logInfo, String messageId) {
        super(logInfo, messageId);
    }

    public FepSystemException(LogInfo logInfo, String messageId, String[] values) {
        super(logInfo, messageId, values);
    }

    /**
     * FepSystemDaoImpl.doPost uses this form, with a LogInfo holding a message code and the
     * cause's text.
     */
    public FepSystemException(LogInfo logInfo) {
        super(logInfo);
    }

}
