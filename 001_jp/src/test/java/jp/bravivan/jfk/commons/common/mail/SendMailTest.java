/*
 * Sends mail through SendMail to a GreenMail SMTP server started once per class on a free loopback
 * port, and reads messages back by recipient. The parameterized test checks the subject, body and
 * sender name for two charsets. The failure test expects SystemException with message id MECO00017
 * for an address rejected before sending and for a recipient refused by a scripted one-connection
 * server, and MECO00018 when nothing listens on the port.
 */
package jp.bravivan.jfk.commons.common.mail;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

import jp.bravivan.jfk.commons.pattern.exception.SystemException;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetup;

/**
 * SendMail による送信（GreenMail で受信）と、送信できない宛先のテスト。
 */
class SendMailTest {

    private static GreenMail greenMail;

    @BeforeAll
    static void startServer() {
        // Port 0 with dynamicPort lets GreenMail choose a free port, which the tests read back
        // through getSmtp().getPort().
        greenMail = new GreenMail(new ServerSetup(0, "127.0.0.1", "smtp").dynamicPort());
        greenMail.start();
    }

    @AfterAll
    static void stopServer() {
        greenMail.stop();
    }

    /** ISO-2022-JP では MS932 固有の文字（～ －）を JIS の文字（〜 −）に置き換えて送る。 */
    @ParameterizedTest
    @CsvSource({"ISO-2022-JP,件名〜テスト,本文−です", "UTF-8,件名～テスト,本文－です"})
    void mailArrivesInTheGivenCharset(String charset, String subject, String body) throws Exception {
        // The server is passed as a host:port string, and the last argument selects the charset.
        SendMail mail = new SendMail("127.0.0.1:" + greenMail.getSmtp().getPort(), "from@example.com", "差出人", charset);
        // The recipient is built from the charset name, so each parameter row's message can be
        // found separately on the shared server.
        mail.setStrToAddr(charset + "@example.com");
        // Both rows send identical text; only the expected subject and body differ between the
        // rows.
        mail.setStrSubject("件名～テスト");
        mail.setStrBody("本文－です");
        mail.send();

        // Each row has its own recipient, so exactly one message is expected at index 0.
        MimeMessage received = greenMail.getReceivedMessagesForDomain(charset + "@example.com")[0];
        assertEquals(subject, received.getSubject());
        assertEquals(body, received.getContent());
        assertEquals("差出人", ((InternetAddress) received.getFrom()[0]).getPersonal());
    }

    /** 形式不正の宛先（送信前チェック）とサーバが 553 で拒んだ宛先は MECO00017、サーバに届かない場合は MECO00018。 */
    @Test
    void refusedAddressesEndInSystemException() throws Exception {
        // The space makes the address malformed, so it fails before any server is contacted.
        assertEquals("MECO00017", sendFailure("127.0.0.1:" + greenMail.getSmtp().getPort(), "bad address@example.com"));
        assertEquals("MECO00017", sendFailure("127.0.0.1:" + refusingServer(), "nobody@example.com"));
        // Binding port 0 and closing the socket at once yields a port with nothing listening, so
        // the connection attempt fails.
        int closedPort;
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
            closedPort = socket.getLocalPort();
        }
        assertEquals("MECO00018", sendFailure("127.0.0.1:" + closedPort, "to@example.com"));
    }

    private static String sendFailure(String server, String to) {
        // The sender name is null here, and all failure cases use ISO-2022-JP.
        SendMail mail = new SendMail(server, "from@example.com", null, "ISO-2022-JP");
        mail.setStrToAddr(to);
        // The result is the message id inside the exception's LogInfo.
        return assertThrows(SystemException.class, mail::send).getLogInfo().getMessageId();
    }

    /** RCPT に 553 を返す最小の SMTP 応答を1接続だけ受け付ける。 */
    private static int refusingServer() throws IOException {
        // The socket is bound here, so a connection made before accept runs is queued, with a
        // backlog of 1.
        ServerSocket server = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
        Thread thread = new Thread(() -> {
            try (server; Socket s = server.accept();
                    BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.US_ASCII));
                    Writer out = new OutputStreamWriter(s.getOutputStream(), StandardCharsets.US_ASCII)) {
                // The initial empty line triggers the 220 greeting. After that, RCPT gets 553 and
                // every other command gets 250, until QUIT or end of stream. The closing 221 is
                // flushed when the writer is closed.
                String line = "";
                do {
                    out.write(line.isEmpty() ? "220 ready\r\n" : line.startsWith("RCPT") ? "553 not allowed\r\n" : "250 OK\r\n");
                    out.flush();
                } while ((line = in.readLine()) != null && !line.startsWith("QUIT"));
                out.write("221 bye\r\n");
            } catch (IOException e) {
                // 接続の終わり
            }
        });
        // As a daemon, the thread cannot keep the JVM alive if no client ever connects.
        thread.setDaemon(true);
        thread.start();
        return server.getLocalPort();
    }
}
