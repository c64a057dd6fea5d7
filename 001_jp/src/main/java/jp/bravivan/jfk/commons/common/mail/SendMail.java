/*
 * Builds and sends one mail to a single recipient and turns every failure into a SystemException
 * that carries a message code and the recipient address. The SMTP server, sender and character set
 * are fixed at construction, and the recipient, name, subject and body are set through the setters
 * before send is called. send checks the address and server, fills a MailMessage, and hands it to
 * MailSenderImpl. When the character set equals CommonConst.MOJICODE_ISO_2022_JP, the names,
 * subject and body first pass through replaceString.
 */
package jp.bravivan.jfk.commons.common.mail;

import com.sun.mail.smtp.SMTPAddressFailedException;

import java.io.UnsupportedEncodingException;

import javax.mail.MessagingException;
import javax.mail.SendFailedException;
import javax.mail.internet.AddressException;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.ParseException;

import jp.co.hitachi_sk.cool.mail.MailMessage;
import jp.co.hitachi_sk.cool.mail.MailSender;
import jp.bravivan.jfk.commons.common.code.CommonConst;
import jp.bravivan.jfk.commons.common.log.LogInfo;
import jp.bravivan.jfk.commons.common.util.InputCheck;
import jp.bravivan.jfk.commons.common.util.InputCheckImpl;
import jp.bravivan.jfk.commons.pattern.exception.BaseException;
import jp.bravivan.jfk.commons.pattern.exception.SystemException;

public class SendMail
{

    /**
     * The four per-message fields start null. send treats null names, subject and body as empty,
     * but the recipient must be set or the address check fails.
     */
    public SendMail(String inSmtpServer, String inFromAddr, String inFromName, String charSet)
    {
        strSubject = null;
        strBody = null;
        strToName = null;
        strToAddr = null;
        strSmtpServer = inSmtpServer;
        strFromAddr = inFromAddr;
        strFromName = inFromName;
        strCharSet = charSet;
    }

