package jp.bravivan.jfk.commons.common.taglib;

import javax.servlet.ServletRequest;

import jp.bravivan.message.ActionMessages;
import jp.bravivan.message.Globals;

import org.springframework.web.servlet.tags.HtmlEscapingAwareTag;

/**
 * Tag implementation which checks to see if a message doesn't exists in the
 * request specified by name
 */
public class PiNoErrorTag extends HtmlEscapingAwareTag {
	/**
	 * SerialVersionUID.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * The body is included only when no error messages are stored in the request, the inverse of
	 * PiHasErrorTag.
	 */
	@Override
	protected int doStartTagInternal() throws Exception {
		ServletRequest request = this.pageContext.getRequest();
		ActionMessages errors = (ActionMessages) request.getAttribute(Globals.ERROR_KEY);
		if (errors != null && !errors.isEmpty()) {
			return SKIP_BODY;
		} else {
			return EVAL_BODY_INCLUDE;
		}
	}
}
