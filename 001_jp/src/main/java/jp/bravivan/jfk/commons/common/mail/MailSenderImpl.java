/*
 * Sends a prepared MailMessage through JavaMail's Transport.send, bracketed by the inherited init
 * and term calls; term is skipped when sending throws.
 */
package jp.bravivan.jfk.commons.common.mail;

import javax.mail.MessagingException;
import javax.mail.Transport;

import jp.co.hitachi_sk.cool.mail.MailMessage;
import jp.co.hitachi_sk.cool.mail.MailSender;

public class MailSenderImpl extends MailSender
{

    public MailSenderImpl()
    {
    }

    public void sendMail(MailMessage msg)
        throws MessagingException
    {
        init(msg);
        Transport.send(msg);
        term(msg);
    }
}
