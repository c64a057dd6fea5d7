/*
 * Template for confirmation screens. execute sets the location and records whether the incoming
 * token was valid, then stores a new token. It logs the start and calls the subclass initialize.
 * Input is checked by the validator configuration, then by checkInput, and the business logic
 * runs. The form is then recorded in the session list under SESSION_CORRECT_INFO, and flowNextForm
 * chooses the next screen. DecideAction later reads the last entry of that list and removes it
 * after a successful decision.
 */
package jp.bravivan.mips.commons.pattern.action;

import java.util.ArrayList;
import java.util.List;

import jp.bravivan.jfk.commons.common.code.CommonConst;
import jp.bravivan.jfk.commons.pattern.action.ActionInfo;
import jp.bravivan.jfk.commons.pattern.bean.BLogicBaseOutputBean;
import jp.bravivan.jfk.commons.pattern.exception.BaseException;
import jp.bravivan.jfk.commons.pattern.formbean.BaseForm;
import jp.bravivan.message.ActionMessages;
import jp.bravivan.mips.commons.common.action.MiapiOnlineBaseAction;

/**
 * <p>JFKプロジェクトの確認処理を行うアクション共通です。</p>
 * <p>業務操作を行うアクション(業務アクション)の確認画面を
 * 構成するアクションに利用します。</p>
 * <p>入力値のチェック、アプリケーション業務処理、次画面遷移の制御などの処理を<br>
 * 実装します。</p>
 * <p><B>コントロール機能</B><br>
 * 1.アクションの処理名称<br>
 * 2.業務ロジックの処理名称<br>
 * など
 * </p>
 * <p>サブクラスはメインの処理を直接overrideする必要はありません。<br>
 * それぞれの処理項目を実装してください。</p>
 */
public abstract class ConfirmAction extends MiapiOnlineBaseAction {

	// ////////////////////////////////////////////////////////////
	// インプリメント対象の抽象メソット
	// ////////////////////////////////////////////////////////////
	/******************************************************************************
	 * 初期化に伴う処理を記述します
	 ******************************************************************************/

	protected abstract void initialize(ActionInfo actionInfo, BaseForm form)
	throws BaseException;

	/******************************************************************************
	 * アクションフォーム内のcheckInputメソット
	 ******************************************************************************/
	protected abstract ActionMessages checkInput(ActionInfo actionInfo, BaseForm form)
	throws BaseException;

	/******************************************************************************
	 * BLogicに対する実行処理を行います。
	 ******************************************************************************/

	protected abstract BLogicBaseOutputBean businessProcess(ActionInfo actionInfo,
			BaseForm form) throws BaseException;

	/******************************************************************************
	 * 正常終了に伴う処理を記述します。
	 ******************************************************************************/

	protected abstract String flowNextForm(ActionInfo actionInfo, BaseForm form,
			BLogicBaseOutputBean outputBean) throws BaseException;

	// ////////////////////////////////////////////////////////////
	// メイン処理のオーバーライドメソット
	// ////////////////////////////////////////////////////////////
	// アクションのロケーション値を返します
	protected String setLocation() {
		// execute copies this value into actionInfo. Subclasses can override this method to run at
		// another location.
		return SERVICE_LOCATION_MIDDLE;
	}

	/******************************************************************************
	 * @see jp.bravivan.jfk.commons.pattern.action.BaseAction#getPatternClassName()
	 ******************************************************************************/
	@Override
	protected String getPatternClassName() throws BaseException {
		return CommonConst.PATTERN_CONFIRM;
	}

	/******************************************************************************
	 * BaseActionのexecuteをオーバーライドします。<br>
	 *      ・トークンの判定と保存<br>
	 *      ・入力値の形式チェック<br>
	 *      ・業務アクションメソッドの呼び出し<br>
	 *      ・入力情報のセッション保存<br>
	 *      ・次画面への遷移制御<br>
	 *      に伴う制御を行います。<br>
	 *
	 * @throws BaseException
	 *             処理中に発生した例外です。
	 ******************************************************************************/
	@Override
	protected String execute(final ActionInfo actionInfo, final BaseForm form)
	throws BaseException {

		BLogicBaseOutputBean outputBean = null;
		// アクションのロケーション値をactionInfo設定
		actionInfo.setServiceLocation(setLocation());
		//Token有効判断フラグ
		boolean tokenValidFlg = super.isTokenValid(true);

		// The token's validity is read before this call because a new token is stored here in
		// every case. tokenValidFlg later decides whether the form is appended to the session list
		// or replaces its last entry.
		super.saveToken(actionInfo.getRequest());
		// 業務アクションの開始を行います。ログ出力含む
		confirmBusinessStart(form, actionInfo);
		
		// 初期化に伴う処理を実装
		initialize(actionInfo, form);
		//設定ファイルによる入力チェック
		String validateError = checkValidatorErrors(actionInfo);
		// When the validator configuration reports an error, the returned forward name ends the
		// request. The business logic does not run and the session form list is left as it was.
		if (validateError != null) {
			super.saveToken(actionInfo.getRequest());
			return validateError;
		}
		// アクションフォーム内の入力チェックを行います。
		String strError=super.setError(actionInfo, checkInput(actionInfo, form));
		// setError turns the messages from checkInput into a forward name. A non-null result stops
		// processing before the business logic and before the session list changes.
		if ( strError!= null) {
			return strError;
		}

		// The output bean is not inspected here. It is passed unchanged to flowNextForm.
		outputBean=businessProcess(actionInfo, form);

		//入力情報をセッションに保存します。トークンが無効な場合は最後の入力情報を置き換えます
		List<BaseForm> inputInfo = (List<BaseForm>) actionInfo.getSession(SESSION_CORRECT_INFO);
		// This is the first confirmation in the session, so a new list is created holding only
		// this form.
		if (inputInfo == null) {
			inputInfo = new ArrayList<BaseForm>();
			inputInfo.add(form);
			actionInfo.setSession(SESSION_CORRECT_INFO, inputInfo);
		}else if(!tokenValidFlg && !inputInfo.isEmpty()) {
			// A request whose token did not match replaces the newest entry instead of adding one.
			// For example, list [A, B] with form C becomes [A, C], so repeated confirms of one
			// page do not stack copies.
			inputInfo.set(inputInfo.size() - 1, form);
		}else {
			// With a valid token the form is appended, so [A, B] becomes [A, B, C]. DecideAction's
			// getInputInfo returns the last element.
			inputInfo.add(form);
		}

		// 次の画面に遷移する制御に対するキーを取得します。
		return flowNextForm(actionInfo, form, outputBean);

	}

}
