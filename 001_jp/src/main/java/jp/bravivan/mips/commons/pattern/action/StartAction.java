package jp.bravivan.mips.commons.pattern.action;

import jp.bravivan.jfk.commons.common.code.CommonConst;
import jp.bravivan.jfk.commons.pattern.action.ActionInfo;
import jp.bravivan.jfk.commons.pattern.bean.BLogicBaseOutputBean;
import jp.bravivan.jfk.commons.pattern.exception.BaseException;
import jp.bravivan.jfk.commons.pattern.formbean.BaseForm;
import jp.bravivan.message.ActionMessages;
import jp.bravivan.mips.commons.common.action.MiapiOnlineBaseAction;

/**
 * 開始ページフローパターン制御を実装する.
 *
 */
public abstract class StartAction extends MiapiOnlineBaseAction {

    /**
     * パターンクラス名を取得する。
     */
	@Override
    protected String getPatternClassName() throws BaseException {
        // Subclasses report "StartAction" here, not their own class name, unless they override
        // this.
        return CommonConst.PATTERN_START;
    }

    /**
     * フロー処理
     * @param actionInfo アクション情報
     * @param form フォーム
     * @return 次遷移画面の論理名
     */
    @Override
    protected String execute(
           ActionInfo actionInfo ,BaseForm form)
    throws BaseException {

        //ビジネスロジック出力データ
        BLogicBaseOutputBean outputBean = null;
        //インタフェースロケーションを設定
        actionInfo.setServiceLocation(setLocation());

        //セッションをクリア
        actionInfo.clearSession();

        /******************************
         * バリデーションチェック
         ******************************/
        String strError = checkValidatorErrors(actionInfo);
        // The service location is set and the session already cleared by this point, so an error
        // return leaves the session empty and skips the token save, initialize and all later
        // steps.
        if (strError != null) {
            return strError;
        }

        //重要文字列チェック
        validateCriticalCharacters(form);

        //トークン処理
        super.saveToken(actionInfo.getRequest());

        /******************************
         * 初期処理メソッドを呼び出し
         ******************************/
        initialize(actionInfo,form);

        /******************************
         * 入力チェック処理メソッドを呼び出し
         ******************************/
        strError = super.setError(actionInfo,checkInput(actionInfo,form));
        // An error here returns after initialize has run and a new token has been saved.
        // validateCriticalCharacters returns nothing, so it can stop the flow only by throwing;
        // businessProcess and flowNextForm run only when setError returns null.
        if (strError != null) {
            return strError;
        }

        /******************************
         * 業務ロジック処理を呼び出し
         ******************************/
        outputBean =
            businessProcess(actionInfo,form);

        /******************************
         * 次遷移先決定処理メソッドを呼び出し
         ******************************/
        return flowNextForm(actionInfo,form,outputBean);
    }

    /**
     * 初期処理
     * @param actionInfo アクション情報
     * @param form フォーム
     * @throws BaseException ベースException
     */
    protected abstract void initialize(ActionInfo actionInfo,BaseForm form)
        throws BaseException;

    /**
     * 入力チェック処理
     * @param actionInfo アクション情報
     * @param form フォーム
     * @return エラーが存在する場合リストを返却、エラーコードが存在しない場合にnullを返却
     * @throws BaseException ベースException
     */
    protected abstract ActionMessages checkInput(
        ActionInfo actionInfo,BaseForm form)
    throws BaseException;

    /**
     * 業務ロジック処理
     * @param actionInfo アクション情報
     * @param form フォーム
     * @return ビジネスロジック出力データ
     * @throws BaseException ベースException
     */
    protected abstract BLogicBaseOutputBean businessProcess(
        ActionInfo actionInfo, BaseForm form)
    throws BaseException;

    /**
     * 次遷移先決定処理
     * @param actionInfo アクション情報
     * @param form フォーム
     * @param outputBean ビジネスロジック出力データ
     * @return 次遷移画面の論理名
     * @throws BaseException ベースException
     */
    protected abstract String flowNextForm(
       ActionInfo actionInfo, BaseForm form,
       BLogicBaseOutputBean outputBean) throws BaseException;

    /**
     * インタフェースロケーションを設定する。
     * @return ロケーション
     */
    protected String setLocation() {
        // Default location key, set before the session is cleared so even error returns carry it;
        // subclasses override this to use another.
        return SERVICE_LOCATION_MIDDLE;
    }
}
