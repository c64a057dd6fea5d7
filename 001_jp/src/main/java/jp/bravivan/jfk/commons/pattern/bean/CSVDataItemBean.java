package jp.bravivan.jfk.commons.pattern.bean;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

/**
 * CSVの1項目（ID、項目名、種別、値）を保持するBean。
 * <br>
 * 種別は"0"が文字列項目、"1"がそれ以外の項目を表す。
 */
@Getter
@Setter
public class CSVDataItemBean implements Serializable {

    /**
     * 項目ID
     */
    String id;

    /**
     * 項目名
     */
    private String name;

    /**
     * 種別
     */
    private String type;

    /**
     * 値
     */
    private String value;

    /**
     * 項目の固定情報を設定する。
     *
     * @param id 項目ID
     * @param name 項目名
     * @param type 種別
     */
    public void setConstData(String id, String name, String type) {
        this.id = id;
        this.name = name;
        this.type = type;
    }
}
