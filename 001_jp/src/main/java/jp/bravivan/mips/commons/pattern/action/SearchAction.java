/*
 * Drives the search cycle of a list screen and keeps its search condition, paging and sort state
 * in the session, with one entry per screen. execute runs the steps in a fixed order:
 * business-start check, initialize, validator errors, tokenCheck, then a branch on searchKbn. "1"
 * and "4" check input and save the form as the new condition. "2" and "3" first copy the saved
 * condition back into the form, then either change page or change sort. PageInfo and SortInfo are
 * written to session maps before businessProcess, which reads them back into the input bean and
 * calls the fixed "search" method. getSearchMap and setSearchMap key every one of these maps by
 * the last segment of the first forward path.
 */
package jp.bravivan.mips.commons.pattern.action;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.bravivan.jfk.commons.common.code.CommonConst;
import jp.bravivan.jfk.commons.common.log.LogInfo;
import jp.bravivan.jfk.commons.common.util.Format;
import jp.bravivan.jfk.commons.pattern.action.ActionInfo;
import jp.bravivan.jfk.commons.pattern.bean.BLogicBaseInputBean;
import jp.bravivan.jfk.commons.pattern.bean.BLogicSearchInputBean;
import jp.bravivan.jfk.commons.pattern.bean.BLogicSearchOutputBean;
import jp.bravivan.jfk.commons.pattern.bean.PageInfo;
import jp.bravivan.jfk.commons.pattern.bean.SortInfo;
import jp.bravivan.jfk.commons.pattern.bean.SortKeyBean;
import jp.bravivan.jfk.commons.pattern.businesslogic.BLogic;
import jp.bravivan.jfk.commons.pattern.exception.ApplicationException;
import jp.bravivan.jfk.commons.pattern.exception.BaseException;
import jp.bravivan.jfk.commons.pattern.exception.SystemException;
import jp.bravivan.jfk.commons.pattern.formbean.BaseForm;
import jp.bravivan.jfk.commons.pattern.formbean.SearchForm;
import jp.bravivan.message.ActionMessages;
import jp.bravivan.mips.commons.common.action.MiapiOnlineBaseAction;

/**
 * <p>一覧画面の検索機能を実装するためのアクションクラスです。<br>
 * このクラスを継承することにより、検索条件、ページング情報、ソート情報の<br>
 * セッション管理を個々に実装する必要が無くなります。<br>
 * 検索区分により、下記の処理を行います。<br>
 * 　「1」「4」：入力チェックを行い、検索条件をセッションに保持する。<br>
 * 　「2」：前回の検索条件で指定ページを表示する。<br>
 * 　「3」：前回の検索条件で指定されたソートキーによりソートする。<br>
 * </p>
 * <p>
 * 下記の流れで処理を実行します。  <br>
 * 1. 初期化処理を行う　<br>
 * 2. フォームFormのデータチェック処理を行う　<br>
 * 3 ビジネスロジック処理を行う　<br>
 * 4. フロー処理を行う　<br>
 * </p>
 */
public abstract class SearchAction extends MiapiOnlineBaseAction {

  /**
   * アクションクラスのクラス名を返却します。パターンフレームワークNo取得時に使用する。<br>
   * @return String フレームワーク参照用のクラス名
   * @throws BaseException パターンフレームワークから、スローされる場合があります。
   */
  @Override
  protected String getPatternClassName() throws BaseException {
    // Subclasses that override this change which branches execute takes: PATTERN_START_SEARCH
    // skips the business-start check, and PATTERN_MAKECSV forces searchKbn to "1".
    return CommonConst.PATTERN_SEARCH;
  }


