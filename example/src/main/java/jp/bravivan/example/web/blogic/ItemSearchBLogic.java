/*
 * Runs a paged item search through the SearchBLogic steps. initialize creates the Output,
 * getDAOInputBeanInstance supplies a Condition, setBusinessParameter fills it, then
 * queryTotalCount and doSearch query ExampleDao. doSearch keeps the rows in the items field, which
 * getResultSize and editReturnData read afterwards, so they depend on doSearch having run first.
 */
package jp.bravivan.example.web.blogic;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import jp.bravivan.example.dao.ExampleDao;
import jp.bravivan.example.dao.Item;
import jp.bravivan.jfk.commons.pattern.bean.BLogicSearchInputBean;
import jp.bravivan.jfk.commons.pattern.bean.BLogicSearchOutputBean;
import jp.bravivan.jfk.commons.pattern.bean.SearchDAOInputBean;
import jp.bravivan.jfk.commons.pattern.businesslogic.SearchBLogic;
import jp.bravivan.jfk.commons.pattern.exception.BaseException;
import lombok.Getter;
import lombok.Setter;

/**
 * <p>商品検索の業務ロジックです(SearchBLogic)。</p>
 * <p>カテゴリと商品名(部分一致)で商品テーブルを数え、1ページ分を読みます。<br>
 * ソートキーは決まった列と順序のものだけをSQLに使い、最後に商品IDを加えて順序を一意にします。</p>
 */
public class ItemSearchBLogic extends SearchBLogic {

    /** ソートに使える列 */
    private static final Set<String> SORT_COLUMNS =
            new HashSet<String>(Arrays.asList("ITEM_ID", "ITEM_NAME", "CATEGORY", "PRICE"));

    /** ソート順 */
    private static final Set<String> SORT_ORDERS = new HashSet<String>(Arrays.asList("ASC", "DESC"));

    /** 順序を一意にする最後のソートキー */
    private static final String LAST_SORT_KEY = "ITEM_ID";

    /** 例のDAO */
    @Setter
    private ExampleDao exampleDao;

    /** 読んだ商品 */
    private List<Item> items;

    /**
     * <p>出力Beanを用意します。</p>
     */
    @Override
    protected void initialize() {
        // outputBean is the base class field; editReturnData casts it back to Output.
        outputBean = new Output();
        setOutputBean(outputBean);
    }

    @Override
    protected void checkData(BLogicSearchInputBean paramBean) {
    }

    @Override
    protected SearchDAOInputBean getDAOInputBeanInstance() {
        return new Condition();
    }

    /**
     * <p>検索条件と、ソートキーから作るORDER BY句を設定します。</p>
     */
    @Override
    protected void setBusinessParameter(BLogicSearchInputBean paramBean, SearchDAOInputBean searchDAOInputBean) {
        Input input = (Input) paramBean;
        Condition condition = (Condition) searchDAOInputBean;
        condition.setCategory(input.getCategory());
        String name = input.getItemName();
        // A null or empty name means no name filter; otherwise "abc" becomes "%abc%" for a
        // substring match.
        condition.setItemNameLike(name == null || name.isEmpty() ? null : "%" + name + "%");
        StringBuilder orderBy = new StringBuilder();
        // Sort keys are read from the Condition, not the Input; null leaves only the item ID
        // ordering.
        if (condition.getSortKeys() != null) {
            for (String sortKey : condition.getSortKeys()) {
                // Each key must be exactly "COLUMN ORDER" with one space, e.g. "PRICE DESC".
                // "PRICE", "price DESC" or "PRICE  DESC" fail the check.
                String[] parts = sortKey.split(" ");
                if (parts.length == 2 && SORT_COLUMNS.contains(parts[0]) && SORT_ORDERS.contains(parts[1])) {
                    orderBy.append(sortKey).append(", ");
                }
            }
        }
        // Example: keys "PRICE DESC" and "NAME ASC" give "PRICE DESC, ITEM_ID", because NAME is
        // not an allowed column; with no valid keys the result is "ITEM_ID".
        condition.setOrderBy(orderBy.append(LAST_SORT_KEY).toString());
    }

    @Override
    protected long queryTotalCount(SearchDAOInputBean searchDAOInputBean) throws BaseException {
        return exampleDao.countItems(searchDAOInputBean);
    }

    @Override
    protected void doSearch(SearchDAOInputBean searchDAOInputBean) throws BaseException {
        items = exampleDao.selectItems(searchDAOInputBean);
    }

    @Override
    protected int getResultSize() {
        return items.size();
    }

    @Override
    protected void editReturnData(BLogicSearchInputBean paramBean) {
        ((Output) outputBean).setItems(items);
    }

    /**
     * <p>商品検索の入力Beanです。</p>
     */
    @Getter
    @Setter
    public static class Input extends BLogicSearchInputBean {
        private static final long serialVersionUID = 1L;
        /** カテゴリ */
        private String category;
        /** 商品名 */
        private String itemName;
    }

    /**
     * <p>商品検索の出力Beanです。</p>
     */
    @Getter
    @Setter
    public static class Output extends BLogicSearchOutputBean {
        private static final long serialVersionUID = 1L;
        /** 表示するページの商品 */
        private List<Item> items;
    }

    /**
     * <p>SQLに渡す検索条件です。</p>
     */
    @Getter
    @Setter
    public static class Condition extends SearchDAOInputBean {
        private static final long serialVersionUID = 1L;
        /** カテゴリ */
        private String category;
        /** 商品名の LIKE パターン */
        private String itemNameLike;
        /** ORDER BY 句(決まった列と順序だけから作る) */
        private String orderBy;
    }
}
