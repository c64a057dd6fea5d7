/*
 * Emits a script block that shows a ticking clock driven by server time, then renders the tag body
 * and continues the page. doStartTag builds the script through constructTimerContent, writes it,
 * and logs write failures under MECO00090 rather than throwing. The script embeds the server's
 * current epoch milliseconds. On the first tick it stores the difference from the browser clock,
 * and every second afterward it adds that offset to browser time before writing the result into
 * the element named by the label attribute.
 */
package jp.bravivan.jfk.commons.common.taglib;

import java.io.IOException;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

import jp.bravivan.jfk.commons.common.log.LogInfo;
import jp.bravivan.jfk.commons.common.log.LogWriter;

/**
 * Display current system time to page.
 *
 */
public class ClockTag extends TagSupport {

	private static final long serialVersionUID = 5477241692392441178L;
	/**
	 * Set through setLabel before doStartTag runs; its text is inserted verbatim into the script
	 * as the name of the target element.
	 */
	private String label = null;

	public int doStartTag() throws JspException {
		String content = constructTimerContent();
		try {
			this.pageContext.getOut().write(content);
		} catch (IOException e) {
			// Write to exception log
			LogInfo logInfo = new LogInfo("MECO00090", e.getMessage());
			new LogWriter().doWriteErrLog(
					(HttpServletRequest)pageContext.getRequest(), logInfo);
		}
		return EVAL_BODY_INCLUDE;
	}

	public int doEndTag() throws JspException {

		return EVAL_PAGE;
	}

	private String constructTimerContent() {
		StringBuffer sb = new StringBuffer(3000);

		Date today = new Date();
		Calendar cal = new GregorianCalendar();
		cal.setTime(today);

		// Write Javascript
		sb.append("<script language=\"JavaScript\">")
				// Server time
				.append("var serverTime = ").append(today.getTime()).append(";")
				// Flag
				.append("var firstFlg = 0;")
				// Different time
				.append("var diff = 0;")
				// javascript timer
				.append("setInterval('clock()',1000); ")
				// Client side method
				.append("function clock() { ")
				// Set different time(milliseconds)
				.append(" if(firstFlg == 0){")
				.append("  diff = serverTime - new Date().getTime();")
				.append("  firstFlg = 1; }").append(" var now = new Date();")
				.append(" now.setTime(now.getTime() + Number(diff));")
				.append(label).append(".innerHTML = getClockOutput(now);")
				.append("}\r\n")
				// Format
				.append("function modi(p) {")
				// p < 10
				.append(" if(p < 10){ ")
				// p = "0" + p
				.append("  p = \"0\" + p; ").append(" } return p; ")
				.append("}\r\n").append("</script>");

		return sb.toString();
	}

	public void setLabel(String label) {
		this.label = label;
	}
}
