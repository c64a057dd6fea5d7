package jp.bravivan.example.dao;

import java.util.List;
import java.util.Map;

import jp.bravivan.jfk.commons.common.db.JFKBaseDao;
import jp.bravivan.jfk.commons.pattern.exception.BaseException;

/**
 * <p>例のテーブル(EX_USER, EX_ITEM)を読むDAOです。</p>
 * <p>実行したSQLはJFKBaseDaoのSQLログと実行時間超過ログに書かれます。</p>
 */
public class ExampleDao extends JFKBaseDao {

    /** 実行時間超過ログの閾値キー(conf.properties の sql.exceed.time.web) */
    private static final String EXCEED_TIME_KEY = "web";

    /**
     * <p>利用者を1件読みます。</p>
     * @param userId ユーザID
     * @return 列名(USER_NAME, PASSWORD)をキーとするマップ、無ければnull
     * @throws BaseException ログ設定の読み込みに失敗した場合
     */
    public Map<?, ?> findUser(String userId) throws BaseException {
        return (Map<?, ?>) queryForObject("Example.findUser", userId);
    }

    /**
     * <p>条件に合う商品の件数を数えます。</p>
     * @param condition 検索条件(category, itemNameLike)
     * @return 件数
     * @throws BaseException ログ設定の読み込みに失敗した場合
     */
    public long countItems(Object condition) throws BaseException {
        return (Long) queryForObject("Example.countItems", condition);
    }

    /**
     * <p>条件に合う商品の1ページ分を読みます。</p>
     * @param condition 検索条件(category, itemNameLike, orderBy, startIndex, endIndex)
     * @return 商品のリスト
     * @throws BaseException ログ設定の読み込みに失敗した場合
     */
    @SuppressWarnings("unchecked")
    public List<Item> selectItems(Object condition) throws BaseException {
        long start = System.currentTimeMillis();
        List<Item> items = getSqlMapClientTemplate().queryForList("Example.selectItems", condition);
        writeSqlLog("Example.selectItems", condition, start, items.size());
        return items;
    }

    /**
     * <p>商品を1件読みます。</p>
     * @param itemId 商品ID
     * @return 商品、無ければnull
     * @throws BaseException ログ設定の読み込みに失敗した場合
     */
    public Item selectItem(long itemId) throws BaseException {
        return (Item) queryForObject("Example.selectItem", itemId);
    }

    /**
     * <p>1件を返すSQLを実行し、SQLログを書きます。</p>
     */
    private Object queryForObject(String sqlId, Object param) throws BaseException {
        long start = System.currentTimeMillis();
        Object result = getSqlMapClientTemplate().queryForObject(sqlId, param);
        writeSqlLog(sqlId, param, start, result == null ? 0 : 1);
        return result;
    }

    /**
     * <p>SQLログと、閾値を超えた場合の実行時間超過ログを書きます。</p>
     */
    private void writeSqlLog(String sqlId, Object param, long start, int count) throws BaseException {
        edit(count, sqlId, param);
        exceedTimeEdit(sqlId, param, start, System.currentTimeMillis(), EXCEED_TIME_KEY);
    }
}
