/*
 * Drives the ITM001 price inquiry action over HTTP and checks three things: the reply string, the
 * lines written to real.log, and the error rows stored for a rejected input. Most cases go through
 * send, which posts a form-encoded telegram to baseUrl plus ITM001.do with whichever HTTP method
 * the case needs. The last case instead uses the FEP side's own clients, FepSystemDaoImpl.doPost
 * and the framework HttpClient, so their configuration lookup and encoding are exercised too. The
 * log checks read real.log right after the reply, so they expect each line to be written by then.
 */
package jp.bravivan.example.fep;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.URI;
import java.net.URL;
import java.net.URLClassLoader;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.List;

import jp.bravivan.example.JettyTestBase;
import jp.bravivan.jfk.commons.common.service.CommonServiceLocator;
import jp.zaldero.fep.commons.common.ptsys.dao.FepSystemDaoImpl;
import jp.zaldero.fep.commons.common.ptsys.daobean.FepDaoBean;
import jp.zaldero.jfk.commons.common.db.bean.TxRealErrorDataDaoBean;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * <p>商品価格照会電文(ITM001)のFEPサーバアクションを、電文の送受信で試します。</p>
 */
class ItemPriceFepTest extends JettyTestBase {

    /**
     * Expected body for item 2: return code 00, then the item fields as name=value pairs joined by
     * &, with the name text sent as is. The POST case, the doPost case and the framework client
     * case all compare against this exact string, so field order and the title text must match the
     * served data.
     */
    private static final String REPLY = "return_cd=00&item_id=2&price=2900&item_name=Java入門 第2巻";

    /**
     * Takes the HTTP method as an argument so a PUT can be tried the same way as a POST, and
     * decodes the reply as UTF-8.
     */
    private static String send(String method, String telegram) throws Exception {
        HttpRequest request = HttpRequest.newBuilder(URI.create(baseUrl + "ITM001.do"))
                .header("Content-Type", "application/x-www-form-urlencoded")
                .method(method, HttpRequest.BodyPublishers.ofString(telegram)).build();
        return HttpClient.newHttpClient().send(request, HttpResponse.BodyHandlers.ofString(StandardCharsets.UTF_8)).body();
    }

    @Test
    void telegramIsAnsweredAndLogged() throws Exception {
        // The alliance code A001 comes back in the log lines, and the checks below use it to find
        // this call's entries.
        assertEquals(REPLY, send("POST", "item_id=2&alliance_cd=A001"));
        String log = readLog("real.log");
        // The web log line puts the telegram ID and the alliance code before its kind tag and ends
        // with the reply after a colon. The log text is the failure message, so a miss prints what
        // was actually written.
        assertTrue(log.contains(" ITM001 A001 [real_webLog] ") && log.contains(":" + REPLY), log);
        // MDCO00002 is the end-of-processing line, tagged with the request path at DEBUG level, so
        // DEBUG must be enabled for this check to pass.
        assertTrue(log.contains(":DEBUG:MDCO00002:処理を終了します。:(/example/ITM001.do)"), log);
        // The request log keys the entry by alliance code and the action path without the .do
        // suffix.
        assertTrue(log.contains("[real_reqLog] A001:example/ITM001:"), log);
    }

    @Test
    void putIsRefusedAndLogged() throws Exception {
        // A PUT gets only return_cd=99 instead of the item reply, and a WARN line with MWCO00007
        // names the refused method.
        assertEquals("return_cd=99", send("PUT", "item_id=2&alliance_cd=A001"));
        assertTrue(readLog("real.log").contains(":WARN_:MWCO00007:リクエストのメソッド属性が不正です。値：PUT"));
    }

