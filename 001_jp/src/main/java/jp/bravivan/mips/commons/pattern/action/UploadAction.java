/*
 * Runs one upload request through a fixed sequence of steps. execute sets the service location,
 * runs the business-start and initialize hooks, and stops early whenever the validator, the size
 * check or the input check yields a next-screen name. Only if every check passes does it call
 * businessProcess, ask getFullPath for a destination based on that output, and copy the uploaded
 * bytes there with uploadProcess. flowNextForm picks the next screen last. Subclasses supply the
 * abstract hooks, and the form must be an UploadFormBean.
 */
package jp.bravivan.mips.commons.pattern.action;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import jp.bravivan.jfk.commons.common.code.CommonConst;
import jp.bravivan.jfk.commons.common.log.LogInfo;
import jp.bravivan.jfk.commons.common.util.Format;
import jp.bravivan.jfk.commons.common.util.StringUtil;
import jp.bravivan.jfk.commons.pattern.action.ActionInfo;
import jp.bravivan.jfk.commons.pattern.bean.BLogicBaseOutputBean;
import jp.bravivan.jfk.commons.pattern.exception.BaseException;
import jp.bravivan.jfk.commons.pattern.exception.SystemException;
import jp.bravivan.jfk.commons.pattern.formbean.BaseForm;
import jp.bravivan.jfk.commons.pattern.formbean.UploadFormBean;
import jp.bravivan.message.ActionMessage;
import jp.bravivan.message.ActionMessages;
import jp.bravivan.mips.commons.common.action.MipsOnlineBaseAction;

import org.springframework.web.multipart.MultipartFile;

/**
 * アップロードページフローパターン制御を実装する.
 *
 */
public abstract class UploadAction extends MipsOnlineBaseAction{

    /**
     * パターンクラス名を取得する。
     */
	@Override
    protected String getPatternClassName() throws BaseException {
        // Identifies this flow as the upload pattern to the base action.
        return CommonConst.PATTERN_UPLOAD;
    }

    /**
     * フロー処理
     * @param actionInfo アクション情報
     * @param form フォーム
     * @return 次遷移画面の論理名
     */
	@Override
    protected String execute(ActionInfo actionInfo ,BaseForm form)
    throws BaseException {

        //ビジネスロジック出力データ
        BLogicBaseOutputBean outputBean = null;
        //インタフェースロケーションを設定
        actionInfo.setServiceLocation(setLocation());

        //業務開始時処理
        confirmBusinessStart(form, actionInfo);

        /******************************
         * 初期処理メソッドを呼び出し
         ******************************/
        initialize(actionInfo,form);

        /******************************
         * ベリファイに失敗した場合の処理
         ******************************/
        String strError = checkValidatorErrors(actionInfo);
        // initialize has already run by this point, so it executes even when validation failed.
        // Returning here skips the file entirely.
        if (strError != null) {
            return strError;
        }

        /******************************
         * 遷移時サイズチェック処理メソッドを呼び出し
         ******************************/
        strError = super.setError(actionInfo
                                      , checkSize(actionInfo,form));
        // A non-null result ends the flow, so a zero-byte upload never reaches checkInput,
        // businessProcess or the file write.
        if (strError != null) {
            return strError;
        }

        /******************************
         * 入力チェック処理メソッドを呼び出し
         ******************************/
        strError = super.setError(actionInfo
                                      , checkInput(actionInfo,form));
        // validateCriticalCharacters below returns nothing, so it can only stop the flow by
        // throwing. It runs only after both message-based checks pass.
        if (strError != null) {
            return strError;
        }

        //重要文字列チェック
        validateCriticalCharacters(form);

        /******************************
         * 業務ロジック処理を呼び出し
         ******************************/
        outputBean =
            businessProcess(actionInfo,form);

        // The destination is chosen after businessProcess, so it can depend on that method's
        // output.
        String fullPath = getFullPath(form,outputBean);

        // The write happens before flowNextForm. A write failure surfaces as SystemException, and
        // no next screen is chosen.
        uploadProcess(form,fullPath);

        /******************************
         * 次遷移先決定処理メソッドを呼び出し
         ******************************/
        return flowNextForm(actionInfo,form,outputBean);
    }

    /**
     * 初期処理
     * @param actionInfo アクション情報
     * @param form フォーム
     * @throws BaseException ベースException
     */
    protected abstract void initialize(ActionInfo actionInfo,BaseForm form)
        throws BaseException;

    /**
     * 入力チェック処理
     * @param actionInfo アクション情報
     * @param form フォーム
     * @return エラーが存在する場合リストを返却、エラーコードが存在しない場合にnullを返却
     * @throws BaseException ベースException
     */
    protected abstract ActionMessages checkInput(
                         ActionInfo actionInfo,BaseForm form)
    throws BaseException;

