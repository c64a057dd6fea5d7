package jp.co.hitachi_sk.cool.mail;
// ベンダーライブラリ jp.co.hitachi_sk.cool の代替。呼び出し元のみから書き起こしたもの。

import java.util.Date;

import javax.mail.MessagingException;

/**
 * メール送信の基底クラス。<p>
 * サブクラスが sendMail で init（前処理）、送信、term（後処理）を行う。
 */
public abstract class MailSender {

    /**
     * メールを送信する。<p>
     * @param msg メッセージ
     * @throws MessagingException 送信に失敗した場合
     */
    public abstract void sendMail(MailMessage msg) throws MessagingException;

    /**
     * 送信前処理。送信日時（Date ヘッダ）を現在時刻にする。<p>
     * @param msg メッセージ
     * @throws MessagingException 設定に失敗した場合
     */
    protected void init(MailMessage msg) throws MessagingException {
        msg.setSentDate(new Date());
    }

    /**
     * 送信後処理。この代替では何もしない。<p>
     * @param msg メッセージ
     */
    protected void term(MailMessage msg) {
    }
}
