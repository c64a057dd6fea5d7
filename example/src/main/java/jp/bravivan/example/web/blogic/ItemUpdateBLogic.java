/*
 * Updates an item's name and price through ItemWebDao in the ExecuteBLogic steps. checkData first
 * checks the availability window, doProcess runs the update, and editReturnData returns an empty
 * update output bean. A row count of zero is reported as a no-data BusinessException.
 */
package jp.bravivan.example.web.blogic;

import jp.bravivan.example.dao.Item;
import jp.bravivan.example.web.dao.ItemWebDao;
import jp.bravivan.jfk.commons.common.log.LogInfo;
import jp.bravivan.jfk.commons.pattern.bean.BLogicBaseInputBean;
import jp.bravivan.jfk.commons.pattern.bean.BLogicUpdateOutputBean;
import jp.bravivan.jfk.commons.pattern.businesslogic.ExecuteBLogic;
import jp.bravivan.jfk.commons.pattern.exception.BaseException;
import jp.bravivan.jfk.commons.pattern.exception.BusinessException;
import jp.bravivan.mips.commons.common.MipsConstant;
import lombok.Getter;
import lombok.Setter;

/**
 * <p>商品更新の業務ロジックです(ExecuteBLogic)。決定と即時更新が使います。</p>
 * <p>利用可能時間内であることを確かめ(外ならE9007)、商品の名前と価格を更新します。<br>
 * 該当が無い場合は業務エラー(noData)とします。</p>
 */
public class ItemUpdateBLogic extends ExecuteBLogic {

    /** 商品更新のDAO */
    @Setter
    private ItemWebDao itemWebDao;

    @Override
    protected void initialize() {
    }

    /**
     * <p>利用可能時間を確かめます。</p>
     */
    @Override
    protected void checkData(BLogicBaseInputBean inputBean) throws BaseException {
        // IsAvailableTime comes from the base class; if it throws, the flow stops before
        // doProcess.
        IsAvailableTime(inputBean);
    }

    /**
     * <p>商品を更新します。</p>
     * @throws BaseException 商品が無い場合
     */
    @Override
    protected void doProcess(BLogicBaseInputBean inputBean) throws BaseException {
        Item item = ((Input) inputBean).getItem();
        // updateItem returns the number of rows changed; 0 means no row matched the item's ID.
        if (itemWebDao.updateItem(item) == 0) {
            throw new BusinessException(new LogInfo("MICO00008", "itemId:" + item.getItemId()),
                    MipsConstant.NO_DATA, "E0032");
        }
    }

    @Override
    protected void editReturnData(BLogicBaseInputBean inputBean) {
        setOutputBean(new BLogicUpdateOutputBean());
    }

    /**
     * <p>商品更新の入力Beanです。</p>
     */
    @Getter
    @Setter
    public static class Input extends BLogicBaseInputBean {
        private static final long serialVersionUID = 1L;
        /** 更新後の商品 */
        private Item item;
    }
}
