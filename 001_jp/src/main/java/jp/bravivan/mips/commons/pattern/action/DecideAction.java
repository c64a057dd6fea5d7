/*
 * Template for the decision (commit) step. execute sets the location, logs the start and calls
 * initialize. It then rejects a request whose token is not valid, before any input check or
 * business logic runs. Next come validator errors, then checkInput, then businessProcess and
 * flowNextForm. After that it removes the newest form that ConfirmAction saved under
 * SESSION_CORRECT_INFO and stores a new token. A new token is also stored on input errors and when
 * a BusinessException or CommitedBusinessException is rethrown. Exceptions of other types leave
 * execute without a new token.
 */
package jp.bravivan.mips.commons.pattern.action;

import java.util.List;

import jp.bravivan.jfk.commons.common.code.CommonConst;
import jp.bravivan.jfk.commons.common.log.LogInfo;
import jp.bravivan.jfk.commons.pattern.action.ActionInfo;
import jp.bravivan.jfk.commons.pattern.bean.BLogicBaseOutputBean;
import jp.bravivan.jfk.commons.pattern.exception.ApplicationException;
import jp.bravivan.jfk.commons.pattern.exception.BaseException;
import jp.bravivan.jfk.commons.pattern.exception.BusinessException;
import jp.bravivan.jfk.commons.pattern.exception.CommitedBusinessException;
import jp.bravivan.jfk.commons.pattern.formbean.BaseForm;
import jp.bravivan.message.ActionMessages;
import jp.bravivan.mips.commons.common.action.MipsOnlineBaseAction;

/**
 * <p>JFKプロジェクトの決定処理を行うアクションの用抽象クラスファイルです。</p>
 * <p>決定処理を行うアクションシート(業務アクション)を
 * 構成するアクションに利用します。</p>
 * <p><B>コントロール機能</B><br>
 * 1.アクションの処理名称<br>
 * 2.業務ロジックの処理名称<br>
 * など
 * </p>
 * <p>サブクラスはメインの処理を直接overrideする必要はありません。<br>
 * それぞれの処理項目を実装してください。</p>
 */
public abstract class DecideAction extends MipsOnlineBaseAction {

	//////////////////////////////////////////////////////////////
	//インプリメント対象の抽象メソット
	/**
	 * 初期化に伴う処理を記述します
	 * @param actionInfo 処理情報格納オブジェクト
	 * @param form アクションフォーム
	 */
	protected abstract void initialize(ActionInfo actionInfo, BaseForm form) throws BaseException;


	/**
	 * アクションフォーム内のcheckInputメソット
	 * @param actionInfo 処理情報格納オブジェクト
	 * @param form アクションフォーム
	 */
	protected abstract ActionMessages checkInput(ActionInfo actionInfo, BaseForm form) throws BaseException;


	/**
	 * BLogicに対する実行処理を行います。
	 */
	protected abstract BLogicBaseOutputBean businessProcess(ActionInfo actionInfo, BaseForm form)
		throws BaseException ;

	/**
	 * 正常終了に伴う処理を記述します。
	 * @param actionInfo 処理情報格納オブジェクト
	 * @param form アクションフォーム
	 * @param outputBean 業務ロジックの戻り値
	 */
	protected abstract String flowNextForm(ActionInfo actionInfo, BaseForm form,
		 BLogicBaseOutputBean outputBean) throws BaseException;

	/**
	 * <p>
	 * セッションに保存された最後の入力情報を取得します。
	 * </p>
	 *
	 * @param actionInfo 業務ロジックで利用する情報格納クラス
	 *
	 * @return BaseForm セッションに保存していたBaseForm
	 * @throws BaseException 基底例外
	 */
	final protected BaseForm getInputInfo(ActionInfo actionInfo)
	throws BaseException {
		// This assumes a confirm step has stored at least one form. A missing list throws
		// NullPointerException, and an empty list makes get(-1) throw IndexOutOfBoundsException.
		List inputInfo = (List)actionInfo.getSession(SESSION_CORRECT_INFO);
		// The last element is the most recently confirmed form. For a list [A, B] this returns B.
		return (BaseForm)inputInfo.get(inputInfo.size() -1);
	}
	///////////////////////////////////////
	//メイン処理のオーバーライドメソット
	/**
	 * {@inheritDoc}
	 */
	@Override
	protected String getPatternClassName() throws BaseException{
		return CommonConst.PATTERN_DECIDE;
	}
	// アクションのロケーション値を返します
	protected String setLocation(){
    	return SERVICE_LOCATION_MIDDLE;
    }

	/**
	 * <p>常にtrueを返します。</p>
	 */
    protected boolean setRptFlg() {
        return true;
    }
	/**
	 *「jp.bravivan.jfk.commons.pattern.action.BaseAction#execute」Override<br>
	 * ・トークンチェック<br>
	 * ・入力値チェック<br>
	 * ・業務アクションメソッドの呼び出し<br>
	 * ・次画面制御メソッドの呼び出し<br>
	 * に伴う制御を行います。
	 */
	@Override
	protected String execute(ActionInfo actionInfo, BaseForm form)
		throws BaseException {

		//戻り値格納用:初期化。
		BLogicBaseOutputBean outputBean = null;

		// アクションのロケーション値をactionInfo設定
		actionInfo.setServiceLocation(setLocation());

		// The try block wraps every step after the location is set. The two business exception
		// types can therefore get a new token wherever they are thrown.
		try {
			// 業務アクションの開始を行います。ログ出力含む
			confirmBusinessStart(form, actionInfo);

			// 初期化に伴う処理を実装
			initialize(actionInfo, form);
			
			//Token処理
			if (!super.isTokenValid(true)) {
			    // initialize has already run at this point. A repeated submit is stopped here,
			    // before validation and businessProcess, and no new token is stored.
			    LogInfo logInfo = new LogInfo("MECO00020");
				throw new ApplicationException(logInfo,"E9006");
			}
			
			//設定ファイルによる入力チェック
			String validateError = checkValidatorErrors(actionInfo);
			if (validateError != null) {
				// A new token is stored before returning, so the redisplayed input page can be
				// submitted again with a valid token.
				super.saveToken(actionInfo.getRequest());
				return validateError;
			}
			//アクションフォーム内の入力チェックを行います。
			String strError=super.setError(actionInfo, checkInput(actionInfo, form));
			if ( strError!= null) {
			    super.saveToken(actionInfo.getRequest());
				return strError;
			}

			// 業務ロジック内の処理の実行
			outputBean=businessProcess(actionInfo, form);
			 //次画面制御キーの取得で使用する。
			String returnKey=flowNextForm(actionInfo, form, outputBean);

			//セッションに保存した最後の入力情報を削除
			List inputInfo = (List)actionInfo.getSession(SESSION_CORRECT_INFO);
			// The newest form is removed only after flowNextForm returns normally, so [A, B]
			// becomes [A]. Unlike getInputInfo, this step accepts a missing or empty list.
			if(inputInfo != null && !inputInfo.isEmpty()){
	            inputInfo.remove(inputInfo.size() -1);
	        }

			// Storing a new token after success invalidates the one just used. Resubmitting the
			// same page then fails the check at the top.
			super.saveToken(actionInfo.getRequest());

			return returnKey;
		}catch (BusinessException exception) {
            // The token is renewed before rethrowing, so the user can retry from the page that
            // reported the business error.
            super.saveToken(actionInfo.getRequest());
            throw exception;
		}
		catch (CommitedBusinessException exception) {
		    super.saveToken(actionInfo.getRequest());
            throw exception;
        }
    }
}
