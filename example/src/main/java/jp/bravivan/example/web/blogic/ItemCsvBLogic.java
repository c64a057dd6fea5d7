/*
 * Writes the items of a category to a CSV file through the inherited MakeCSVBLogic template, which
 * calls the hooks defined here. initialize creates the Output bean, getPropertiesInfo reads the
 * row limit and the folder, checkData takes the user ID, setBusinessParameter copies the category
 * into the DAO condition, and queryTotalCount counts the matching rows. doSearch writes a header,
 * streams each row from the DAO through RowWriter into the CSV manager, merges the file and
 * records how many rows were written. The nested classes give the column layout, the row callback
 * and the beans passed between the layers.
 */
package jp.bravivan.example.web.blogic;

import java.io.File;

import jp.bravivan.example.dao.Item;
import jp.bravivan.example.web.dao.ItemWebDao;
import jp.bravivan.jfk.commons.common.csv.CSVManage;
import jp.bravivan.jfk.commons.common.rowhandler.MakeCSVRowHandler;
import jp.bravivan.jfk.commons.common.util.PropertiesUtil;
import jp.bravivan.jfk.commons.pattern.bean.BLogicSearchInputBean;
import jp.bravivan.jfk.commons.pattern.bean.CSVBaseBean;
import jp.bravivan.jfk.commons.pattern.bean.CSVDataItemBean;
import jp.bravivan.jfk.commons.pattern.bean.SearchDAOInputBean;
import jp.bravivan.jfk.commons.pattern.exception.BaseException;
import jp.bravivan.jfk.commons.pattern.exception.CSVFileOperatException;
import jp.bravivan.jfk.commons.pattern.exception.SystemException;
import jp.bravivan.mips.commons.common.MipsConstant;
import jp.bravivan.mips.commons.pattern.bean.BLogicMakeCSVOutputBean;
import jp.bravivan.mips.commons.pattern.businesslogic.MakeCSVBLogic;
import lombok.Getter;
import lombok.Setter;

/**
 * <p>商品一覧のCSVを作る業務ロジックです(MakeCSVBLogic)。</p>
 * <p>最大行数と作成先フォルダは conf.properties の csvMaxFileSize と csvTempSaveDir です。<br>
 * CSV(Windows-31J)は項目名の見出し行と、iBATISの行ハンドラで1行ずつ書く明細行からなります。</p>
 */
public class ItemCsvBLogic extends MakeCSVBLogic {

    /** 商品一覧のDAO */
    @Setter
    private ItemWebDao itemWebDao;

    /**
     * <p>出力Beanを用意します。</p>
     */
    @Override
    protected void initialize() {
        // outputBean is an inherited field. doSearch later casts it to Output, so it must be of
        // this type.
        outputBean = new Output();
    }

    /**
     * <p>最大行数と作成先フォルダを読み、フォルダが無ければ作ります。</p>
     */
    @Override
    protected void getPropertiesInfo() throws BaseException {
        // Integer.parseInt throws NumberFormatException if the property is missing or not a whole
        // number.
        maxCount = Integer.parseInt(PropertiesUtil.getKeyValue(MipsConstant.CONF_FILE_NAME, CSV_MAX_FILE_SIZE));
        path = PropertiesUtil.getKeyValue(MipsConstant.CONF_FILE_NAME, MipsConstant.CSV_TEMP_SAVE_DIR);
        // mkdirs also creates any missing parent folders. Its boolean result is ignored, so a
        // folder that already exists causes no error.
        new File(path).mkdirs();
    }

    /**
     * <p>ファイル名に使うユーザIDを取ります。</p>
     */
    @Override
    protected void checkData(BLogicSearchInputBean input) {
        // Only stores the user ID in the inherited userId; no input is rejected here.
        userId = input.getUserInfo().getUserId();
    }

    @Override
    protected SearchDAOInputBean getDAOInputBeanInstance() {
        // Returns a Condition, which setBusinessParameter casts to.
        return new Condition();
    }

    @Override
    protected void setBusinessParameter(BLogicSearchInputBean input, SearchDAOInputBean condition) {
        ((Condition) condition).setCategory(((Input) input).getCategory());
    }

    @Override
    protected long queryTotalCount(SearchDAOInputBean condition) throws BaseException {
        // Counts with the same condition that doSearch later passes to selectList.
        return itemWebDao.countList(condition);
    }

