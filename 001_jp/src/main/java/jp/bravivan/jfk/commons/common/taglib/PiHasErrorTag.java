package jp.bravivan.jfk.commons.common.taglib;

import javax.servlet.ServletRequest;

import jp.bravivan.message.ActionMessages;
import jp.bravivan.message.Globals;

import org.springframework.web.servlet.tags.HtmlEscapingAwareTag;

/**
 * Tag implementation which checks to see if a message exists in the request
 * specified by name
 */
public class PiHasErrorTag extends HtmlEscapingAwareTag {

	private static final long serialVersionUID = 1L;

	/**
	 * The body is included only when the request holds a non-empty error ActionMessages;
	 * PiNoErrorTag does the inverse.
	 */
	protected int doStartTagInternal() throws Exception {
		ServletRequest request = this.pageContext.getRequest();
		ActionMessages errors = (ActionMessages) request.getAttribute(Globals.ERROR_KEY);
		if (errors != null && !errors.isEmpty()) {
			return EVAL_BODY_INCLUDE;
		} else {
			return SKIP_BODY;
		}
	}
}
