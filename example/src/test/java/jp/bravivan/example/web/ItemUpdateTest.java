/*
 * Updates FOOD items through two browser flows and one direct call. The screen flow goes
 * itemEdit.do, then itemConfirm.do with the form token, then itemDecide.do with the confirm page's
 * token. The immediate flow posts straight to itemExecute.do. Resending a used decide or execute
 * token gives E9006. The service window comes from AVAILABLE_STARTTIME and AVAILABLE_ENDTIME in
 * conf.properties; one test rewrites that file on disk and restores it. The tests touch items 26,
 * 27, 30 and 28, one each.
 */
package jp.bravivan.example.web;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;

import jp.bravivan.example.JettyTestBase;
import jp.bravivan.example.dao.Item;
import jp.bravivan.example.web.blogic.ItemUpdateBLogic;
import jp.bravivan.jfk.commons.common.service.CommonServiceLocator;
import jp.bravivan.jfk.commons.pattern.bean.SessionUserInfo;
import jp.bravivan.jfk.commons.pattern.businesslogic.BLogic;

import org.junit.jupiter.api.Test;

/**
 * <p>商品の更新(参照開始→確認→決定、即時更新)と、トークン・入力・利用可能時間の規則を試します。</p>
 * <p>他のテストが見る書籍(BOOK)は変えず、食品(FOOD)の行だけを更新します。</p>
 */
class ItemUpdateTest extends JettyTestBase {

    @Test
    void confirmAndDecideUpdateTheRowAndASecondDecideIsRefused() throws Exception {
        Browser browser = new Browser();
        browser.login();
        // Item 26 starts as りんご at price 150.
        String edit = browser.get("itemEdit.do?itemId=26").body();
        assertTrue(edit.contains("name=\"itemName\" value=\"りんご\"") && edit.contains("name=\"price\" value=\"150\""), edit);
        assertTrue(edit.contains("<input type=\"text\" disabled value=\"26\">"), "DisplayControl locks the item ID");
        assertTrue(edit.contains("<input type=\"submit\" value=\"確認\">&nbsp;&nbsp;&nbsp;<input type=\"submit\" value=\"即時更新\""),
                "inside the service window the buttons show, with addSpace between them");
        assertTrue(edit.contains("serverClock.innerHTML = getClockOutput(now);"), "the clock script");

        // Only the price changes, from 150 to 180. The confirm page marks that row as diff, with
        // an asterisk and before/after cells, while the name row stays same.
        String confirm = browser.post("itemConfirm.do", "jp.bravivan.message.TOKEN", token(edit), "itemId", "26",
                "itemName", "りんご", "price", "180").body();
        assertTrue(confirm.contains("<tr class=\"diff\"><td class=\"centering\">*</td><td class=\"diffLabel\">価格</td>"
                + "<td class=\"beforeChg\" >150</td><td class=\"afterChg\" >180</td></tr>"), confirm);
        assertTrue(confirm.contains("<tr class=\"same\"><td class=\"centering\">&nbsp;</td><td class=\"label\">商品名</td>"), confirm);

        // A download between confirm and decide returns 200, and the decide that follows still
        // succeeds with the confirm page's token.
        assertEquals(200, browser.download("dataDownload.do?category=FOOD").statusCode());
        String decideToken = token(confirm);
        // Decide posts only the token, yet the page shows 180, so the values written are the ones
        // the server kept from the confirm step.
        String done = browser.post("itemDecide.do", "jp.bravivan.message.TOKEN", decideToken).body();
        assertTrue(done.contains("EXI0001") && done.contains("商品を更新しました。") && done.contains("<td>180</td>"), done);
        assertTrue(browser.post("search.do", "searchKbn", "1", "category", "FOOD").body()
                .matches("(?s).*itemId=26\">26</a>.*?<td align=\"right\">180</td>.*"), "the search shows the new price");

        // Sending the same decide token again is refused as a double submit with E9006, on the
        // application error page.
        String again = browser.post("itemDecide.do", "jp.bravivan.message.TOKEN", decideToken).body();
        assertTrue(again.contains("アプリケーションエラー") && again.contains("二重送信または不正な画面遷移です。")
                && again.contains("E9006"), again);
    }

