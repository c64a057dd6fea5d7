/*
 * Supplies today's date, formatted by DateUtil.toDateStringDate, as the processing date that
 * RealBaseAction stores in each request's RequestUserInfo.
 */
package jp.zaldero.fep.commons.common.action;

import java.util.Date;

import jp.bravivan.jfk.commons.common.util.DateUtil;
import jp.bravivan.jfk.commons.pattern.exception.BaseException;

public abstract class FepRealBaseAction extends RealBaseAction {

	/**
	 * 本日の日付をdate形式（YYYYMMDD）で取得する。
	 * @return String 処理日付（YYYYMMDD）
	 * @throws BaseException
	 */
	@Override
	protected String getExecuteDate() throws BaseException{
		return DateUtil.toDateStringDate(new Date());
	}
}
