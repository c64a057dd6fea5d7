/*
 * Writes a clickable column header for a paged list, whose onclick calls commitSortInfo with the
 * action path, the column's sort key, the next sort order, a screen index and an optional check
 * method. The screen is identified by the last path segment of the request URL. That id looks up
 * the PageInfo and SortInfo held in session maps. The column's current order decides the next
 * order and whether an ascending or descending image, configured on the enclosing SortImgStyleTag,
 * follows the label. Nothing is written unless the list has pages with rows showing.
 */
package jp.bravivan.jfk.commons.common.taglib;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.Tag;
import javax.servlet.jsp.tagext.TagSupport;

import jp.bravivan.jfk.commons.common.code.CommonConst;
import jp.bravivan.jfk.commons.common.log.LogInfo;
import jp.bravivan.jfk.commons.common.log.LogWriter;
import jp.bravivan.jfk.commons.pattern.bean.PageInfo;
import jp.bravivan.jfk.commons.pattern.bean.SortInfo;
import jp.bravivan.jfk.commons.pattern.bean.SortKeyBean;

/**
 * 一覧のヘッダにソート用のリンクを出力するタグ
 */
public class SorterTag extends TagSupport {

    private static final long serialVersionUID = 5477242692322346678L;

    private static final String SORT_ORDER_ASC = "ASC";

    private static final String SORT_ORDER_DESC = "DESC";

    private static final String SORTED_ASC_LINK = "\u25B2";

    private static final String SORTED_DESC_LINK = "\u25BC";

    /** ヘッドのリンク名 */
    private String headLinkLabel;

    /** 項目名 */
    private String sortKey;

    /** 画面IDのインデックス */
    private String gamenIndex;

    /*
     (非 Javadoc)

     @see javax.servlet.jsp.tagext.TagSupport#doStartTag()
     */
    public int doStartTag() throws JspException {
        // The header is built completely before writing; an empty string is written when the list
        // has nothing to sort.
        String sortContent = constructSortContent();
        try {
            pageContext.getOut().write(sortContent);
        } catch (IOException e) {            
            LogInfo logInfo = new LogInfo("MECO00090", e.getMessage());
            new LogWriter().doWriteErrLog((HttpServletRequest) pageContext.getRequest(), logInfo);
        }
        return Tag.EVAL_BODY_INCLUDE;
    }

