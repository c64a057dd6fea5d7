/*
 * Starts the example web application once per JVM on embedded Jetty. It gives tests helpers to
 * read log files, pull the page token and drive the application over HTTP through Browser.
 * startServer is a @BeforeAll inherited by every subclass, and the static server field makes later
 * calls return at once. Each Browser has its own CookieManager, so each instance is a separate
 * session. All its requests are built from baseUrl, so startServer must run first.
 */
package jp.bravivan.example;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.CookieManager;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLEncoder;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.eclipse.jetty.annotations.ServletContainerInitializersStarter;
import org.eclipse.jetty.apache.jsp.JettyJasperInitializer;
import org.eclipse.jetty.plus.annotation.ContainerInitializer;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.webapp.WebAppContext;
import org.junit.jupiter.api.Assertions;
import org.junit.jupiter.api.BeforeAll;

/**
 * <p>例のアプリケーションを組み込みJetty(127.0.0.1の空きポート、コンテキストパス /example)で動かし、
 * HTTPで操作するテストの基底クラスです。</p>
 * <p>業務Beanのロケータとメモリ上のDBはJVMで共有のため、サーバはJVMにつき1回だけ起動します。<br>
 * タグライブラリ(jfk-jp と JSTL)はテストのクラスパスから探させます。</p>
 */
public abstract class JettyTestBase {

    /** TLDを探すクラスパス要素(フレームワークのjarまたはクラスディレクトリ、JSTL) */
    private static final String TLD_JARS =
            ".*/jfk-jp-[^/]*\\.jar$|.*/001_jp/target/classes/?$|.*/jstl-[^/]*\\.jar$";

    /** 画面のトークン(hidden項目) */
    private static final Pattern TOKEN = Pattern.compile("name=\"jp.bravivan.message.TOKEN\" value=\"([^\"]+)\"");

    /** 起動したサーバ */
    private static Server server;

    /** アプリケーションのURL(末尾は "/example/") */
    protected static String baseUrl;

    /**
     * <p>サーバを起動します(起動済みなら何もしません)。</p>
     * @throws Exception 起動に失敗した場合
     */
    @BeforeAll
    static synchronized void startServer() throws Exception {
        // Being synchronized and making this check, the method starts the server once even when
        // test classes run in parallel.
        if (server != null) {
            return;
        }
        // Port 0 lets the system pick a free port; the real port is read back after start.
        Server s = new Server(new InetSocketAddress("127.0.0.1", 0));
        // The resource folder is relative, so tests must run with the module folder as the working
        // directory.
        WebAppContext context = new WebAppContext("src/main/webapp", "/example");
        context.setAttribute("org.eclipse.jetty.server.webapp.ContainerIncludeJarPattern", TLD_JARS);
        context.setAttribute("org.eclipse.jetty.containerInitializers",
                List.of(new ContainerInitializer(new JettyJasperInitializer(), null)));
        context.addBean(new ServletContainerInitializersStarter(context), true);
        s.setHandler(context);
        s.start();
        // Jetty can start while the webapp fails to deploy; this turns that case into a failure
        // that carries the cause.
        if (!context.isAvailable()) {
            throw new IllegalStateException("example webapp failed to start", context.getUnavailableException());
        }
        baseUrl = "http://127.0.0.1:" + ((ServerConnector) s.getConnectors()[0]).getLocalPort() + "/example/";
        server = s;
    }

    /**
     * <p>ログファイル(jfk.log.dir の下)の内容を読みます。</p>
     * @param name ファイル名(error.log など)
     * @return 内容
     * @throws IOException 読めない場合
     */
    protected static String readLog(String name) throws IOException {
        // Falls back to "logs" under the working directory when jfk.log.dir is not set.
        return Files.readString(Path.of(System.getProperty("jfk.log.dir", "logs"), name));
    }

    /**
     * <p>画面のトークンを返します。</p>
     * @param body 画面のHTML
     * @return トークン
     */
    protected static String token(String body) {
        Matcher m = TOKEN.matcher(body);
        // When no token is found, the test fails and the whole page is shown as the message.
        Assertions.assertTrue(m.find(), body);
        return m.group(1);
    }

