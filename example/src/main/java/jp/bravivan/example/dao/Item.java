/*
 * One serializable row of the EX_ITEM table, with getters and setters generated by Lombok; ID and
 * price are Long, so either can be null.
 */
package jp.bravivan.example.dao;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

/**
 * <p>商品テーブル(EX_ITEM)の1行です。</p>
 */
@Getter
@Setter
public class Item implements Serializable {

    private static final long serialVersionUID = 1L;

    /** 商品ID */
    private Long itemId;

    /** 商品名 */
    private String itemName;

    /** カテゴリ */
    private String category;

    /** 価格 */
    private Long price;
}
