/*
 * Updates an item straight from the edit screen's input, with no confirm step, through the
 * inherited ExecuteAction template. The POST handler hands the bound form to execute, which calls
 * the hooks of this class. checkInput reuses the form's check. businessProcess stamps the session
 * user's update time and passes the Item built from the form to the update business logic as a
 * decide-type call. flowNextForm then puts a completion message on the request and passes the form
 * on to the done view.
 */
package jp.bravivan.example.web;

import jp.bravivan.example.web.blogic.ItemUpdateBLogic;
import jp.bravivan.jfk.commons.pattern.action.ActionInfo;
import jp.bravivan.jfk.commons.pattern.bean.BLogicBaseOutputBean;
import jp.bravivan.jfk.commons.pattern.businesslogic.BLogic;
import jp.bravivan.jfk.commons.pattern.exception.BaseException;
import jp.bravivan.jfk.commons.pattern.formbean.BaseForm;
import jp.bravivan.message.ActionMessage;
import jp.bravivan.message.ActionMessages;
import jp.bravivan.message.Globals;
import jp.bravivan.mips.commons.common.MipsConstant;
import jp.bravivan.mips.commons.pattern.action.ExecuteAction;

import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.PostMapping;

/**
 * <p>商品の即時更新です(ExecuteAction)。確認画面を経ずに編集画面の入力で更新します。</p>
 */
@Controller
public class ItemExecuteController extends ExecuteAction {

    /** フォワード先(先頭は入力画面の編集画面) */
    private static final String[] FORWARDS = {"/WEB-INF/jsp/pc/itemEdit", "/WEB-INF/jsp/pc/itemDone"};

    /**
     * <p>商品を更新します。</p>
     * @param form フォーム(itemId, itemName, price)
     * @param model モデル
     * @return ビュー名
     * @throws Exception 例外
     */
    @PostMapping("/itemExecute.do")
    public String update(@ModelAttribute("ItemEditForm") ItemEditForm form, Model model)
            throws Exception {
        // The inherited execute runs the whole flow, calling the overridden hooks below.
        return execute(form, model);
    }

    @Override
    protected String getFunctionName() {
        return "EXW0008";
    }

    @Override
    protected void initialize(ActionInfo info, BaseForm form) {
    }

    @Override
    protected ActionMessages checkInput(ActionInfo info, BaseForm form) {
        // The cast assumes execute passes the ItemEditForm bound in update; toItem later relies on
        // this check having accepted the price.
        return ((ItemEditForm) form).check();
    }

    /**
     * <p>処理時刻を利用者情報に記録し、入力で商品を更新します。</p>
     */
    @Override
    protected BLogicBaseOutputBean businessProcess(ActionInfo info, BaseForm form) throws BaseException {
        // Set before executeBusinessProcess, so the time is already on the user info when the
        // update logic runs.
        info.getSessionUserInfo().setRecUpdDate(getCurrentDate());
        ItemUpdateBLogic.Input input = new ItemUpdateBLogic.Input();
        input.setItem(((ItemEditForm) form).toItem());
        // TYPE_DECIDE selects the decide kind of business call, and the logic is looked up by the
        // name ItemUpdateBLogic.
        return executeBusinessProcess(info, BLogic.TYPE_DECIDE, createBusinessLogic("ItemUpdateBLogic"), input);
    }

    /**
     * <p>完了メッセージを設定し、入力を完了画面に渡します。</p>
     */
    @Override
    protected String flowNextForm(ActionInfo info, BaseForm form, BLogicBaseOutputBean output)
            throws BaseException {
        ActionMessages messages = new ActionMessages();
        messages.add("", new ActionMessage("EXI0001"));
        // The message is stored as a request attribute, so it lasts only for the view of this
        // request.
        info.getRequest().setAttribute(Globals.MESSAGE_KEY, messages);
        info.setOutputForm(form);
        return MipsConstant.SUCCESS;
    }

    @Override
    protected String[] findForwards() {
        return FORWARDS;
    }

    @Override
    protected String findForward(String flow) {
        // Every flow value maps to the done view. The edit view at index 0 stays in the array that
        // findForwards returns.
        return FORWARDS[1];
    }
}