  /**
   * 当該ActionのLogic処理を行う。<br>
   * フレームワークの「BaseAction」のexecuteメソッドを上書きしています。<br>
   *<br>
   * 下記の流れで処理を行う。<br>
   * 1 業務開始の確認と初期化処理を行う<br>
   * 2 検索区分に応じて検索条件の保持またはコピーを行う<br>
   * 3 ページング情報、ソート情報を設定しビジネスロジック処理を行う<br>
   * 4 フロー処理を行う<br>
   * @param info パターンアクションの情報
   * @param form formBean
   * @return String 次に遷移する画面の指定文字列
   * @throws BaseException フレームワークから、スローされる場合があります。
   */
  @Override
  protected final String execute(ActionInfo info, BaseForm form) throws
      BaseException {

    info.setServiceLocation(this.setLocation());

    // The form must be a SearchForm; any other BaseForm fails here with a ClassCastException.
    SearchForm sform = (SearchForm)form;

    // [検索](クリア画面→検索完了画面)パターンでは、業務開始確認を実施しない
    String patternClass = getPatternClassName();

    // The business-start check runs for every pattern except PATTERN_START_SEARCH.
    if(!CommonConst.PATTERN_START_SEARCH.equals(patternClass)){
      //業務開始確認処理
      this.confirmBusinessStart(form, info);
    }

    // （個別）パターン別初期処理
    this.initialize(info, sform);

    // Validator errors return before tokenCheck, so an override such as the CSV token check is not
    // reached when validation fails.
    String strValidatorsError = this.checkValidatorErrors(info);
    if (strValidatorsError != null) {
      return strValidatorsError;
    }

    // トークンチェック（デフォルト実装では何もしない）
    this.tokenCheck(info);

    // These three values are read from the request form before any saved condition is copied into
    // it.
    String searchKbn = sform.getSearchKbn();
    String maxRowsPerPage = sform.getMaxRowsPerPage();
    String maxRowsChildPerPage = sform.getMaxRowsChildPerPage();

    // CSV作成時は条件入力として扱う
    if (CommonConst.PATTERN_MAKECSV.equals(patternClass)) {
      // The CSV pattern is always treated as a new condition input. It runs checkInput, saves the
      // condition, builds a fresh PageInfo with the row limits, and applies the default sort.
      searchKbn = "1";
    }

    // For "1" and "4", an error from checkInput returns before the session condition is replaced,
    // so the previously saved condition for this screen stays as it was.
    if("1".equals(searchKbn) || "4".equals(searchKbn)) {
    	String strError = super.setError(info, this.checkInput(info, sform));
    	if (strError != null) {
    		return strError;
    	}

        // SearchInfoがnullなら新規作成
        Map searchInfoMap = (HashMap)info.getSession("searchInfo");
        // The map is created on first use. The form object itself is stored under this screen's
        // ID, and later "2"/"3" requests read it back through getSearchCond.
        if(searchInfoMap == null) searchInfoMap = new HashMap();

        info.setSession("searchInfo", setSearchMap(info,searchInfoMap,sform));
	} else {
		// Any searchKbn other than "1" or "4" reaches this copy. That includes unknown values,
		// which are rejected only further down.
		copySearchCondition(info, sform);
	}

    // ページング情報のMapがnullなら新規作成
    Map searchPageMap = (HashMap)info.getRequest().getSession().getAttribute(CommonConst.SEARCH_PAGE_INFO);
    // One paging map in the session holds a PageInfo for each screen ID.
    if(searchPageMap == null) searchPageMap = new HashMap();

    // This is the PageInfo saved by the previous request for this screen; "2" and "3" keep working
    // on it.
    PageInfo pageInfo = (PageInfo)this.getSearchMap(info, searchPageMap);

    if ("1".equals(searchKbn) || "4".equals(
        searchKbn)) {
      // A new condition discards the old PageInfo and starts from a fresh one built by
      // initPageInfo.
      pageInfo = this.initPageInfo(info, searchKbn, maxRowsPerPage, maxRowsChildPerPage);
    }

    if (!"1".equals(searchKbn) &&
        !"4".equals(searchKbn)) {
        if ("2".equals(searchKbn)) {
          // presentPage must be numeric; a non-numeric value throws NumberFormatException, which
          // this method does not catch.
          int currentPageIndex = Integer.parseInt(sform.getPresentPage());
          pageInfo.setCurrentPageIndex(currentPageIndex);
        } else if ("3".equals(searchKbn)) {
          // A sort change always returns to page 1 before the new sort key is stored.
          pageInfo.setCurrentPageIndex(1);
          this.processSort(info, sform);
        } else {
          // A fresh Exception is created only to read this method's name, file and line from its
          // first stack element. For example, searchKbn "5" is logged with MECO00011 and stops the
          // request with E9009.
          Exception e = new Exception();
          StackTraceElement ste[] = e.getStackTrace();
          String subinfo = "MethodName:" +   ste[0].getMethodName() +
                           " FileName:" + ste[0].getFileName() + " Line:"
                           + Format.longToString(ste[0].getLineNumber()) +
                           " searchKbn:" + searchKbn;
          LogInfo logInfo = new LogInfo("MECO00011", subinfo);
          throw new SystemException(logInfo, "E9009");
        }
      } else {
        // A new condition ("1" or "4") always shows page 1 with the subclass's default sort keys.
        pageInfo.setCurrentPageIndex(1);
        this.processDefaultSort(info);
      }

      // The request URI of this action is stored in the page info before the session is updated.
      pageInfo.setActionPath(info.getRequest().getRequestURI());

    // 業務処理に入る前に情報をセットする
    info.getRequest().getSession().setAttribute(CommonConst.SEARCH_PAGE_INFO,setSearchMap(info,searchPageMap,pageInfo));

      // 業務処理
      BLogicSearchOutputBean output = this.businessProcess(info, sform);
    // 業務処理で情報を変更する可能性があるので再セット
      info.getRequest().getSession().setAttribute(CommonConst.SEARCH_PAGE_INFO,setSearchMap(info,searchPageMap,pageInfo));

    // パターン別
      String strFlowNextForm = this.flowNextForm(info, sform, output);
      // A flowNextForm result of "failure" is turned into the error forward through setError with
      // an empty message list.
      if("failure".equals(strFlowNextForm)){
          strFlowNextForm = super.setError(info, new ActionMessages());
      }
    return strFlowNextForm;
  }


