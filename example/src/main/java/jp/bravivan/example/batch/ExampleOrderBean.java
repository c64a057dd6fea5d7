package jp.bravivan.example.batch;

import jp.bravivan.jfk.batch.common.bean.BatchDAOBaseInputBean;
import lombok.AllArgsConstructor;
import lombok.Getter;

/**
 * <p>受注1件（EXAMPLE_ORDER の1行）です。ExampleOrderDAO の入力になります。</p>
 */
@Getter
@AllArgsConstructor
public class ExampleOrderBean extends BatchDAOBaseInputBean {

    private static final long serialVersionUID = 1L;

    /** 受注番号 */
    private String orderId;

    /** 品名 */
    private String itemName;

    /** 数量 */
    private int quantity;
}
