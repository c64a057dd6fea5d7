/*
 * Template for actions that send a server file as the response. execute runs initialize, the
 * configured validation, checkInput through setError, and businessProcess. It then copies the file
 * at setFullPath into the stream from getReturnStream and finally calls endProcess. A non-null
 * view name from either check ends the flow with no business logic and no file written. An I/O
 * failure becomes a SystemException logged under MECO00012.
 */
package jp.bravivan.mips.commons.pattern.action;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;

import jp.bravivan.jfk.commons.common.code.CommonConst;
import jp.bravivan.jfk.commons.common.log.LogInfo;
import jp.bravivan.jfk.commons.pattern.action.ActionInfo;
import jp.bravivan.jfk.commons.pattern.exception.BaseException;
import jp.bravivan.jfk.commons.pattern.exception.SystemException;
import jp.bravivan.jfk.commons.pattern.formbean.BaseForm;
import jp.bravivan.message.ActionMessages;
import jp.bravivan.mips.commons.common.action.MiapiOnlineBaseAction;

/**
 * <p>JFKプロジェクトの Action用抽象クラスファイルです。</p>
 * <p>サーバ上のファイルをダウンロードさせるアクションに利用します。</p>
 * <p>サブクラスはダウンロードするファイルのフルパスと各処理項目を実装してください。</p>
 * <p>次画面への遷移制御は行いません。</p>
 */
public abstract class DownloadAction extends MiapiOnlineBaseAction {

    /**
     * ダウンロードするファイルのフルパスを返します
     *
     * @param actionInfo 処理情報格納オブジェクト
     */
    protected abstract String setFullPath(ActionInfo actionInfo);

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

    /**
     * ダウンロード後の処理を行います。
     */
    protected abstract void endProcess(ActionInfo actionInfo, BaseForm form)
            throws BaseException;

    /**
     * Reports the download pattern constant to the base action.
     */
    @Override
    protected String getPatternClassName() throws BaseException {
        return CommonConst.PATTERN_DOWNLOAD;
    }

    /**
     * 入力チェック、業務ロジックの後、フルパスのファイルをレスポンスに書き出します。
     * レスポンスがファイルそのものなので null を返します。
     */
    @Override
    protected String execute(ActionInfo actionInfo, BaseForm form)
            throws BaseException {

        // 初期化に伴う処理を実装
        initialize(actionInfo, form);

        // 設定ファイルによる入力チェック
        String validateError = checkValidatorErrors(actionInfo);
        // A non-null validation result is returned as the forward, so businessProcess and the
        // download are both skipped.
        if (validateError != null) {
            return validateError;
        }

        // アクションフォーム内の入力チェックを行います。
        String strError = super.setError(actionInfo, checkInput(actionInfo, form));
        // Messages from checkInput are turned into a forward by setError; non-null likewise stops
        // before the business logic.
        if (strError != null) {
            return strError;
        }

        // 業務ロジック内の処理の実行
        businessProcess(actionInfo, form);

        // ファイルをレスポンスに出力
        File file = new File(setFullPath(actionInfo));
        // setFullPath is called only after businessProcess, so the path can depend on what that
        // step produced.
        try {
            // Only the file name, without its directory, is passed to getReturnStream.
            OutputStream out = actionInfo.getReturnStream(file.getName());
            // A missing or unreadable file makes Files.copy throw an IOException, which lands in
            // the catch below.
            Files.copy(file.toPath(), out);
            out.flush();
        } catch (IOException e) {
            // Only the exception message is kept in the log info, and endProcess does not run on
            // this path.
            throw new SystemException(new LogInfo("MECO00012", e.getMessage()), "");
        }

        // Reached only after the copy and flush succeeded.
        endProcess(actionInfo, form);

        // 何も返しません。
        return null;
    }

}
