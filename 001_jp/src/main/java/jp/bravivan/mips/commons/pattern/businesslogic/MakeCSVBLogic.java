/*
 * Template for business logic that writes a search result to a CSV file. patternProcess casts the
 * input to a search bean, then calls checkData, getPropertiesInfo and doProcess in that order.
 * doProcess builds the DAO input with sort keys and business parameters, counts the matching rows,
 * and rejects the request when the count exceeds maxCount. It then builds a timestamped file path
 * and lets doSearch write the file. editReturnData places that path in outputBean. Subclasses
 * share state with this class through the protected fields: maxCount, path, userId and outputBean
 * are read here and never assigned in this class.
 */
package jp.bravivan.mips.commons.pattern.businesslogic;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import jp.bravivan.jfk.commons.common.log.LogInfo;
import jp.bravivan.jfk.commons.common.util.DateUtil;
import jp.bravivan.jfk.commons.common.util.Format;
import jp.bravivan.jfk.commons.common.util.SystemDate;
import jp.bravivan.jfk.commons.pattern.bean.BLogicBaseInputBean;
import jp.bravivan.jfk.commons.pattern.bean.BLogicSearchInputBean;
import jp.bravivan.jfk.commons.pattern.bean.SearchDAOInputBean;
import jp.bravivan.jfk.commons.pattern.bean.SortInfo;
import jp.bravivan.jfk.commons.pattern.bean.SortKeyBean;
import jp.bravivan.jfk.commons.pattern.businesslogic.BaseBLogic;
import jp.bravivan.jfk.commons.pattern.exception.BaseException;
import jp.bravivan.jfk.commons.pattern.exception.BusinessException;
import jp.bravivan.mips.commons.common.MipsConstant;
import jp.bravivan.mips.commons.pattern.bean.BLogicMakeCSVOutputBean;

/**
 *
 * 帳票ファイルを作成するビジネスロジックのパターン.
 */
public abstract class MakeCSVBLogic extends BaseBLogic {

    /** プロパティファイルからCsvファイル最大行数の取得 */
    public static final String CSV_MAX_FILE_SIZE = "csvMaxFileSize";

    /** サブシステムID設定用 */
    public static final String BA = "BA";
    
    /**
     * カテゴリ
     */
    public static final String CSV = "CSV";
    
    /**
     * Csvファイルを作成するフルパス
     */
    private String csvPath = null;

    /**
     * 画面名称
     */
    private String screenName = null;

    /**
     * ビジネスロジック出力データ
     */
    protected BLogicMakeCSVOutputBean outputBean = null;

    /**
     * サブシステムID
     */
    protected String subsystemId = null;
    
    /**
     * カテゴリ
     */
    protected String category = null;
    
    /**
     * パラメータ名
     */
    protected String parameterNm = null;

    /**
     * Csvファイル作成最大行数
     */
    protected int maxCount = 0;

    /**
     * Csvファイルを保存するパス
     */
    protected String path = null;

    /**
     * ユーザID
     */
    protected String userId = null;

    /**
     * <p>初期処理（処理なし）.<br></p>
     * @throws jp.bravivan.jfk.commons.pattern.exception.BaseException ベースException
     */
    @Override
    protected final void patternInitialize()throws BaseException {}


    /**
     *
     * 業務処理を実行する。<br>
     * 業務処理は大きく、検索データの件数チェック/Csvファイルのパス編集/Csvファイルの作成の<br>
     * 三段階の処理から成り立つ。
     * <ul>
     * <li>１．検索データの件数チェック<br>
     *      共通処理getPropertiesInfoを呼び出し、Csvファイル作成最大行数を取得し、検索データの件数と比較して、<br>
     *      比較結果によって、処理の継続を決める。<br>
     *      検索データの件数>Csvファイル作成可能最大行数の場合、処理を中止し、エラーを返す。<br>
     *      検索データの件数≦Csvファイル作成可能最大行数の場合、処理を継続する。<br>
     * </li>
     * <li>２．Csvファイルのパス編集<br>
     *      共通処理csvFullPathEditを呼び出し、ダウンロードファイル作成先の絶対パスを編集する。<br>
     * </li>
     * <li>３．Csvファイルの作成<br>
     *      共通処理doSearchを呼び出し、Csvファイルの作成処理を実行する。<br>
     * </li>
     * </ul>
     * 
     * @param bLogicBaseInputBean ビジネスロジック入力データ
     * @throws jp.bravivan.jfk.commons.pattern.exception.BaseException ベースException
     */
    @Override
    protected final void patternProcess(
            BLogicBaseInputBean bLogicBaseInputBean) throws BaseException {

        // 1.入力データをSearchInputBeanへ変換
        BLogicSearchInputBean inputBean = (BLogicSearchInputBean)bLogicBaseInputBean;

        // 2.パラメータの検証
        checkData(inputBean);

        // 3.AP内部処理 検索データの件数チェック
        getPropertiesInfo();
        // getPropertiesInfo runs first, so maxCount is expected to be set by now. If it is still
        // 0, any total count above zero is rejected.
        doProcess(inputBean);
        
        // 4.返り値のセティング
        editReturnData();
    }

