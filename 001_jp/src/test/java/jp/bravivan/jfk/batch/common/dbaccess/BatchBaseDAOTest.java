/*
 * Tests the batch DAO base class against a JDBC connection built from dynamic proxies, so no
 * database is involved. Every method called on the connection proxy returns a new statement proxy.
 * That statement answers 1 for int results, false for boolean results and null otherwise, and
 * throws SQLException from executeUpdate while the fail field is true. The inner Dao runs the same
 * SQL map and statement id through the plain path and the custom path, so each test can mix calls
 * and releases on one shared connection.
 */
package jp.bravivan.jfk.batch.common.dbaccess;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.lang.reflect.Proxy;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;

import jp.bravivan.jfk.batch.common.bean.BatchInputInfo;
import jp.bravivan.jfk.batch.common.bean.RerunInfoBean;
import jp.bravivan.jfk.batch.common.exception.BatchSystemException;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

/**
 * DAO共通クラス（BatchBaseDAO）のテスト。DBの代わりに、何もしない文を返す接続を使う。
 * リクエストプールが尽きると止まるため、時間を区切る。
 */
@Timeout(value = 30, threadMode = Timeout.ThreadMode.SEPARATE_THREAD)
class BatchBaseDAOTest {

    /**
     * SQL map configuration used by both update paths; the statement id passed alongside it must
     * be defined in this map.
     */
    private static final String SQLMAP = "jp/bravivan/jfk/batch/common/sqlmap/BatchRerunSqlMapConfig.xml";

    /** true の間、文の executeUpdate が失敗する */
    private boolean fail;

    /**
     * The handler reads fail on every call rather than when the statement is created, so changing
     * the field mid-test affects statements the DAO already holds.
     */
    private final Connection connection = (Connection) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class<?>[] {Connection.class}, (c, m, a) -> Proxy.newProxyInstance(getClass().getClassLoader(),
                    new Class<?>[] {PreparedStatement.class}, (p, pm, pa) -> {
                        if (fail && pm.getName().equals("executeUpdate")) {
                            throw new SQLException("NG");
                        }
                        // The 1 here is the update count the tests assert. Any other primitive
                        // return type would get null and fail to unbox.
                        return pm.getReturnType() == int.class ? 1 : pm.getReturnType() == boolean.class ? false : null;
                    }));

    /** 通常用とカスタム用の両方の経路を使うDAO */
    private class Dao extends BatchBaseDAO {
        Dao() {
            // Both paths of every Dao share the one proxy connection held by the test instance.
            super(new BatchInputInfo(), connection);
        }

        int plain() throws BatchSystemException {
            return executeUpdate(new RerunInfoBean(), SQLMAP, "RERUN_MANAGE.deleteRerunManage", true);
        }

        int custom() throws BatchSystemException {
            return executeUpdateForCustom(new RerunInfoBean(), SQLMAP, "RERUN_MANAGE.deleteRerunManage", true);
        }
    }

    /** 片方の経路を解放した後も、開いたままのもう片方の経路で実行できる */
    @Test
    void runsAfterTheOtherPathIsReleased() throws Exception {
        // Both paths are opened first so that each release call below has something open to close.
        Dao dao = new Dao();
        dao.plain();
        dao.custom();
        // After the custom path is released, the plain path must still return the proxy's count of
        // 1. The same check is then repeated the other way round.
        dao.releaseForCustom();
        assertEquals(1, dao.plain());
        dao.custom();
        dao.release();
        assertEquals(1, dao.custom());
    }

    /** 失敗した実行を読み飛ばして同じDAOで続けても、リクエストプールが尽きて止まらない */
    @Test
    void continuesAfterManyFailedRecords() throws Exception {
        Dao dao = new Dao();
        // With fail set, each of the 200 calls must surface as BatchSystemException, and the same
        // Dao must still complete a normal update afterwards.
        fail = true;
        for (int i = 0; i < 200; i++) {
            assertThrows(BatchSystemException.class, dao::plain);
        }
        fail = false;
        assertEquals(1, dao.plain());
    }
}
