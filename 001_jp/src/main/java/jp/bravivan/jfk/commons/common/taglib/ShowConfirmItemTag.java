package jp.bravivan.jfk.commons.common.taglib;

import java.io.IOException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.Tag;
import javax.servlet.jsp.tagext.TagSupport;

import jp.bravivan.jfk.commons.common.log.LogInfo;
import jp.bravivan.jfk.commons.common.log.LogWriter;
import jp.bravivan.jfk.commons.common.util.StringUtil;

/**
 * 確認画面の項目(1行)を表示するタグ
 *
 * <p>タグの属性oldValueおよびnewValueの値に差異があるかを判定し、</p>
 * <p>タグ属性itemLabelに設定された項目名、<br>
 * タグ属性oldValueに設定された修正前データおよびタグ属性newValueに設定された<br>
 * 修正後データを1行の表として出力する。</p>
 * <p>行の背景色・ラベルのスタイルは親タグの設定に従い、差異の有無で切り替える。</p>
 */

public class ShowConfirmItemTag extends TagSupport {

    /** シリアライズのバージョン */
    private static final long serialVersionUID = 5466241697822916678L;

    private String oldValue;
    private String newValue;
    private String itemLabel;

    /**
     * Sameness is decided on the raw attribute values, before they are escaped or replaced by
     * "&nbsp;". The enclosing tag must be a ShowConfirmItemParentTag, which supplies the row
     * class, the difference marker and the label class.
     */
    public int doStartTag() throws JspException {
        String lineBgColor = null;
        String td1Label = null;
        String labelStyle = null;

        StringBuffer sb = new StringBuffer(500);
        ShowConfirmItemParentTag parentTag = (ShowConfirmItemParentTag)getParent();

        boolean isSame = false;

        // Null and empty count as equal. Old "" with new null is the same, while old "a" with new
        // null differs.
        if (oldValue != null && oldValue.length() != 0) {
            if (newValue != null && oldValue.equals(newValue)) {
                isSame = true;
            }
        } else {
            if (newValue == null || newValue.length() == 0) {
                isSame = true;
            }
        }
        // An empty value becomes "&nbsp;" so the table cell still renders. This runs after the
        // comparison, so the placeholder never affects it.
        if (oldValue == null || oldValue.length() == 0) {
            oldValue = "&nbsp;";
        } else {
            oldValue = escapeHtml(oldValue);
        }
        if (newValue == null || newValue.length() == 0) {
            newValue = "&nbsp;";
        } else {
            newValue = escapeHtml(newValue);
        }
        // The first cell shows the parent's difference marker only when the values differ, and
        // stays blank otherwise.
        if (isSame) {
            lineBgColor = parentTag.getLineBgColorIfSame();
            td1Label = "&nbsp;";
            labelStyle = parentTag.getLabelStyleIfSame();
        } else {
            lineBgColor = parentTag.getLineBgColorIfDiff();
            td1Label = parentTag.getDiffKbnLabel();
            labelStyle = parentTag.getLabelStyleIfDiff();
        }
        sb.append("<tr")
          .append(" class=\"").append(lineBgColor).append("\">");
        sb.append("<td class=\"centering\">").append(td1Label).append("</td>");
        sb.append("<td class=\"").append(labelStyle).append("\">")
            .append(itemLabel).append("</td>");
        sb.append("<td ").append("class=\"beforeChg\" >")
            .append(StringUtil.convertUnicodeToSjis(oldValue))
            .append("</td>");
        sb.append("<td ").append("class=\"afterChg\" >")
            .append(StringUtil.convertUnicodeToSjis(newValue))
            .append("</td>");
        sb.append("</tr>");
        
        // A write failure is logged under MECO00090 and not rethrown, so the rest of the page
        // keeps rendering.
        try {
            pageContext.getOut().write(sb.toString());
        } catch (IOException e) {
            LogInfo logInfo = new LogInfo("MECO00090", e.getMessage());
            new LogWriter().doWriteErrLog((HttpServletRequest)pageContext.getRequest(), logInfo);            
        }
        return Tag.EVAL_BODY_INCLUDE;
    }

    public int doEndTag() throws JspException {
        return Tag.EVAL_PAGE;
    }

    /**
     * Escapes the five HTML-significant characters. For example, a<b & "c" becomes a&lt;b &amp;
     * &quot;c&quot;.
     */
    private static String escapeHtml(String value) {
        StringBuffer escaped = new StringBuffer(value.length() + 16);
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            switch (c) {
            case '&': escaped.append("&amp;"); break;
            case '<': escaped.append("&lt;"); break;
            case '>': escaped.append("&gt;"); break;
            case '"': escaped.append("&quot;"); break;
            case '\'': escaped.append("&#39;"); break;
            default: escaped.append(c);
            }
        }
        return escaped.toString();
    }

    /**
     * @param newValue セットする newValue
     */
    public void setNewValue(String newValue) {
        this.newValue = newValue;
    }

    /**
     * @param oldValue セットする oldValue
     */
    public void setOldValue(String oldValue) {
        this.oldValue = oldValue;
    }

    /**
     * @param itemLabel セットする itemLabel
     */
    public void setItemLabel(String itemLabel) {
        this.itemLabel = itemLabel;
    }

}