  /**
   * 初期処理を行う。formBeanに必要な値を設定する。<br>
   * 業務処理の前に呼ばれる。<br>
   * @param info パターンアクションの情報
   * @param sform SearchForm 入力フォームの情報
   * @throws BaseException フレームワークから、スローされる場合があります。
   */
 protected abstract void initialize(ActionInfo info, SearchForm sform) throws
      BaseException;

  /**
   * 入力チェック処理を行う。<br>
   * 画面入力された検索条件のエラーチェックを行います。<br>
   * 必須チェック、数値項目の型チェックといったチェックはバリデータチェックで行うものとし、<br>
   * 本メソッドではそれ以外の「日付期間の前後チェック」、「相関項目チェック」、「権限チェック」などの、<br>
   * 妥当性チェックをサーバ・サイドで行う。<br>
   * @param info ActionInfo パターンアクションの情報
   * @param sform SearchForm 検索の値が設定されたFormBean
   * @return ActionMessages エラー情報
   * @throws BaseException フレームワークから、スローされる場合があります。
   */
  protected abstract ActionMessages checkInput(ActionInfo info, SearchForm sform)
      throws
      BaseException;

  /**
   * 本クラスで指定したビジネスロジッククラスを呼び出す。<br>
   * セッションのページング情報、ソート情報を入力用Beanに設定し、searchメソッドを実行する。<br>
   * @param info ActionInfo パターンアクションの情報
   * @param sform SearchForm 検索の値が設定されたFormBean
   * @return BLogicSearchOutputBean ビジネスロジックから出力された値を持つBean
   * @throws BaseException フレームワークから、スローされる場合があります。
   */
  protected final BLogicSearchOutputBean businessProcess(
      ActionInfo info,
      SearchForm sform
  ) throws BaseException {

    // ビジネスロジックの生成
    BLogic bLogic = this.getBLogicInstance();
    // The subclass's input bean must be a BLogicSearchInputBean, otherwise the two casts below
    // throw ClassCastException.
    BLogicBaseInputBean input = this.getBLogicInputBeanInstance();

    // 入力した検索条件の設定
    input = this.setSearchCondition(input, info, sform);

    // ページング情報、ソート情報のコピー
    	((BLogicSearchInputBean)input).setPageInfo((PageInfo)this.getSearchMap(info,info.getRequest().getSession().getAttribute(CommonConst.SEARCH_PAGE_INFO)));
    	((BLogicSearchInputBean)input).setSortInfo((SortInfo)this.getSearchMap(info,info.getRequest().getSession().getAttribute(CommonConst.SEARCH_SORT_INFO)));

    // ビジネスロジック実行(メソッドはsearch固定)
    // The output is the result of the fixed "search" method, cast to BLogicSearchOutputBean.
    return (BLogicSearchOutputBean)this.executeBusinessProcess(info, "search", bLogic,
        input);

  }


