/*
 * Loads the items for data download and stores the list in an Output bean. It passes the whole
 * input bean to ItemWebDao.selectList as the SQL condition.
 */
package jp.bravivan.example.web.blogic;

import java.util.List;

import jp.bravivan.example.dao.Item;
import jp.bravivan.example.web.dao.ItemWebDao;
import jp.bravivan.jfk.commons.pattern.bean.BLogicBaseInputBean;
import jp.bravivan.jfk.commons.pattern.bean.BLogicBaseOutputBean;
import jp.bravivan.jfk.commons.pattern.businesslogic.DisplayBLogic;
import jp.bravivan.jfk.commons.pattern.exception.BaseException;
import lombok.Getter;
import lombok.Setter;

/**
 * <p>データダウンロードする商品を読む業務ロジックです(DisplayBLogic)。カテゴリが空なら全商品です。</p>
 */
public class ItemListBLogic extends DisplayBLogic {

    /** 商品一覧のDAO */
    @Setter
    private ItemWebDao itemWebDao;

    /**
     * Nothing is prepared here; editReturnData builds its own Output.
     */
    @Override
    protected void initialize() {
    }

    /**
     * <p>商品を商品ID順に読み、出力Beanに設定します。</p>
     */
    @Override
    protected void editReturnData(BLogicBaseInputBean inputBean) throws BaseException {
        Output output = new Output();
        // The input bean itself is the parameter object, so its category property is what the
        // ExampleWeb.selectList statement reads.
        output.setItems(itemWebDao.selectList(inputBean));
        setOutputBean(output);
    }

    /**
     * <p>データダウンロードの入力Beanです。</p>
     */
    @Getter
    @Setter
    public static class Input extends BLogicBaseInputBean {
        private static final long serialVersionUID = 1L;
        /** カテゴリ(空は全カテゴリ) */
        private String category;
    }

    /**
     * <p>データダウンロードの出力Beanです。</p>
     */
    @Getter
    @Setter
    public static class Output extends BLogicBaseOutputBean {
        private static final long serialVersionUID = 1L;
        /** 商品 */
        private List<Item> items;
    }
}
