/*
 * Reads one item by the ID from the Input bean and wraps it in an Output bean for the display
 * flow. editReturnData does all the work, and a missing row becomes a BusinessException rather
 * than an empty result.
 */
package jp.bravivan.example.web.blogic;

import jp.bravivan.example.dao.ExampleDao;
import jp.bravivan.example.dao.Item;
import jp.bravivan.jfk.commons.common.log.LogInfo;
import jp.bravivan.jfk.commons.pattern.bean.BLogicBaseInputBean;
import jp.bravivan.jfk.commons.pattern.bean.BLogicBaseOutputBean;
import jp.bravivan.jfk.commons.pattern.businesslogic.DisplayBLogic;
import jp.bravivan.jfk.commons.pattern.exception.BaseException;
import jp.bravivan.jfk.commons.pattern.exception.BusinessException;
import jp.bravivan.mips.commons.common.MipsConstant;
import lombok.Getter;
import lombok.Setter;

/**
 * <p>商品詳細の業務ロジックです(DisplayBLogic)。商品IDで1件を読みます。</p>
 * <p>該当が無い場合は業務エラー(noData)とします。数値でない商品IDは想定外のエラーとして
 * インタセプタでシステム例外になります。</p>
 */
public class ItemDisplayBLogic extends DisplayBLogic {

    /** 例のDAO */
    @Setter
    private ExampleDao exampleDao;

    /**
     * Nothing is prepared here; the DAO is supplied through its setter.
     */
    @Override
    protected void initialize() {
    }

    /**
     * <p>商品を読み、出力Beanに設定します。</p>
     * @param inputBean {@link Input}
     * @throws BaseException 商品が無い場合
     */
    @Override
    protected void editReturnData(BLogicBaseInputBean inputBean) throws BaseException {
        String itemId = ((Input) inputBean).getItemId();
        // Long.parseLong throws NumberFormatException for a null or non-numeric ID such as "12a",
        // so such input never reaches the DAO.
        Item item = exampleDao.selectItem(Long.parseLong(itemId));
        if (item == null) {
            // The log detail carries the raw ID string, e.g. "itemId:12", and MipsConstant.NO_DATA
            // marks the kind of error.
            throw new BusinessException(new LogInfo("MICO00008", "itemId:" + itemId), MipsConstant.NO_DATA, "E0032");
        }
        Output output = new Output();
        output.setItem(item);
        setOutputBean(output);
    }

    /**
     * <p>商品詳細の入力Beanです。</p>
     */
    @Getter
    @Setter
    public static class Input extends BLogicBaseInputBean {
        private static final long serialVersionUID = 1L;
        /** 商品ID */
        private String itemId;
    }

    /**
     * <p>商品詳細の出力Beanです。</p>
     */
    @Getter
    @Setter
    public static class Output extends BLogicBaseOutputBean {
        private static final long serialVersionUID = 1L;
        /** 商品 */
        private Item item;
    }
}