  /**
   * ページング情報の初期化<br>
   * 検索区分が「1」の場合のみ、最大行数と最大ページ数を設定する<br>
   *<br>
   * @param info パターンアクションの情報
   * @param searchKbn 検索区分
   * @param maxRowsPerPage フォームの1ページ当りの表示最大行数
   * @param maxRowsChildPerPage フォームの子一覧の1ページ当りの表示最大行数
   * @return PageInfo ページング情報
   * @throws ApplicationException 初期化処理におけるアプリケーション例外
   */
  private PageInfo initPageInfo(ActionInfo info, String searchKbn,
                                String maxRowsPerPage,
                                String maxRowsChildPerPage) throws
      ApplicationException {

    PageInfo pageInfo = new PageInfo();

    // The -1 starting values are replaced at once by the subclass limits.
    int intMaxRowsPerPage = -1;
    int intMaxItemsPerPageGroup = -1;

    intMaxRowsPerPage = this.getMaxRowsPerPage();
    intMaxItemsPerPageGroup = this.getMaxItemsPerPageGroup();

    // Only "1" applies the row and page-group limits; for "4" the PageInfo keeps whatever defaults
    // its constructor gives.
    if ("1".equals(searchKbn)) {
      pageInfo.setMaxRowsPerPage(intMaxRowsPerPage);
      pageInfo.setMaxItemsPerPageGroup(intMaxItemsPerPageGroup);
    }

    return pageInfo;
  }

  /**
   * ページング情報の1ページ当りの表示最大行数を返す。<br>
   * @return int ページング情報の1ページ当りの表示最大行数
   */
  protected abstract int getMaxRowsPerPage();

  /**
   * ページング情報のページ群の表示最大ページ数を返す。<br>
   * @return int ページング情報のページ群の表示最大ページ数
   */
  protected abstract int getMaxItemsPerPageGroup();

  /**
   * 初期ソートキーでソート情報をセッションに設定する。<br>
   * @param info パターンアクションの情報
   */
  private void processDefaultSort(ActionInfo info) {
    // The subclass may return null; MakeCSVAction does, and null is then stored as the sort item
    // list.
    List<SortKeyBean> sortKeyBeanList = this.initDefaultSortKeys();

    // ソート情報のMapがnullなら新規作成
    Map sortInfoMap = (HashMap)info.getRequest().getSession().getAttribute(CommonConst.SEARCH_SORT_INFO);
    if(sortInfoMap == null) sortInfoMap = new HashMap();
    
    // An existing SortInfo for this screen is reused so that any of its other settings survive; a
    // new one is made only when none is stored.
    SortInfo sortInfo = (SortInfo)this.getSearchMap(info,sortInfoMap);
    
    if(sortInfo==null) sortInfo= new SortInfo();
    // The whole sort list is replaced, not merged with earlier keys.
    sortInfo.setSortItemList(sortKeyBeanList);

    // ソート情報のセット
    info.getRequest().getSession().setAttribute(CommonConst.SEARCH_SORT_INFO, setSearchMap(info,sortInfoMap,sortInfo));
  }