    /**
     * プロパティファイルからCsvファイル作成最大行数の取得
     * @throws jp.bravivan.jfk.commons.pattern.exception.BaseException ベースException
     */
    protected abstract void getPropertiesInfo() throws BaseException;

    /**
     * パラメータの検証
     * @param  bLogicSearchInputBean ビジネスロジック入力データ
     * @throws jp.bravivan.jfk.commons.pattern.exception.BaseException ベースException
     */
    protected abstract void checkData(BLogicSearchInputBean bLogicSearchInputBean) throws BaseException;

    /**
     * AP内部処理
     *
     * @param bLogicSearchInputBean BLogicSearchInputBean
     * @throws jp.bravivan.jfk.commons.pattern.exception.BaseException ベースException
     */
    protected final void doProcess(BLogicSearchInputBean bLogicSearchInputBean) throws BaseException {

        // DaoInputBeanのインスタンス生成
        SearchDAOInputBean  searchDAOInputBean = getDAOInputBeanInstance();

        // ソートキー情報をセット
        processSortInfo(bLogicSearchInputBean, searchDAOInputBean);

        // 業務パラメータをセット
        setBusinessParameter(bLogicSearchInputBean, searchDAOInputBean);

        // 総件数を取得。
        long totalCount = queryTotalCount(searchDAOInputBean);

        //状態変数管理マスタの検索条件を設定
        setMsParameterCondition();
        
        // 総件数がダウンロードファイル最大行数を超えた場合、エラーを返す。
        if(totalCount > maxCount) {
            // The new Throwable captures the current call stack, so ste[0] is this doProcess frame
            // and supplies location text for the log.
            Throwable throwable = new Throwable();
            StackTraceElement[] ste = throwable.getStackTrace();
            if(0 < ste.length){
                String subinfo = "MethodName:" + ste[0].getMethodName()
                    + " FileName:" + ste[0].getFileName() + " Line:"
                    + Format.longToString(ste[0].getLineNumber())
                    + " TotalCount:"
                    + Long.valueOf(totalCount).toString();
                // The limit is the single message argument. For example, maxCount 5000 with a
                // total count of 5001 throws E0031 with params {"5000"}, while a total of exactly
                // 5000 passes.
                LogInfo logInfo = new LogInfo("MICO00007", subinfo);
                String[] params = new String[1];
                params[0] = new Integer(maxCount).toString();
                throw new BusinessException(logInfo,
                        MipsConstant.NO_DATA, "E0031", params);
            }
        }

        // Csvファイルフルパスの編集
        csvPath = csvFullPathEdit(bLogicSearchInputBean);

        // 検索。
        doSearch(csvPath, searchDAOInputBean);
    }

    /**
     * ソートキー情報をセットする。
     *
     * @param bLogicSearchInputBean ビジネスロジック入力データ
     * @param searchDAOInputBean DAO入力データ
     */
    private void processSortInfo(BLogicSearchInputBean bLogicSearchInputBean,
            SearchDAOInputBean searchDAOInputBean) {

        // When sort info is null or its item list is empty, setSortKeys is never called and the
        // DAO bean keeps its own default.
        SortInfo sortInfo = bLogicSearchInputBean.getSortInfo();

        if (sortInfo != null) {
            if (sortInfo.getSortItemList() != null
                    && sortInfo.getSortItemList().size() > 0) {
                List<String> sortKeys = new ArrayList<String>();
                SortKeyBean sortKeyBean = null;

                for (int i = 0; i < sortInfo.getSortItemList().size(); i++) {
                    sortKeyBean = sortInfo.getItem(i);
                    // Keys keep their list order, each as key, space, order. For example, sortKey
                    // "USER_ID" with sortOrder "DESC" becomes "USER_ID DESC".
                    sortKeys.add(sortKeyBean.getSortKey() + " "
                            + sortKeyBean.getSortOrder());
                }
                searchDAOInputBean.setSortKeys(sortKeys);
            }
        }
    }

