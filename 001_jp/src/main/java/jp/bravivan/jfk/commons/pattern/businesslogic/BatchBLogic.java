/*
 * Declares the batch entry point: one method taking a batch input bean and a Class, throwing
 * BaseException.
 */
package jp.bravivan.jfk.commons.pattern.businesslogic;

import jp.bravivan.jfk.commons.pattern.bean.BatchBLogicBaseInputBean;
import jp.bravivan.jfk.commons.pattern.exception.BaseException;

public interface BatchBLogic {
	/** ビジネスプロセス */
	public void businessProcess(
			BatchBLogicBaseInputBean batchBLogicBaseInputBean, Class clazz)
			throws BaseException;
}
