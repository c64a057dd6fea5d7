package jp.bravivan.example.web;

import jp.bravivan.example.dao.Item;
import jp.bravivan.jfk.commons.pattern.formbean.BaseForm;

/**
 * <p>商品詳細画面のフォームです。</p>
 */
public class ItemDisplayForm extends BaseForm {

    private static final long serialVersionUID = 1L;

    /** 商品ID */
    private String itemId;

    /** 表示する商品 */
    private Item item;

    /**
     * <p>商品IDを返します。</p>
     * @return 商品ID
     */
    public String getItemId() {
        return itemId;
    }

    /**
     * <p>商品IDを設定します。マップにも同じ値を設定します。</p>
     * @param itemId 商品ID
     */
    public void setItemId(String itemId) {
        set("itemId", itemId);
        this.itemId = itemId;
    }

    /**
     * <p>表示する商品を返します。</p>
     * @return 商品
     */
    public Item getItem() {
        return item;
    }

    /**
     * <p>表示する商品を設定します。</p>
     * @param item 商品
     */
    public void setItem(Item item) {
        this.item = item;
    }
}