  /**
   * 初期表示時のソートキーを返す。<br>
   * @return List SortKeyBeanのリスト
   */
  protected abstract List<SortKeyBean> initDefaultSortKeys();

  /**
   * 画面で指定されたソートキーでソート情報をセッションに設定する。<br>
   * @param info パターンアクションの情報
   * @param sform SearchForm FormBean
   */
  private void processSort(ActionInfo info, SearchForm sform) {

    // This is null when the form lacks any of sort key, order or screen index. In that case the
    // stored list holds one null element.
    SortKeyBean sortKeyBean = this.getSortKeyBean(sform);
    // ソート情報のMapがnullなら新規作成
    Map sortInfoMap = (HashMap)info.getRequest().getSession().getAttribute(CommonConst.SEARCH_SORT_INFO);
    if(sortInfoMap == null) sortInfoMap = new HashMap();
    
    SortInfo sortInfo = (SortInfo)this.getSearchMap(info,sortInfoMap);
    
    if(sortInfo==null) sortInfo= new SortInfo();
    // Only one key is kept, so choosing a column replaces all earlier sort keys, including the
    // default ones.
    List<SortKeyBean> sortItems = new ArrayList<SortKeyBean>();
    sortItems.add(sortKeyBean);
    sortInfo.setSortItemList(sortItems);

	// ソート情報の更新
	info.getRequest().getSession().setAttribute(CommonConst.SEARCH_SORT_INFO, setSearchMap(info,sortInfoMap,sortInfo));
  }

  /**
   * フォームからソート情報を1件分取得します。<br>
   * ソートキー、ソート順、画面インデックスのいずれかが未指定の場合はnullを返却します。<br>
   * @param searchForm SearchForm FormBean
   * @return SortKeyBean ソート情報
   */
  private SortKeyBean getSortKeyBean(SearchForm searchForm) {

    SortKeyBean sortKeyBean = null;

    // All three form values must be non-null and non-empty before a SortKeyBean is built.
    if (searchForm.getSortKey() != null &&
        searchForm.getSortKey().length() != 0 &&
        searchForm.getSortOrder() != null &&
        searchForm.getSortOrder().length() != 0 &&
        searchForm.getGamenIndex() != null &&
        searchForm.getGamenIndex().length() != 0) {
      sortKeyBean = new SortKeyBean();
      sortKeyBean.setSortKey(searchForm.getSortKey());
      sortKeyBean.setSortOrder(searchForm.getSortOrder());
      // A non-numeric gamenIndex throws NumberFormatException here.
      sortKeyBean.setGamenIndex(Integer.parseInt(searchForm.getGamenIndex()));
    }

    return sortKeyBean;
  }

  /**
   * ビジネスロジッククラスを生成する。<br>
   * @return BLogic ビジネスロジック
   */
  protected abstract BLogic getBLogicInstance();


  /**
   * 業務ロジックの入力用Beanを生成する。<br>
   * @return BLogicBaseInputBean 業務ロジックの入力用Bean
   */
  protected abstract BLogicBaseInputBean getBLogicInputBeanInstance();

  /**
   * 入力フォームから検索条件を取得し、入力用Beanに設定する。<br>
   * @param input BLogicBaseInputBean 業務ロジックの入力用Bean
   * @param info パターンアクションの情報
   * @param sform SearchForm FormBean
   * @return BLogicBaseInputBean 業務ロジックの入力用Bean
   * @throws BaseException フレームワークから、スローされる場合があります。
   */
  protected abstract BLogicBaseInputBean setSearchCondition(BLogicBaseInputBean
      input, ActionInfo info, SearchForm sform) throws BaseException;