    /**
     * 遷移時サイズチェック処理
     * @param actionInfo アクション情報
     * @param form フォーム
     * @return エラーが存在する場合リストを返却、エラーコードが存在しない場合にnullを返却
     * @throws BaseException ベースException
     */
    protected ActionMessages checkSize(
                         ActionInfo actionInfo,BaseForm form)
    throws BaseException{

        // Stays null for a non-empty file, which under this method's contract means no error.
        ActionMessages errors = null;

        // The cast assumes the form is an UploadFormBean. If getFileUp returns null, the getSize
        // call below throws NullPointerException.
        MultipartFile fileUp = ((UploadFormBean)form).getFileUp();

        int size = (int)fileUp.getSize();

        // For a zero-byte file, exactly one message is added, keyed to the "fileUp" property with
        // code E0037.
        if(size == 0){
            //0KBの場合「ファイルの容量が０ＫＢです。
            errors = new ActionMessages();
            errors.add("fileUp",new ActionMessage("E0037"));
        }

        // Returns null or a list holding that single message.
        return errors;
    }

    /**
     * 業務ロジック処理
     * @param actionInfo アクション情報
     * @param form フォーム
     * @return ビジネスロジック出力データ
     * @throws BaseException ベースException
     */
    protected abstract BLogicBaseOutputBean businessProcess(
        ActionInfo actionInfo, BaseForm form)
    throws BaseException;

    /**
     * 次遷移先決定処理
     * @param actionInfo アクション情報
     * @param form フォーム
     * @param outputBean ビジネスロジック出力データ
     * @return 次遷移画面の論理名
     * @throws BaseException ベースException
     */
    protected abstract String flowNextForm(
       ActionInfo actionInfo, BaseForm form,
       BLogicBaseOutputBean outputBean) throws BaseException;

    /**
     * ロケーション処理
     * @return ロケーション
     */
    protected String setLocation(){
        // The default location. Subclasses can override it to change what execute passes to
        // setServiceLocation.
        return SERVICE_LOCATION_MIDDLE;
    }

    /**
     * フルパス処理
     * @param form フォーム
     * @param outputBean ロジック出力データ
     * @return フルパス
     */
    protected abstract String getFullPath(
                                 BaseForm form ,
                                 BLogicBaseOutputBean outputBean)
        throws BaseException;

    /**
     * アップロード処理
     * @param form フォーム
     * @param fullPath フルパス
     */
    protected void uploadProcess(BaseForm form, String fullPath)
        throws BaseException{
        // Uses the same UploadFormBean cast as checkSize.
        UploadFormBean     uf      = (UploadFormBean)form;
        MultipartFile fileUp = uf.getFileUp();

        // Holds each byte read as 0–255, or -1 at end of stream.
        int contents = 0;
        int size = (int)fileUp.getSize();
        // The streams are declared outside the try so that finally can close whichever ones were
        // opened before a failure.
        InputStream is = null;
        BufferedInputStream  inBuffer = null;
        FileOutputStream fos = null;
        BufferedOutputStream outBuffer = null;

        try{
            is = fileUp.getInputStream();
            inBuffer = new BufferedInputStream(is);
            // The path goes through StringUtil.convertSjisToUnicode before the file is opened.
            // FileOutputStream creates the file, or truncates an existing one.
            fos = new FileOutputStream(StringUtil
                                    .convertSjisToUnicode(fullPath));
            outBuffer = new BufferedOutputStream(fos);
            // Copies one byte at a time. The buffers on both sides batch the actual reads and
            // writes.
            while((contents = inBuffer.read()) != -1){
                outBuffer.write(contents);
            }
            // Flushing inside the try means a failed final write is caught below as IOException.
            outBuffer.flush();
        }catch(FileNotFoundException e){
            // FileNotFoundException must be caught before IOException, its superclass. It is
            // logged as MECO00011 and rethrown as SystemException E9009, with the method, file and
            // line of the top stack frame as detail.
            StackTraceElement[] ste = e.getStackTrace();
            String subinfo = "MethodName:" + ste[0].getMethodName()
                                + " FileName:" + ste[0].getFileName()
                                + " Line:"
                                + Format.longToString(ste[0].getLineNumber());
            LogInfo logInfo = new LogInfo("MECO00011", subinfo);
            throw new SystemException(
                        logInfo, "E9009");
        }catch(IOException e){
            // Any other read or write failure is mapped to the same log code and message.
            StackTraceElement[] ste = e.getStackTrace();
            String subinfo = "MethodName:" + ste[0].getMethodName()
                                + " FileName:" + ste[0].getFileName()
                                + " Line:"
                                + Format.longToString(ste[0].getLineNumber());
            LogInfo logInfo = new LogInfo("MECO00011", subinfo);
            throw new SystemException(
                        logInfo, "E9009");
        }finally{
            // Inputs are closed before outputs, and each wrapper before its underlying stream. If
            // a close throws, the remaining closes in this block are skipped.
            try{
                if(inBuffer != null){
                    inBuffer.close();
                }
                if(is != null){
                    is.close();
                }
                if(outBuffer != null){
                    outBuffer.close();
                }
                if(fos != null){
                    fos.close();
                }
            }catch(IOException e){
                // A close failure is reported in the same format. Its SystemException replaces any
                // exception already thrown from the try.
                StackTraceElement[] ste = e.getStackTrace();
                String subinfo = "MethodName:" + ste[0].getMethodName()
                                    + " FileName:" + ste[0].getFileName()
                                    + " Line:"
                                    + Format.longToString(ste[0].getLineNumber());
                LogInfo logInfo = new LogInfo("MECO00011", subinfo);
                throw new SystemException(
                            logInfo, "E9009");
            }
        }
    }

}
