package jp.bravivan.mips.commons.pattern.action;

import java.io.OutputStream;

import jp.bravivan.jfk.commons.common.code.CommonConst;
import jp.bravivan.jfk.commons.pattern.action.ActionInfo;
import jp.bravivan.jfk.commons.pattern.exception.BaseException;
import jp.bravivan.jfk.commons.pattern.formbean.BaseForm;
import jp.bravivan.message.ActionMessages;
import jp.bravivan.message.Globals;
import jp.bravivan.mips.commons.common.action.MiapiOnlineBaseAction;

/**
 * <p>JFKプロジェクトの Action用抽象クラスファイルです。</p>
 * <p>ファイルダウンロード処理を行うアクションシート(業務アクション)を
 * 構成するアクションに利用します。</p>
 * <p>画面入力により、アクションフォームから転送されたパラメータ情報を
 * ファイルダウンロード処理の制御に使用して業務ロジック処理を実行します。</p>
 * <p>次画面への遷移制御は行いません。</p>
 * <p>サブクラスはメインの処理を直接overrideする必要はありません。<br>
 * それぞれの処理項目を実装してください。</p>
 */
public abstract class DataDownloadAction extends MiapiOnlineBaseAction {

    /**
     * 初期化に伴う処理を記述します
     *
     * @param actionInfo 処理情報格納オブジェクト
     * @param form アクションフォーム
     */
    protected abstract void initialize(ActionInfo actionInfo, BaseForm form)
            throws BaseException;


    /**
     * アクションフォーム内のcheckInputメソット
     *
     * @param actionInfo 処理情報格納オブジェクト
     * @param form アクションフォーム
     */
    protected abstract ActionMessages checkInput(ActionInfo actionInfo,
            BaseForm form) throws BaseException;


    /**
     * BLogicに対する実行処理を行います。
     */
    protected abstract void businessProcess(ActionInfo actionInfo, BaseForm form)
            throws BaseException;


    ///////////////////////////////////////
    // メイン処理のオーバーライドメソット
    // アクションのロケーション値を返します
    protected String setLocation() {
        return SERVICE_LOCATION_MIDDLE;
    }

    protected String getExeAction() {
        return "DownloadAction";
    }

    @Override
    protected String getPatternClassName() throws BaseException {
        return CommonConst.PATTERN_DOWNLOAD;
    }


    /**
     * The token is swapped around the download. The current token is kept under
     * TOKEN_SAVE_KEY, a new one is saved, and the kept token is written back after the business
     * logic. The page that started the download therefore keeps its token. Null is returned
     * because the response is the file itself.
     */
    @Override
    protected String execute(ActionInfo actionInfo, BaseForm form)
            throws BaseException {

        // 現在のトークンを退避
        actionInfo.setSession(TOKEN_SAVE_KEY,
                actionInfo.getRequest().getSession().getAttribute(Globals.TRANSACTION_TOKEN_KEY));

        // token処理
        super.saveToken(actionInfo.getRequest());
        // アクションのロケーション値をactionInfo設置
        actionInfo.setServiceLocation(setLocation());

        // 業務アクションの開始を行います。ログ出力
        confirmBusinessStart(form, actionInfo);

        // 初期化に伴う処理を実装
        initialize(actionInfo, form);

        // 設定ファイルによる入力チェック
        String validateError = checkValidatorErrors(actionInfo);
        if (validateError != null) {
            // Early returns leave the newly saved token in place. The kept token is restored only
            // after businessProcess completes without an exception.
            return validateError;
        }

        // アクションフォーム内の入力チェックを行います。
        String strError=super.setError(actionInfo, checkInput(actionInfo, form));
        if ( strError!= null) {
            return strError;
        }
        try{
            // 業務ロジック内の処理の実行
            businessProcess(actionInfo, form);
        }catch (BaseException be) {
            throw be;
        }

        // 退避したトークンを戻す
        actionInfo.getRequest().getSession().
            setAttribute(Globals.TRANSACTION_TOKEN_KEY,
                    actionInfo.getSession(TOKEN_SAVE_KEY));

        // 何も返しません。
        return null;
    }

    /**
     * <p>ファイルアウトストリームを生成します</p>
     * @param actionInfo 処理情報格納オブジェクト
     * @param fileName 出力するファイル名
     * @return ストリーム出力されたファイル
     * @throws BaseException ストリーム取得時のエラー
     */
    final protected OutputStream getOutputStream(ActionInfo actionInfo,
            String fileName) throws BaseException {
        return actionInfo.getReturnStream(fileName);
    }


}
