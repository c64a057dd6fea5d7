package jp.bravivan.jfk.commons.common.util;

import jp.bravivan.jfk.commons.pattern.exception.BaseException;

/**
 * アプリ利用可能時間を取得する。
 */
public interface AvailableTime {

	/**
	 * 利用可開始時刻を返却する。
	 * @return String 開始時刻
	 * @throws BaseException
	 */
	public abstract String getAvailableStart() throws BaseException;


	/**
	 * 利用可終了時刻を返却する。
	 * @return String 終了時刻
	 * @throws BaseException
	 */
	public abstract String getAvailableEnd() throws BaseException;
}
