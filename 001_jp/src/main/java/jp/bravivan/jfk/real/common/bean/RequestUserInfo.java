/*
 * Serializable per-request user data: RealBaseAction.execute fills recUpdDate from SystemDate and
 * realDate as a formatted date string, and executeBusinessProcess attaches this object to each
 * business logic input bean.
 */
package jp.bravivan.jfk.real.common.bean;

import java.io.Serializable;
import java.util.Date;

/**
 * リクエストユーザ情報。<br />
 */
public class RequestUserInfo implements Serializable {

    /** serialVersionUID。 */
    private static final long serialVersionUID = -7619061076574627258L;
    /**生年月日チェック有無*/
    private boolean seinengappiCheckUmu = true ;
    /**
     * 実行日付。
     */
    private String realDate = null;
    /**
     * 更新日付。
     */
    private Date recUpdDate = null;
    
    

    /**
     * The stored Date is returned as is, so changes made by a caller are seen by everyone holding
     * this bean.
     */
    public Date getRecUpdDate() {
        return recUpdDate;
    }

    public void setRecUpdDate(Date recUpdDate) {
        this.recUpdDate = recUpdDate;
    }

    public String getRealDate() {
        return realDate;
    }

    public void setRealDate(String realDate) {
        this.realDate = realDate;
    }

    /**
     * Starts as true; none of the code here changes it.
     */
    public boolean isSeinengappiCheckUmu() {
        return seinengappiCheckUmu;
    }

    public void setSeinengappiCheckUmu(boolean seinengappiCheckUmu) {
        this.seinengappiCheckUmu = seinengappiCheckUmu;
    }
    
}
