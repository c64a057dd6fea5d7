package jp.bravivan.mips.commons.pattern.action;

import java.util.List;

import jp.bravivan.jfk.commons.common.code.CommonConst;
import jp.bravivan.jfk.commons.common.log.LogInfo;
import jp.bravivan.jfk.commons.pattern.action.ActionInfo;
import jp.bravivan.jfk.commons.pattern.bean.BLogicSearchOutputBean;
import jp.bravivan.jfk.commons.pattern.bean.SessionUserInfo;
import jp.bravivan.jfk.commons.pattern.bean.SortKeyBean;
import jp.bravivan.jfk.commons.pattern.exception.ApplicationException;
import jp.bravivan.jfk.commons.pattern.exception.BaseException;
import jp.bravivan.jfk.commons.pattern.formbean.SearchForm;
import jp.bravivan.message.Globals;
import jp.bravivan.mips.commons.common.MipsConstant;
import jp.bravivan.mips.commons.pattern.bean.BLogicMakeCSVOutputBean;

/**
 * <p>CSVファイルの作成処理を実装するためのアクションクラスです。<br>
 * 基本処理はSearchActionと同様です。<br>
 * このため、パターンフレームワークが行う処理はSearchActionを参照し、<br>
 * アプリケーション固有の処理のみサブクラスに記述してください。<br>
 * 当クラスは、「SearchAction」を継承しています。<br>
 * </p>
 * <p>
 * 下記の流れで処理を実行します。  <br>
 * 1. 初期化処理を行う　<br>
 * 2. フォームFormのデータチェック処理を行う　<br>
 * 3 ビジネスロジック処理を行う　<br>
 * 4. フロー処理を行う　<br>
 * </p>
 */
public abstract class MakeCSVAction extends SearchAction {

  /**
   * アクションクラスのクラス名を返却します。パターンフレームワークNo取得時に使用する。<br>
   * @return String フレームワーク参照用のクラス名
   * @throws BaseException フレームワークから、スローされる場合があります。
   */
  @Override
  protected String getPatternClassName() throws BaseException {
    // SearchAction.execute compares against this exact string and forces search type "1" for CSV
    // runs.
    return CommonConst.PATTERN_MAKECSV;
  }

  /**
   * 初期ソートのキーを返す。（なし）<br>
   * @return List 常にnull
   */
  @Override
  protected List<SortKeyBean> initDefaultSortKeys() {
    // With no default keys, processDefaultSort stores a null sort item list for this screen.
    return null;
  }

  /**
   * CSV作成専用のトークンチェックを行う。<br>
   * @param info パターンアクションの情報
   * @throws BaseException フレームワークから、スローされる場合があります。
   */
  @Override
  protected void tokenCheck(ActionInfo info)throws BaseException {
      // セッションに格納されているトークン情報を退避する
      info.setSession(TOKEN_SAVE_KEY, info.getRequest().getSession().getAttribute(Globals.TRANSACTION_TOKEN_KEY));
    // The current token was copied into the session under SAVE_INITIALIZE_TOKEN_KEY before
    // this check. That copy survives even though the check is called with reset set to true.
    if (!super.isTokenValid(true)) {
      LogInfo logInfo = new LogInfo("MECO00020");
      // An invalid token stops CSV creation with error E9006 before any search runs. On success a
      // new token is saved.
      throw new ApplicationException(logInfo, "E9006");
    }
    // 正常にトークン処理終了したら、トークンを保存する
    super.saveToken(info.getRequest());
  }


  /**
   * 画面遷移処理を行います。<br>
   * <br>
   * 作成したCSVファイルのパスを削除対象ファイルに登録し、<br>
   * セッションに"csvOutFilePath"のキーで格納します。<br>
   * @param info ActionInfo パターンアクションの情報
   * @param sform SearchForm 検索の値が設定されたFormBean
   * @param output BLogicSearchOutputBean ビジネスロジックから出力された値を持つBean
   * @return String 次に遷移する画面の指定文字列
   * @throws BaseException フレームワークから、スローされる場合があります。
   */
  @Override
  protected String flowNextForm(ActionInfo info, SearchForm sform,
                                BLogicSearchOutputBean output) throws
      BaseException {
    // The business logic output must be a BLogicMakeCSVOutputBean, otherwise this cast throws.
    String csvPath = ( (BLogicMakeCSVOutputBean) output).getCsvPath();

    // 削除する対象ファイルにcsvPathを登録する
    SessionUserInfo userInfo = info.getSessionUserInfo();
    // The delete list must already exist. The path is added to it so the CSV file is registered
    // for deletion, and the list is set back on the user info.
    List<String> deleteFileList = userInfo.getDeleteFileList();
    deleteFileList.add(csvPath);
    userInfo.setDeleteFileList(deleteFileList);

    // The same path is also placed directly in the HTTP session under "csvOutFilePath". The
    // forward is always "success".
    info.getRequest().getSession().setAttribute("csvOutFilePath", csvPath);

    return MipsConstant.SUCCESS;

  }


}
