/*
 * Template for display screens. The final execute fixes the order: set the location, log the
 * start, call the subclass initialize, check input by the validator configuration and then by
 * checkInput, run the business logic, and return the key from flowNextForm. Unlike the confirm and
 * decide templates, it does no token check and does not touch the session form list.
 * clearSessionInfo lets subclasses empty the session through ActionInfo.
 */
package jp.bravivan.mips.commons.pattern.action;

import jp.bravivan.jfk.commons.common.code.CommonConst;
import jp.bravivan.jfk.commons.pattern.action.ActionInfo;
import jp.bravivan.jfk.commons.pattern.bean.BLogicBaseOutputBean;
import jp.bravivan.jfk.commons.pattern.exception.BaseException;
import jp.bravivan.jfk.commons.pattern.formbean.BaseForm;
import jp.bravivan.message.ActionMessages;
import jp.bravivan.mips.commons.common.action.MipsOnlineBaseAction;

/**
 * <p>JFKプロジェクト表示処理用のアクション抽象クラスです。</p>
 * <p>このクラスを継承することによって、設計書のアクションシートの記述事項を<br>
 * コントロールします。
 * </p>
 * <p><B>コントロール機能</B><br>
 * 1.アクションの処理名称<br>
 * 2.業務ロジックの処理名称<br>
 * など
 * </p>
 */

public abstract class DisplayAction extends MipsOnlineBaseAction {

	////////////////////////////////////////////////////////////
	//インプリメント対象の抽象メソット
	/**
	 * 初期化に伴う処理を記述します
	 */
	protected abstract void initialize(ActionInfo actionInfo, BaseForm form)
		throws BaseException;

	/**
	 * アクションフォーム内のcheckInputメソット
	 *
	 * @param actionInfo 業務ロジックで使用する情報格納オブジェクト
	 * @param form アクションフォーム
	 * @return ActionMessages
	 */
	protected abstract ActionMessages checkInput(ActionInfo actionInfo, BaseForm form)
		throws BaseException;


	/**
	 * BLogicに対する実行処理を行います。
	 */
	protected abstract BLogicBaseOutputBean businessProcess(ActionInfo actionInfo, BaseForm form)
		throws BaseException;

	/**
	 * 正常終了に伴う処理を記述します。
	 */
	protected abstract String flowNextForm(ActionInfo actionInfo, BaseForm form,
		 BLogicBaseOutputBean outputBean) throws BaseException;


	////////////////////////////
	//メイン処理のオーバーライドメソット
	/** {@inheritDoc} */
	@Override
	protected String getPatternClassName() throws BaseException{
		return CommonConst.PATTERN_DISPLAY;
	}

	// アクションのロケーション値を返します
	protected String setLocation(){
    	return SERVICE_LOCATION_MIDDLE;
	}

	/**
	 *「jp.bravivan.jfk.commons.pattern.action.BaseAction#execute」Override<br>
	 * @param actionInfo	アクションに関する情報が格納されたクラスです。
	 * @param form アクションフォーム
	 *
	 * @return 次画面制御キー
	 * @throws BaseException 処理中に発生した例外です。
	 */
	@Override
	final protected String execute(ActionInfo actionInfo, BaseForm form)
		throws BaseException {

		//戻り値格納用:初期化。
		BLogicBaseOutputBean outputBean = null;

		// アクションのロケーション値をactionInfo設定
		actionInfo.setServiceLocation(setLocation());

		// 業務アクションの開始を行います
		confirmBusinessStart(form, actionInfo);

		// 初期化に伴う処理を実装
		initialize(actionInfo, form);
		// 設定ファイルによる入力チェック
		String validateError = checkValidatorErrors(actionInfo);
		// Here a new token is stored only on a validator error. A checkInput error returns without
		// one, and a successful display leaves the token as it was.
		if (validateError != null) {
			super.saveToken(actionInfo.getRequest());
		    return validateError;
		}

		// アクションフォーム内の入力チェックを行います。
		String strError=super.setError(actionInfo, checkInput(actionInfo, form));
		if ( strError!= null) {
			return strError;
		}

		// The business result goes straight to flowNextForm, and its return value is the
		// next-screen key.
		outputBean=businessProcess(actionInfo, form);
		return flowNextForm(actionInfo, form, outputBean);
    }

    /**
     * セッション情報を削除します。
     */
    final protected void clearSessionInfo(ActionInfo actionInfo)
    	throws BaseException{
    	actionInfo.clearSession();
    }
}