    /**
     * <p>見出し行と明細行を書いてCSVにまとめます。途中で失敗した場合も作業ファイルは消します。</p>
     * @throws BaseException CSVの操作に失敗した場合(システム例外)
     */
    @Override
    protected void doSearch(String csvPath, SearchDAOInputBean condition) throws BaseException {
        CSVManage csv = new CSVManage("1", null, csvPath);
        // The inner finally always calls end, even when a step fails. The outer catch then turns a
        // CSV failure, whether thrown by these steps or recorded by the writer, into a
        // SystemException with the same log info and message ID.
        try {
            try {
                csv.init();
                // The header line is built from a fresh Row, whose column definitions supply the
                // headings.
                csv.csvHeaderWrite(null, new Row());
                RowWriter writer = new RowWriter(csv);
                // selectList calls writer.handleRow once per matching item instead of returning a
                // list, so rows are written as they are read.
                itemWebDao.selectList(condition, writer);
                // handleRow cannot throw this checked exception, so the writer keeps the failure
                // and it is rethrown here, before csvMerge.
                if (writer.getCSVFileOperatException() != null) {
                    throw writer.getCSVFileOperatException();
                }
                // Reached only when every row was written without error; the row count is stored
                // only after the merge succeeds.
                csv.csvMerge();
                ((Output) outputBean).setRows(writer.getRows());
            } finally {
                csv.end();
            }
        } catch (CSVFileOperatException e) {
            throw new SystemException(e.getLogInfo(), e.getMessageId());
        }
    }

    @Override
    protected String setScreenName(BLogicSearchInputBean input) {
        // The same name as the last element of ItemMakeCsvController's view path.
        return "itemCsv";
    }

    /**
     * <p>CSVの1行(商品ID、商品名、カテゴリ、価格。どれも「"」で囲みます)です。</p>
     */
    static class Row extends CSVBaseBean {
        private static final long serialVersionUID = 1L;

        @Override
        public void creatDataArrayList() {
            // Each pair is a column's key, used by RowWriter's setData, and its heading text.
            String[][] items = {{"itemId", "商品ID"}, {"itemName", "商品名"}, {"category", "カテゴリ"}, {"price", "価格"}};
            for (String[] item : items) {
                CSVDataItemBean bean = new CSVDataItemBean();
                bean.setConstData(item[0], item[1], "0");
                setDataArrayList(bean);
            }
        }
    }

    /**
     * <p>読んだ商品を1行ずつCSVに書く行ハンドラです。失敗は例外として記録し、以降の行は書きません。</p>
     */
    static class RowWriter extends MakeCSVRowHandler {

        /** 書く行 */
        private final Row row = new Row();

        RowWriter(CSVManage csvManage) {
            super(csvManage);
        }

        @Override
        public void handleRow(Object rowObject) {
            // After the first failure every later row is skipped, so one exception is kept and the
            // count stops at the rows already written.
            if (getCSVFileOperatException() != null) {
                return;
            }
            Item item = (Item) rowObject;
            // One Row instance is reused for every item, and each setData overwrites the previous
            // item's value.
            row.setData("itemId", String.valueOf(item.getItemId()));
            row.setData("itemName", item.getItemName());
            row.setData("category", item.getCategory());
            row.setData("price", String.valueOf(item.getPrice()));
            try {
                csvManage.csvDetailWrite(row);
                // rowsCount runs only after a successful write: if the second of 3 items fails,
                // the count stays at 1.
                rowsCount();
            } catch (CSVFileOperatException e) {
                // Recorded instead of thrown, because handleRow declares no checked exception;
                // doSearch rethrows it.
                setCSVFileOperatException(e);
            }
        }
    }

    /**
     * <p>商品CSVの入力Beanです。</p>
     */
    @Getter
    @Setter
    public static class Input extends BLogicSearchInputBean {
        private static final long serialVersionUID = 1L;
        /** カテゴリ(空は全カテゴリ) */
        private String category;
    }

    /**
     * <p>商品CSVの出力Beanです(CSVのパスと明細行数)。</p>
     */
    @Getter
    @Setter
    public static class Output extends BLogicMakeCSVOutputBean {
        private static final long serialVersionUID = 1L;
        /** 明細行数 */
        private int rows;
    }

    /**
     * <p>SQLに渡す条件です。</p>
     */
    @Getter
    @Setter
    public static class Condition extends SearchDAOInputBean {
        private static final long serialVersionUID = 1L;
        /** カテゴリ */
        private String category;
    }
}
