package jp.bravivan.example.batch;

import java.sql.Connection;

import jp.bravivan.jfk.batch.common.bean.BatchInputInfo;
import jp.bravivan.jfk.batch.common.dbaccess.BatchBaseDAO;
import jp.bravivan.jfk.batch.common.exception.BatchSystemException;

/**
 * <p>受注テーブル EXAMPLE_ORDER のDAOです。SQLは ExampleBatchSqlMap.xml にあります。</p>
 */
public class ExampleOrderDAO extends BatchBaseDAO {

    /** SqlMap設定ファイル */
    private static final String SQLMAP_CONFIG = "jp/bravivan/example/batch/sqlmap/ExampleBatchSqlMapConfig.xml";

    /**
     * <p>コンストラクタです。</p>
     * @param inputInfo 入力情報
     * @param connection バッチのDB接続
     */
    public ExampleOrderDAO(BatchInputInfo inputInfo, Connection connection) {
        super(inputInfo, connection);
    }

    /**
     * <p>受注を1件登録します。</p>
     * @param order 受注
     * @throws BatchSystemException 登録に失敗した場合
     */
    public void insert(ExampleOrderBean order) throws BatchSystemException {
        executeUpdate(order, SQLMAP_CONFIG, "EXAMPLE_BATCH.insertOrder", true);
    }
}
