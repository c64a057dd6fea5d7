/*
 * Tests message-id logging for web, error, real-time and SQL logs. One WriterAppender backed by a
 * StringWriter is attached to the log4j loggers under test, and the captured text is compared
 * exactly. Loggers and UserInfoManager are process-wide, so detach removes the appender from the
 * shared logger names and clears the user information after each test. withCatalogue serves
 * replacement LogMessage.txt text through the context class loader and clears both cached message
 * tables around the run, and request builds servlet request and session proxies with fixed
 * answers.
 */
package jp.bravivan.jfk.commons.common.log;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.StringWriter;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import jp.bravivan.jfk.commons.common.exception.BaseRuntimeException;
import jp.bravivan.jfk.commons.common.sqllog.JFKSqlPatternLayout;
import jp.bravivan.jfk.commons.common.sqllog.UserInfoManager;
import jp.bravivan.jfk.commons.pattern.bean.SessionUserInfo;
import jp.bravivan.jfk.real.common.log.RealLogWriter;

import org.apache.log4j.Layout;
import org.apache.log4j.PatternLayout;
import org.apache.log4j.WriterAppender;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

/**
 * メッセージIDによるログ出力（Logger、LogWriter、RealLogWriter）と SQL ログのレイアウト（JFKSqlPatternLayout）のテスト。
 */
class LoggerTest {

    /**
     * JUnit creates a new test instance per method, so each test starts with an empty buffer.
     */
    private final StringWriter out = new StringWriter();

    /**
     * The default layout writes level, message and a platform line separator.
     */
    private final WriterAppender appender = new WriterAppender(new PatternLayout("%p %m%n"), out);

    @AfterEach
    void detach() {
        for (String name : new String[] {"realLog", "webLog", "errLog", "sqlLayoutTest"}) {
            org.apache.log4j.Logger.getLogger(name).removeAppender(appender);
        }
        UserInfoManager.getInstance().setUserInfo(null);
    }

    private String capture(String loggerName, Layout layout) {
        // A null layout keeps the current one. Because one appender serves every logger attached
        // in a test, a layout set here applies to all of them.
        appender.setLayout(layout == null ? appender.getLayout() : layout);
        // log4j returns the same Logger for a name, so the appender stays attached until detach
        // removes it.
        org.apache.log4j.Logger.getLogger(loggerName).addAppender(appender);
        return loggerName;
    }

    /** LogMessage.txt の文言を、そこに定めたレベルで SimpleLogFormat の形式で書く（足りないバインド値は {n} のまま）。 */
    @ParameterizedTest
    @CsvSource({"MIBO00001,INFO I MIBO00001 業務処理を開始します。機能名：月次", "MWCO00007,WARN W MWCO00007 月次の{1}が不正です。値：{2}",
        "MECO00001,ERROR E MECO00001 処理が異常終了しました。", "MDCO00001,DEBUG D MDCO00001 処理を開始します。"})
    void loggerWritesCatalogueTextAtItsLevel(String id, String line) {
        // initialize reloads the definitions from the classpath LogMessage.txt before each row
        // runs.
        LogMessageIDs.initialize();
        capture("realLog", null);
        // Each id is logged twice, the second time with sub text, which the expected output shows
        // on its own line after the message. Only {0} is bound, so MWCO00007 keeps {1} and {2} as
        // they are.
        Logger.log(LoggerTest.class, id, new Object[] {"月次"});
        Logger.log(LoggerTest.class, id, new Object[] {"月次"}, "補足");
        String logged = line + " (" + LoggerTest.class.getName() + ")";
        // CR LF is folded to LF because %n follows the platform line separator.
        assertEquals(logged + "\n" + logged + "\n補足\n", out.toString().replace("\r\n", "\n"));
    }

    @Test
    void loggerRefusesAnUnknownId() {
        LogMessageIDs.initialize();
        // An id missing from the definitions must throw rather than write anything.
        assertThrows(IllegalArgumentException.class, () -> Logger.log(LoggerTest.class, "NOSUCH001"));
    }

