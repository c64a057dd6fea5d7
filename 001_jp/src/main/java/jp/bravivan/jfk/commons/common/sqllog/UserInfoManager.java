/*
 * Singleton that supplies the server host name and the current thread's session user to the SQL
 * log converters. The host name is resolved once, when the class is loaded. The user is kept per
 * thread in a ThreadLocal, and threads with no user of their own get a shared default holding
 * placeholder IDs.
 */
package jp.bravivan.jfk.commons.common.sqllog;

import java.io.IOException;
import java.net.InetAddress;

import jp.bravivan.jfk.commons.common.util.StringUtil;
import jp.bravivan.jfk.commons.pattern.bean.SessionUserInfo;

/**
 * リクエストユーザー情報管理クラス<br>
 */
public final class UserInfoManager {

	/** ユーザーIDの初期値 */
	private static final String USERID_UNKNOWN = "unknown ";
	/** セッションIDの初期値 */
	private static final String SESSIONID_UNKNOWN = "unlogin       ";
	/** 初期のサーバのホスト名 */
	private static final String DEFAULTHOSTNAME = "        ";

	/** ホスト名 */
	private String host = null;
	/** 本クラスのシングルトンインスタンス */
	private static UserInfoManager instance = new UserInfoManager();
	/** リクエストユーザー情報のスレッドローカル領域 */
	private ThreadLocal<SessionUserInfo> threadLocal = new ThreadLocal<SessionUserInfo>();

	/** デフォルトのユーザー情報 */
	private SessionUserInfo defaultUserInfo;

	/**
	 * インスタンス取得<br>
	 *
	 * @return UserInfoManager
	 *             ユーザー情報マネージャのインスタンス
	 */
	public static UserInfoManager getInstance() {
		return instance;
	}

	/**
	 * コンストラクター<br>
	 */
	private UserInfoManager() {

		doGetHostName();
		this.defaultUserInfo = new SessionUserInfo();
		this.defaultUserInfo.setUserId(USERID_UNKNOWN);
		this.defaultUserInfo.setSessionId(SESSIONID_UNKNOWN);
	}

	/**
	 * ユーザー情報取得<br>
	 *
	 * @return SessionUserInfo
	 *             ユーザー情報
	 */
	public SessionUserInfo getUserInfo() {
		SessionUserInfo userInfo = threadLocal.get();
		return (userInfo != null ? userInfo : defaultUserInfo);
	}

	/**
	 * ユーザー情報設定<br>
	 *
	 * @param userInfo
	 *            設定ユーザー情報
	 */
	public void setUserInfo(SessionUserInfo userInfo) {
		// The value stays bound to this thread until the next call. Passing null makes getUserInfo
		// return the default again.
		threadLocal.set(userInfo);
	}

	/**
	 * ホスト名取得<br>
	 */
	private synchronized void doGetHostName() {
		// Only the first call with no host resolves it. Both the looked-up name and the
		// eight-space fallback are then fixed to eight characters.
		if (this.host == null || "".equals(this.host)) {
			try {
				this.host = InetAddress.getLocalHost().getHostName();
			} catch (IOException ex) {
				this.host = DEFAULTHOSTNAME;
			}
			this.host = StringUtil.toFixLength(this.host, 8);
		}
	}

	/**
	 * ホスト名取得<br>
	 *
	 * @return String
	 *             ホスト名
	 */
	public String getHostName() {
		return this.host;
	}

	/**
	 * デフォルトのユーザー情報を設定する（外部からデフォルトのユーザー情報を注入する）<br>
	 *
	 * @param defaultUserInfo
	 *            デフォルトに設定したいユーザー情報
	 */
	public void setDefaultUserInfo(SessionUserInfo defaultUserInfo) {
		// The default is shared by every thread without a value of its own. If it is set to null,
		// getUserInfo returns null for those threads and the converters print their placeholder
		// constants.
		this.defaultUserInfo = defaultUserInfo;
	}
}
