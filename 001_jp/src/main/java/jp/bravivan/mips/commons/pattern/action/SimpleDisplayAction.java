package jp.bravivan.mips.commons.pattern.action;

import jp.bravivan.jfk.commons.common.code.CommonConst;
import jp.bravivan.jfk.commons.pattern.action.ActionInfo;
import jp.bravivan.jfk.commons.pattern.action.SimpleAction;
import jp.bravivan.jfk.commons.pattern.bean.BLogicBaseOutputBean;
import jp.bravivan.jfk.commons.pattern.exception.BaseException;
import jp.bravivan.jfk.commons.pattern.formbean.BaseForm;
import jp.bravivan.message.ActionMessages;

/**
 *<p>Strutsの標準的な実装に近い画面表示処理を行います。<br>
 * 検索処理などを行いません。<br>
 * これらの処理が必要な場合は、DisplyAction、SearchActionクラスを使用します。<br>
 * <br>
 * 当クラスを継承することによって、パターンフレームワークが用意している<br>
 * 標準の画面表示処理を実装することができます。<br>
 * <br>
 * 下記の流れで処理を実行します。<br>
 * 1. 初期化処理を行う<br>
 * 2. フォームFormのデータチェック処理を行う<br>
 * 3. ビジネスロジック処理を行う<br>
 * 4. フロー処理を行う<br>
 *</p>
 */
public abstract class SimpleDisplayAction extends SimpleAction {

  /**
   * アクションクラスのクラス名を返却します。パターンフレームワークNo取得時に使用する。<br>
   * @return String フレームワーク参照用のクラス名
   * @throws BaseException パターンフレームワークから、スローされる場合があります。
   */
  @Override
  protected String getPatternClassName() throws BaseException {
    // This shares the "DisplayAction" pattern entry for the framework's pattern number lookup.
    return CommonConst.PATTERN_DISPLAY;
  }

  /**
   * 当該ActionのLogic処理を行う。（フレームワークのBaseActionのexecuteメソッドをオーバーライド）<br>
   * 下記の流れで処理を行う。<br>
   * 1.業務開始の確認<br>
   * 2.初期処理<br>
   * 3.エラーチェック処理<br>
   * 4.ビジネスプロセス<br>
   * 5.次への画面遷移処理<br>
   * @param info ActionInfo
   * @param form BaseForm
   * @return String 次に遷移する画面の指定文字列
   * @throws BaseException フレームワークから、スローされる場合があります。
   */
  @Override
  protected final String execute(ActionInfo info, BaseForm form) throws
      BaseException {

    BLogicBaseOutputBean output = null;

    // サーバ区分の設定
    info.setServiceLocation(this.setLocation());

    //業務開始確認処理
    this.confirmBusinessStart(form, info);

    //Executeの前処理
    this.initialize(info, form);

    // Validatorのエラーチェック
    String strValidatorsError = this.checkValidatorErrors(info);
    // Only a validator error saves a token here. checkInput errors and normal completion return
    // without one.
    if (strValidatorsError != null) {
      // エラー発生時のダブルサブミット抑止
      super.saveToken(info.getRequest());
      return strValidatorsError;
    }

    //エラーチェック(個別エラーがあればここに)
    String strError = super.setError(info, this.checkInput(info, form));
    // Validation has already run after initialize. An error here skips businessProcess and
    // flowNextForm.
    if (strError != null) {
      return strError;
    }

    //業務処理を行う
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
  protected abstract BLogicBaseOutputBean businessProcess(ActionInfo info, BaseForm form)
          throws BaseException;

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
   * セッション情報を破棄する。<br>
   * @param info ActionInfo　パターンアクションの情報
   * @throws BaseException フレームワークから、スローされる場合があります。
   */
  protected final void clearSessionInfo(ActionInfo info) throws BaseException {
    // This clears all session information held through ActionInfo. execute never calls it, so
    // subclasses choose when to do so.
    info.clearSession();
  }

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