    @Test
    void executeUpdatesDirectlyAfterItsInputCheckAndASecondSubmitIsRefused() throws Exception {
        Browser browser = new Browser();
        browser.login();
        String edit = browser.get("itemEdit.do?itemId=27").body();
        // An empty name and a price written with a kanji digit both fail the check, and both
        // messages are listed in that order.
        String wrong = browser.post("itemExecute.do", "jp.bravivan.message.TOKEN", token(edit), "itemId", "27",
                "itemName", "", "price", "2百").body();
        assertTrue(wrong.contains("<li>商品名を入力してください。</li><li>価格は9桁までの数字で入力してください。</li>"), wrong);
        // The next post takes its token from this error page.
        String executeToken = token(wrong);
        String done = browser.post("itemExecute.do", "jp.bravivan.message.TOKEN", executeToken, "itemId", "27",
                "itemName", "温州みかん", "price", "220").body();
        assertTrue(done.contains("商品を更新しました。") && done.contains("<td>温州みかん</td>"), done);
        // Resending that token with price 230 is refused, and display still shows 220, so the
        // second submit wrote nothing.
        String again = browser.post("itemExecute.do", "jp.bravivan.message.TOKEN", executeToken, "itemId", "27",
                "itemName", "温州みかん", "price", "230").body();
        assertTrue(again.contains("二重送信または不正な画面遷移です。") && again.contains("E9006"), again);
        assertTrue(browser.get("display.do?itemId=27").body().contains("<td>220</td>"));
    }

    /**
     * <p>利用可能時間(000000-235959)の始まりちょうど(0時0分0秒)の更新も受け付けます。</p>
     */
    @Test
    void anUpdateAtTheStartOfTheServiceWindowIsAccepted() throws Exception {
        // Calls the business logic directly with TYPE_DECIDE instead of going through the screens.
        // The user's recUpdDate carries the time 000000, exactly the window start.
        SessionUserInfo user = new SessionUserInfo();
        user.setRecUpdDate(new SimpleDateFormat("yyyyMMddHHmmss").parse("20240401000000"));
        ItemUpdateBLogic.Input input = new ItemUpdateBLogic.Input();
        input.setUserInfo(user);
        Item item = new Item();
        item.setItemId(30L);
        item.setItemName("パン");
        item.setPrice(360L);
        input.setItem(item);
        // businessProcess returns without an exception, and the display afterwards shows 360, so
        // the boundary time was accepted.
        CommonServiceLocator.instance().getBusinessLogic("ItemUpdateBLogic").businessProcess(BLogic.TYPE_DECIDE, input);
        Browser browser = new Browser();
        browser.login();
        assertTrue(browser.get("display.do?itemId=30").body().contains("<td>360</td>"));
    }

    /**
     * <p>利用可能時間は conf.properties から毎回読まれるため、運用者が書き換えればすぐ効きます。</p>
     */
    @Test
    void outsideTheServiceWindowTheButtonsHideAndAnUpdateIsRefused() throws Exception {
        // conf.properties is found through the test class loader and rewritten in place, so it
        // must be a plain file on disk. The original text is written back in finally.
        Path conf = Path.of(JettyTestBase.class.getClassLoader().getResource("conf.properties").toURI());
        String original = Files.readString(conf);
        Browser browser = new Browser();
        // Login is done before the file is changed.
        browser.login();
        try {
            // With the start after the end, the edit page has no submit button and the update is
            // refused with E9007.
            Files.writeString(conf, original.replace("AVAILABLE_STARTTIME=000000", "AVAILABLE_STARTTIME=235959")
                    .replace("AVAILABLE_ENDTIME=235959", "AVAILABLE_ENDTIME=000000"));
            String edit = browser.get("itemEdit.do?itemId=28").body();
            assertTrue(edit.contains("name=\"price\" value=\"250\"") && !edit.contains("type=\"submit\""), edit);
            String refused = browser.post("itemExecute.do", "jp.bravivan.message.TOKEN", token(edit), "itemId", "28",
                    "itemName", "お茶", "price", "1").body();
            assertTrue(refused.contains("利用可能時間外です。") && refused.contains("E9007"), refused);
        } finally {
            Files.writeString(conf, original);
        }
        // This check runs after the file is restored: item 28 must not show price 1.
        assertFalse(browser.get("display.do?itemId=28").body().contains("<td>1</td>"), "nothing was updated");
    }
}
