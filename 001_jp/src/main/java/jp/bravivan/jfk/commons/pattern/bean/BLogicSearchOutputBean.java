package jp.bravivan.jfk.commons.pattern.bean;

import lombok.Getter;
import lombok.Setter;

/**
 * 検索系ビジネスロジックの出力Bean。
 * <br>
 * 検索後のページング情報を保持する。
 */
@Getter
@Setter
public class BLogicSearchOutputBean extends BLogicBaseOutputBean {

    /**
     * ページング情報
     */
    private PageInfo pageInfo;

}