  /**
   * 画面遷移処理を行う。<br>
   * "failure"を返却した場合は、エラーとして処理する。<br>
   * @param info パターンアクションの情報
   * @param sform SearchForm 検索の値が設定されたFormBean
   * @param output BLogicSearchOutputBean ビジネスロジックから出力された値を持つBean
   * @return String 次に遷移する画面の指定文字列
   * @throws BaseException フレームワークから、スローされる場合があります。
   */
  protected abstract String flowNextForm(ActionInfo info, SearchForm sform,
                                         BLogicSearchOutputBean output) throws
      BaseException;

  /**
   * セッションに保持した検索条件を取得する。<br>
   * @param info パターンアクションの情報
   * @return SearchForm FormBean
   * @throws BaseException フレームワークから、スローされる場合があります。
   */
  protected final SearchForm getSearchCond(ActionInfo info) throws
      BaseException {
	// Returns the form that execute stored under "searchInfo" for this screen by a previous
	// "1"/"4" request.
	return (SearchForm)this.getSearchMap(info, info.getSession("searchInfo"));
  }

  /**
   * トークンチェックを行う。<br>
   * デフォルト実装では、何もしない。<br>
   * @param info パターンアクションの情報
   * @throws BaseException フレームワークから、スローされる場合があります。
   */
  protected void tokenCheck(ActionInfo info)throws
		  BaseException{
  }

  /**
   * サーバ区分の設定を行う<br>
   * デフォルトでは中間を設定<br>
   * @return String サーバ区分
   */
  protected String setLocation() {
    return SERVICE_LOCATION_MIDDLE;
  }

  /**
   * 前回の検索条件を現在のフォームにコピーする。<br>
   * フォームのクラスが一致する場合のみ、対応するsetterとgetterを持つ項目をコピーする。<br>
   * @param info パターンアクションの情報
   * @param sform SearchForm コピー先のFormBean
   * @throws BaseException リフレクションによる呼び出しに失敗した場合
   */
  private void copySearchCondition(ActionInfo info, SearchForm sform) throws
      BaseException {
    // Only IllegalAccessException and InvocationTargetException are converted here; other runtime
    // failures propagate unchanged.
    try {
      // 前回の検索条件の取得
      SearchForm sformCondition = this.getSearchCond(info);



      // 現在のフォームと前回のフォームのクラスが一致するか判定
      if (sform.getClass().getName().equals(sformCondition.getClass().getName())) {

        // メソッドの集合の取得
        Method mth[] = sformCondition.getClass().getDeclaredMethods();

        // setterごとに繰り返し
        for (int i = 0; i < mth.length; i++) {

          // 引数1つのsetterを対象とする
          if (0 == mth[i].getName().indexOf("set") &&
              3 < mth[i].getName().length() && 1 ==
              mth[i].getParameterTypes().length) {
            // The property suffix after "set" is kept, e.g. "setUserName" gives "UserName".
            String strMethodName = mth[i].getName().substring(3,
                mth[i].getName().length());

            // setterの引数の型
            Class[] clsMethodPram = mth[i].getParameterTypes();

            // 対応するgetterを探す
            for (int j = 0; j < mth.length; j++) {

              // 同名・同型で引数なしのgetterを対象とする
              if (0 == mth[j].getName().indexOf("get") &&
                  3 < mth[j].getName().length() &&
                  0 == mth[j].getParameterTypes().length &&
                  strMethodName.equals(mth[j].getName().substring(3,
                  mth[j].getName().length())) &&
                  clsMethodPram[0].getName().equals(mth[j].getReturnType().
                  getName())) {

			    // コピー対象外の項目はスキップ
                if ("MultipartRequestHandler".equals(strMethodName) ||
                    "ValidatorResults".equals(strMethodName) ||
                    "Page".equals(strMethodName) ||
                    "NumberPages".equals(strMethodName) ||
                    "Submit".equals(strMethodName) ||
                    "UpdateData".equals(strMethodName) ||
                    "KeyData".equals(strMethodName)) {
                  // These properties are never copied from the saved form, so the current request
                  // keeps its own values for them.
                  continue;
                }
                // 項目の値を前回のフォームからコピー
                char[] chars = strMethodName.toCharArray();
                // The first letter is lower-cased to form the property key, e.g. "UserName"
                // becomes "userName". The value is then read through the saved form's get(String),
                // not by invoking the matched getter.
                chars[0] = Character.toLowerCase(chars[0]);
                strMethodName = new String(chars);
                // The setter is invoked on the current form with the value from the saved
                // condition.
                mth[i].invoke(sform,
                              new Object[] {sformCondition.get(strMethodName)});

              }
            }
          }
        }
      }
    }
    catch (IllegalAccessException e) {
      // The log subinfo takes the method, file and line from the first element of the caught
      // exception's stack trace.
      StackTraceElement ste[] = e.getStackTrace();
      String subinfo = "MethodName:" + ste[0].getMethodName() +
                       " FileName:" + ste[0].getFileName() + " Line:" +
                       Format.longToString(ste[0].getLineNumber());
      LogInfo logInfo = new LogInfo("MECO00011", subinfo);
      throw new SystemException(logInfo, "E9009");
    }
    catch (InvocationTargetException e) {
      // An exception thrown inside the setter is reported the same way, as MECO00011 with E9009.
      StackTraceElement ste[] = e.getStackTrace();
      String subinfo = "MethodName:" + ste[0].getMethodName() +
                       " FileName:" + ste[0].getFileName() + " Line:" +
                       Format.longToString(ste[0].getLineNumber());
      LogInfo logInfo = new LogInfo("MECO00011", subinfo);
      throw new SystemException(logInfo, "E9009");
    }
  }

