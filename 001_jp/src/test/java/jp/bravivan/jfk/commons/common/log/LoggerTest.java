package jp.bravivan.jfk.commons.common.log;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.StringWriter;
import java.lang.reflect.Proxy;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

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

    private final StringWriter out = new StringWriter();

    private final WriterAppender appender = new WriterAppender(new PatternLayout("%p %m%n"), out);

    @AfterEach
    void detach() {
        for (String name : new String[] {"realLog", "webLog", "errLog", "sqlLayoutTest"}) {
            org.apache.log4j.Logger.getLogger(name).removeAppender(appender);
        }
        UserInfoManager.getInstance().setUserInfo(null);
    }

    private String capture(String loggerName, Layout layout) {
        appender.setLayout(layout == null ? appender.getLayout() : layout);
        org.apache.log4j.Logger.getLogger(loggerName).addAppender(appender);
        return loggerName;
    }

    /** LogMessage.txt の文言を、そこに定めたレベルで SimpleLogFormat の形式で書く（足りないバインド値は {n} のまま）。 */
    @ParameterizedTest
    @CsvSource({"MIBO00001,INFO I MIBO00001 業務処理を開始します。機能名：月次", "MWCO00007,WARN W MWCO00007 月次の{1}が不正です。値：{2}",
        "MECO00001,ERROR E MECO00001 処理が異常終了しました。", "MDCO00001,DEBUG D MDCO00001 処理を開始します。"})
    void loggerWritesCatalogueTextAtItsLevel(String id, String line) {
        LogMessageIDs.initialize();
        capture("realLog", null);
        Logger.log(LoggerTest.class, id, new Object[] {"月次"});
        Logger.log(LoggerTest.class, id, new Object[] {"月次"}, "補足");
        String logged = line + " (" + LoggerTest.class.getName() + ")";
        assertEquals(logged + "\n" + logged + "\n補足\n", out.toString().replace("\r\n", "\n"));
    }

    @Test
    void loggerRefusesAnUnknownId() {
        LogMessageIDs.initialize();
        assertThrows(IllegalArgumentException.class, () -> Logger.log(LoggerTest.class, "NOSUCH001"));
    }

    /** アクセスログは host:user:session:[URL]URI、エラーログはレベル・ID・セッション・ユーザー・文言・(補足)。 */
    @Test
    void logWriterWritesAccessAndErrorLogs() {
        HttpSession session = (HttpSession) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class[] {HttpSession.class}, (p, m, a) -> null);
        HttpServletRequest request = (HttpServletRequest) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class[] {HttpServletRequest.class}, (p, m, a) -> m.getName().equals("getSession") ? session
                : m.getName().equals("getRequestURI") ? "/example/menu.do" : "/example");
        capture("webLog", null);
        capture("errLog", null);
        LogWriter writer = new LogWriter();
        writer.doWriteWebLog(request);
        writer.doWriteErrLog(request, new LogInfo("MECM00002", new String[] {"金額", "数値", "x"}, "行1\n行2"));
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
        Files.copy(getClass().getClassLoader().getResourceAsStream("LogMessage.txt"), file);
        Files.writeString(file, "\r\n", StandardOpenOption.APPEND);
        ClassLoader saved = Thread.currentThread().getContextClassLoader();
        Thread.currentThread().setContextClassLoader(new URLClassLoader(new URL[] {dir.toUri().toURL()}, null));
        capture("real_errLog", null);
        try {
            new RealLogWriter().doWriteRealErrLog(null, new LogInfo("MDCO00001", "/example/ITM001.do"));
        } finally {
            Thread.currentThread().setContextClassLoader(saved);
            org.apache.log4j.Logger.getLogger("real_errLog").removeAppender(appender);
        }
        assertTrue(out.toString().endsWith(":DEBUG:MDCO00001:処理を開始します。:(/example/ITM001.do)\n"), out.toString());
    }
}
