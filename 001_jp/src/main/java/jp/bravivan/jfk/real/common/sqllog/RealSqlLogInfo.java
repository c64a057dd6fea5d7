package jp.bravivan.jfk.real.common.sqllog;

import lombok.Getter;
import lombok.Setter;

/**
 * <p>リアルSQLログ出力用の情報（ホスト名、セッションID、電文ID、提携先コード）を保持するBeanです。</p>
 */
@Getter
@Setter
public class RealSqlLogInfo {

    /** ホスト名 */
    private String hostName;

    /** セッションID */
    private String sessionId;

    /** 電文ID */
    private String denbunId;

    /** 提携先コード */
    private String allianceId;

}
