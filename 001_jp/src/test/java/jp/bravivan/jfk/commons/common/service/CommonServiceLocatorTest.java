/*
 * Checks that calling init again on the singleton locator closes the context it loaded before, and
 * that shutdown closes the current one. The test writes a Spring bean file whose single bean,
 * beanRefContext, is a ClassPathXmlApplicationContext with an empty location list, and passes its
 * file URI to init twice. Both contexts must be inactive afterwards, and the finally block calls
 * init(null) on the shared singleton whatever the outcome.
 */
package jp.bravivan.jfk.commons.common.service;

import static org.junit.jupiter.api.Assertions.assertFalse;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.springframework.context.ConfigurableApplicationContext;

/**
 * DI用ファクトリ（CommonServiceLocator）のテスト。
 */
class CommonServiceLocatorTest {

    /** 別の定義での初期化（init）と終了（shutdown）は、読み込んだコンテキストを閉じる。 */
    @Test
    void initAndShutdownCloseTheLoadedContext(@TempDir Path dir) throws Exception {
        // The bean file is written as UTF-8, and its path is turned into a URI string to use as
        // the init location.
        String location = Files.write(dir.resolve("BeanRefContext.xml"), ("<beans xmlns=\"http://www.springframework.org/schema/beans\""
            + " xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xsi:schemaLocation=\"http://www.springframework.org/schema/beans"
            + " http://www.springframework.org/schema/beans/spring-beans.xsd\"><bean id=\"beanRefContext\""
            + " class=\"org.springframework.context.support.ClassPathXmlApplicationContext\"><constructor-arg><list/></constructor-arg>"
            + "</bean></beans>").getBytes(StandardCharsets.UTF_8)).toUri().toString();
        // instance returns a shared object, which is why the finally block must call init(null)
        // after the test.
        CommonServiceLocator locator = CommonServiceLocator.instance();
        try {
            locator.init(location);
            ConfigurableApplicationContext first = (ConfigurableApplicationContext) locator.getContext();
            // The same location is loaded again; the first context must already be closed by this
            // second init.
            locator.init(location);
            ConfigurableApplicationContext second = (ConfigurableApplicationContext) locator.getContext();
            locator.shutdown();
            assertFalse(first.isActive());
            assertFalse(second.isActive());
        } finally {
            locator.init(null);
        }
    }
}