    @Test
    @SuppressWarnings("unchecked")
    void inputErrorIsStoredAsRealErrorData() throws Exception {
        // A non-numeric item_id fails the input check: the reply code becomes 90 and the check
        // message is written under real_inChkLog.
        assertEquals("return_cd=90", send("POST", "item_id=x&alliance_cd=B002"));
        assertTrue(readLog("real.log").contains("[real_inChkLog] ") && readLog("real.log").contains("商品ID(item_id)は数字で指定してください。"));
        // The RealErrorDataDic container is fetched through the service locator and executed, and
        // its result is cast to the list of stored error rows.
        List<TxRealErrorDataDaoBean> rows =
                (List<TxRealErrorDataDaoBean>) CommonServiceLocator.instance().getCommonContainer("RealErrorDataDic").execute();
        // anyMatch finds the row among any others already stored. The row is recognised by
        // telegram ID, alliance code B002, the raw telegram text inside its error info, and an
        // eight-digit process date.
        assertTrue(rows.stream().anyMatch(r -> "ITM001".equals(r.getDenbunId()) && "B002".equals(r.getAllianceCd())
                && r.getErrorInfo().contains("item_id=x") && r.getProcessDate().matches("\\d{8}")));
    }

    /**
     * conf.properties(ポート)と example/ITM001.properties は一時ディレクトリからコンテキストクラスローダで読ませる。
     * doPost は電文を Windows-31J で送り、アクションはそのまま読む。
     */
    @Test
    void doPostAndHttpClientReachTheAction(@TempDir Path dir) throws Exception {
        // The port is taken from baseUrl, so the FEP client configuration points at the running
        // test server.
        Files.writeString(dir.resolve("conf.properties"),
                "httpHost=127.0.0.1\nhttpPort=" + URI.create(baseUrl).getPort() + "\nprotocol=http\n");
        Files.createDirectories(dir.resolve("example"));
        // The properties file sits under example/, like the bean path example/ITM001, and gives
        // the connection and read timeouts in seconds.
        Files.writeString(dir.resolve("example/ITM001.properties"), "httpConnTimeoutSec=10\nhttpReadTimeoutSec=30\n");
        HashMap<String, String> telegram = new HashMap<String, String>();
        telegram.put("item_id", "2");
        // With 日本語X the call succeeds, while 日本語 alone gets return code 90 below, so the action's
        // check on this field tells the two values apart.
        telegram.put("alliance_cd", "日本語X");
        FepDaoBean bean = new FepDaoBean();
        bean.setPath("example/ITM001");
        bean.setDenbunMap(telegram);
        ClassLoader saved = Thread.currentThread().getContextClassLoader();
        // The loader has a null parent, so resources looked up through it come only from the
        // temporary directory. The saved loader is restored in finally so later code on this
        // thread sees the normal classpath again.
        Thread.currentThread().setContextClassLoader(new URLClassLoader(new URL[] { dir.toUri().toURL() }, null));
        try {
            // A reply equal to REPLY shows the request reached ITM001.do with item_id 2 intact.
            assertEquals(REPLY, new FepSystemDaoImpl().doPost(bean));
            telegram.put("alliance_cd", "日本語");
            assertEquals("return_cd=90", new FepSystemDaoImpl().doPost(bean));
        } finally {
            Thread.currentThread().setContextClassLoader(saved);
        }
        // The log is read after both calls and must show the Japanese alliance code unchanged in
        // the web log line.
        assertTrue(readLog("real.log").contains(" ITM001 日本語X [real_webLog] "), readLog("real.log"));
        // The new value contains & and =, the characters that separate form fields, and the
        // framework client must still get REPLY back.
        telegram.put("alliance_cd", "日&=X");
        jp.bravivan.jfk.real.common.http.HttpClient client = new jp.bravivan.jfk.real.common.http.HttpClient(10000, 30000);
        // The client is used in the order getCon, send, closeCon. send takes the default header
        // and the field map and returns the reply lines as a list, and exactly one line is
        // expected.
        client.getCon(baseUrl + "ITM001.do");
        assertEquals(List.of(REPLY), client.send(client.getDefHeader(), telegram));
        client.closeCon();
    }
}
