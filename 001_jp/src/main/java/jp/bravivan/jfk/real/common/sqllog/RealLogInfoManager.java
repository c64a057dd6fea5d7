/*
 * Shares the context that the SQL log converters print. The single instance is created when the
 * class loads, and its constructor looks up the local host name once and caches it. Request
 * threads call setRequest to bind their HttpServletRequest to a ThreadLocal. getRealLogInfo then
 * builds a new RealSqlLogInfo on each call from that thread's request: the alliance id from a
 * request parameter, the denbun id from the URI, the session id, and the cached host. Without a
 * bound request, the result carries none of these values.
 */
package jp.bravivan.jfk.real.common.sqllog;

import java.io.IOException;
import java.net.InetAddress;

import javax.servlet.http.HttpServletRequest;

import jp.bravivan.jfk.commons.common.util.StringUtil;
import jp.bravivan.jfk.real.common.RealCommonConst;

public final class RealLogInfoManager {

	private String host = null;

	private RealSqlLogInfo realLogInfo;

	/**
	 * Eager creation means the host lookup in the constructor runs during class initialization.
	 */
	private static RealLogInfoManager instance = new RealLogInfoManager();

	/**
	 * Each thread sees only the request that it set itself through setRequest.
	 */
	private ThreadLocal<HttpServletRequest> threadLocal = new ThreadLocal<HttpServletRequest>();

	public static RealLogInfoManager getInstance() {
		return instance;
	}

	private RealLogInfoManager(){
		doGetHostName();
		this.realLogInfo = new RealSqlLogInfo();
		this.realLogInfo.setAllianceId(RealCommonConst.ALLIANCE_ID_UNKNOWN);
		this.realLogInfo.setDenbunId(RealCommonConst.DENBUN_ID_UNKNOWN);
		this.realLogInfo.setSessionId(RealCommonConst.SESSIONID_UNKNOWN);
	}

	public RealSqlLogInfo getRealLogInfo() {

		RealSqlLogInfo realLogInfo = new RealSqlLogInfo();
		HttpServletRequest request = threadLocal.get();

		// Returns before the UNKNOWN defaults and the host name are applied, so the result's
		// fields stay at whatever RealSqlLogInfo starts with.
		if(null == request) {
			return realLogInfo;
		}

		// A missing or empty parameter maps to ALLIANCE_ID_UNKNOWN.
		String alliance_cd = request.getParameter(RealCommonConst.ALLIANCE_ID);
		if(null != alliance_cd && !"".equals(alliance_cd)){
			realLogInfo.setAllianceId(alliance_cd);
		} else {
			realLogInfo.setAllianceId(RealCommonConst.ALLIANCE_ID_UNKNOWN);
		}

		// The denbun id is the last path segment without ".do". For example, "/app/x/ABC123.do"
		// gives "ABC123". A URI of slashes only, such as "/", has no segment and gets the blank.
		String denbunId = request.getRequestURI();
		if(null != denbunId && !"".equals(denbunId.replace("/", ""))){
			String[] denbun = denbunId.split("/");
			denbunId = denbun[denbun.length-1];
			denbunId = denbunId.replace(RealCommonConst.DO,"");
			realLogInfo.setDenbunId(denbunId);
		} else {
			realLogInfo.setDenbunId(RealCommonConst.DENBUN_ID_UNKNOWN);
		}

		realLogInfo.setHostName(host);

		// By the servlet API, getSession() with no argument creates a session when none exists, so
		// building log info can start a session.
		if(null != request.getSession() && null != request.getSession().getId()){
			realLogInfo.setSessionId(request.getSession().getId());
		} else {
			realLogInfo.setSessionId(RealCommonConst.SESSIONID_UNKNOWN);
		}

		return realLogInfo;
	}

	public void setRequest(HttpServletRequest request) {
		threadLocal.set(request);
	}

	/**
	 * Called only from the constructor. UnknownHostException is an IOException, so a failed lookup
	 * falls back to DEFAULTHOSTNAME. Either value is then fixed to 8 characters.
	 */
	private synchronized void doGetHostName() {

		if (host == null || "".equals(host)) {
			try {
				host = InetAddress.getLocalHost().getHostName();
			} catch (IOException ex) {
				host = RealCommonConst.DEFAULTHOSTNAME;
			}
			host = StringUtil.toFixLength(host, 8);
		}
	}

	/**
	 * The value was already passed through toFixLength with width 8, and NodePatternConverter
	 * applies that width again.
	 */
	public String getHostName() {
		return host;
	}

}