    private String constructSortContent() {

        // URLから画面ID情報を取得
        String reqUrl = ((HttpServletRequest) pageContext.getRequest()).getRequestURL().toString();
        // For a URL ending in /app/userList.do the screen id is userList; the URL's last dot must
        // come after its last slash, otherwise substring throws.
        String subPicId = reqUrl.substring(reqUrl.lastIndexOf("/") + 1, reqUrl.lastIndexOf("."));

        Map pageInfoMap = (HashMap) pageContext.getSession().getAttribute(CommonConst.SEARCH_PAGE_INFO);
        PageInfo pageInfo = pageInfoMap != null ? (PageInfo) pageInfoMap.get(subPicId) : null;

        // With no page info for this screen, no pages, or zero rows shown, this tag outputs
        // nothing, not even the label.
        if (pageInfo != null && pageInfo.getHasPages() && pageInfo.getCurrentShowCount() > 0) {
            Map sortInfoMap = (HashMap) pageContext.getSession().getAttribute(CommonConst.SEARCH_SORT_INFO);
            SortInfo sortInfo = sortInfoMap != null ? (SortInfo) sortInfoMap.get(subPicId) : null;
            StringBuffer resultBuffer = new StringBuffer(1000);
            boolean ascPressed = false;
            boolean descPressed = false;
            SortKeyBean sortKeyBean = null;

            if (sortInfo != null) {
                List sortKeyBeanList = sortInfo.getSortItemList();
                if (sortKeyBeanList != null && sortKeyBeanList.size() > 0) {
                    // Only the first entry whose key equals this column's sortKey counts; the loop
                    // stops there whether its order is ASC, DESC or something else.
                    for (int i = 0; i < sortKeyBeanList.size(); i++) {
                        sortKeyBean = (SortKeyBean) sortKeyBeanList.get(i);
                        if (sortKey != null && sortKeyBean != null && sortKey.equals(sortKeyBean.getSortKey())
                                && sortKeyBean.getSortOrder() != null) {
                            if (sortKeyBean.getSortOrder().equals(SORT_ORDER_ASC)) {
                                ascPressed = true;
                                break;
                            }
                            if (sortKeyBean.getSortOrder().equals(SORT_ORDER_DESC)) {
                                descPressed = true;
                                break;
                            }
                            // An order other than ASC or DESC is logged under MECO00011 and leaves
                            // the column drawn as unsorted.
                            LogInfo logInfo = new LogInfo("MECO00011",
                                    "\u30bd\u30fc\u30c8\u9806:" + sortKeyBean.getSortOrder());
                            new LogWriter().doWriteErrLog((HttpServletRequest) pageContext.getRequest(), logInfo);
                            break;

                        }
                    }
                }
            }

            // The enclosing tag must be a SortImgStyleTag; it supplies the image paths, the image
            // attributes and the check method.
            SortImgStyleTag parentTag = (SortImgStyleTag) getParent();
            String checkMethod = parentTag.getPreChkMethod();
            if (checkMethod == null || checkMethod.length() < 1) {
                checkMethod = "";
            }

            resultBuffer.append("<div align='center'>");
            resultBuffer
                    .append(
                            "<a href=\"#\" style='color:#FFFFFF;text-decoration:underline' onclick=\"commitSortInfo('3', '")
                    .append(pageInfo.getActionPath()).append("', '").append(sortKey).append("', '");
            // Clicking toggles the order: a column sorted DESC requests ASC, while an ASC or
            // unsorted column requests DESC, so the first click on a new column sorts descending.
            if (descPressed) {
                resultBuffer.append(SORT_ORDER_ASC);
            } else {
                resultBuffer.append(SORT_ORDER_DESC);
            }

            // A missing gamenIndex is sent as '0'; a given value is quoted as written, and
            // SorterTagExtraInfo limits it to a non-negative integer at translation time.
            if (gamenIndex != null && gamenIndex.length() != 0) {
                resultBuffer.append("', '").append(gamenIndex).append("', ");
                if (checkMethod == null || checkMethod.length() < 1) {
                    resultBuffer.append("''").append(")\">");
                } else {
                    resultBuffer.append(checkMethod).append(")\">");
                }
            } else {
                resultBuffer.append("', '0', ");
                if (checkMethod == null || checkMethod.length() < 1) {
                    resultBuffer.append("''").append(")\">");
                } else {
                    resultBuffer.append(checkMethod).append(")\">");
                }
            }

            // headLinkLabel is written as given, so it may contain HTML markup.
            resultBuffer.append(headLinkLabel);
            // The image marks the current order, not the one the click will request: ASC shows
            // ascImg, DESC shows descImg and an unsorted column shows none.
            if (ascPressed) {
                resultBuffer.append("<img src=\"").append(parentTag.getAscImg()).append("\" alt=\"").append(
                        SORTED_ASC_LINK).append("\" ").append(parentTag.getImgAttribute()).append(" />");
            } else if (descPressed) {
                resultBuffer.append("<img src=\"").append(parentTag.getDescImg()).append("\" alt=\"").append(
                        SORTED_DESC_LINK).append("\" ").append(parentTag.getImgAttribute()).append(" />");
            } else {
                resultBuffer.append("");
            }

            resultBuffer.append("</a></div>");

            return resultBuffer.toString();
        }
        return "";
    }

    public int doEndTag() throws JspException {
        return Tag.EVAL_PAGE;
    }

    /**
     * @param sortKey セットする sortKey
     */
    public void setSortKey(String sortKey) {
        this.sortKey = sortKey;
    }

    /**
     * @param gamenIndex セットする gamenIndex
     */
    public void setGamenIndex(String gamenIndex) {
        this.gamenIndex = gamenIndex;
    }

    /**
     * @param headLinkLabel セットする headLinkLabel
     */
    public void setHeadLinkLabel(String headLinkLabel) {
        this.headLinkLabel = headLinkLabel;
    }

}
