package jp.zaldero.jfk.commons.common.db.bean;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

/**
 * <p>リアルエラーデータテーブルの1行を保持するDAO Beanです。</p>
 */
@Getter
@Setter
public class TxRealErrorDataDaoBean implements Serializable {

    /** serialVersionUID */
    private static final long serialVersionUID = 1L;

    /** 処理日付（YYYYMMDD） */
    private String processDate;

    /** 電文ID */
    private String denbunId;

    /** 提携先コード */
    private String allianceCd;

    /** エラー内容（受信電文とエラーの内容） */
    private String errorInfo;

}
