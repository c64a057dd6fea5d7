package jp.bravivan.mips.commons.pattern.bean;

import jp.bravivan.jfk.commons.pattern.bean.BLogicSearchOutputBean;
import lombok.Getter;
import lombok.Setter;

/**
 * CSV作成ビジネスロジックの出力Bean。
 * <br>
 * 作成したCSVファイルのパスを保持する。
 */
@Getter
@Setter
public class BLogicMakeCSVOutputBean extends BLogicSearchOutputBean {

    /**
     * CSVファイルのパス
     */
    private String csvPath;

}
