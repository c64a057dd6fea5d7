/*
 * Form for the report update screen. rptID and mkDateTime are mirrored into the inherited map
 * under the same names, while rptList is kept only in its field.
 */
package jp.bravivan.jfk.commons.pattern.formbean;

import java.util.ArrayList;

/**
 * 
 * 帳票更新画面のフォーム
 */
public class UpdResForm extends BaseForm {

    /**
     * シリアルバージョンID
     */
    private static final long serialVersionUID = -9113841188106483366L;

    private String rptID;

    private String mkDateTime;

    /**
     * A raw ArrayList, so its element type is not checked.
     */
    private ArrayList rptList;

    public ArrayList getRptList() { return rptList;
    }
    public void setRptList(ArrayList rptList) { this.rptList = rptList; }

    public String getRptID() {
        return rptID;
    }

    public void setRptID(String paramRptID) {
        super.set("rptID", paramRptID);
        this.rptID = paramRptID;
    }

    public String getMkDateTime() {
        return mkDateTime;
    }

    public void setMkDateTime(String paramMkDateTime) {
        super.set("mkDateTime", paramMkDateTime);
        this.mkDateTime = paramMkDateTime;
    }
}
