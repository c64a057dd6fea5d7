/*
 * Base for CSV row beans. A subclass fills an ordered list of items in creatDataArrayList, then
 * values are assigned by item id and cleared together between rows.
 */
package jp.bravivan.jfk.commons.pattern.bean;

import java.io.Serializable;
import java.util.ArrayList;

public abstract class CSVBaseBean implements Serializable {

    private ArrayList<CSVDataItemBean> dataArrayList = null;

    public CSVBaseBean() {
        dataArrayList = new ArrayList<CSVDataItemBean>();
        // This runs during construction, before subclass field initializers, so the override can
        // rely only on the list created above.
        creatDataArrayList();
    }
    public abstract void creatDataArrayList();

    public ArrayList<CSVDataItemBean> getDataArrayList() {
        return this.dataArrayList;
    }
    public void setDataArrayList(CSVDataItemBean bean) {
        this.dataArrayList.add(bean);
    }

    public void clearData() {
        CSVDataItemBean itemBean = null;
        for (int i = 0; i < this.dataArrayList.size(); i++) {
            itemBean = this.dataArrayList.get(i);
            itemBean.setValue(null);
        }
    }

    public void setData(String id, String value) {
        CSVDataItemBean itemBean = null;
        // Only the first item with a matching id is updated, and an unknown id changes nothing.
        for (int i = 0; i < this.dataArrayList.size(); i++) {
            itemBean = this.dataArrayList.get(i);
            if (itemBean.id.equals(id)) {
                itemBean.setValue(value);
                break;
            }
        }
    }
}
