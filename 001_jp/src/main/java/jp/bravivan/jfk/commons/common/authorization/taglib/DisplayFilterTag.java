package jp.bravivan.jfk.commons.common.authorization.taglib;

import java.io.IOException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.tagext.BodyContent;
import javax.servlet.jsp.tagext.BodyTag;
import javax.servlet.jsp.tagext.BodyTagSupport;
import javax.servlet.jsp.tagext.Tag;

import jp.bravivan.jfk.commons.common.log.LogInfo;
import jp.bravivan.jfk.commons.common.log.LogWriter;
import jp.bravivan.jfk.commons.common.service.CommonServiceLocator;
import jp.bravivan.jfk.commons.common.util.AvailableTime;
import jp.bravivan.jfk.commons.common.util.DateUtil;
import jp.bravivan.jfk.commons.common.util.SystemDate;
import jp.bravivan.jfk.commons.pattern.exception.BaseException;

/**
 * 接続可能時間判定用タグライブラリ.
 * 
 */
public final class DisplayFilterTag extends BodyTagSupport implements BodyTag
{
    private static final long serialVersionUID = -7929344626224258717L;


    /**
     * This is set from the tag attribute, but nothing in this tag reads it.
     */
    private String action = null;


    public String getAction()
    {
        return action;
    }


    public void setAction(String action)
    {
        this.action = action;
    }


    /**
     * タグ開始時の処理を行う。<br>
     * 内容はBodyタグ内を評価するように戻り値をｾｯﾄする。
     * @return int
     * @throws JspTagException
     * @see javax.servlet.jsp.tagext.Tag#doStartTag()
     */
    public int doStartTag() throws JspTagException
    {
        // Buffering the body lets doAfterBody decide whether to emit it at all.
        return BodyTag.EVAL_BODY_BUFFERED;
    }


    /**
     * 分析処理を進める。<br>
     * 内容はシステム時刻を取得し、接続時刻内の場合は、Bodyを表示する処理を行う。
     * @throws JspTagException
     * @see javax.servlet.jsp.tagext.IterationTag#doAfterBody()
     */
    public int doAfterBody() throws JspTagException
    {
        try
        {
            // If the lookup or the date handling throws BaseException, the body is hidden and
            // the failure is logged.
            AvailableTime at = 
                CommonServiceLocator.instance().getAvailableTime();


            String startTime =at.getAvailableStart();
            String endTime   =at.getAvailableEnd();

            SystemDate sd = new SystemDate();

            // Characters 8 to 13 of the formatted date are compared as text, so start and end must
            // have the same width and layout.
            String nowTime = DateUtil.toDateStringMiddleDate(sd.getSystemDate()).substring(8, 14);

            // The start and the end are both inclusive. With "090000" and "180000", "090000" and
            // "180000" show the body. A start later than the end never matches.
            if ((nowTime.compareTo(startTime) >= 0) && (nowTime.compareTo(endTime) <= 0))
            {
                BodyContent bdc = super.getBodyContent();
                // Only this copy to the enclosing writer makes the body visible; otherwise it is
                // dropped.
                bdc.writeOut(super.getPreviousOut());
            }

        }
        catch (BaseException e)
        {
            // 例外発生時は実行しない
            LogInfo logInfo = new LogInfo("MECO00011", e.getMessage());
            new LogWriter().doWriteErrLog((HttpServletRequest) pageContext.getRequest(), logInfo);
        }
        catch (IOException ioe)
        {
            LogInfo logInfo = new LogInfo(
                "MECO00090",
                ioe.getMessage());

            // A write failure is only logged, and the page keeps rendering.
            new LogWriter().doWriteErrLog((HttpServletRequest) pageContext.getRequest(), logInfo);

        }
        // The body is evaluated once, whether or not it was shown.
        return Tag.SKIP_BODY;
    }


    /**
     * タグ終了時の処理。<br>
     * 内容はタグ終了する処理を行う。
     * @return int
     * @see javax.servlet.jsp.tagext.Tag#doEndTag()
     */
    public int doEndTag()
    {
        return Tag.EVAL_PAGE;
    }
}
