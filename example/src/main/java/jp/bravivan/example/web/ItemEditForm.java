/*
 * Holds the item edit input (item ID, name and price as strings) and, for the confirm screen, the
 * item as it was before the change. Each input setter writes the value into its field and, through
 * the inherited set, into the form's map under the same key, so both always hold the same value.
 * check tests only the name and price, and toItem turns the strings into an Item with Long values,
 * so check must pass before toItem runs.
 */
package jp.bravivan.example.web;

import jp.bravivan.example.dao.Item;
import jp.bravivan.jfk.commons.pattern.formbean.BaseForm;
import jp.bravivan.message.ActionMessage;
import jp.bravivan.message.ActionMessages;

/**
 * <p>商品編集(参照開始・確認・決定・即時更新)のフォームです。</p>
 * <p>入力値はマップにも設定します。確認画面では変更前の商品(oldItem)も持ちます。</p>
 */
public class ItemEditForm extends BaseForm {

    private static final long serialVersionUID = 1L;

    /** 商品ID */
    private String itemId;

    /** 商品名 */
    private String itemName;

    /** 価格 */
    private String price;

    /** 変更前の商品(確認画面) */
    private Item oldItem;

    /**
     * <p>商品名と価格を確かめます(確認と即時更新で共通)。</p>
     * @return エラー情報(無ければnull)
     */
    public ActionMessages check() {
        ActionMessages errors = new ActionMessages();
        // isBlank also counts a name of only whitespace, such as three spaces, as missing.
        if (itemName == null || itemName.isBlank()) {
            errors.add("itemName", new ActionMessage("EXE0005"));
        }
        // matches needs the whole string to be 1 to 9 ASCII digits: "1200" passes, while "-5",
        // "1.5", "" and any 10-digit value fail. The largest price is therefore 999999999, which
        // fits a long.
        if (price == null || !price.matches("[0-9]{1,9}")) {
            errors.add("price", new ActionMessage("EXE0006"));
        }
        // An empty collection is turned into null, so callers treat null as no errors.
        return errors.isEmpty() ? null : errors;
    }

    /**
     * <p>入力値を商品にします。</p>
     * @return 商品
     */
    public Item toItem() {
        Item item = new Item();
        // check does not look at itemId, so Long.valueOf throws NumberFormatException here if
        // itemId is null or not a number.
        item.setItemId(Long.valueOf(itemId));
        item.setItemName(itemName);
        // This relies on check having passed; a null or non-digit price makes Long.valueOf throw
        // NumberFormatException.
        item.setPrice(Long.valueOf(price));
        return item;
    }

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
     * <p>価格を返します。</p>
     * @return 価格
     */
    public String getPrice() {
        return price;
    }

    /**
     * <p>価格を設定します。マップにも同じ値を設定します。</p>
     * @param price 価格
     */
    public void setPrice(String price) {
        set("price", price);
        this.price = price;
    }

    /**
     * <p>変更前の商品を返します。</p>
     * @return 変更前の商品
     */
    public Item getOldItem() {
        return oldItem;
    }

    /**
     * <p>変更前の商品を設定します。</p>
     * @param oldItem 変更前の商品
     */
    public void setOldItem(Item oldItem) {
        this.oldItem = oldItem;
    }
}
