package jp.bravivan.jfk.commons.common.taglib;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

/**
 * Parent tag holding the display styles for confirm items.
 * 
 * 
 */
public class ShowConfirmItemParentTag extends TagSupport {

	private static final long serialVersionUID = 9177242692322346678L;

	/**
	 * Applied back style when 項目熒光表現区分 = 同; 一例的を参照
	 */
	private String lineBgColorIfSame;

	/**
	 * Applied back style when 項目熒光表現区分 = 異なる; 一例的を参照
	 */
	private String lineBgColorIfDiff;

	/**
	 * Applied label style when 項目熒光表現区分 = 同; 一例:style=\"font-weight:
	 * bold; color: red\"
	 */
	private String labelStyleIfSame;

	/**
	 * Applied label style when 項目熒光表現区分 = 異なる; 一例の参照
	 */
	private String labelStyleIfDiff;

	/**
	 * Applied the label when 項目熒光表現区分 = 同:　"*" or None
	 */
	private String diffKbnLabel;

	/**
	 * Tag start handler.
	 */
	public int doStartTag() throws JspException {
		// Writes nothing itself; it only holds the style attributes, exposed through the getters,
		// and includes its body.
		return EVAL_BODY_INCLUDE;
	}

	/**
	 * Tag end handler.
	 */
	public int doEndTag() throws JspException {
		return EVAL_PAGE;
	}

	/**
	 * Get labelStyleIfDiff.
	 * 
	 * @return Returns the labelStyleIfDiff.
	 */
	public String getLabelStyleIfDiff() {
		return labelStyleIfDiff;
	}

	public void setLabelStyleIfDiff(String labelStyleIfDiff) {
		this.labelStyleIfDiff = labelStyleIfDiff;
	}

	/**
	 * Get labelStyleIfSame.
	 * 
	 * @return Returns the labelStyleIfSame.
	 */
	public String getLabelStyleIfSame() {
		return labelStyleIfSame;
	}

	public void setLabelStyleIfSame(String labelStyleIfSame) {
		this.labelStyleIfSame = labelStyleIfSame;
	}

	/**
	 * Get lineBgColorIfDiff.
	 * 
	 * @return Returns the lineBgColorIfDiff.
	 */
	public String getLineBgColorIfDiff() {
		return lineBgColorIfDiff;
	}

	public void setLineBgColorIfDiff(String lineBgColorIfDiff) {
		this.lineBgColorIfDiff = lineBgColorIfDiff;
	}

	/**
	 * Get lineBgColorIfSame.
	 * 
	 * @return Returns the lineBgColorIfSame.
	 */
	public String getLineBgColorIfSame() {
		return lineBgColorIfSame;
	}

	public void setLineBgColorIfSame(String lineBgColorIfSame) {
		this.lineBgColorIfSame = lineBgColorIfSame;
	}

	/**
	 * Get diffKbnLabel.
	 * 
	 * @return Returns the diffKbnLabel.
	 */
	public String getDiffKbnLabel() {
		return diffKbnLabel;
	}

	public void setDiffKbnLabel(String diffKbnLabel) {
		this.diffKbnLabel = diffKbnLabel;
	}

}
