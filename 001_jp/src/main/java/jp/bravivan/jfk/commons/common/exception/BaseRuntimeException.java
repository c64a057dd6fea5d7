/*
 * Unchecked exception base whose constructors mirror RuntimeException's, plus one that keeps a
 * LogInfo for later log output.
 */
package jp.bravivan.jfk.commons.common.exception;

import jp.bravivan.jfk.commons.common.log.LogInfo;

/**
 * <p>BaseRuntimeExceptionクラスです。</p>
 * <p>非検査例外の基底クラスです。ログ情報を保持できます。</p>
 */
public class BaseRuntimeException extends RuntimeException {

    /**
     * <p>シリアルバージョンIDです。</p>
     */
    private static final long serialVersionUID = 1L;

    /** ログ情報 */
    protected LogInfo logInfo = null;

    public BaseRuntimeException() {
        super();
    }

    public BaseRuntimeException(String message) {
        super(message);
    }

    public BaseRuntimeException(Throwable e) {
        super(e);
    }

    public BaseRuntimeException(String message, Throwable e) {
        super(message, e);
    }

    /**
     * Here the message and cause stay null, so logInfo is the only detail carried; the field is
     * protected so subclasses can read it.
     */
    public BaseRuntimeException(LogInfo logInfo) {
        super();
        this.logInfo = logInfo;
    }
}