    /** 定義ファイルの内容を text（null はファイル無し）に差し替えて run を実行し、後で元の定義を読み直させる。 */
    private static void withCatalogue(String text, Runnable run) throws Exception {
        // LogWriter and LogMessageIDs keep separate tables, so both are emptied; otherwise entries
        // from the real file would be used instead of the replacement text.
        Field writerTable = LogWriter.class.getDeclaredField("MsgIds");
        Field idsTable = LogMessageIDs.class.getDeclaredField("logMessageMap");
        writerTable.setAccessible(true);
        idsTable.setAccessible(true);
        Thread thread = Thread.currentThread();
        ClassLoader saved = thread.getContextClassLoader();
        // Every resource except LogMessage.txt is delegated to the saved loader. That one name
        // gets the text encoded in Windows-31J, or null to act as a missing file.
        thread.setContextClassLoader(new ClassLoader(saved) {
            @Override
            public InputStream getResourceAsStream(String name) {
                return !name.equals("LogMessage.txt") ? super.getResourceAsStream(name)
                    : text == null ? null : new ByteArrayInputStream(text.getBytes(Charset.forName("Windows-31J")));
            }
        });
        ((Map<?, ?>) writerTable.get(null)).clear();
        idsTable.set(null, null);
        try {
            run.run();
        } finally {
            // The loader is restored before initialize runs, so the final reload reads the real
            // definitions again.
            thread.setContextClassLoader(saved);
            ((Map<?, ?>) writerTable.get(null)).clear();
            idsTable.set(null, null);
            LogMessageIDs.initialize();
        }
    }

