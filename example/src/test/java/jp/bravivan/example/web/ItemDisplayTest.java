/*
 * Opens display.do for one item after a login and checks three outcomes. A found row shows its
 * name and price. A missing ID shows a no-data message on the detail screen. A non-numeric ID
 * makes the business logic fail and ends on the system error page, with entries in error.log and
 * web.log.
 */
package jp.bravivan.example.web;

import static org.junit.jupiter.api.Assertions.assertTrue;

import jp.bravivan.example.JettyTestBase;

import org.junit.jupiter.api.Test;

/**
 * <p>商品詳細の表示と、業務エラー・想定外のエラーの扱いを試します。</p>
 */
class ItemDisplayTest extends JettyTestBase {

    @Test
    void displaysOneRow() throws Exception {
        Browser browser = new Browser();
        browser.login();
        // The search before the display stores the BOOK condition, and the detail page writes it
        // back into its return form.
        browser.post("search.do", "searchKbn", "1", "category", "BOOK");
        String body = browser.get("display.do?itemId=2").body();
        assertTrue(body.contains("<td>Java入門 第2巻</td>") && body.contains("<td>2900</td>"), body);
        assertTrue(body.contains("name=\"category\" value=\"BOOK\""), "the way back to the list keeps the condition");
    }

    @Test
    void missingRowIsABusinessErrorOnTheScreen() throws Exception {
        Browser browser = new Browser();
        browser.login();
        String body = browser.get("display.do?itemId=999").body();
        assertTrue(body.contains("<h1>商品詳細</h1>") && body.contains("<li>該当するデータがありません。</li>"), body);
    }

    @Test
    void unexpectedErrorInTheBusinessLogicEndsOnTheSystemErrorPageAndIsLogged() throws Exception {
        Browser browser = new Browser();
        browser.login();
        // itemId=abc reaches the business logic and fails there with NumberFormatException. The
        // page shows E9009 and MECO00011, and error.log names the method businessProcess.
        String body = browser.get("display.do?itemId=abc").body();
        assertTrue(body.contains("<h1>システムエラー</h1>") && body.contains("システムエラーが発生しました。"), body);
        assertTrue(body.contains("E9009") && body.contains("MECO00011"), body);
        String errors = readLog("error.log");
        assertTrue(errors.contains("java.lang.NumberFormatException") && errors.contains("[メソッド名] businessProcess"),
                "BusinessCommonInterceptor described the failed call");
        assertTrue(errors.contains("MECO00001") && readLog("web.log").contains("[URL]/example/display.do"));
    }
}
