/*
 * Checks the login front end. The empty path serves the login page, and a valid login ends on
 * menu.do with the user's name. Bad or empty credentials stay on the login page with messages, and
 * screens requested without a login show the expired-session error. A Referer from another host
 * gets 404, while one from this application passes.
 */
package jp.bravivan.example.web;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.http.HttpResponse;

import jp.bravivan.example.JettyTestBase;

import org.junit.jupiter.api.Test;

/**
 * <p>起動、ログイン、メニュー、セッションの確認、Refererの確認を、動いているアプリケーションで試します。</p>
 */
class LoginMenuTest extends JettyTestBase {

    @Test
    void loginLeadsToTheMenuWithTheUserName() throws Exception {
        Browser browser = new Browser();
        assertTrue(browser.get("").body().contains("name=\"userId\""), "welcome page is the login page");
        HttpResponse<String> menu = browser.login();
        assertEquals(200, menu.statusCode());
        // The final URI of the response is checked, so the login reply must lead on to menu.do.
        assertTrue(menu.uri().getPath().endsWith("/example/menu.do"), menu.uri().toString());
        assertTrue(menu.body().contains("ようこそ デモ利用者 さん"), menu.body());
    }

    @Test
    void wrongPasswordOrEmptyFieldsStayOnTheLoginPage() throws Exception {
        Browser browser = new Browser();
        // User demo with a wrong password gets one combined message that does not say which field
        // was wrong.
        String wrong = browser.post("login.do", "userId", "demo", "passWord", "x").body();
        assertTrue(wrong.contains("<li>ユーザIDまたはパスワードが正しくありません。</li>"), wrong);
        String empty = browser.post("login.do", "userId", "", "passWord", "").body();
        assertTrue(empty.contains("ユーザIDを入力してください。") && empty.contains("パスワードを入力してください。"), empty);
        assertTrue(empty.contains("<td style=\"background-color:#ffcccc\" >ユーザID"), "error cells are coloured");
    }

    @Test
    void aScreenWithoutLoginEndsOnTheErrorPage() throws Exception {
        // Each screen is requested from a new Browser that never logged in, and each must give
        // MPE0007.
        for (String screen : new String[] {"menu.do", "makeCsv.do", "upload.do"}) {
            String body = new Browser().get(screen).body();
            assertTrue(body.contains("アプリケーションエラー"), body);
            assertTrue(body.contains("セッションの有効期限が切れました。再度ログインしてください。"), body);
            assertTrue(body.contains("MPE0007"), body);
        }
    }

    @Test
    void foreignRefererGets404AndOwnRefererPasses() throws Exception {
        Browser browser = new Browser();
        // Only the Referer differs between the two requests, and a host other than the
        // application's makes login.do return 404.
        assertEquals(404, browser.get("login.do", "Referer", "http://elsewhere.test/example/").statusCode());
        assertEquals(200, browser.get("login.do", "Referer", baseUrl + "menu.do").statusCode());
    }
}
