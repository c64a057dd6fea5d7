package jp.bravivan.jfk.commons.pattern.bean;

import java.io.Serializable;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * 検索DAOの入力Bean。業務毎のDAO入力Beanは本クラスを継承する。
 * <br>
 * 表示ページの開始・終了位置とソートキーを保持する。
 */
@Getter
@Setter
public class SearchDAOInputBean implements Serializable {

    /**
     * 表示ページの開始位置（0始まり、この位置を含まない）
     */
    private int startIndex;

    /**
     * 表示ページの終了位置（この位置を含む）
     */
    private int endIndex;

    /**
     * ソートキー（"項目 昇順/降順" の並び）
     */
    private List<String> sortKeys;

}
