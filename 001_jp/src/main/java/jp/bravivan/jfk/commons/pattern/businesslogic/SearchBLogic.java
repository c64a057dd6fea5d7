/*
 * Runs a paged, sorted search as a fixed sequence: patternProcess casts the input to
 * BLogicSearchInputBean and calls checkData, doProcess and editReturnData in order. doProcess gets
 * the DAO input bean from a subclass hook and fills its row range and sort keys from the page and
 * sort info. It then lets the subclass add its conditions, asks for the total count, pulls an
 * out-of-range page back to the last page, throws BusinessException on zero rows, and finally
 * calls doSearch and records the result size. The page info is updated in place and also set on
 * outputBean, which must already be non-null when doProcess runs.
 */
package jp.bravivan.jfk.commons.pattern.businesslogic;

import java.util.ArrayList;
import java.util.List;

import jp.bravivan.jfk.commons.common.log.LogInfo;
import jp.bravivan.jfk.commons.common.util.Format;
import jp.bravivan.jfk.commons.pattern.bean.BLogicBaseInputBean;
import jp.bravivan.jfk.commons.pattern.bean.BLogicSearchInputBean;
import jp.bravivan.jfk.commons.pattern.bean.BLogicSearchOutputBean;
import jp.bravivan.jfk.commons.pattern.bean.PageInfo;
import jp.bravivan.jfk.commons.pattern.bean.SearchDAOInputBean;
import jp.bravivan.jfk.commons.pattern.bean.SortInfo;
import jp.bravivan.jfk.commons.pattern.bean.SortKeyBean;
import jp.bravivan.jfk.commons.pattern.exception.BaseException;
import jp.bravivan.jfk.commons.pattern.exception.BusinessException;

/**
 * 検索のための抽象クラス
 */
public abstract class SearchBLogic extends BaseBLogic {

	/** 業務用のOutputBean */
	protected BLogicSearchOutputBean outputBean;

	/**
	 * パターン初期化：パターン固有の初期化を行う
	 * @throws BaseException
	 */
	@Override
	protected final void patternInitialize() throws BaseException {

	}

	/**
	 * 
	 * ビジネス処理を行う
	 * データチェック、検索処理、戻り値のデータ編集を順に呼び出す。
	 * @param bLogicBaseInputBean
	 * @throws BaseException
	 */
	@Override
	protected final void patternProcess(BLogicBaseInputBean bLogicBaseInputBean)
			throws BaseException {

		// The cast throws ClassCastException for any other input bean type, and because
		// patternProcess is final every search logic goes through it.
		BLogicSearchInputBean paramBean = (BLogicSearchInputBean)bLogicBaseInputBean;
		
		//業務ビジネス処理
		//	データチェック
		//	業務処理
		//	戻り値のデータ編集

		checkData(paramBean);

		doProcess(paramBean);
		
		editReturnData(paramBean);
	}
	
	/**
	 * 画面に表示するデータのチェックを行う
	 * @param paramBean
	 * @throws BaseException
	 */
	protected abstract void checkData(BLogicSearchInputBean paramBean)
			throws BaseException;

	/**
	 * 業務ベースにおける検索処理を行う
	 * @param paramBean
	 * @throws BaseException
	 */
	protected final void doProcess(BLogicSearchInputBean paramBean)
			throws BaseException {
		
		//DAOに渡すinputBeanのインスタンス取得
		SearchDAOInputBean searchDAOInputBean = getDAOInputBeanInstance();

		//ページ情報の設定・ソート情報の設定
		PageInfo pageInfo = paramBean.getPageInfo();

		// Must run before queryTotalCount and the page correction below, which both rely on the
		// start and end indices set here.
		processPageAndSortInfo(pageInfo, paramBean, searchDAOInputBean);
		
		//業務毎の条件をinputBeanへ設定
		setBusinessParameter(paramBean, searchDAOInputBean);

		//総件数の取得
		pageInfo.setTotalCount(queryTotalCount(searchDAOInputBean));
		
		//view側から該当頁数を超えてきた場合の補正	
		if (pageInfo.getCurrentPageIndex() > pageInfo.getTotalPages()) {
			// Example: page 5 of 3 total pages with 20 rows per page gives overPages 2, so start
			// 80 becomes 40, end 100 becomes 60 and the page index becomes 3.
			int overPages= pageInfo.getCurrentPageIndex() - pageInfo.getTotalPages();
			
			searchDAOInputBean.setStartIndex(
				searchDAOInputBean.getStartIndex()-(pageInfo.getMaxRowsPerPage()*overPages));
			searchDAOInputBean.setEndIndex(
				searchDAOInputBean.getEndIndex()-(pageInfo.getMaxRowsPerPage()*overPages));
			
			pageInfo.setCurrentPageIndex(pageInfo.getTotalPages());
		}
		//出力情報にPageInformationを設定する。
		outputBean.setPageInfo(pageInfo);

		//検索結果が0件の場合に例外とする。
		if (outputBean.getPageInfo().getTotalCount() == 0) {
			
			// 何処から呼び出されたか取得
			Throwable throwable = new Throwable();
			// The first stack element is this doProcess frame, so the logged method, file and line
			// point here.
			StackTraceElement[] ste = throwable.getStackTrace();

			// スタック情報が取得出来ない場合に例外を起こさないためにチェック
			if (0 < ste.length) {
				String subinfo = "MethodName:" + ste[0].getMethodName()
					+ " FileName:" + ste[0].getFileName() + " Line:"
					 + Format.longToString(ste[0].getLineNumber()) +
					"  TotalCount:" +
					Long.valueOf(outputBean.getPageInfo().getTotalCount()).toString();
				
				// When a stack trace is available, zero hits abort before doSearch and
				// getResultSize, reporting E0032 on the noData property. With an empty trace the
				// search continues.
				throw new BusinessException(new LogInfo("MICO00008", subinfo), 
						"noData", "E0032");
			}

		}

		// 検索の実行
		doSearch(searchDAOInputBean);

		//現在の頁表示数を設定
		pageInfo.setCurrentShowCount(getResultSize());
		
	}
	
