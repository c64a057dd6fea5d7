package jp.bravivan.jfk.commons.common.taglib;

import java.io.IOException;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.BodyContent;
import javax.servlet.jsp.tagext.BodyTagSupport;

import jp.bravivan.jfk.commons.common.log.LogInfo;
import jp.bravivan.jfk.commons.common.log.LogWriter;
import jp.bravivan.message.ActionMessage;
import jp.bravivan.message.ActionMessages;
import jp.bravivan.message.Globals;

/**
 * The form tag, which is extended BodyTagSupport, must enclose the tags that
 * modify attribute by checking key.
 *
 */

public final class ChangeErrorColorTag extends BodyTagSupport {

	private static final long serialVersionUID = 5466241697822446678L;

	/**
	 * Html page color
	 */
	private String bgColor;

	/**
	 * Error checking key
	 */
	private String checkingKey;

	/**
	 * Process the body content of this tag
	 */
	public int doAfterBody() throws JspException {
		// The body is buffered and evaluated once; it reaches the page only through the write to
		// the enclosing writer below.
		BodyContent bodyContent = getBodyContent();
		String body = bodyContent.getString();

		// Get ActionMessages from request
		ActionMessages messages = (ActionMessages) pageContext.getRequest()
				.getAttribute(Globals.ERROR_KEY);

		// Calculate error message
		if (messages != null && !messages.isEmpty()) {
			// Get error messages by key
			Iterator<ActionMessage> keyMessages = messages.get(checkingKey);

			// Check error messages
			if (keyMessages.hasNext()) {

				// Color constraint
				body = body.replaceAll("<td",
						"<td" + " style=\"background-color:" + bgColor + "\" ");
			}
		}

		// When the key has messages, every "<td" has gained the style. For example, <td class="x">
		// with bgColor "#ffcccc" becomes <td style="background-color:#ffcccc"  class="x">.
		try {
			bodyContent.getEnclosingWriter().write(body);
		} catch (IOException e) {
			// Write to exception log
			LogInfo logInfo = new LogInfo("MECO00090", e.getMessage());
			new LogWriter().doWriteErrLog((HttpServletRequest) pageContext.getRequest(), 
					logInfo);
		}
		// SKIP_BODY stops after a single evaluation of the body.
		return SKIP_BODY;
	}

	/**
	 * Set bgcolor
	 * 
	 * @param bgColor
	 */
	public void setBgColor(String bgColor) {
		this.bgColor = bgColor;
	}

	/**
	 * Set checking key
	 * 
	 * @param checkingKey
	 */
	public void setCheckingKey(String checkingKey) {
		this.checkingKey = checkingKey;
	}
}
