package jp.bravivan.jfk.commons.pattern.businesslogic;

import jp.bravivan.jfk.commons.common.log.LogInfo;
import jp.bravivan.jfk.commons.common.service.CommonServiceLocator;
import jp.bravivan.jfk.commons.common.util.AvailableTime;
import jp.bravivan.jfk.commons.common.util.DateUtil;
import jp.bravivan.jfk.commons.common.util.StringUtil;
import jp.bravivan.jfk.commons.pattern.bean.BLogicBaseInputBean;
import jp.bravivan.jfk.commons.pattern.bean.BLogicBaseOutputBean;
import jp.bravivan.jfk.commons.pattern.exception.ApplicationException;
import jp.bravivan.jfk.commons.pattern.exception.BaseException;
import jp.bravivan.jfk.commons.pattern.exception.SystemException;

/**
 * すべてのビジネスロジッククラスの親。<br>
 * このクラスを継承してビジネスロジックを実装する。<br>
 * パターンにより、継承先のビジネスロジックの実装が決まるので、<br>
 * 決まっている流れを、このクラスで定義しておく。
 *
 */

public abstract class BaseBLogic implements BLogic {
	
	/** ビジネスロジックの種類 */
	private String bLogicType = null;
	
	/** このビジネスロジックの出力を定義するBeanインスタンス*/
	private BLogicBaseOutputBean bLogicBaseOutputBean = null;

	/**
	 * 各ビジネスロジック及び、ビジネスロジックのパターンの初期化処理
	 * @throws BaseException
	 */
	protected abstract void patternInitialize() throws BaseException;

	/**
	 * 業務ロジック毎の初期化処理
	 * @throws BaseException
	 */
	protected abstract void initialize() throws BaseException;

	/**
	 * @see jp.bravivan.jfk.commons.pattern.businesslogic.BLogic#businessProcess(String, BLogicBaseInputBean)
	 */
	@Override
	public final BLogicBaseOutputBean businessProcess(
			String bLogicType, BLogicBaseInputBean bLogicBaseInputBean)
			throws BaseException{
		
		//各ビジネスロジックで自分の処理識別を把握できるよう保持する。
		this.bLogicType = bLogicType;

		//ビジネスロジック共通の初期化処理を行う
		patternInitialize();

		//　業務ロジック毎の初期化処理を行う
		initialize();
		
		//	ビジネス処理を行う。
		patternProcess(bLogicBaseInputBean);
		
		// This is null unless a hook called setOutputBean during this call. The field is never
		// reset, so a reused instance whose hooks skip setOutputBean returns the previous call's
		// bean.
		return bLogicBaseOutputBean;
	}

	/**
	 * ビジネスロジックパターンによる処理を行う
	 * @param bLogicBaseInputBean
	 * @throws BaseException
	 */
	protected abstract void patternProcess(
			BLogicBaseInputBean bLogicBaseInputBean) throws BaseException;
	
	/**
	 * 設定値を取得する
	 * @return bLogicType BaseBLogicの機能の種類
	 */
	protected final String getBLogicType() {
		return bLogicType;
	}

	/**
	 * 業務出力bean を設定する
	 * @param bLogicBaseOutputBean
	 */
	protected void setOutputBean(BLogicBaseOutputBean bLogicBaseOutputBean) {
		this.bLogicBaseOutputBean = bLogicBaseOutputBean;
	}
	
	/**
	 * 利用可能時間をチェックする
	 * @param bLogicBaseInputBean
	 * @throws BaseException
	 */
	protected final void IsAvailableTime(BLogicBaseInputBean bLogicBaseInputBean) 
	throws BaseException{
		
		//サービスロケータから利用可能時間を取得
		AvailableTime at = CommonServiceLocator.instance().getAvailableTime();

		String startTime = at.getAvailableStart();
		String endTime = at.getAvailableEnd();
		
		// Both settings must pass isNumericChar. Otherwise a SystemException (E9009) is thrown
		// that reports both values, and the clock is never read.
		if ( StringUtil.isNumericChar(startTime)
			&& StringUtil.isNumericChar(endTime) ){
			// 時刻部分(HHmmss)を取り出して比較する
			String nowTime = DateUtil.toDateStringMiddleDate(
				bLogicBaseInputBean.getUserInfo().getRecUpdDate()).substring(8,14);
			// This is a string comparison, so start and end must have the same six-digit HHmmss
			// form as nowTime. Start and end are both included: with 090000-180000, 090000 and
			// 180000 are accepted. A start later than the end admits no time at all.
			if(nowTime.compareTo(startTime) >= 0 
				&& nowTime.compareTo(endTime) <= 0){
				return;
			}
			// 利用時間外
			// Outside the window this throws ApplicationException E9007. It is not a
			// SystemException, because the settings themselves were valid.
			throw new ApplicationException(
					new LogInfo("MICO00003"),
					"E9007");
		}
		// 利用可能時間の設定値不整合
		throw new SystemException(new LogInfo("MECO00011", 
												"利用可能開始時間:" 
												+ startTime 
												+ " "
												+ "利用可能終了時間:" 
												+ endTime),
									"E9009");
	}
}
