package jp.bravivan.jfk.commons.common.taglib;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

import jp.bravivan.jfk.commons.common.code.CommonConst;
import jp.bravivan.jfk.commons.common.log.LogInfo;
import jp.bravivan.jfk.commons.common.log.LogWriter;
import jp.bravivan.jfk.commons.pattern.bean.PageInfo;

/**
 * Display paging information; and Post related values before browsing another
 * paging.
 *
 */
public class ReelPageTag extends TagSupport {

	private static final long serialVersionUID = 5477241692322446678L;

	/**
	 * Paging table width.
	 */
	private String pageTableWidth;

	/**
	 * Paging table height.
	 */
	private String pageTableHeight;

	/**
	 * Paging Div style class.
	 */
	private String pageNaviDiv;

	/**
	 * Count Div style class.
	 */
	private String pageCountDiv;

	/**
	 * Check detail: change function
	 */
	private String preChkMethod;

	public int doStartTag() throws JspException {

		String pagerContent = constructPagerContent();
		try {
			this.pageContext.getOut().write(pagerContent);
		} catch (IOException e) {

			// Write to exception log
			LogInfo logInfo = new LogInfo("MECO00090", e.getMessage());
			new LogWriter().doWriteErrLog(
					(HttpServletRequest) pageContext.getRequest(),
					logInfo);

		}

		// The body is included after the pager markup.
		return EVAL_BODY_INCLUDE;
	}

	public int doEndTag() throws JspException {

		return EVAL_PAGE;
	}

	private String constructPagerContent() {

		// 取得画面公共id
		String reqUrl = ((HttpServletRequest) pageContext.getRequest())
				.getRequestURL().toString();
		// The key is the last URL segment without its extension; for example, .../app/ABC010.jsp
		// gives ABC010.
		String subPicId = reqUrl.substring(reqUrl.lastIndexOf("/") + 1,
				reqUrl.lastIndexOf("."));

		// 取得paging information
		Map pageInfoMap = (HashMap) pageContext.getSession().getAttribute(
				CommonConst.SEARCH_PAGE_INFO);
		PageInfo pageInfo = (PageInfo) pageInfoMap.get(subPicId);

		StringBuffer resultBuffer = null;

		// An empty string is returned unless the entry exists, has pages and shows at least one
		// row.
		if (pageInfo != null && pageInfo.getHasPages()
				&& pageInfo.getCurrentShowCount() > 0) {

			resultBuffer = new StringBuffer(1000);

			// Normalised to "" so that getLinkString passes '' as the check argument. The field
			// itself is overwritten.
			if (this.preChkMethod == null || this.preChkMethod.length() < 1) {
				this.preChkMethod = "";
			}

			resultBuffer.append("<table ");

			// Paging table width
			if (this.pageTableWidth != null && this.pageTableWidth.length() > 0) {
				resultBuffer.append(" width='").append(this.pageTableWidth)
						.append("'");
			}

			// Paging table height
			if (this.pageTableHeight != null
					&& this.pageTableHeight.length() > 0) {
				resultBuffer.append(" height='").append(this.pageTableHeight)
						.append("' ");
			}

			// Paging table border
			resultBuffer.append(
					" border='0' cellspacing='0' cellpadding='0'>").append(
					"<tr><td align='left' nowrap>");

			// Paging button style class
			if (this.pageNaviDiv != null && this.pageNaviDiv.length() > 0) {
				resultBuffer.append("<div class='").append(this.pageNaviDiv)
						.append("'>");
			}

			// total pages > 1
			if (pageInfo.getTotalPages() > 1) {

				// has preceding page
				if (pageInfo.getHasPreviousPage()) {

					// Navigation links are built only when there is more than one page; with a
					// single page only the count summary appears.
					resultBuffer.append(getLinkString(pageInfo.getActionPath(),
							pageInfo.getPreviousPage(), "前へ",
							this.preChkMethod));
				}

				// page numbers shown as links to the respective pages
				List list = pageInfo.getLinkIndexList();
				for (int i = 0; i < list.size(); i++) {

					// Each list entry is an Integer page number, and the current page is rendered
					// bold without a link.
					int pValue = ((Integer) list.get(i)).intValue();

					// 	Current page
					if (pageInfo.getCurrentPageIndex() == pValue) {

						resultBuffer
								.append(
										"<span style=\"font-weight: bold;font-size: 120%;\">")
								.append(pValue).append("&nbsp;&nbsp;").append(
										"</font></span>");
					} else {
						resultBuffer.append(getLinkString(pageInfo
								.getActionPath(), pValue, String.valueOf(pValue),
								this.preChkMethod));
					}
				}

				// has the next page
				if (pageInfo.getHasNextPage()) {

					resultBuffer.append(getLinkString(pageInfo.getActionPath(),
							pageInfo.getNextPage(), "次へ", this.preChkMethod));
				}
			}

			// Paging button article
			if (this.pageNaviDiv != null && this.pageNaviDiv.length() > 0) {
				resultBuffer.append("</div>");
			}

			// The left cell closes here. For 20 rows shown out of 135 on page 2 of 7, the right
			// cell then shows 表示件数 20件（総件数 135件）：2/7ページ.
			resultBuffer.append("</td>");

			// Table column for Criteria information
			resultBuffer.append("<td align='right'>");

			// Count style class
			if (this.pageCountDiv != null && this.pageCountDiv.length() > 0) {
				resultBuffer.append("<div class='").append(this.pageCountDiv)
						.append("'>");
			}

			// Set Criteria information to build
			resultBuffer.append("<span class='criteria'>") // 検索条件
					.append("表示件数&nbsp;").append(
							pageInfo.getCurrentShowCount()).append("件（総件数&nbsp;")
					.append(pageInfo.getTotalCount()).append("件）：").append(
							pageInfo.getCurrentPageIndex()).append("/").append(
							pageInfo.getTotalPages()).append("ページ");

			// Count article
			if (this.pageCountDiv != null && this.pageCountDiv.length() > 0) {
				resultBuffer.append("</div>");
			}
			
			resultBuffer.append("</td></tr>");
			resultBuffer.append("</table>");

			return resultBuffer.toString();

		} else {
			return "";
		}
	}

