package jp.bravivan.jfk.commons.pattern.businesslogic;

import jp.bravivan.jfk.commons.pattern.bean.BLogicBaseInputBean;
import jp.bravivan.jfk.commons.pattern.exception.BaseException;

/**
 * 画面表示のビジネスロジックのための抽象クラス
 */
public abstract class DisplayBLogic extends BaseBLogic {
	
	/**
	 * パターン初期化：パターン固有の初期化を行う
	 * @throws BaseException
	 */
	@Override
	protected void patternInitialize() throws BaseException {
	}

	/**
	 * パターンの処理
	 * @param inputBean
	 * @throws BaseException
	 */
	@Override
	protected void patternProcess(
			BLogicBaseInputBean inputBean)
			throws BaseException {
		//	画面表示のためのデータ編集のみを行う。
		editReturnData(inputBean);
	}

	/** 画面表示データの編集 */
	protected abstract void editReturnData(BLogicBaseInputBean inputBean)
			throws BaseException;

}
