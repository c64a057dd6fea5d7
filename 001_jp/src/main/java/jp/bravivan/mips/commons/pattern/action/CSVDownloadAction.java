/*
 * Abstract DownloadAction for CSV output that fills in every hook but the download's own work. The
 * file path comes from the session attribute csvOutFilePath. The initialize, businessProcess and
 * endProcess hooks do nothing, and checkInput and getFunctionName return null.
 */
package jp.bravivan.mips.commons.pattern.action;

import jp.bravivan.jfk.commons.pattern.action.ActionInfo;
import jp.bravivan.jfk.commons.pattern.exception.BaseException;
import jp.bravivan.jfk.commons.pattern.formbean.BaseForm;
import jp.bravivan.message.ActionMessages;

public abstract class CSVDownloadAction extends DownloadAction {

    //抽象メソッドのオーバーライド
    @Override
    protected String setFullPath(ActionInfo actionInfo) {
        // The result is null when no earlier step stored csvOutFilePath in the session.
        return (String) actionInfo.getRequest().getSession().
            getAttribute("csvOutFilePath");
    }

    @Override
    protected void initialize(ActionInfo actionInfo, BaseForm form) throws BaseException {

    }

    @Override
    protected ActionMessages checkInput(ActionInfo actionInfo, BaseForm form) throws BaseException {
        return null;
    }

    @Override
    protected void businessProcess(ActionInfo actionInfo, BaseForm form) throws BaseException {

    }

    @Override
    protected void endProcess(ActionInfo actionInfo, BaseForm form) throws BaseException {

    }

    @Override
    protected String getFunctionName() throws BaseException {
        return null;
    }
}
