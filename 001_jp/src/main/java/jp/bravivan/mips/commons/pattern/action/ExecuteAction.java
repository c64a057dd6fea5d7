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
import jp.bravivan.mips.commons.common.action.MiapiOnlineBaseAction;

/**
 *<p>一覧画面の確定処理ボタン（登録処理、削除処理等）を押下する際共通処理の親クラスです。<br>
 * 下記の処理でエラーが発生した場合は、トークンが保存され、以降の処理を行なわない。
 * <li>入力チェック処理</li>
 * <li>ビジネスロジック処理</li>
 * <br>
 * 処理が正常に終了した場合は、フロー処理クラスから入手した情報で画面を遷移します。<br>
 * </p>
 * 注意<br>
 * jp.bravivan.jfk.commons.pattern.action.BaseAction.executeを上書きしているため、
 * パターンフレームワークが行う処理はBaseActionを参照し、アプリケーション固有の処理のみサブクラスに記述する
 * @see jp.bravivan.jfk.commons.pattern.action.BaseAction
 */
public abstract class ExecuteAction extends MiapiOnlineBaseAction {

  /**
   * アクションクラスのクラス名を返却します。パターンフレームワークNo取得時に使用する。<br>
   * @return String フレームワーク参照用のクラス名
   * @throws BaseException フレームワーク例外
   */
  @Override
  protected String getPatternClassName() throws BaseException {
    // The framework looks up the pattern number by this string, so this class and its subclasses
    // share the "DecideAction" entry rather than using their own class name.
    return CommonConst.PATTERN_DECIDE;
  }

  /**
   * ActionのLogic処理を行います。<br>
   * フレームワークの「BaseAction」のexecuteメソッドを上書きしています。<br>
   * <br>
   * 1. 業務開始の確認を行う<br>
   * 2. 初期化処理を行う<br>
   * 3. トークンチェックとフォームFormのデータチェック処理を行う<br>
   * 4. ビジネスロジック処理を行う<br>
   * 5. フロー処理を行う<br>
   *<br>
   * @param info アクション情報を保持するクラス
   * @param form フォームクラス
   * @return String 事務処理終了後の遷移先の指定文字列
   * @throws BaseException フレームワークから、スローされる場合があります。
   */
  @Override
  protected String execute(ActionInfo info, BaseForm form)
      throws BaseException {
    BLogicBaseOutputBean output = null;

    // The server location is set before the business-start check and every later step.
    info.setServiceLocation(this.setLocation());
    try {
      this.confirmBusinessStart(form, info);

      this.initialize(info, form);

      // An invalid token (a second submit of the same form) stops with MECO00020 and E9006 before
      // any input check or business logic.
      if (!super.isTokenValid(true)) {
        throw new ApplicationException(new LogInfo("MECO00020"), "E9006");
      }

      // Validation is checked only after initialize, so initialize runs even when the validator
      // has already failed.
      String validatorErrors = this.checkValidatorErrors(info);
      if (validatorErrors != null) {
        // Every return and rethrow in this method saves a new token first. Exceptions other than
        // the two business exceptions leave without one.
        super.saveToken(info.getRequest());
        return validatorErrors;
      }

      // A null result means checkInput reported nothing. Otherwise the result is the forward name
      // for the error display.
      String strError = super.setError(info, this.checkInput(info, form));
      if (strError != null) {
        super.saveToken(info.getRequest());
        return strError;
      }

      // Business logic runs only after both checks have passed, because its state changes are hard
      // to undo afterwards.
      output = this.businessProcess(info, form);

      String returnKey = this.flowNextForm(info, form, output);

      // Only on success, the most recent entry is dropped from the framework's correctInfo list. A
      // null or empty list is left as it is. Error returns and exceptions keep the entry.
      List<BaseForm> inputInfo = (List<BaseForm>) info.getSession(
          SESSION_CORRECT_INFO);
      if (inputInfo != null && !inputInfo.isEmpty()) {
        inputInfo.remove(inputInfo.size() - 1);
      }

      super.saveToken(info.getRequest());

      return returnKey;
    } catch (BusinessException e) {
      super.saveToken(info.getRequest());
      throw e;
    } catch (CommitedBusinessException e) {
      super.saveToken(info.getRequest());
      throw e;
    }
  }


  /**
   * 前処理を行います。<br>
   * 入力フォームデータに必要な値を設定します。<br>
   * 業務処理で状態を変更してしまってから、入力チェックでエラーになると元に戻す事が困難。<br>
   * @param info パターンアクションの情報
   * @param form formBean
   * @throws BaseException フレームワークから、スローされる場合があります。
   */
  protected abstract void initialize(ActionInfo info, BaseForm form)
      throws BaseException;

  /**
   * 入力チェックを行います。<br>
   * validator のチェックのみでは不十分な場合に、妥当性チェックをサーバ・サイドで行います。<br>
   * 相関チェックや、ログインユーザの権限チェックが当てはまります。<br>
   * [必須チェック]、[数値書式チェック]、[桁数チェック]などは、strutsのバリデータ(validator）<br>
   * で実装して下さい。<br>
   * @param info パターンアクションの情報
   * @param form formBean
   * @return ActionMessages エラー情報
   * @throws BaseException フレームワークから、スローされる場合があります。
   */
  protected abstract ActionMessages checkInput(ActionInfo info, BaseForm form)
      throws BaseException;

  /**
   * ビジネスロジック処理を行います。<br>
   * 登録、更新、削除等の業務ロジック処理を実行します。<br>
   * @param info パターンアクションの情報
   * @param form formBean
   * @return BLogicBaseOutputBean 業務ロジックからの出力用Bean
   * @throws BaseException フレームワークから、スローされる場合があります。
   */
  protected abstract BLogicBaseOutputBean businessProcess(ActionInfo info,
      BaseForm form) throws BaseException;

  /**
   * 画面遷移処理を行います。<br>
   * 戻り値はアクションマッピングで定義された遷移名とします。<br>
   * @param info パターンアクションの情報
   * @param form formBean
   * @param output 業務ロジックからの出力用Bean
   * @return String 次に遷移する画面の指定文字列
   * @throws BaseException フレームワークから、スローされる場合があります。
   */
  protected abstract String flowNextForm(ActionInfo info, BaseForm form,
                                         BLogicBaseOutputBean output)
      throws BaseException;

  /**
   * 現在の画面から遷移する場合の画面の入力情報を取得します。<br>
   * @param info パターンアクションの情報
   * @return BaseForm 入力フォーム情報
   * @throws BaseException フレームワークから、スローされる場合があります。
   */
  protected final BaseForm getInputInfo(ActionInfo info) throws
      BaseException {
    // The session list must be non-null and non-empty, otherwise this throws. It returns the
    // newest entry without removing it, unlike execute.
    List<BaseForm> inputInfo = (List<BaseForm>) info.getSession(SESSION_CORRECT_INFO);
    return inputInfo.get(inputInfo.size() - 1);
  }

  /**
   * サーバ区分の設定を行います。<br>
   * デフォルトでは中間を設定しています。<br>
   * @return String サーバ区分
   */
  protected String setLocation() {
    // Subclasses override this to change the location that execute passes to setServiceLocation.
    return SERVICE_LOCATION_MIDDLE;
  }


  /**
   * 業務一覧画面フラグを指定します。<br>
   *<br>
   * デフォルト実装では、trueを返します。必要に応じて実装してください。<br>
   * @return boolean 業務一覧画面フラグ
   */
  protected boolean setRptFlg() {
    // Subclasses override this only when the screen is not a business list screen.
    return true;
  }

}
