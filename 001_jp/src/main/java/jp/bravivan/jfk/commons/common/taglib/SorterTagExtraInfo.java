/*
 * Checks at JSP translation time that a SorterTag's gamenIndex attribute, when present and
 * non-empty, parses as a non-negative int, so "2" passes while "-1", "x" or a value beyond int
 * range fails.
 */
package jp.bravivan.jfk.commons.common.taglib;

import javax.servlet.jsp.tagext.TagData;
import javax.servlet.jsp.tagext.TagExtraInfo;

/**
 * ソートタグのExtraインフォ
 *
 */
public class SorterTagExtraInfo extends TagExtraInfo {

    /*
     (非 Javadoc)

     @see javax.servlet.jsp.tagext.TagExtraInfo#isValid(javax.servlet.jsp.tagext.TagData)
     */
    public boolean isValid(TagData data) {
        String gamenIndex = data.getAttributeString("gamenIndex");
        if (gamenIndex != null && gamenIndex.length() != 0) {
            try {
                Integer checkedIndex = Integer.parseInt(gamenIndex);
                if (checkedIndex.intValue() >= 0) {
                    return true;
                } else {
                    return false;
                }
            } catch (NumberFormatException e) {
                return false;
            }
        }
        return true;
    }

}
