package jp.bravivan.mips.commons.pattern.action;

import jp.bravivan.jfk.commons.common.code.CommonConst;
import jp.bravivan.jfk.commons.pattern.action.ActionInfo;
import jp.bravivan.jfk.commons.pattern.bean.BLogicBaseOutputBean;
import jp.bravivan.jfk.commons.pattern.exception.BaseException;
import jp.bravivan.jfk.commons.pattern.formbean.BaseForm;
import jp.bravivan.message.ActionMessages;
import jp.bravivan.mips.commons.common.action.MiapiOnlineBaseAction;

/**
 *<p>参照開始時の画面表示処理を行うアクションクラスです。<br>
 * 処理の開始時にセッション情報をクリアします。<br>
 * 
 * 下記の流れで処理を実行します。<br>
 * 1. 初期化処理を行う<br> 
 * 2. フォームFormのデータチェック処理を行う<br> 
 * 3. ビジネスロジック処理を行う<br> 
 * 4. フロー処理を行う<br> 
 * 
 *</p>
 */
public abstract class ReferStartAction extends MiapiOnlineBaseAction {

  /**
   * アクションクラスのクラス名を返却します。パターンフレームワークNo取得時に使用する。<br>
   * @return String フレームワーク参照用のクラス名
   * @throws BaseException パターンフレームワークから、スローされる場合があります。
   */
  @Override
  protected String getPatternClassName() throws BaseException {
    // The framework looks up the pattern number by this string.
    return CommonConst.PATTERN_REFER_START;
  }

  /**
   * 当該ActionのLogic処理を行う。（フレームワークのBaseActionのexecuteメソッドをオーバーライド）<br>
   * 下記の流れで処理を行う。<br>
   *<br>
   * 1.初期処理<br>
   * 2.エラーチェック処理<br>
   * 3.ビジネスプロセス<br>
   * 4.次への画面遷移処理<br>
   * @param info ActionInfo
   * @param form BaseForm
   * @return String 次に遷移する画面の指定文字列
   * @throws BaseException フレームワークから、スローされる場合があります。
   */
  @Override
  protected String execute(ActionInfo info, BaseForm form) throws
      BaseException {
    BLogicBaseOutputBean output = null;
    // The location is set before clearSession, and clearSession runs before validation. Because of
    // this order, even a validator error discards the previous screen's session information.
    info.setServiceLocation(this.setLocation());

    // 前画面の情報をクリア
    info.clearSession();

    // Validatorのエラーチェック
    String strValidatorsError = this.checkValidatorErrors(info);
    // A validator error returns before a token is saved, unlike the other exits below.
    if (strValidatorsError != null) {
      return strValidatorsError;
    }

    // トークンのセット
    super.saveToken(info.getRequest());

    //Executeの前処理
    this.initialize(info, form);

    //エラーチェック(個別エラーがあればここに)
    String strError = super.setError(info, this.checkInput(info, form));
    // The token has already been saved above, so a checkInput error still leaves a new token. It
    // returns without running businessProcess.
    if (strError != null) {
      return strError;
    }

    //業務処理
    output = this.businessProcess(info, form);

    //次画面へ遷移
    return this.flowNextForm(info, form, output);
  }

  /**
   * 画面表示処理を行う。<br>
   * 業務処理を行う前に呼ばれる。<br>
   *<br>
   * ・業務処理に必要な情報をFormに登録しておく（DBを参照した結果など）<br>
   * @param info ActionInfo　パターンアクションの情報
   * @param form BaseForm formBean
   * @throws BaseException フレームワークから、スローされる場合があります。
   */
  protected abstract void initialize(ActionInfo info, BaseForm form) throws
      BaseException;

  /**
   * 入力チェック処理を行う。<br>
   * 当メソッドは、個別処理のエラーチェックだけを行う。<br>
   *<br>
   * ・一般的なエラーチェックは、バリデータで行う<br>
   * @param info ActionInfo　パターンアクションの情報
   * @param form BaseForm formBean
   * @return ActionMessages エラー情報
   * @throws BaseException フレームワークから、スローされる場合があります。
   */
  protected abstract ActionMessages checkInput(ActionInfo info, BaseForm form) throws
      BaseException;

  /**
   * ビジネス処理を行う。<br>
   * ・業務に関する処理をここに実装<br>
   * ・Formに必要な情報を登録<br>
   * @param info ActionInfo　パターンアクションの情報
   * @param form BaseForm formBean
   * @return BLogicBaseOutputBean 業務ロジックからの出力用Bean
   * @throws BaseException フレームワークから、スローされる場合があります。
   */
  protected abstract BLogicBaseOutputBean businessProcess(ActionInfo info,
      BaseForm
      form) throws BaseException;

  /**
   * 画面遷移処理を行う<br>
   * @param info ActionInfo　パターンアクションの情報
   * @param form BaseForm formBean
   * @param output BLogicBaseOutputBean 業務ロジックからの出力用Bean
   * @return String 次に遷移する画面の指定文字列
   * @throws BaseException フレームワークから、スローされる場合があります。
   */
  protected abstract String flowNextForm(ActionInfo info, BaseForm form,
                                         BLogicBaseOutputBean output) throws
      BaseException;

  /**
   * サーバ区分の設定を行う<br>
   * デフォルトでは中間を設定<br>
   * @return String サーバ区分
   */
  protected String setLocation() {
    // Subclasses override this to change the location passed to setServiceLocation.
    return SERVICE_LOCATION_MIDDLE;
  }
}
