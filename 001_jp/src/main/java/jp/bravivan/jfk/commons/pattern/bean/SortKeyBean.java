/*
 * Maps one sort column to its order flag and its on-screen priority. Two beans are equal when they
 * have the exact same class, sort key and screen index; the order flag is ignored, so collections
 * treat keys differing only in direction as the same key.
 */
package jp.bravivan.jfk.commons.pattern.bean;

import java.io.Serializable;

/**
 * SortKeyBean								<br>
 *	ソートシーケンスBean					<br>
 *  画面表示とDBアクセスの際のカラム名を<br>
 *    マッピングを行うBeanクラス。       <br>
 *     <br>
 */
public class SortKeyBean implements Serializable {

    /**
     * シリアルバージョンID
     */
    private static final long serialVersionUID = 5477231692332446677L;

    private String sortKey; //ソートキー

    private String sortOrder; //昇順／降順フラグ

    private int gamenIndex; //画面表示上の優先順位

    public String getSortKey() {
        return sortKey;
    }

    public void setSortKey(String sortKey) {
        this.sortKey = sortKey;
    }

    public String getSortOrder() {
        return sortOrder;
    }

    public void setSortOrder(String sortOrder) {
        this.sortOrder = sortOrder;
    }

    public int getGamenIndex() {
        return gamenIndex;
    }

    public void setGamenIndex(int gamenIndex) {
        this.gamenIndex = gamenIndex;
    }

    @Override
    public boolean equals(Object another) {
          if (!(another instanceof SortKeyBean))
              return false;
          // Comparing exact class names means a subclass instance never equals a base instance,
          // even when the fields match.
          if (!another.getClass().getName().equals(this.getClass().getName())) {
               return false;
          }
          SortKeyBean bean = (SortKeyBean)another;
          // sortKey must be non-null here and in hashCode, or a NullPointerException results.
          if ((this.sortKey.equals(bean.getSortKey())) && (this.gamenIndex == bean.getGamenIndex())) {
               return true;
          }
          return false;
     }

    @Override
    public int hashCode(){
        // equals と同じ項目（ソートキーと画面表示順）から算出する
        return sortKey.hashCode() + gamenIndex;
    }
}