    private HttpServletRequest request() {
        // The session proxy returns null for every method. The request returns that session for
        // getSession, a fixed URI for getRequestURI, and "/example" for any other method.
        HttpSession session = (HttpSession) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class[] {HttpSession.class}, (p, m, a) -> null);
        return (HttpServletRequest) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class[] {HttpServletRequest.class}, (p, m, a) -> m.getName().equals("getSession") ? session
                : m.getName().equals("getRequestURI") ? "/example/menu.do" : "/example");
    }

    /** 不正な定義（レベルが DIWEF 以外）は登録せず、初期化を例外で止める。 */
    @Test
    void logMessageIdsRefusesAnInvalidLine() throws Exception {
        // The first line is valid, but the second has level X, so initialize is expected to throw
        // BaseRuntimeException.
        withCatalogue("MIBO00001,I,開始,1\r\nMIBO00002,X,終了,1\r\n",
            () -> assertThrows(BaseRuntimeException.class, LogMessageIDs::initialize));
    }

    /** 4項目でない行（コメント・空行）は読み飛ばし、定義ファイルが無ければ未定義メッセージとして書く。 */
    @Test
    void logWriterSkipsOddLinesAndReportsAMissingCatalogue() throws Exception {
        // The first run finds MECO00001 despite the comment and blank lines. The second has no
        // file and must fall back to the DEBUG line with the host name and 999999999. With no user
        // set, the user and session columns show the padded defaults.
        capture("errLog", null);
        withCatalogue("MECO00001,E,処理が異常終了しました。,1\r\n# コメント\r\n\r\n",
            () -> new LogWriter().doWriteErrLog(request(), new LogInfo("MECO00001")));
        withCatalogue(null, () -> new LogWriter().doWriteErrLog(request(), new LogInfo("MECO00001")));

        assertEquals("ERROR [ERROR] MECO00001 unlogin        unknown  処理が異常終了しました。\n"
            + "DEBUG " + UserInfoManager.getInstance().getHostName() + " unlogin        999999999 NO SUCH MESSAGE ERROR.\n",
            out.toString());
    }

    /** アクセスログは host:user:session:[URL]URI、エラーログはレベル・ID・セッション・ユーザー・文言・(補足)。 */
    @Test
    void logWriterWritesAccessAndErrorLogs() {
        HttpServletRequest request = request();
        capture("webLog", null);
        capture("errLog", null);
        LogWriter writer = new LogWriter();
        writer.doWriteWebLog(request);
        // Three bind values fill the message, and the sub text's newline is expected as a space
        // inside the closing parentheses.
        writer.doWriteErrLog(request, new LogInfo("MECM00002", new String[] {"金額", "数値", "x"}, "行1\n行2"));
        // An unknown id with sub text produces the not-found line with the sub text appended in
        // parentheses.
        writer.doWriteErrLog(request, new LogInfo("NOSUCH001", "補足"));

        String host = UserInfoManager.getInstance().getHostName();
        assertEquals("INFO " + host + ":unknown :unlogin       :[URL]/example/menu.do\n"
            + "ERROR [ERROR] MECM00002 unlogin        unknown  金額の数値が不正です。値：x (行1 行2)\n"
            + "DEBUG " + host + " unlogin        999999999 NO SUCH MESSAGE ERROR. (補足)\n", out.toString());
    }

    /** %N ホスト(8桁)、%U ユーザーID(8桁)、%S セッションID(14桁)、%I タブ・連続空白を1つの空白にしたSQL。 */
    @Test
    void sqlLayoutAddsHostUserAndSession() {
        JFKSqlPatternLayout layout = new JFKSqlPatternLayout();
        layout.setConversionPattern("%N|%U|%S|%I|%p%n");
        org.apache.log4j.Logger sqlLog = org.apache.log4j.Logger.getLogger(capture("sqlLayoutTest", layout));
        sqlLog.info("SELECT\t a ,  b FROM  t");
        SessionUserInfo user = new SessionUserInfo();
        user.setUserId("u01");
        user.setSessionId("ABCDEFGHIJKLMNOPQ");
        UserInfoManager.getInstance().setUserInfo(user);
        sqlLog.info("[SQL][1]UPDATE t SET a=[1]");

        String host = UserInfoManager.getInstance().getHostName();
        assertEquals(host + "|unknown |unlogin       | SELECT a , b FROM t|INFO\n"
            + host + "|u01     |ABCDEFGHIJKLMN| [SQL][1]UPDATE t SET a=[1]|INFO\n", out.toString());
    }

    /** リアルタイムのエラーログは、末尾に空行のある LogMessage.txt でもそこまでの定義の文言を書く。 */
    @Test
    void realLogWriterSkipsABlankDefinitionLine(@TempDir Path dir) throws Exception {
        Path file = dir.resolve("LogMessage.txt");
        // The real definitions are copied and one CR LF is appended, so the file ends in a blank
        // line. The null-parent loader then serves this copy alone.
        Files.copy(getClass().getClassLoader().getResourceAsStream("LogMessage.txt"), file);
        Files.writeString(file, "\r\n", StandardOpenOption.APPEND);
        ClassLoader saved = Thread.currentThread().getContextClassLoader();
        Thread.currentThread().setContextClassLoader(new URLClassLoader(new URL[] {dir.toUri().toURL()}, null));
        // real_errLog is not in detach's list, so this test removes the appender itself in
        // finally.
        capture("real_errLog", null);
        try {
            // The request is null, and the second LogInfo argument is the sub text shown in
            // parentheses at the line's end.
            new RealLogWriter().doWriteRealErrLog(null, new LogInfo("MDCO00001", "/example/ITM001.do"));
        } finally {
            Thread.currentThread().setContextClassLoader(saved);
            org.apache.log4j.Logger.getLogger("real_errLog").removeAppender(appender);
        }
        // Only the ending is compared, because the start of the line holds values the test does
        // not fix.
        assertTrue(out.toString().endsWith(":DEBUG:MDCO00001:処理を開始します。:(/example/ITM001.do)\n"), out.toString());
    }
}
