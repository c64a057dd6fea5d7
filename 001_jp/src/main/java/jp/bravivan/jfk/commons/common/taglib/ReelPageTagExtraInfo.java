/*
 * Checks at page translation that the paging tag's pageTableWidth and pageTableHeight attributes,
 * when given and non-empty, are plain digits with an optional trailing percent sign.
 */
package jp.bravivan.jfk.commons.common.taglib;

import javax.servlet.jsp.tagext.TagData;
import javax.servlet.jsp.tagext.TagExtraInfo;

/**
 * 
 * Validates the size attributes of the paging tag.
 * 
 */
public class ReelPageTagExtraInfo extends TagExtraInfo {

	/*
	 * (non-Javadoc)
	 * 
	 * @see javax.servlet.jsp.tagext.TagExtraInfo#isValid(javax.servlet.jsp.tagext.TagData)
	 */
	public boolean isValid(TagData data) {

		String pageTableWidth = data.getAttributeString("pageTableWidth");
		if (pageTableWidth != null && pageTableWidth.length() > 0) {

			// For example, "80%" is checked as "80" and passes, "80px" fails, and a lone "%"
			// leaves nothing to check and passes.
			if (pageTableWidth.endsWith("%")) {
				pageTableWidth = pageTableWidth.substring(0, pageTableWidth
						.length() - 1);
			}

			for (int i = 0; i < pageTableWidth.length(); i++) {
				if (!Character.isDigit(pageTableWidth.charAt(i))) {
					return false;
				}
			}
		}

		String pageTableHeight = data.getAttributeString("pageTableHeight");
		if (pageTableHeight != null && pageTableHeight.length() > 0) {

			if (pageTableHeight.endsWith("%")) {
				pageTableHeight = pageTableHeight.substring(0, pageTableHeight
						.length() - 1);
			}

			for (int i = 0; i < pageTableHeight.length(); i++) {
				if (!Character.isDigit(pageTableHeight.charAt(i))) {
					return false;
				}
			}
		}

		// Absent or empty attributes are accepted.
		return true;
	}

}
