/*
 * At web application start-up, loads the CommonServiceLocator factory for every context. For the
 * context at path "/PI-MyPage" only, it also initializes LogMessageIDs and then calls
 * setPointOperatorInfo. That method is empty here, so the point operator data is registered only
 * when a subclass that overrides it is the registered listener. Shutdown does nothing.
 */
package jp.bravivan.jfk.commons.common.listener;

import javax.servlet.ServletContext;
import javax.servlet.ServletContextEvent;
import javax.servlet.ServletContextListener;

import jp.bravivan.jfk.commons.common.log.LogMessageIDs;
import jp.bravivan.jfk.commons.common.service.CommonServiceLocator;

/**
 * サービスロケータをロードするリスナークラス。
 */
public class ServiceLocatorListener implements ServletContextListener {

    /*
     * @see javax.servlet.ServletContextListener#contextDestroyed(javax.servlet.ServletContextEvent)
     */
    public void contextDestroyed(ServletContextEvent sce) {
    }

    /*
     * @see javax.servlet.ServletContextListener#contextInitialized(javax.servlet.ServletContextEvent)
     */
    public void contextInitialized(ServletContextEvent sce) {
        // The start message goes to standard output, not to log4j, and names the runtime class,
        // which for a subclass is the subclass name.
        System.out.println("ContextListener: contextInitialized()："
                + "開始(" + this.getClass().getName() + ")");
        // Runs for every context, before the context path check.
        CommonServiceLocator.instance().loadFactory();

        // ポイント連携用のコンテキストの場合
        if(sce.getServletContext().getContextPath().equals("/PI-MyPage")) {
        	// 共通ログインメッセージ初期化処理
        	logInitialized();

        	// ポイント連携のユーザー情報登録処理
        	setPointOperatorInfo(sce.getServletContext());
        }
    }

    /**
     * ポイント連携のオペレータ情報を登録する。サブクラスで実装する。
     * @param servletContext ServletContextオブジェクト
     */
    protected void setPointOperatorInfo(ServletContext servletContext)
    {
    }

    /**
     * 共通ログインメッセージ初期化処理
     */
    private void logInitialized() {

        // メッセージ初期化処理
        LogMessageIDs.initialize();
    }

}
