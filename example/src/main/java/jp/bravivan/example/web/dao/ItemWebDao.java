/*
 * Runs the ExampleWeb SQL map statements that update, count and list items, then logs each one
 * through writeSqlLog. Each method takes its start time just before its statement, so the measured
 * time covers only that statement. The count passed to the log is the number of rows the statement
 * produced.
 */
package jp.bravivan.example.web.dao;

import java.util.List;

import jp.bravivan.example.dao.Item;
import jp.bravivan.jfk.commons.common.db.JFKBaseDao;
import jp.bravivan.jfk.commons.common.rowhandler.MakeCSVRowHandler;
import jp.bravivan.jfk.commons.pattern.exception.BaseException;

/**
 * <p>商品の更新と一覧(CSV・データダウンロード)のDAOです。</p>
 * <p>条件(category)が空の場合は全カテゴリを対象とします。実行したSQLはSQLログに書かれます。</p>
 */
public class ItemWebDao extends JFKBaseDao {

    /** 実行時間超過ログの閾値キー(conf.properties の sql.exceed.time.web) */
    private static final String EXCEED_TIME_KEY = "web";

    /**
     * <p>商品の名前と価格を更新します。</p>
     * @param item 商品(itemId, itemName, price)
     * @return 更新件数
     * @throws BaseException ログ設定の読み込みに失敗した場合
     */
    public int updateItem(Item item) throws BaseException {
        long start = System.currentTimeMillis();
        // Returns the number of rows changed; ItemUpdateBLogic treats 0 as no such item.
        int count = getSqlMapClientTemplate().update("ExampleWeb.updateItem", item);
        writeSqlLog("ExampleWeb.updateItem", item, start, count);
        return count;
    }

    /**
     * <p>条件に合う商品の件数を数えます。</p>
     * @param condition 条件(category)
     * @return 件数
     * @throws BaseException ログ設定の読み込みに失敗した場合
     */
    public long countList(Object condition) throws BaseException {
        long start = System.currentTimeMillis();
        Long count = (Long) getSqlMapClientTemplate().queryForObject("ExampleWeb.countList", condition);
        // The count statement returns one row, so the logged count is fixed at 1.
        writeSqlLog("ExampleWeb.countList", condition, start, 1);
        return count;
    }

    /**
     * <p>条件に合う商品を商品ID順に読みます。</p>
     * @param condition 条件(category)
     * @return 商品のリスト
     * @throws BaseException ログ設定の読み込みに失敗した場合
     */
    @SuppressWarnings("unchecked")
    public List<Item> selectList(Object condition) throws BaseException {
        long start = System.currentTimeMillis();
        // Uses the same statement ID as the row-handler variant below, so both list forms share
        // one query and one ordering.
        List<Item> items = getSqlMapClientTemplate().queryForList("ExampleWeb.selectList", condition);
        writeSqlLog("ExampleWeb.selectList", condition, start, items.size());
        return items;
    }

    /**
     * <p>条件に合う商品を商品ID順に1行ずつCSV出力の行ハンドラに渡します。</p>
     * @param condition 条件(category)
     * @param rowHandler 行ハンドラ(書いた行数をSQLログの件数とします)
     * @throws BaseException ログ設定の読み込みに失敗した場合
     */
    public void selectList(Object condition, MakeCSVRowHandler rowHandler) throws BaseException {
        long start = System.currentTimeMillis();
        // Rows go to the handler one at a time instead of being collected into a list here; the
        // handler's row count then feeds the log.
        getSqlMapClientTemplate().queryWithRowHandler("ExampleWeb.selectList", condition, rowHandler);
        writeSqlLog("ExampleWeb.selectList", condition, start, rowHandler.getRows());
    }

    /**
     * <p>SQLログと、閾値を超えた場合の実行時間超過ログを書きます。</p>
     */
    private void writeSqlLog(String sqlId, Object param, long start, int count) throws BaseException {
        // Logging runs only after the statement has returned; a statement that throws leaves no
        // log entry from this method.
        edit(count, sqlId, param);
        exceedTimeEdit(sqlId, param, start, System.currentTimeMillis(), EXCEED_TIME_KEY);
    }
}
