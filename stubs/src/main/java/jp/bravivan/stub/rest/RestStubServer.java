package jp.bravivan.stub.rest;
// 入手できないリモートRESTサービス（RESTClientImpl の接続先）の代替。呼び出し元のみから書き起こしたもの。

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.xml.parsers.DocumentBuilderFactory;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

/**
 * <p>リモートRESTサービスのスタンドイン（代替）です。</p>
 * <p>本物のRESTサービスは入手できないため、JDKのHttpServerで127.0.0.1上に立て、
 * 送られたXMLリソースをパスごとに保持します。<br>
 * POSTで作成（201、既存は409）、GETで返却（空のリソースは204）、PUTで置換（200）、
 * DELETEで削除（204）し、無いパスは404、XMLでない本文は400を返します。</p>
 */
public final class RestStubServer {

    /** パスごとのXMLリソース */
    private final Map<String, byte[]> resources = new ConcurrentHashMap<String, byte[]>();

    private RestStubServer() {
    }

    /**
     * <p>127.0.0.1の指定ポート（0は空きポート）で起動します。</p>
     * @param port ポート番号
     * @return 起動したサーバ
     * @throws IOException 起動に失敗した場合
     */
    public static HttpServer start(int port) throws IOException {
        RestStubServer stub = new RestStubServer();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", stub::handle);
        server.start();
        return server;
    }

    /**
     * <p>コマンドラインから起動します。</p>
     * @param args ポート番号
     * @throws IOException 起動に失敗した場合
     */
    public static void main(String[] args) throws IOException {
        start(Integer.parseInt(args[0]));
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        byte[] body = ex.getRequestBody().readAllBytes();
        byte[] stored = resources.get(path);
        switch (ex.getRequestMethod()) {
        case "GET":
            reply(ex, stored == null ? 404 : stored.length == 0 ? 204 : 200, stored);
            break;
        case "POST":
            if (stored != null) {
                reply(ex, 409, null);
            } else if (isXml(body)) {
                resources.put(path, body);
                reply(ex, 201, body);
            } else {
                reply(ex, 400, null);
            }
            break;
        case "PUT":
            if (stored == null) {
                reply(ex, 404, null);
            } else if (isXml(body)) {
                resources.put(path, body);
                reply(ex, 200, body);
            } else {
                reply(ex, 400, null);
            }
            break;
        case "DELETE":
            reply(ex, resources.remove(path) == null ? 404 : 204, null);
            break;
        default:
            reply(ex, 405, null);
        }
    }

    /** 空の本文、または整形式のXMLであればtrue */
    private static boolean isXml(byte[] body) {
        if (body.length == 0) {
            return true;
        }
        try {
            DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new ByteArrayInputStream(body));
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    private static void reply(HttpExchange ex, int status, byte[] body) throws IOException {
        boolean hasBody = status < 300 && status != 204 && body != null && body.length > 0;
        if (hasBody) {
            ex.getResponseHeaders().set("Content-Type", "application/xml");
        }
        ex.sendResponseHeaders(status, hasBody ? body.length : -1);
        if (hasBody) {
            try (OutputStream os = ex.getResponseBody()) {
                os.write(body);
            }
        }
        ex.close();
    }
}
