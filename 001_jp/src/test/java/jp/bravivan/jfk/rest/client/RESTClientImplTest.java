package jp.bravivan.jfk.rest.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.Properties;

import javax.xml.bind.annotation.XmlRootElement;

import jp.bravivan.jfk.commons.common.log.LogMessageIDs;
import jp.bravivan.stub.rest.RestStubServer;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

import com.sun.net.httpserver.HttpServer;

class RESTClientImplTest {

    /** 送受信するXMLリソース */
    @XmlRootElement
    public static class Item {
        public String name;
    }

    private static HttpServer server;
    private static RESTClientImpl client;

    @BeforeAll
    static void start() throws Exception {
        LogMessageIDs.initialize();
        server = RestStubServer.start(0);
        Properties hosts = new Properties();
        hosts.setProperty("/items", "127.0.0.1:" + server.getAddress().getPort());
        // 問い合わせの最初のパラメータの値を名前として返す。空なら本文付きの404
        server.createContext("/query", ex -> {
            String name = URLDecoder.decode(ex.getRequestURI().getRawQuery().split("&")[0].substring(5), StandardCharsets.UTF_8);
            byte[] body = ("<item><name><![CDATA[" + name + "]]></name></item>").getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(name.isEmpty() ? 404 : 200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        hosts.setProperty("/query", hosts.getProperty("/items"));
        client = new RESTClientImpl(headers -> headers.put("Accept-Language", "ja"));
        client.setHosts(hosts);
    }

    @AfterAll
    static void stop() {
        server.stop(0);
    }

    private static Item item(String name) {
        Item item = new Item();
        item.name = name;
        return item;
    }

    /** 応答本文のある戻り値なし呼び出しが続いても接続が返却されること（未返却なら3回目で止まる） */
    @Test
    @Timeout(20)
    void createReadUpdateDeleteThenMissingIsNull() {
        client.post("/items", item("pen"), "/1");
        assertEquals("pen", client.get("/items", Item.class, "/1").name);
        client.put("/items", item("ink"), "/1");
        client.put("/items", item("cap"), "/1");
        assertEquals("cap", client.get("/items", Item.class, "/1").name);
        client.delete("/items", "/1");
        assertNull(client.get("/items", Item.class, "/1"));
    }

    /** 値の「&」「=」「+」がそのまま届き、本文付きの404が続いても接続が返却されること */
    @Test
    @Timeout(20)
    void queryValueArrivesWholeAndNotFoundBodyIsReleased() {
        assertEquals("a&b=c d+e", client.get("/query", Map.<String, Object>of("name", "a&b=c d+e"), Item.class).name);
        for (int i = 0; i < 3; i++) {
            assertNull(client.get("/query", Map.<String, Object>of("name", ""), Item.class));
        }
    }

    @Test
    void clientErrorsThrow() {
        assertEquals("cap", client.post("/items", item("cap"), Item.class, "/2").name);
        RestCommunicationException e = assertThrows(RestCommunicationException.class,
            () -> client.post("/items", item("cap"), "/2"));
        assertEquals(409, e.getRestResponse().getStatus());
    }
}