	/**
	 * ページ情報とソート情報を処理する
	 * @param pageInfo
	 * @param inputBean
	 * @param searchDAOInputBean
	 */
	private void processPageAndSortInfo(
			PageInfo pageInfo, 
			BLogicSearchInputBean inputBean,
			SearchDAOInputBean searchDAOInputBean){
			
		//ページ情報の設定
		//表示ページの開始・終了位置を設定
		searchDAOInputBean.setStartIndex(
			(pageInfo.getCurrentPageIndex() - 1)
			* pageInfo.getMaxRowsPerPage());
		
		// Example: page 1 with 10 rows per page gives start 0 and end 10, and page 2 gives start
		// 10 and end 20.
		searchDAOInputBean.setEndIndex(
			pageInfo.getCurrentPageIndex() * pageInfo.getMaxRowsPerPage());
			
		//ソート要素の設定
		SortInfo sortInfo = inputBean.getSortInfo();
		// setSortKeys is called only when at least one sort item exists, so a null sort info or an
		// empty list leaves the DAO bean's sort keys untouched.
		if(sortInfo != null && sortInfo.getSortItemList() != null && sortInfo.getSortItemList().size() > 0){
			List<String> sortKeys = new ArrayList<String>();
			SortKeyBean sortKeyBean = null;
			for(int i = 0; i < sortInfo.getSortItemList().size(); i++){
				sortKeyBean = sortInfo.getItem(i);
				// Each entry is the item's key and order joined by one space, e.g. name and ASC
				// give "name ASC".
				sortKeys.add(sortKeyBean.getSortKey() + " " + sortKeyBean.getSortOrder());
			}
			searchDAOInputBean.setSortKeys(sortKeys);
		}
		
	}

	/**
	 * 業務毎に定義されているDAO入力Beanのインスタンスを取得する
	 * @return InputBean
	 */
	protected abstract SearchDAOInputBean getDAOInputBeanInstance();

	/**
	 * 業務ごとの定義されている条件を設定する。
	 * @param paramBean
	 * @param searchDAOInputBean
	 */
	protected abstract void setBusinessParameter(
			BLogicSearchInputBean paramBean, SearchDAOInputBean searchDAOInputBean);

	/**
	 * 業務ロジックの条件を元に総件数を算出する
	 * @return 検索結果の総数
	 * @throws BaseException
	 */
	protected abstract long queryTotalCount(
		SearchDAOInputBean searchDAOInputBean) throws BaseException;

	/**
	 * 業務毎の検索処理を行う
	 * @throws BaseException
	 */
	protected abstract void doSearch(SearchDAOInputBean searchDAOInputBean)
			throws BaseException;

	/**
	 * 業務毎の検索結果の件数を算出する
	 * @return 検索結果の数
	 */
	protected abstract int getResultSize();

	/**
	 * 業務毎の業務結果を出力するために、画面表示や出力データを編集する
	 * このメソッドではOutputBeanを設定し終えればいい。
	 * @param paramBean
	 * @throws BaseException
	 */
	protected abstract void editReturnData(BLogicSearchInputBean paramBean)
			throws BaseException;
}