	/**
	 * Builds a link calling commitPageInfo('2', actionPath, page, check). For example,
	 * ("/list.do", 3, "3", "") gives <a href="#" onclick="commitPageInfo('2', '/list.do', '3',
	 * '')">3</a>&nbsp;&nbsp;. A non-empty check method is inserted as script without quotes.
	 */
	private StringBuffer getLinkString(String actionPath, int paramValue,
			String linkShowValue, String detailChangeCheckMethod) {

		StringBuffer linkStrBuffer = new StringBuffer(100);
		linkStrBuffer.append("<a href=\"#\"")
				.append(" onclick=\"commitPageInfo(")
				.append("'2', '").append(actionPath).append("', '").append(
						paramValue).append("', ");

		// with constraint: form submit check to set value
		if (detailChangeCheckMethod != null
				&& detailChangeCheckMethod.length() >= 1) {
			linkStrBuffer.append(detailChangeCheckMethod);
		} else {
			linkStrBuffer.append("''");
		}

		linkStrBuffer.append(")\">").append(linkShowValue).append(
				"</a>&nbsp;&nbsp;");

		return linkStrBuffer;
	}

	public void setPageNaviDiv(String pageNaviDiv) {
		this.pageNaviDiv = pageNaviDiv;
	}

	public void setPageCountDiv(String pageCountDiv) {
		this.pageCountDiv = pageCountDiv;
	}

	public void setPageTableWidth(String pageTableWidth) {
		this.pageTableWidth = pageTableWidth;
	}

	public void setPageTableHeight(String pageTableHeight) {
		this.pageTableHeight = pageTableHeight;
	}

	public void setPreChkMethod(String preChkMethod) {
		this.preChkMethod = preChkMethod;
	}
}
