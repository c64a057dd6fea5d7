package jp.bravivan.jfk.commons.pattern.bean;

import lombok.Getter;
import lombok.Setter;

/**
 * 検索系ビジネスロジックの入力Bean。
 * <br>
 * セッションのページング情報、ソート情報を保持する。
 */
@Getter
@Setter
public class BLogicSearchInputBean extends BLogicBaseInputBean {

    /**
     * ページング情報
     */
    private PageInfo pageInfo;

    /**
     * ソート情報
     */
    private SortInfo sortInfo;

}
