/*
 * Commits an item update. The confirmed values are taken from getInputInfo, not from the posted
 * form, which carries only the token; they are converted with toItem and saved through
 * ItemUpdateBLogic. On success the completion message EXI0001 is put in the request and the done
 * screen is shown. In FORWARDS, index 0 is the confirmation screen and index 1 the done screen.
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
import jp.bravivan.mips.commons.pattern.action.DecideAction;

import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.PostMapping;

/**
 * <p>商品更新の決定です(DecideAction)。</p>
 * <p>トークンを確かめ(二重送信はE9006)、確認画面で確かめた入力で商品を更新し、完了画面を表示します。<br>
 * 確認の入力はDecideActionがセッションから消します。</p>
 */
@Controller
public class ItemDecideController extends DecideAction {

    /** フォワード先(先頭は入力画面の確認画面) */
    private static final String[] FORWARDS = {"/WEB-INF/jsp/pc/itemConfirm", "/WEB-INF/jsp/pc/itemDone"};

    /**
     * <p>商品を更新します。</p>
     * @param form フォーム(送られるのはトークンだけ)
     * @param model モデル
     * @return ビュー名
     * @throws Exception 例外
     */
    @PostMapping("/itemDecide.do")
    public String decide(@ModelAttribute("ItemEditForm") ItemEditForm form, Model model)
            throws Exception {
        return execute(form, model);
    }

    @Override
    protected String getFunctionName() {
        return "EXW0007";
    }

    @Override
    protected void initialize(ActionInfo actionInfo, BaseForm form) {
    }

    @Override
    protected ActionMessages checkInput(ActionInfo actionInfo, BaseForm form) {
        // No check is made here: the values were checked at the confirmation step, and the posted
        // form holds no item fields.
        return null;
    }

    /**
     * <p>確認した入力を画面に渡し(業務エラーでは確認画面に戻るため)、処理時刻を利用者情報に記録して更新します。</p>
     */
    @Override
    protected BLogicBaseOutputBean businessProcess(ActionInfo actionInfo, BaseForm form) throws BaseException {
        ItemEditForm confirmed = (ItemEditForm) getInputInfo(actionInfo);
        // The output form is set before the update runs, so it is already in place if the update
        // throws.
        actionInfo.setOutputForm(confirmed);
        // The update time from getCurrentDate is recorded on the session user info before the
        // business logic is called, so it is set even when the update then fails.
        actionInfo.getSessionUserInfo().setRecUpdDate(getCurrentDate());
        ItemUpdateBLogic.Input input = new ItemUpdateBLogic.Input();
        // The Item passed to ItemUpdateBLogic comes from toItem on the confirmed form; the logic
        // runs with TYPE_DECIDE.
        input.setItem(confirmed.toItem());
        return executeBusinessProcess(actionInfo, BLogic.TYPE_DECIDE, createBusinessLogic("ItemUpdateBLogic"), input);
    }

    /**
     * <p>完了メッセージを設定します。</p>
     */
    @Override
    protected String flowNextForm(ActionInfo actionInfo, BaseForm form, BLogicBaseOutputBean outputBean) {
        ActionMessages messages = new ActionMessages();
        // The message is added under an empty property name and stored under Globals.MESSAGE_KEY,
        // where the done view can read it from the request.
        messages.add("", new ActionMessage("EXI0001"));
        actionInfo.getRequest().setAttribute(Globals.MESSAGE_KEY, messages);
        return MipsConstant.SUCCESS;
    }

    @Override
    protected String[] findForwards() {
        return FORWARDS;
    }

    @Override
    protected String findForward(String flow) {
        // Every flow leads to the done screen.
        return FORWARDS[1];
    }
}
