/*
 * Stores an uploaded file through the inherited UploadAction template. The GET show opens the
 * screen through the menu with screen=upload. The POST upload runs execute, whose businessProcess
 * passes the client's file name to the upload business logic as an upload-type call. That logic's
 * output supplies the full save path, which getFullPath returns to the template. flowNextForm then
 * puts the stored file name, its size in bytes and a completion message on the upload view.
 */
package jp.bravivan.example.web;

import java.io.File;

import jp.bravivan.example.web.blogic.UploadBLogic;
import jp.bravivan.jfk.commons.pattern.action.ActionInfo;
import jp.bravivan.jfk.commons.pattern.bean.BLogicBaseOutputBean;
import jp.bravivan.jfk.commons.pattern.businesslogic.BLogic;
import jp.bravivan.jfk.commons.pattern.exception.BaseException;
import jp.bravivan.jfk.commons.pattern.formbean.BaseForm;
import jp.bravivan.message.ActionMessage;
import jp.bravivan.message.ActionMessages;
import jp.bravivan.message.Globals;
import jp.bravivan.mips.commons.common.MipsConstant;
import jp.bravivan.mips.commons.pattern.action.UploadAction;

import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.PostMapping;

/**
 * <p>ファイルアップロード画面です(UploadAction)。</p>
 * <p>空のファイルはE0037、マルチパートの上限を超える要求はBaseExceptionHandlerのエラー画面になります。</p>
 */
@Controller
public class ItemUploadController extends UploadAction {

    /** フォワード先(入力画面も同じ画面) */
    private static final String[] FORWARDS = {"/WEB-INF/jsp/pc/upload"};

    /**
     * <p>アップロード画面を、メニューから業務を始めて(ログインの確認、新しいトークン)表示します。</p>
     * @return ビュー名
     */
    @GetMapping("/upload.do")
    public String show() {
        // Forwarding to /menu.do with screen=upload makes MenuController choose its forward ending
        // in upload.
        return "forward:/menu.do?screen=upload";
    }

    /**
     * <p>ファイルを保存します。</p>
     * @param form フォーム(fileUp)
     * @param model モデル
     * @return ビュー名
     * @throws Exception 例外
     */
    @PostMapping("/upload.do")
    public String upload(@ModelAttribute("ItemUploadForm") ItemUploadForm form, Model model)
            throws Exception {
        return execute(form, model);
    }

    @Override
    protected String getFunctionName() {
        return "EXW0009";
    }

    @Override
    protected void initialize(ActionInfo actionInfo, BaseForm form) {
    }

    @Override
    protected ActionMessages checkInput(ActionInfo actionInfo, BaseForm form) {
        return null;
    }

    @Override
    protected BLogicBaseOutputBean businessProcess(ActionInfo actionInfo, BaseForm form) throws BaseException {
        UploadBLogic.Input input = new UploadBLogic.Input();
        // Reads the client's original file name from fileUp, so fileUp must be present when this
        // runs.
        input.setFileName(((ItemUploadForm) form).getFileUp().getOriginalFilename());
        return executeBusinessProcess(actionInfo, BLogic.TYPE_UPLOAD, createBusinessLogic("UploadBLogic"), input);
    }

    /**
     * <p>業務ロジックが決めた保存先を返します。</p>
     */
    @Override
    protected String getFullPath(BaseForm form, BLogicBaseOutputBean outputBean) {
        // The cast assumes the output came from UploadBLogic. flowNextForm calls this method again
        // to name the stored file.
        return ((UploadBLogic.Output) outputBean).getFullPath();
    }

    /**
     * <p>保存したファイルの名前と大きさ、完了メッセージを画面に渡します。</p>
     */
    @Override
    protected String flowNextForm(ActionInfo actionInfo, BaseForm form, BLogicBaseOutputBean outputBean) {
        ItemUploadForm uploadForm = (ItemUploadForm) form;
        // Only the last path element is kept: a full path such as dir/abc.txt gives abc.txt.
        uploadForm.setStoredName(new File(getFullPath(form, outputBean)).getName());
        // The size is read from the uploaded part, in bytes.
        uploadForm.setSize(uploadForm.getFileUp().getSize());
        ActionMessages messages = new ActionMessages();
        messages.add("", new ActionMessage("EXI0002"));
        actionInfo.getRequest().setAttribute(Globals.MESSAGE_KEY, messages);
        return MipsConstant.SUCCESS;
    }

    @Override
    protected String[] findForwards() {
        return FORWARDS;
    }

    @Override
    protected String findForward(String flow) {
        // Every flow returns the single upload view.
        return FORWARDS[0];
    }
}
