/*
 * Renders its body either unchanged or with form controls disabled, based on an authorization
 * check for the sub-screen and an online flag kept in the session. doAfterBody clears the
 * session's display-control result and asks the DisplayControl service whether the user's
 * privilege group may use subPicId. When access is denied or the online result is "disabled", it
 * records "disabled" in the session, disables inputs, textareas and selects by text substitution,
 * and then re-enables back buttons. Service failures are logged as MECO00011 and write failures as
 * MECO00090; in both cases no body is written.
 */
package jp.bravivan.jfk.commons.common.taglib;

import java.io.IOException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.BodyContent;
import javax.servlet.jsp.tagext.BodyTagSupport;

import jp.bravivan.jfk.commons.common.authorization.DisplayControl;
import jp.bravivan.jfk.commons.common.code.CommonConst;
import jp.bravivan.jfk.commons.common.log.LogInfo;
import jp.bravivan.jfk.commons.common.log.LogWriter;
import jp.bravivan.jfk.commons.common.service.CommonServiceLocator;
import jp.bravivan.jfk.commons.pattern.action.ActionInfo;
import jp.bravivan.jfk.commons.pattern.bean.SessionUserInfo;
import jp.bravivan.jfk.commons.pattern.exception.BaseException;

/**
 * The form tag, which is extended BodyTagSupport, must enclose the tags that
 * render tag.
 *
 */

public class DisplayControlTag extends BodyTagSupport {

	private static final long serialVersionUID = 636196783600146344L;

	/**
	 * Sub-screen id.
	 */
	private String subPicId;

	/**
	 * Process the body content of this tag
	 */
	public int doAfterBody() throws JspException {

		try {

			// Initialization session value
			pageContext.getSession()
					.setAttribute(CommonConst.DISPLAY_CONTROL_RESULT, null);

			// 取得session中UserInfo
			SessionUserInfo userInfo = (SessionUserInfo) pageContext
					.getSession()
					.getAttribute(
							ActionInfo.SESSION_USER_INFO);

			// 取得Online結果
			String onlineControlResult = (String) pageContext.getSession()
					.getAttribute(CommonConst.ONLINE_CONTROL_RESULT);

			BodyContent bodyContent = getBodyContent();
			String body = bodyContent.getString();

			// Execute display control
			DisplayControl dc = CommonServiceLocator.instance()
					.getDisplayControl();
			boolean result = dc.execute(subPicId, userInfo.getPrvGrpId());
			dc = null;

			// 権限が無い場合、または権限があるが、Onlineではない場合の処理
			if (!result || "disabled".equals(onlineControlResult)) {
				// 権限が無くなった場合、権限無し
				pageContext.getSession().setAttribute(CommonConst.DISPLAY_CONTROL_RESULT,
						"disabled");

				// Matching is on literal double-quoted attributes, so a control written as
				// type='text' or in upper case keeps its state.
				body = body.replaceAll("type=\"text\"",
						"type=\"text\" disabled");
				body = body.replaceAll("type=\"password\"",
						"type=\"password\" disabled");
				body = body.replaceAll("type=\"file\"",
						"type=\"file\" disabled");
				body = body.replaceAll("type=\"checkbox\"",
						"type=\"checkbox\" disabled");
				body = body.replaceAll("type=\"radio\"",
						"type=\"radio\" disabled");
				body = body.replaceAll("type=\"submit\"",
						"type=\"submit\" disabled");
				body = body.replaceAll("type=\"reset\"",
						"type=\"reset\" disabled");
				body = body.replaceAll("type=\"button\"",
						"type=\"button\" disabled");

				// This is a prefix match on the tag name, so every textarea and select opening tag
				// gets the attribute.
				body = body.replaceAll("<textarea", "<textarea disabled");
				body = body.replaceAll("<select", "<select disabled");

				StringBuffer sb = new StringBuffer();

				// The loop copies text up to each <input, isolates the tag through its first '>',
				// and appends it either as it is or with every "disabled" removed. For example,
				// <input type="button" disabled value="戻る"> becomes <input type="button"
				// value="戻る">.
				int inputIndex = 0;
				String nextContent = body;
				String inputContent = null;
				// Re-enable the "back" buttons among the disabled inputs
				for (inputIndex = body.indexOf("<input"); inputIndex != -1; inputIndex = nextContent
						.indexOf("<input")) {
					sb.append(nextContent.substring(0, inputIndex));
					nextContent = nextContent.substring(inputIndex, nextContent
							.length());

					inputContent = nextContent.substring(0, nextContent
							.indexOf(">") + 1);

					// Index 0 always holds "<input", so > 0 simply means the value attribute was
					// found; only the all-upper or all-lower spelling of VALUE matches.
					if (inputContent.indexOf("VALUE=\"戻る\"") > 0
							|| inputContent.indexOf("value=\"戻る\"") > 0) {
						sb.append(inputContent.replaceAll("disabled", ""));
					} else {
						sb.append(inputContent);
					}
					nextContent = nextContent.substring(inputContent.length(),
							nextContent.length());
				}

				// Text after the last input tag is appended unchanged.
				sb.append(nextContent);
				body = sb.toString();
			}

			bodyContent.getEnclosingWriter().write(body);
		} catch (BaseException e) {
			// Write to exception log
 			LogInfo logInfo = new LogInfo("MECO00011", e.getMessage());
			new LogWriter().doWriteErrLog((HttpServletRequest) pageContext.getRequest(), 
					logInfo);
		} catch (IOException ioe) {
			// Write to exception log
 			LogInfo logInfo = new LogInfo("MECO00090", ioe.getMessage());
			new LogWriter().doWriteErrLog((HttpServletRequest) pageContext.getRequest(), 
					logInfo);
		}

		return SKIP_BODY;
	}

	/**
	 * @param subPicId
	 *            The subPicId to set.
	 */
	public void setSubPicId(String subPicId) {
		this.subPicId = subPicId;
	}

}
