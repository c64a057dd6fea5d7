/*
 * Fixes the execute pattern for BaseBLogic subclasses: businessProcess calls the empty
 * patternInitialize, then patternProcess hands the same input bean to the subclass hooks
 * checkData, doProcess and editReturnData in that order.
 */
package jp.bravivan.jfk.commons.pattern.businesslogic;

import jp.bravivan.jfk.commons.pattern.bean.BLogicBaseInputBean;
import jp.bravivan.jfk.commons.pattern.exception.BaseException;

/**
 * 業務処理のための抽象クラス
 */
public abstract class ExecuteBLogic extends BaseBLogic {

	
	/**
	 * パターン初期化：パターン固有の初期化を行う
	 * @throws BaseException
	 */
	@Override
	protected void patternInitialize() throws BaseException {
	}

	/**
	 * ビジネス処理を行う
	 * データチェック、業務処理、戻り値のデータ編集を順に呼び出す。
	 * @param bLogicBaseInputBean
	 * @throws BaseException
	 */
	@Override
	protected void patternProcess(BLogicBaseInputBean bLogicBaseInputBean)
			throws BaseException {

		//業務ビジネス処理
		//	データチェック
		//	業務処理
		//	戻り値のデータ編集

		checkData(bLogicBaseInputBean);

		// Reached only when checkData returns without throwing, so a failed check stops processing
		// here.
		doProcess(bLogicBaseInputBean);
		
		// Runs after doProcess, so output editing can use its results.
		editReturnData(bLogicBaseInputBean);
	}

	/** 業務ビジネスの前に必要なチェック処理を行う */
	protected abstract void checkData(BLogicBaseInputBean inputBean)
			throws BaseException;

	/**
	 *  業務ビジネスロジックの処理を行う。
	 * 
	 */
	protected abstract void doProcess(BLogicBaseInputBean inputBean)
			throws BaseException;

	/** 出力データを編集する。 */
	protected abstract void editReturnData(BLogicBaseInputBean inputBean)
			throws BaseException;

}
