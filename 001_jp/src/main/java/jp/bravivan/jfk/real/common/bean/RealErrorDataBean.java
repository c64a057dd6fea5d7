/*
 * Serializable pair made of a flag saying whether a real error data record should be registered
 * and the DAO bean that holds that record. The flag starts as false and the bean as null, so a
 * caller that wants the record registered must set both.
 */
package jp.bravivan.jfk.real.common.bean;

import java.io.Serializable;

import jp.zaldero.jfk.commons.common.db.bean.TxRealErrorDataDaoBean;

/**
 * リアルエラーデータ格納Bean。<br />
 */
public class RealErrorDataBean implements Serializable {

    /** serialVersionUID。 */
    private static final long serialVersionUID = -1272461930596446364L;

    /** リアルエラーデータ登録要否判定フラグ。 */
    private boolean registFlag = false;

    /** リアルエラーデータBean。 */
    private TxRealErrorDataDaoBean txRealErrorDataDaoBean = null;

    /**
     * リアルエラーデータ登録要否判定フラグの取得。
     *
     * @return リアルエラーデータ登録要否判定フラグ
     */
    public boolean isRegistFlag() {
        return registFlag;
    }

    /**
     * リアルエラーデータ登録要否判定フラグの設定。
     *
     * @param registFlag リアルエラーデータ登録要否判定フラグ
     */
    public void setRegistFlag(boolean registFlag) {
        this.registFlag = registFlag;
    }

    /**
     * リアルエラーデータBeanの取得。
     *
     * @return リアルエラーデータBeanを返す。
     */
    public TxRealErrorDataDaoBean getTxRealErrorDataDaoBean() {
        // Returns null until setTxRealErrorDataDaoBean is called, whatever the flag says.
        return txRealErrorDataDaoBean;
    }

    /**
     * リアルエラーデータBeanの設定。
     *
     * @param txRealErrorDataDaoBean リアルエラーデータBean
     */
    public void setTxRealErrorDataDaoBean(TxRealErrorDataDaoBean txRealErrorDataDaoBean) {
        this.txRealErrorDataDaoBean = txRealErrorDataDaoBean;
    }

}
