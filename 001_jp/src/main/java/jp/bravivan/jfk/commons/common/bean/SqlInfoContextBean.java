package jp.bravivan.jfk.commons.common.bean;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

/**
 * <p>SQLログ出力用のSQL情報を保持するBeanです。</p>
 */
@Getter
@Setter
public class SqlInfoContextBean implements Serializable {

    /** serialVersionUID */
    private static final long serialVersionUID = 1L;

    /** 実行したSQL文 */
    private String sqlText;

    /** SQL文の更新数 */
    private int sqlCnt;

}