    /**
     * <p>セッションのクッキーを保つブラウザ代わりのHTTPクライアントです。リダイレクトには従います。</p>
     */
    public static class Browser {

        /** クッキーを保つクライアント */
        private final HttpClient client = HttpClient.newBuilder().cookieHandler(new CookieManager())
                .followRedirects(HttpClient.Redirect.NORMAL).build();

        /**
         * <p>GETします。</p>
         * @param path baseUrl からのパス(クエリを含む)
         * @param headers ヘッダ名と値の並び
         * @return 応答
         * @throws Exception 通信に失敗した場合
         */
        public HttpResponse<String> get(String path, String... headers) throws Exception {
            HttpRequest.Builder builder = HttpRequest.newBuilder(URI.create(baseUrl + path));
            // Headers alternate between name and value, e.g. get("x.do", "Accept", "text/html").
            if (headers.length > 0) {
                builder.headers(headers);
            }
            return client.send(builder.build(), HttpResponse.BodyHandlers.ofString(StandardCharsets.UTF_8));
        }

        /**
         * <p>フォームをPOSTします。</p>
         * @param path baseUrl からのパス
         * @param params パラメータ名と値の並び
         * @return 応答
         * @throws Exception 通信に失敗した場合
         */
        public HttpResponse<String> post(String path, String... params) throws Exception {
            StringBuilder body = new StringBuilder();
            // Params alternate between name and value and must come in an even count. Only values
            // are URL-encoded, so "a b" is sent as "a+b".
            for (int i = 0; i < params.length; i += 2) {
                body.append(i == 0 ? "" : "&").append(params[i]).append('=')
                        .append(URLEncoder.encode(params[i + 1], StandardCharsets.UTF_8));
            }
            HttpRequest request = HttpRequest.newBuilder(URI.create(baseUrl + path))
                    .header("Content-Type", "application/x-www-form-urlencoded")
                    .POST(HttpRequest.BodyPublishers.ofString(body.toString())).build();
            return client.send(request, HttpResponse.BodyHandlers.ofString(StandardCharsets.UTF_8));
        }

        /**
         * <p>GETして本体をバイト列で受け取ります(ダウンロード)。</p>
         * @param path baseUrl からのパス(クエリを含む)
         * @return 応答
         * @throws Exception 通信に失敗した場合
         */
        public HttpResponse<byte[]> download(String path) throws Exception {
            // The body is kept as raw bytes, so downloaded files are compared without being
            // decoded.
            return client.send(HttpRequest.newBuilder(URI.create(baseUrl + path)).build(),
                    HttpResponse.BodyHandlers.ofByteArray());
        }

        /**
         * <p>ファイル1つをマルチパートでPOSTします。</p>
         * @param path baseUrl からのパス
         * @param field ファイルの項目名
         * @param fileName ファイル名
         * @param content ファイルの内容
         * @return 応答
         * @throws Exception 通信に失敗した場合
         */
        public HttpResponse<String> upload(String path, String field, String fileName, byte[] content)
                throws Exception {
            // nanoTime makes a boundary that is unlikely to appear in the content.
            String boundary = "jfkBoundary" + System.nanoTime();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            // Builds a single text/plain part; field and fileName are inserted as given.
            body.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + field + "\"; filename=\""
                    + fileName + "\"\r\nContent-Type: text/plain\r\n\r\n").getBytes(StandardCharsets.UTF_8));
            body.write(content);
            body.write(("\r\n--" + boundary + "--\r\n").getBytes(StandardCharsets.UTF_8));
            HttpRequest request = HttpRequest.newBuilder(URI.create(baseUrl + path))
                    .header("Content-Type", "multipart/form-data; boundary=" + boundary)
                    .POST(HttpRequest.BodyPublishers.ofByteArray(body.toByteArray())).build();
            return client.send(request, HttpResponse.BodyHandlers.ofString(StandardCharsets.UTF_8));
        }

        /**
         * <p>利用者 demo でログインします。</p>
         * @return 応答(メニュー画面)
         * @throws Exception 通信に失敗した場合
         */
        public HttpResponse<String> login() throws Exception {
            // Relies on a user demo with password demo in the application's database.
            return post("login.do", "userId", "demo", "passWord", "demo");
        }
    }
}
