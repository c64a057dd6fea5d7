/*
 * Carries the item search conditions and the current page of results. The category and item name
 * setters also write into the inherited map under the same keys, so the conditions stay in the map
 * for later page and sort requests. items is kept only in its field and never written to the map.
 */
package jp.bravivan.example.web;

import java.util.List;

import javax.validation.constraints.NotBlank;

import jp.bravivan.example.dao.Item;
import jp.bravivan.jfk.commons.pattern.formbean.SearchForm;

/**
 * <p>商品検索画面のフォームです。</p>
 * <p>検索条件はマップにも設定します(SearchActionがページ送りとソートの際にマップから写すため)。</p>
 */
public class ItemSearchForm extends SearchForm {

    private static final long serialVersionUID = 1L;

    /** カテゴリ(必須) */
    @NotBlank(message = "{EXE0001}")
    private String category;

    /** 商品名(部分一致) */
    private String itemName;

    /** 表示中のページの商品 */
    private List<Item> items;

    /**
     * <p>カテゴリを返します。</p>
     * @return カテゴリ
     */
    public String getCategory() {
        return category;
    }

    /**
     * <p>カテゴリを設定します。マップにも同じ値を設定します。</p>
     * @param category カテゴリ
     */
    public void setCategory(String category) {
        set("category", category);
        // Map first, then field; both end up with the same value, null included.
        this.category = category;
    }

    /**
     * <p>商品名を返します。</p>
     * @return 商品名
     */
    public String getItemName() {
        return itemName;
    }

    /**
     * <p>商品名を設定します。マップにも同じ値を設定します。</p>
     * @param itemName 商品名
     */
    public void setItemName(String itemName) {
        set("itemName", itemName);
        this.itemName = itemName;
    }

    /**
     * <p>表示中のページの商品を返します。</p>
     * @return 商品のリスト
     */
    public List<Item> getItems() {
        return items;
    }

    /**
     * <p>表示中のページの商品を設定します。</p>
     * @param items 商品のリスト
     */
    public void setItems(List<Item> items) {
        // The list is stored as given, not copied.
        this.items = items;
    }
}
