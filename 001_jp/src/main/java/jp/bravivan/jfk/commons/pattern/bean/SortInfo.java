/*
 * Ordered list of sort keys. Keys are appended with addItem and read by position, and an index
 * past the end yields null instead of an exception.
 */
package jp.bravivan.jfk.commons.pattern.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * SortInfo								<br>
 *     <br>
 */
public class SortInfo implements Serializable {

    /**
     * シリアルバージョンID
     */
    private static final long serialVersionUID = 5407231692332446671L;

    private List<SortKeyBean> sortItemList = new ArrayList<SortKeyBean>();

    public List<SortKeyBean> getSortItemList() {
        return sortItemList;
    }

    public void setSortItemList(List<SortKeyBean> sortItemList) {
        this.sortItemList = sortItemList;
    }
    public void addItem(SortKeyBean sortKeyBean){
        sortItemList.add(sortKeyBean);
    }

    public SortKeyBean getItem(int index){
        // A negative index still reaches list.get and throws.
        if(index<sortItemList.size()){
            return sortItemList.get(index);
        }else{
            return null;
        }
    }

}
