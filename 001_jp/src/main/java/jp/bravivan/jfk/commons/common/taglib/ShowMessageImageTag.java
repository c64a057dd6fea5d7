/*
 * Renders the current request's messages as an HTML table inside a styled div, choosing one of
 * three message sets stored as request attributes. doStartTagInternal picks the first non-empty
 * set in the order errors, normal messages, warnings. It resolves each message key through the
 * Spring MessageSource of the request context and writes the markup to the page. The div id and
 * the three div classes come from tag attributes, and the chosen set decides which class is used.
 * When all three sets are empty or absent, nothing is written and the body is still evaluated.
 */
package jp.bravivan.jfk.commons.common.taglib;

import java.io.IOException;
import java.util.Iterator;
import java.util.Locale;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.tagext.Tag;

import jp.bravivan.jfk.commons.common.code.CommonConst;
import jp.bravivan.jfk.commons.common.log.LogInfo;
import jp.bravivan.jfk.commons.common.log.LogWriter;
import jp.bravivan.message.ActionMessage;
import jp.bravivan.message.ActionMessages;
import jp.bravivan.message.Globals;

import org.springframework.context.MessageSource;
import org.springframework.web.servlet.tags.RequestContextAwareTag;

/**
 * メッセージ表示タグ
 */
public class ShowMessageImageTag extends RequestContextAwareTag {
    
    private static final long serialVersionUID = 5466241692322446678L;

    /**
     * error check
     */
    private static final String ERR_FLG = "0";

    /**
     * ok check
     */
    private static final String OK_FLG = "1";
    
    /**
     * warning check
     */
    private static final String WARNING_FLG = "2";

    /** メッセージＩＤの名前 */
    private String msgDivId;

    /** 正常メッセージのdivクラス名 */
    private String okmsgDivClass = null;

    /** エラーメッセージのdivクラス名 */
    private String errmsgDivClass = null;
    
    /** 警告メッセージのdivクラス名 */
    private String warningmsgDivClass = null;

    /*
     (非 Javadoc)

     @see org.springframework.web.servlet.tags.RequestContextAwareTag#doStartTagInternal()
     */
    protected int doStartTagInternal() throws Exception {
        
        // The flag starts as error and changes only when the error set is empty; it later selects
        // errmsgDivClass, okmsgDivClass or warningmsgDivClass.
        String flg=ERR_FLG;
        ActionMessages actionMessages = (ActionMessages) pageContext.getRequest().getAttribute(Globals.ERROR_KEY);
        // Only one set is shown: a non-empty error set hides any normal or warning messages in the
        // same request, and normal messages hide warnings.
        if (actionMessages == null || actionMessages.isEmpty()) {
            actionMessages = (ActionMessages) pageContext.getRequest().getAttribute(Globals.MESSAGE_KEY);
            if (actionMessages == null || actionMessages.isEmpty()) {
                actionMessages = (ActionMessages) pageContext.getRequest().getAttribute(CommonConst.WARNING_KEY);
                if (actionMessages == null || actionMessages.isEmpty()) {
                    // With nothing to display the method returns without writing, so no empty
                    // message box appears.
                    return Tag.EVAL_BODY_INCLUDE;
                } else {
                    flg=WARNING_FLG;
                }  
            } else {
                flg=OK_FLG;
            }
        } 

        StringBuffer sb = new StringBuffer();
        String message = null;
        
        sb.append("<table  valign='top'> ");
        
        // Each message becomes one row of three cells: the message key, a separator character and
        // the resolved text.
        Iterator reports = actionMessages.get();
        while (reports.hasNext()) {
            sb.append("<tr><td valign='top' width=\"45\"> ");
            ActionMessage report = (ActionMessage) reports.next();
            // The lookup uses the JVM default locale, not the request's locale, and fills the
            // message placeholders from report.getValues().
            message = getMessageSource().getMessage(report.getKey(), report.getValues(), Locale.getDefault());
            // A null text leaves the row with no cells.
            if(message != null){
                sb.append(report.getKey()).append("</td>").append("<td valign='top' width=\"10\"> ");
                sb.append("\uff1a").append("</td>").append("<td valign='top'> ");
                sb.append(message).append("</td>");                
            } 
            sb.append("</tr>").append(" ");
        }
        sb.append("</table>");
        
        String content = sb.toString();
        if (content != null && content.length() > 0) {
            String msgDivClass = null;
            // Any flag other than error or OK gets the warning class; of the three flags set
            // above, only the warning flag reaches this branch.
            if (ERR_FLG.equals(flg)) {
                msgDivClass = errmsgDivClass;
            } else if (OK_FLG.equals(flg)) {
                msgDivClass = okmsgDivClass;
            } else {
                msgDivClass = warningmsgDivClass;
            }
            StringBuffer results = new StringBuffer();

            results.append("<table width=\"100%\" border=\"0\" cellpadding=\"0\" cellspacing=\"0\">");
            results.append("<tr>");
            results.append("<td>");

            // A null msgDivId or chosen class is appended as the text "null", so the page should
            // set the attribute for every message type it can show.
            results.append("<div id=\"").append(msgDivId).append("\" class=\"").append(msgDivClass).append("\">");
            results.append("<div>");
            results.append(content);
            results.append("</div>");
            results.append("</div>");

            results.append("</td>");
            results.append("</tr>");
            results.append("</table>");
            
            try {
                // A write failure is logged under MECO00090 and not rethrown, so the page keeps
                // rendering.
                pageContext.getOut().write(results.toString());
            } catch (IOException e) {
                LogInfo logInfo = new LogInfo("MECO00090", e.getMessage());
                new LogWriter().doWriteErrLog((HttpServletRequest) pageContext.getRequest(), logInfo);
            }
        }
        return Tag.EVAL_BODY_INCLUDE;
    }

    public void release() {
        super.release();
        return;
    }

    /**
     * @param msgDivId セットする msgDivId
     */
    public void setMsgDivId(String msgDivId) {
        this.msgDivId = msgDivId;
    }

    /**
     * @return okmsgDivClass
     */
    public String getOkmsgDivClass() {
        return okmsgDivClass;
    }

    /**
     * @param okmsgDivClass セットする okmsgDivClass
     */
    public void setOkmsgDivClass(String okmsgDivClass) {
        this.okmsgDivClass = okmsgDivClass;
    }

    /**
     * @return errmsgDivClass
     */
    public String getErrmsgDivClass() {
        return errmsgDivClass;
    }

    /**
     * @param errmsgDivClass セットする errmsgDivClass
     */
    public void setErrmsgDivClass(String errmsgDivClass) {
        this.errmsgDivClass = errmsgDivClass;
    }

    /**
     * @return warningmsgDivClass
     */
    public String getWarningmsgDivClass() {
        return warningmsgDivClass;
    }

    /**
     * @param warningmsgDivClass セットする warningmsgDivClass
     */
    public void setWarningmsgDivClass(String warningmsgDivClass) {
        this.warningmsgDivClass = warningmsgDivClass;
    }

    /**
     * メッセージソースを取得
     
     @return メッセージソース
     */
    protected MessageSource getMessageSource() {
        // Keys must be resolvable by the message source configured for the Spring request context.
        return getRequestContext().getMessageSource();
    }

}
