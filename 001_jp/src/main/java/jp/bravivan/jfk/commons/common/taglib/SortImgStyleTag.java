/*
 * Holds sort-icon settings for the SorterTag links nested inside it. It writes nothing itself and
 * includes its body. Each nested SorterTag reads its ascending and descending image paths, extra
 * img attributes and pre-sort check through the getters.
 */
package jp.bravivan.jfk.commons.common.taglib;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.Tag;
import javax.servlet.jsp.tagext.TagSupport;

/**
 * ソートキーの後ろにImgを作成するタグ
 */
public class SortImgStyleTag extends TagSupport {

    private static final long serialVersionUID = 7477242692322346678L;
    
    /** 昇順のイメージのパス */
    private String ascImg;
    
    /** 降順のイメージのパス */
    private String descImg;
    
    /** OnMouseOver、OnMouseOutなどイメージのプロパティ */
    private String imgAttribute;

    /** ソート前に呼び出すチェック処理 */
    private String preChkMethod;

    /*
     (非 Javadoc)
     
     @see javax.servlet.jsp.tagext.TagSupport#doStartTag()
     */
    public int doStartTag() throws JspException {
        // Only the body is output; children depend on this tag being their direct parent, since
        // SorterTag casts getParent() to this type.
        return Tag.EVAL_BODY_INCLUDE;
    }

    public int doEndTag() throws JspException {
        return Tag.EVAL_PAGE;
    }
    
    /**
     * @param ascImg セットする ascImg
     */
    public void setAscImg(String ascImg) {
        this.ascImg = ascImg;
    }

    /**
     * @return ascImg
     */
    public String getAscImg() {
        return ascImg;
    }

    /**
     * @param descImg セットする descImg
     */
    public void setDescImg(String descImg) {
        this.descImg = descImg;
    }
    
    /**
     * @return descImg
     */
    public String getDescImg() {
        return descImg;
    }

    /**
     * @return imgAttribute
     */
    public String getImgAttribute() {
        return imgAttribute;
    }

    /**
     * @param imgAttribute セットする imgAttribute
     */
    public void setImgAttribute(String imgAttribute) {
        // The value is inserted unchanged inside the img element, so it must be complete attribute
        // markup such as event handlers.
        this.imgAttribute = imgAttribute;
    }

    /**
     * @return preChkMethod
     */
    public String getPreChkMethod() {
        return preChkMethod;
    }

    /**
     * @param preChkMethod セットする preChkMethod
     */
    public void setPreChkMethod(String preChkMethod) {
        // SorterTag writes this value unquoted as the last argument of commitSortInfo, so it must
        // be a valid script expression; when it is empty, an empty string literal is passed
        // instead.
        this.preChkMethod = preChkMethod;
    }

}
