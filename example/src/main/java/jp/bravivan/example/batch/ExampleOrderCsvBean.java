package jp.bravivan.example.batch;

import jp.bravivan.jfk.commons.pattern.bean.CSVBaseBean;
import jp.bravivan.jfk.commons.pattern.bean.CSVDataItemBean;

/**
 * <p>出力CSVの1行（受注番号、品名、数量）です。</p>
 */
public class ExampleOrderCsvBean extends CSVBaseBean {

    private static final long serialVersionUID = 1L;

    /**
     * <p>受注の値を持つ行を作ります。</p>
     * @param order 受注
     */
    public ExampleOrderCsvBean(ExampleOrderBean order) {
        setData("orderId", order.getOrderId());
        setData("itemName", order.getItemName());
        setData("quantity", String.valueOf(order.getQuantity()));
    }

    @Override
    public void creatDataArrayList() {
        item("orderId", "受注番号");
        item("itemName", "品名");
        item("quantity", "数量");
    }

    /** 項目を1つ加えます。 */
    private void item(String id, String name) {
        CSVDataItemBean bean = new CSVDataItemBean();
        bean.setConstData(id, name, "0");
        setDataArrayList(bean);
    }
}
