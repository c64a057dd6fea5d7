/*
 * Checks the business-logic interceptor through a Spring ProxyFactory around a Logic that always
 * throws. The caller must receive BusinessCommonException carrying the original message, with
 * sub-information that still describes an argument graph containing a cycle. Node exposes only
 * getters, and parent and child point at each other, so any code walking the getters reaches the
 * same objects again.
 */
package jp.bravivan.jfk.commons.common;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import jp.bravivan.jfk.commons.pattern.exception.BusinessCommonException;

import org.junit.jupiter.api.Test;
import org.springframework.aop.framework.ProxyFactory;

/**
 * ビジネスロジック共通処理のインタセプタ（BusinessCommonInterceptor）のテスト。
 */
class BusinessCommonInterceptorTest {

    /** 業務ロジック */
    public interface Logic {
        void run(Node node);
    }

    /** 親と子を互いに参照するBean */
    public static class Node {
        /**
         * The sub-information assertion looks for the output of getName on the child.
         */
        private final String name;
        private Node parent;
        private Node child;

        public Node(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }

        public Node getParent() {
            return parent;
        }

        public Node getChild() {
            return child;
        }
    }

    @Test
    void aFailedCallWithAParentAndChildArgumentKeepsTheOriginalError() {
        // Proxying by interface list gives a proxy that can be cast to Logic.
        ProxyFactory factory = new ProxyFactory(new Class<?>[] {Logic.class});
        factory.setTarget((Logic) node -> {
            throw new IllegalStateException("失敗");
        });
        factory.addAdvice(new BusinessCommonInterceptor());
        Node parent = new Node("親");
        // The outer class can set the nested class's private fields directly; these two lines
        // close the cycle parent to child to parent.
        parent.child = new Node("子");
        parent.child.parent = parent;
        BusinessCommonException e = assertThrows(BusinessCommonException.class,
                () -> ((Logic) factory.getProxy()).run(parent));
        assertEquals("失敗", e.getMessage());
        // The second argument prints the whole sub-information if the expected fragment is
        // missing.
        assertTrue(e.getLogInfo().getSubInfo().contains("getName:'子'"), e.getLogInfo().getSubInfo());
    }
}
