/*
 * Writes the request's error messages, wrapped in header, footer, prefix and suffix text from the
 * message source, and always lets its body render. Errors are read from the request attribute
 * Globals.ERROR_KEY. Each one is resolved through the Spring request context's message source in
 * the JVM default locale, or used as literal text when it is not a resource key.
 */
package jp.bravivan.jfk.commons.common.taglib;

import java.util.Iterator;
import java.util.Locale;

import javax.servlet.ServletRequest;

import jp.bravivan.message.ActionMessage;
import jp.bravivan.message.ActionMessages;
import jp.bravivan.message.Globals;

import org.springframework.context.MessageSource;
import org.springframework.web.servlet.tags.HtmlEscapingAwareTag;

public class PiErrorTag extends HtmlEscapingAwareTag {

	private static final long serialVersionUID = 1L;

	/**
	 * Message key of the text written before the errors.
	 */
	private final static String ErrorHeader = "errors.header";

	/**
	 * Message key of the text written after the errors.
	 */
	private final static String ErrorFooter = "errors.footer";

	/**
	 * Message key of the text written before each error.
	 */
	private final static String ErrorPrefix = "errors.prefix";

	/**
	 * Message key of the text written after each error.
	 */
	private final static String ErrorSuffix = "errors.suffix";

	/**
	 * When set and not ending in "*", only messages stored under this property are shown;
	 * otherwise all messages are shown.
	 */
	private String path = null;

	/**
	 * Returns the path.
	 * 
	 * @return String
	 */
	public String getPath() {
		return path;
	}

	/**
	 * Sets the path.
	 * 
	 * @param path
	 *            The path to set
	 */
	public void setPath(String path) {
		this.path = path;
	}

	protected int doStartTagInternal() throws Exception {
		ServletRequest request = pageContext.getRequest();
		MessageSource messageSource = getMessageSource();

		ActionMessages errors = (ActionMessages) request.getAttribute(Globals.ERROR_KEY);
		if (errors != null && !errors.isEmpty()) {

			String header = messageSource.getMessage(ErrorHeader, null, Locale.getDefault());
			String footer = messageSource.getMessage(ErrorFooter, null, Locale.getDefault());
			String prefix = messageSource.getMessage(ErrorPrefix, null, Locale.getDefault());
			String suffix = messageSource.getMessage(ErrorSuffix, null, Locale.getDefault());
			// A missing prefix or suffix becomes an empty string so each message is framed the
			// same way; a missing header or footer is simply omitted.
			String before = "";
			if (prefix != null) {
				before = prefix;
			}
			String after = suffix;
			if (after == null) {
				after = "";
			}

			StringBuilder results = new StringBuilder();

			if (header != null) {
				results.append(header);
			}
			String message = null;
			// For example, path "name" lists only the messages for "name", while "name*" or no
			// path lists every message.
			Iterator<ActionMessage> reports = getPath() != null && !getPath().endsWith("*") ? errors.get(getPath()) : errors.get();

			boolean addedError = false;
			while (reports.hasNext()) {
				ActionMessage report = reports.next();
				if (report.isResource()) {
					message = messageSource.getMessage(report.getKey(), report.getValues(), Locale.getDefault());
				} else {
					message = report.getKey();
				}
				if (message != null) {
					results.append(before);
					results.append(message);
					results.append(after);
					addedError = true;
				}
			}
			if (footer != null) {
				results.append(footer);
			}
			// Header and footer are written only when at least one message produced non-null text;
			// otherwise nothing is written.
			if (addedError) {
				pageContext.getOut().write(results.toString());
			}

			return EVAL_BODY_INCLUDE;
		} else {
			return EVAL_BODY_INCLUDE;
		}
	}

	protected MessageSource getMessageSource() {
		return getRequestContext().getMessageSource();
	}
}
