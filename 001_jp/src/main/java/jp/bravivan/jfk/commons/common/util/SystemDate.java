/*
 * Returns the current time from System.currentTimeMillis as a java.util.Date or a java.sql.Date,
 * creating a new object per call.
 */
package jp.bravivan.jfk.commons.common.util;

import java.util.Date;

/**
 * システム日時を取得するユーティリティークラスです。
 *
 */
public final class SystemDate {

	/**
	 * システム日時を取得します。
	 * @return　システムの日時
	 */
	public Date getSystemDate() {
		return new Date(System.currentTimeMillis());
	}

	/**
	 * システム日付を取得します。
	 * @return　システムの日時
	 */
	public java.sql.Date getSystemSQLDate() {
		return new java.sql.Date(System.currentTimeMillis());
	}
}
