package jp.co.hitachi_sk.cool.mail;
// ベンダーライブラリ jp.co.hitachi_sk.cool の代替。呼び出し元のみから書き起こしたもの。

import java.util.Properties;

import javax.mail.MessagingException;
import javax.mail.Session;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

/**
 * 送信用メールメッセージ。<p>
 * getMailMessage で SMTP サーバを指定して生成し、各設定メソッドで宛先・件名・本文を設定する。<br>
 * Transport.send にそのまま渡せる。
 */
public class MailMessage extends MimeMessage {

    private static final String ISO_2022_JP = "ISO-2022-JP";

    private MailMessage(Session session) {
        super(session);
    }

    /**
     * 指定の SMTP サーバへ送るメッセージを生成する。<p>
     * 「ホスト名」または「ホスト名:ポート番号」を受け付ける。その他の mail.* 設定はシステムプロパティに従う。
     * @param smtpServer SMTP サーバ
     * @return メッセージ
     */
    public static MailMessage getMailMessage(String smtpServer) {
        Properties props = new Properties(System.getProperties());
        String[] hostPort = smtpServer.split(":");
        props.setProperty("mail.smtp.host", hostPort[0]);
        if (hostPort.length > 1) {
            props.setProperty("mail.smtp.port", hostPort[1]);
        }
        return new MailMessage(Session.getInstance(props));
    }

    /**
     * 送信元を設定する。<p>
     * @param address アドレス（InternetAddress.toString の形式。エンコード済みの表示名を含んでよい）
     * @throws MessagingException アドレスが不正な場合
     */
    public void setFromAddress(String address) throws MessagingException {
        setFrom(new InternetAddress(address));
    }

    /**
     * 宛先（To）を追加する。<p>
     * @param address アドレス（InternetAddress.toString の形式）
     * @throws MessagingException アドレスが不正な場合
     */
    public void addToAddress(String address) throws MessagingException {
        addRecipient(RecipientType.TO, new InternetAddress(address));
    }

    /**
     * 件名を指定の文字コードで設定する。<p>
     * @param subject 件名
     * @param charset 文字コード（ISO-2022-JP など。null は既定の文字コード）
     * @throws MessagingException 設定に失敗した場合
     */
    public void setSubjectIso(String subject, String charset) throws MessagingException {
        setSubject(subject, charset);
    }

    /**
     * 本文（text/plain）を指定の文字コードで設定する。<p>
     * ISO-2022-JP の場合は Content-Transfer-Encoding を 7bit にする。
     * @param text 本文
     * @param charset 文字コード（ISO-2022-JP など。null は既定の文字コード）
     * @throws MessagingException 設定に失敗した場合
     */
    public void setTextIso(String text, String charset) throws MessagingException {
        setText(text, charset);
        if (ISO_2022_JP.equalsIgnoreCase(charset)) {
            setHeader("Content-Transfer-Encoding", "7bit");
        }
    }
}
