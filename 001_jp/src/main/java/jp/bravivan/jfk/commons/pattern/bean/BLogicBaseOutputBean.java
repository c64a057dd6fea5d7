/*
 * Base output bean returned by business logic; it carries one warnings message collection that is
 * created on first read, so callers never receive null from getWarnings.
 */
package jp.bravivan.jfk.commons.pattern.bean;

import java.io.Serializable;

import jp.bravivan.message.ActionMessages;

/**
 * ビジネスロジックから返却されるOuputBeanの基底クラス。
 * <br>
 * ビジネスロジック処理時のメッセージが保持される情報（warnings）を所有する。
 * <br>
 * <br>
 */
public class BLogicBaseOutputBean implements Serializable{

    /**
     * シリアルバージョンID
     */
    private static final long serialVersionUID = -659164366543562439L;
    
    /**
     * メッセージリソースに定義されたプロパティ名の一括メッセージ
     */
    ActionMessages warnings = null; 

    /**
     * 警告メッセージを返す。<br>
     * 
     * @return メッセージ 
     */
    public ActionMessages getWarnings() {        
        // The first call creates an empty collection and keeps it, so messages added through the
        // returned object stay in this bean.
        if (warnings == null) {
            warnings = new ActionMessages();
        }
        return warnings;
    }
    
    
}