    public void send()
        throws BaseException
    {
        MailMessage insMessage = null;
        try
        {
            InternetAddress insFromAddr;
            InternetAddress insToAddr;
            InputCheck inputCheck = new InputCheckImpl();
            // The recipient is checked before the server, so when both are missing only the
            // address error is reported.
            if(!inputCheck.mailAddessCheck(strToAddr))
            {
                LogInfo logInfo = new LogInfo("MECO00017", " \u9001\u4FE1\u5148\uFF1A" + strToAddr);
                throw new SystemException(logInfo, "");
            }
            if(strSmtpServer == null || "".equals(strSmtpServer))
            {
                LogInfo logInfo = new LogInfo("MECO00018", " SMTP\u30B5\u30FC\u30D0\u304C\u8A2D\u5B9A\u3055\u308C\u3066\u3044\u307E\u305B\u3093\u3002");
                throw new SystemException(logInfo, "");
            }
            insMessage = MailMessage.getMailMessage(strSmtpServer);
            // Null values are replaced in the fields themselves, so after one send these fields
            // hold empty strings rather than null for any later send.
            if(strFromName == null)
                strFromName = "";
            if(CommonConst.MOJICODE_ISO_2022_JP.equals(strCharSet))
                insFromAddr = new InternetAddress(strFromAddr, replaceString(strFromName), strCharSet);
            else
                insFromAddr = new InternetAddress(strFromAddr, strFromName, strCharSet);
            // The InternetAddress constructor encodes the personal name in the given character
            // set, and toString gives the header form stored on the message. An unsupported
            // charset raises UnsupportedEncodingException.
            insMessage.setFromAddress(insFromAddr.toString());
            if(strToName == null)
                strToName = "";
            if(CommonConst.MOJICODE_ISO_2022_JP.equals(strCharSet))
                insToAddr = new InternetAddress(strToAddr, replaceString(strToName), strCharSet);
            else
                insToAddr = new InternetAddress(strToAddr, strToName, strCharSet);
            // Each call adds only one To address.
            insMessage.addToAddress(insToAddr.toString());
            if(strSubject == null)
                strSubject = "";
            if(CommonConst.MOJICODE_ISO_2022_JP.equals(strCharSet))
                insMessage.setSubjectIso(replaceString(strSubject), strCharSet);
            else
                insMessage.setSubjectIso(strSubject, strCharSet);
            if(strBody == null)
                strBody = "";
            if(CommonConst.MOJICODE_ISO_2022_JP.equals(strCharSet))
                insMessage.setTextIso(replaceString(strBody), strCharSet);
            else
                insMessage.setTextIso(strBody, strCharSet);
            // A new sender is created for every send, and nothing is kept between calls.
            MailSender insSender = new MailSenderImpl();
            insSender.sendMail(insMessage);
        }
        catch(AddressException e)
        {
            // AddressException is a subclass of ParseException, so it must be caught first.
            // Address, parse and encoding failures all use the same code.
            LogInfo logInfo = new LogInfo("MECO00017", " \u9001\u4FE1\u5148\uFF1A" + strToAddr + " " + e.getMessage());
            throw new SystemException(logInfo, "");
        }
        catch(ParseException e)
        {
            LogInfo logInfo = new LogInfo("MECO00017", " \u9001\u4FE1\u5148\uFF1A" + strToAddr + " " + e.getMessage());
            throw new SystemException(logInfo, "");
        }
        catch(UnsupportedEncodingException e)
        {
            LogInfo logInfo = new LogInfo("MECO00017", " \u9001\u4FE1\u5148\uFF1A" + strToAddr + " " + e.getMessage());
            throw new SystemException(logInfo, "");
        }
        catch(SendFailedException e)
        {
            String subInfo = " \u9001\u4FE1\u5148\uFF1A" + strToAddr + " " + e.getMessage();
            LogInfo logInfo = null;
            // 553: the recipient address was rejected by the server
            if(e.getNextException() instanceof SMTPAddressFailedException
                    && ((SMTPAddressFailedException)e.getNextException()).getReturnCode() == 553)
                logInfo = new LogInfo("MECO00017", subInfo);
            else
                logInfo = new LogInfo("MECO00018", subInfo);
            throw new SystemException(logInfo, "");
        }
        catch(MessagingException e)
        {
            // Any other MessagingException, including a non-SendFailedException from
            // Transport.send, is reported with the same code as a missing SMTP server.
            LogInfo logInfo = new LogInfo("MECO00018", " \u9001\u4FE1\u5148\uFF1A" + strToAddr + " " + e.getMessage());
            throw new SystemException(logInfo, "");
        }
    }

    /**
     * Each replaceAll swaps one fixed character for another in sequence, so each later step sees
     * the earlier results. This runs only on the ISO-2022-JP paths, and callers turn null into an
     * empty string first because a null argument would throw.
     */
    private String replaceString(String strBefore)
    {
        return strBefore.replaceAll("\uFF5E", "\u301C").replaceAll("\uFFE3", "\uFFE3").replaceAll("\u2015", "\u2014").replaceAll("\u2225", "\u2016").replaceAll("\u2026", "\u2026").replaceAll("\uFF0D", "\u2212").replaceAll("\uFFE0", "\242").replaceAll("\uFFE1", "\243").replaceAll("\uFFE2", "\254");
    }

    public void setStrSubject(String subject)
    {
        strSubject = subject;
    }

    public void setStrBody(String body)
    {
        strBody = body;
    }

    public void setStrToAddr(String toAddr)
    {
        strToAddr = toAddr;
    }

    public void setStrToName(String toName)
    {
        strToName = toName;
    }

    private String strSubject;
    private String strBody;
    private String strToName;
    private String strToAddr;
    private String strSmtpServer;
    private String strFromAddr;
    private String strFromName;
    private String strCharSet;
}