    /**
     * DaoInputBeanのインスタンスを生成する。オーバーライド用。
     *
     * @return DaoInputBean
     */
    protected abstract SearchDAOInputBean getDAOInputBeanInstance();

    /**
     * 業務パラメータをセットする。オーバーライド用。
     *
     * @param bLogicSearchInputBean
     *            ビジネスロジック入力データ
     * @param searchDAOInputBean
     *            DAO入力データ
     */
    protected abstract void setBusinessParameter(
            BLogicSearchInputBean bLogicSearchInputBean,
            SearchDAOInputBean searchDAOInputBean);

    /**
     * 総件数を取得する。オーバーライド用。
     * @param  searchDAOInputBean DAOの入力クラス
     * @throws jp.bravivan.jfk.commons.pattern.exception.BaseException ベースException
     */
    protected abstract long queryTotalCount(
            SearchDAOInputBean searchDAOInputBean) throws BaseException;

    /**
     * 検索する。オーバーライド用。
     * @param  csvPath Csvファイルを作成するフルパス
     * @param  searchDAOInputBean DAOの入力クラス
     * @throws jp.bravivan.jfk.commons.pattern.exception.BaseException ベースException
     */
    protected abstract void doSearch(String csvPath, SearchDAOInputBean searchDAOInputBean) throws BaseException;

    /**
     * 返り値のセティング
     * @throws jp.bravivan.jfk.commons.pattern.exception.BaseException ベースException
     */
    protected void editReturnData() throws BaseException {
        // outputBean starts as null in this class, so something must assign it before this point
        // or this line throws NullPointerException.
        outputBean.setCsvPath(csvPath);
        // This method is not final, so subclasses may override how the result is returned.
        setOutputBean(outputBean);
    }

    /**
     * Csvファイルフルパスの編集。
     * CSVファイルの名称は、画面名＋ユーザＩＤ＋ＣＳＶ作成時（ミリ秒単位）<br>
     *
     * @param bLogicSearchInputBean ビジネスロジック入力データ
     * @return csvPath Csvファイルフルパス
     */
    private String csvFullPathEdit(
            BLogicSearchInputBean bLogicSearchInputBean) throws BaseException{

        // ファイル名を生成
        SystemDate sd = new SystemDate();

        // getDate is static synchronized, so calls to it from every instance of this class are
        // serialised on one class-wide lock.
        Date date = getDate(sd);

        // The millisecond timestamp keeps names apart for the same screen and user only when the
        // files are created in different milliseconds.
        String dateTime = DateUtil.toDateStringMilliSecByDate(date);

        // CSVファイルの名称は画面名 + ユーザID + Csv作成時間
        this.screenName = setScreenName(bLogicSearchInputBean);

        // path is joined without a separator, so it must end with one. For example, path
        // "/tmp/csv/", screenName "List" and userId "u1" give "/tmp/csv/List_u1_" followed by the
        // timestamp and ".csv". A null userId appears as "null".
        return path + screenName + "_" + userId + "_" + dateTime + ".csv";

    }

    /**
     * システム日付を取得する。
     *
     * @param sd
     *            SystemDate
     * @return Date
     */
    private static synchronized Date getDate(SystemDate sd) {
        return sd.getSystemDate();
    }

    /**
     * 画面名称を設定する。オーバーライド用。
     *
     * @param bLogicSearchInputBean
     *            ビジネスロジック入力データ
     * @return 画面名称
     */
    protected abstract String setScreenName(BLogicSearchInputBean bLogicSearchInputBean);
    
    /*状態変数管理マスタデータからダウンロードファイル作成最大行数の条件を設定*/
    protected void setMsParameterCondition(){
        // These fields are set only after queryTotalCount and getPropertiesInfo have already run.
        // The method is protected and non-final, so a subclass can point the lookup at a different
        // subsystem, category or parameter name.
        this.subsystemId = BA;
        this.category = CSV;
        this.parameterNm = CSV_MAX_FILE_SIZE;
    }

}
