/*
 * Shows the item update confirmation screen. The edited values are checked by ItemEditForm.check,
 * the stored item is read through ItemDisplayBLogic, and that old item is placed on the same form
 * so the view can show old and new values side by side. In FORWARDS, index 0 is the edit screen
 * and index 1 the confirmation screen.
 */
package jp.bravivan.example.web;

import jp.bravivan.example.web.blogic.ItemDisplayBLogic;
import jp.bravivan.jfk.commons.pattern.action.ActionInfo;
import jp.bravivan.jfk.commons.pattern.bean.BLogicBaseOutputBean;
import jp.bravivan.jfk.commons.pattern.businesslogic.BLogic;
import jp.bravivan.jfk.commons.pattern.exception.BaseException;
import jp.bravivan.jfk.commons.pattern.formbean.BaseForm;
import jp.bravivan.message.ActionMessages;
import jp.bravivan.mips.commons.common.MipsConstant;
import jp.bravivan.mips.commons.pattern.action.ConfirmAction;

import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.PostMapping;

/**
 * <p>商品更新の確認画面です(ConfirmAction)。</p>
 * <p>入力を確かめ、変更前の商品を読んで変更前と変更後を並べて表示します。<br>
 * 入力はセッション(訂正情報)に残り、決定(ItemDecideController)が使います。</p>
 */
@Controller
public class ItemConfirmController extends ConfirmAction {

    /** フォワード先(先頭は入力画面の編集画面) */
    private static final String[] FORWARDS = {"/WEB-INF/jsp/pc/itemEdit", "/WEB-INF/jsp/pc/itemConfirm"};

    /**
     * <p>確認画面を表示します。</p>
     * @param form フォーム(itemId, itemName, price)
     * @param model モデル
     * @return ビュー名
     * @throws Exception 例外
     */
    @PostMapping("/itemConfirm.do")
    public String confirm(@ModelAttribute("ItemEditForm") ItemEditForm form, Model model)
            throws Exception {
        return execute(form, model);
    }

    @Override
    protected String getFunctionName() {
        return "EXW0006";
    }

    @Override
    protected void initialize(ActionInfo actionInfo, BaseForm form) {
    }

    @Override
    protected ActionMessages checkInput(ActionInfo actionInfo, BaseForm form) {
        // The input rules live in ItemEditForm.check, so changing what is valid on this screen
        // means changing that method.
        return ((ItemEditForm) form).check();
    }

    /**
     * <p>変更前の商品を読みます。</p>
     */
    @Override
    protected BLogicBaseOutputBean businessProcess(ActionInfo actionInfo, BaseForm form) throws BaseException {
        ItemDisplayBLogic.Input input = new ItemDisplayBLogic.Input();
        input.setItemId(((ItemEditForm) form).getItemId());
        // The item ID typed on the edit form selects the stored item to compare against; the logic
        // runs with TYPE_CONFIRM.
        return executeBusinessProcess(actionInfo, BLogic.TYPE_CONFIRM, createBusinessLogic("ItemDisplayBLogic"), input);
    }

    @Override
    protected String flowNextForm(ActionInfo actionInfo, BaseForm form, BLogicBaseOutputBean outputBean)
            throws BaseException {
        ItemEditForm editForm = (ItemEditForm) form;
        // The old item is added to the posted form rather than a new one, so the submitted name
        // and price stay alongside it for the view.
        editForm.setOldItem(((ItemDisplayBLogic.Output) outputBean).getItem());
        actionInfo.setOutputForm(editForm);
        return MipsConstant.SUCCESS;
    }

    @Override
    protected String[] findForwards() {
        return FORWARDS;
    }

    @Override
    protected String findForward(String flow) {
        // The flow value is ignored, so every call returns the confirmation view.
        return FORWARDS[1];
    }
}
