package jp.bravivan.jfk.commons.pattern.bean;

import java.io.Serializable;

/**
 * バッチ処理でビジネスロジックに渡すInputBeanの基底クラス。
 * <br>
 * ビジネスロジック処理時に必要とする値は、全てこのBeanに集められる。
 * <br>
 * <br>
 */
public class BatchBLogicBaseInputBean implements Serializable  {

    /**
     * シリアルバージョンID
     */
    private static final long serialVersionUID = 8731531289629579527L;

    /**
     * This is a raw Class reference, null until setJobClass. This bean does not extend
     * BLogicBaseInputBean and carries no session user info.
     */
    private Class jobClass = null;

    /**
     * @return Returns the jobClass.
     */
    public Class getJobClass() {
        return jobClass;
    }
    /**
     * @param jobClass The jobClass to set.
     */
    public void setJobClass(Class jobClass) {
        this.jobClass = jobClass;
    }

}
