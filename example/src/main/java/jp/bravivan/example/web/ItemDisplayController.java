/*
 * Shows one item on the detail screen. The posted item ID is passed to ItemDisplayBLogic with
 * TYPE_DISPLAY, and the item it returns is set on the same ItemDisplayForm, which becomes the
 * output form. There is no input check, and the single FORWARDS entry serves as both the input
 * screen and the result view.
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
import jp.bravivan.mips.commons.pattern.action.DisplayAction;

import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.RequestMapping;

/**
 * <p>商品詳細画面です(DisplayAction)。商品IDで1件を表示します。</p>
 */
@Controller
public class ItemDisplayController extends DisplayAction {

    /** フォワード先(入力画面も同じ画面) */
    private static final String[] FORWARDS = {"/WEB-INF/jsp/pc/itemDisplay"};

    /**
     * <p>商品を表示します。</p>
     * @param form フォーム
     * @param model モデル
     * @return ビュー名
     * @throws Exception 例外
     */
    @RequestMapping("/display.do")
    public String display(@ModelAttribute("ItemDisplayForm") ItemDisplayForm form, Model model)
            throws Exception {
        return execute(form, model);
    }

    @Override
    protected String getFunctionName() {
        return "EXW0004";
    }

    @Override
    protected void initialize(ActionInfo actionInfo, BaseForm form) {
    }

    @Override
    protected ActionMessages checkInput(ActionInfo actionInfo, BaseForm form) {
        // No input check is made, so the item ID reaches the business logic as posted, including
        // null or non-numeric text.
        return null;
    }

    @Override
    protected BLogicBaseOutputBean businessProcess(ActionInfo actionInfo, BaseForm form) throws BaseException {
        ItemDisplayBLogic.Input input = new ItemDisplayBLogic.Input();
        // The ID is the String from the form; ItemDisplayBLogic receives it unconverted.
        input.setItemId(((ItemDisplayForm) form).getItemId());
        return executeBusinessProcess(actionInfo, BLogic.TYPE_DISPLAY, createBusinessLogic("ItemDisplayBLogic"), input);
    }

    /**
     * <p>読んだ商品をフォームに載せて画面に渡します。</p>
     */
    @Override
    protected String flowNextForm(ActionInfo actionInfo, BaseForm form, BLogicBaseOutputBean outputBean)
            throws BaseException {
        ItemDisplayForm displayForm = (ItemDisplayForm) form;
        // The returned Item goes on the form that came in, so the item ID and the item travel to
        // the view together.
        displayForm.setItem(((ItemDisplayBLogic.Output) outputBean).getItem());
        actionInfo.setOutputForm(displayForm);
        return MipsConstant.SUCCESS;
    }

    @Override
    protected String[] findForwards() {
        return FORWARDS;
    }

    @Override
    protected String findForward(String flow) {
        // The flow value is ignored; every result uses the one itemDisplay view.
        return FORWARDS[0];
    }
}
