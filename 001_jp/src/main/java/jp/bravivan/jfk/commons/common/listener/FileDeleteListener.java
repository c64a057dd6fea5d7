/*
 * On session end, deletes the files whose paths the session's user info lists. sessionCreated does
 * nothing; sessionDestroyed reads the SessionUserInfo stored under ActionInfo.SESSION_USER_INFO
 * and, if one is present, deletes each listed path that exists on disk.
 */
package jp.bravivan.jfk.commons.common.listener;

import java.io.File;
import java.util.List;

import javax.servlet.http.HttpSessionEvent;
import javax.servlet.http.HttpSessionListener;

import jp.bravivan.jfk.commons.pattern.action.ActionInfo;
import jp.bravivan.jfk.commons.pattern.bean.SessionUserInfo;

/**
 * <pre>
 *  The class name:jp.bravivan.jfk.commons.common.listener.FileDeleteListener.java
 *  説明          :FileDeleteListenerクラスです。ﾕｰｻﾞｰｿｯｼｮﾝ削除前クラスです。
 * </pre>
 */
public class FileDeleteListener implements HttpSessionListener {
    
    /**
     * セッション生成時コールバック・メソッド
     */
    public void sessionCreated(HttpSessionEvent hse) {
    }

    /**
     * セッション削除時コールバック・メソッド
     * @param hse HTTPセッション関係イベント
     */
    public void sessionDestroyed(HttpSessionEvent hse) {
        //ユーザー情報
        SessionUserInfo userInfo = (SessionUserInfo) hse.
                getSession().
                getAttribute(ActionInfo.SESSION_USER_INFO);
        //ユーザー情報がNullじゃない場合
        if (userInfo != null) {
            //削除するファイルリストの取得
            List deleteFileList = userInfo.getDeleteFileList();
            //削除するファイルリストの長さループ
            for (int i = 0; i < deleteFileList.size(); i++) {
                //ファイル取得
                File file = new File((String) deleteFileList.get(i));
                //ファイルが存在の場合
                if (file.exists()) {
                    // The boolean from delete is not checked, so a file that cannot be removed
                    // stays without any error; each list entry must be a String path or the cast
                    // above throws ClassCastException.
                    file.delete();
                }
            }
        }
    }
}
