package jp.bravivan.jfk.commons.common.util;

import jp.bravivan.jfk.commons.pattern.exception.BaseException;

/**
 * アプリ利用可能時間を取得する。
 */
public final class AvailableTimeImpl implements AvailableTime {

	/** 識別キー名称 */
	static final String KEYWORD = "KEYWORD";

	/** 開始時刻カラム名称 */
	static final String AVAILABLE_STARTTIME = "AVAILABLE_STARTTIME";

	/** 終了時刻カラム名称 */
	static final String AVAILABLE_ENDTIME = "AVAILABLE_ENDTIME";


	/**
	 * 利用可開始時刻を返却する。
	 * @return String 開始時刻（conf.properties の AVAILABLE_STARTTIME）
	 * @throws BaseException
	 */
	public String getAvailableStart() throws BaseException {

		return PropertiesUtil.getKeyValue(FileUtil.CONF_PROPERTIES, AVAILABLE_STARTTIME);
	}


	/**
	 * 利用可終了時刻を返却する。
	 * @return String 終了時刻（conf.properties の AVAILABLE_ENDTIME）
	 * @throws BaseException
	 */
	public String getAvailableEnd() throws BaseException {

		return PropertiesUtil.getKeyValue(FileUtil.CONF_PROPERTIES, AVAILABLE_ENDTIME);
	}
}
