package jp.bravivan.jfk.rest.exception;

import jp.bravivan.jfk.commons.common.exception.BaseRuntimeException;
import jp.bravivan.jfk.commons.common.log.LogInfo;

/**
 * <p>RestSystemExceptionクラスです。</p>
 * <p>システム例外に関する基底クラスです。</p>
 */
public class RestSystemException extends BaseRuntimeException {

    /**
     * <p>シリアルバージョンIDです。</p>
     */
    private static final long serialVersionUID = -5041246136637473681L;

    /**
     * <p>コンストラクタです。</p>
     * <p>引数なしです。</p>
     */
    public RestSystemException() {
        super();
    }

    /**
     * <p>コンストラクタです。</p>
     * <p>引数では詳細メッセージ(デフォルトのエラーメッセージ)を指定可能です。</p>
     * @param   message エラーメッセージ
     */
    public RestSystemException(String message) {
        super(message);
    }

    /**
     * <p>コンストラクタです。</p>
     * <p>引数では原因のスローオブジェクトを指定可能です。</p>
     * @param e スローオブジェクト
     * @see #getCause()
     */
    public RestSystemException(Throwable e) {
        super(e);
    }

    /**
     * <p>コンストラクタです。</p>
     * <p>引数では詳細メッセージと原因のスローオブジェクトを指定可能です。</p>
     * @param message エラーメッセージ
     * @param   e 原因スローオブジェクト
     * @see #getCause()
     */
    public RestSystemException(String message, Throwable e) {
        super(message, e);
    }

    /**
     * <p>コンストラクタです。</p>
     * <p>引数ではログ情報を指定可能です。詳細は{@link LogInfo}を参照して下さい。</p>
     * @param   logInfo ログ情報
     */
    public RestSystemException(LogInfo logInfo) {
        super(logInfo);
    }

    /**
     * <p>コンストラクタです。</p>
     * <p>引数ではログ情報とスローメッセージ(システムメッセージ)を指定可能です。詳細は{@link LogInfo}を参照して下さい。</p>
     * @param  logInfo ログ情報
     * @param  message エラーメッセージ
     */
    public RestSystemException(LogInfo logInfo, String message) {
        // Only the message reaches the superclass constructor here. The log information is
        // assigned to the inherited logInfo field afterwards instead of going through the LogInfo
        // constructor.
        super(message);
        this.logInfo = logInfo;
    }

    /**
     * <p>コンストラクタです。</p>
     * <p>引数ではログ情報と原因のスローオブジェクトを指定可能です。詳細は{@link LogInfo}を参照して下さい。</p>
     * @param   logInfo ログ情報
     * @param   e 原因スローオブジェクト
     * @see #getCause()
     */
    public RestSystemException(LogInfo logInfo, Throwable e) {
        // Only the cause reaches the superclass constructor. logInfo is set directly afterwards,
        // as in the message-only variant.
        super(e);
        this.logInfo = logInfo;
    }

    /**
     * <p>コンストラクタです。</p>
     * <p>引数ではログ情報、エラーメッセージと原因のスローオブジェクトを指定可能です。詳細は{@link LogInfo}を参照して下さい。</p>
     * @param   logInfo ログ情報
     * @param   message エラーメッセージ
     * @param   e 原因スローオブジェクト
     * @see #getCause()
     */
    public RestSystemException(LogInfo logInfo, String message, Throwable e) {
        // Message and cause go to the superclass, and logInfo is assigned separately. Any handling
        // that the LogInfo constructor performs is not applied in this variant.
        super(message, e);
        this.logInfo = logInfo;
    }
}
