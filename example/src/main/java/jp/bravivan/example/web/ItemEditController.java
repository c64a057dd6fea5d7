/*
 * Opens the item edit screen. The item ID from the request is used to read the stored item through
 * ItemDisplayBLogic, and its name and price are copied onto the ItemEditForm as text for the
 * inputs. The same form is the output form, and the single FORWARDS entry serves as both input
 * screen and result view. ItemConfirmController and ItemDecideController take the same
 * ItemEditForm model attribute.
 */
package jp.bravivan.example.web;

import jp.bravivan.example.dao.Item;
import jp.bravivan.example.web.blogic.ItemDisplayBLogic;
import jp.bravivan.jfk.commons.pattern.action.ActionInfo;
import jp.bravivan.jfk.commons.pattern.bean.BLogicBaseOutputBean;
import jp.bravivan.jfk.commons.pattern.businesslogic.BLogic;
import jp.bravivan.jfk.commons.pattern.exception.BaseException;
import jp.bravivan.jfk.commons.pattern.formbean.BaseForm;
import jp.bravivan.message.ActionMessages;
import jp.bravivan.mips.commons.common.MipsConstant;
import jp.bravivan.mips.commons.pattern.action.ReferStartAction;

import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.RequestMapping;

/**
 * <p>商品編集画面を開きます(ReferStartAction)。</p>
 * <p>前の業務のセッション情報を消し、トークンを保存して、選んだ商品の値を入れた編集画面を表示します。</p>
 */
@Controller
public class ItemEditController extends ReferStartAction {

    /** フォワード先(入力画面も同じ画面) */
    private static final String[] FORWARDS = {"/WEB-INF/jsp/pc/itemEdit"};

    /**
     * <p>商品編集画面を開きます。</p>
     * @param form フォーム(itemId)
     * @param model モデル
     * @return ビュー名
     * @throws Exception 例外
     */
    @RequestMapping("/itemEdit.do")
    public String edit(@ModelAttribute("ItemEditForm") ItemEditForm form, Model model)
            throws Exception {
        return execute(form, model);
    }

    @Override
    protected String getFunctionName() {
        return "EXW0005";
    }

    @Override
    protected void initialize(ActionInfo info, BaseForm form) {
    }

    @Override
    protected ActionMessages checkInput(ActionInfo info, BaseForm form) {
        // No input check is made before the item is read.
        return null;
    }

    @Override
    protected BLogicBaseOutputBean businessProcess(ActionInfo info, BaseForm form) throws BaseException {
        ItemDisplayBLogic.Input input = new ItemDisplayBLogic.Input();
        // The item ID is already on the form, so flowNextForm copies only the name and price.
        input.setItemId(((ItemEditForm) form).getItemId());
        return executeBusinessProcess(info, BLogic.TYPE_DISPLAY, createBusinessLogic("ItemDisplayBLogic"), input);
    }

    /**
     * <p>読んだ商品の値をフォームに入れて画面に渡します。</p>
     */
    @Override
    protected String flowNextForm(ActionInfo info, BaseForm form, BLogicBaseOutputBean output)
            throws BaseException {
        ItemEditForm editForm = (ItemEditForm) form;
        Item item = ((ItemDisplayBLogic.Output) output).getItem();
        // The name is copied as is. The price is turned into text with String.valueOf, so 1700
        // becomes "1700" and a null price becomes "null".
        editForm.setItemName(item.getItemName());
        editForm.setPrice(String.valueOf(item.getPrice()));
        info.setOutputForm(editForm);
        return MipsConstant.SUCCESS;
    }

    @Override
    protected String[] findForwards() {
        return FORWARDS;
    }

    @Override
    protected String findForward(String flow) {
        // Every flow returns the itemEdit view.
        return FORWARDS[0];
    }
}