  /**
   * Mapから画面ID単位の値を取り出す。<br>
   *<br>
   * 1）フォワード先パスの末尾を画面IDとし、そのキーで値を取り出す<br>
   * 2）Mapに値が存在しないならnullを返却<br>
   *<br>
   * @param info パターンアクションの情報
   * @param mapObject 画面ID単位の値を保持するMap
   * @return Object 画面IDに対応する値
   */
  protected final Object getSearchMap(ActionInfo info, Object mapObject){

	  // The object must be a Map, otherwise this cast throws ClassCastException.
	  Map	searchMap = (Map) mapObject;
	  
	  // The screen ID is the text after the last "/" of the first forward path. "/list/SCR010"
	  // gives "SCR010"; a path with no "/" is used whole, since lastIndexOf returns -1 and
	  // substring starts at 0.
	  String forwardPath = findForwards()[0];
	  String screenId = forwardPath.substring(forwardPath.lastIndexOf("/") + 1);

      // Returns null when nothing has been stored yet for this screen ID.
      return searchMap.get(screenId);
  }

  /**
   * Mapへ画面ID単位の値を登録する。<br>
   *<br>
   * フォワード先パスの末尾を画面IDとし、そのキーで値を登録する<br>
   *<br>
   * @param info パターンアクションの情報
   * @param mapObject 画面ID単位の値を保持するMap
   * @param searchObject 登録する値
   * @return 登録後のMap
   */
    @SuppressWarnings("unchecked")
    protected final Map	setSearchMap(ActionInfo info, Object mapObject, Object searchObject) {

	  Map	searchMap = (Map) mapObject;
	   
	  // The key is derived the same way as in getSearchMap, so values stored here are found there.
	  String forwardPath = findForwards()[0];
	  String screenId = forwardPath.substring(forwardPath.lastIndexOf("/") + 1);

      // A value already stored for this screen is overwritten.
      searchMap.put(screenId, searchObject);
      
      // The same map instance is returned so that callers can put it straight back into the
      // session.
      return searchMap;
  }

}
