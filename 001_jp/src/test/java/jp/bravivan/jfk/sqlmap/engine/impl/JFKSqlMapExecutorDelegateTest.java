package jp.bravivan.jfk.sqlmap.engine.impl;

import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ibatis.sqlmap.engine.mapping.statement.MappedStatement;
import com.ibatis.sqlmap.engine.mapping.statement.SelectStatement;
import com.ibatis.sqlmap.engine.scope.RequestScope;
import com.ibatis.sqlmap.engine.scope.SessionScope;

import org.junit.jupiter.api.Test;

/**
 * SqlMap設定ファイルごとに共有される JFKSqlMapExecutorDelegate のテスト。
 */
class JFKSqlMapExecutorDelegateTest {

    /** 文を保持したDAOの間に別のDAOが1件実行しても、保持していたSessionScopeがプールに戻る。 */
    @Test
    void interleavedRequestReturnsItsOwnSession() {
        JFKSqlMapExecutorDelegate delegate = new JFKSqlMapExecutorDelegate();
        MappedStatement ms = new SelectStatement();
        RequestScope held = delegate.popRequest(ms);
        SessionScope heldSession = held.getSession();
        delegate.pushRequest(delegate.popRequest(ms));
        delegate.pushRequest(held);

        boolean returned = false;
        for (int i = 0; i < delegate.getMaxSessions(); i++) {
            returned |= delegate.popRequest(ms).getSession() == heldSession;
        }
        assertTrue(returned);
    }
}
