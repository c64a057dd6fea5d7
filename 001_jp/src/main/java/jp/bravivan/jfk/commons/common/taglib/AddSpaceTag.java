/*
 * Writes three non-breaking space entities to the page output when the tag opens and lets the rest
 * of the page continue. A failed write is logged under code MECO00090 instead of being thrown.
 */
package jp.bravivan.jfk.commons.common.taglib;

import java.io.IOException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

import jp.bravivan.jfk.commons.common.log.LogInfo;
import jp.bravivan.jfk.commons.common.log.LogWriter;

/**
 * Insert three &amp;nbsp; strings to page.
 *
 */
public class AddSpaceTag extends TagSupport {

	private static final long serialVersionUID = 875714374080070861L;

	/**
	 * Tag start handler.<br>
	 */
	public int doStartTag() throws JspException {

		// insert
		try {
			String content = "&nbsp;&nbsp;&nbsp;";
			pageContext.getOut().write(content);
		} catch (IOException ioe) {
			// Write to exception log
			LogInfo logInfo = new LogInfo("MECO00090", ioe.getMessage());
			new LogWriter().doWriteErrLog((HttpServletRequest) pageContext
					.getRequest(), logInfo);
		}

		// Any body between the opening and closing tags is discarded.
		return SKIP_BODY;
	}

	/**
	 * Tag end handler.
	 */
	public int doEndTag() throws JspException {

		return EVAL_PAGE;
	}

}
