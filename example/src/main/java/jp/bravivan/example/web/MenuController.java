package jp.bravivan.example.web;

import jp.bravivan.jfk.commons.pattern.action.ActionInfo;
import jp.bravivan.jfk.commons.pattern.bean.BLogicBaseOutputBean;
import jp.bravivan.jfk.commons.pattern.exception.BaseException;
import jp.bravivan.jfk.commons.pattern.formbean.BaseForm;
import jp.bravivan.message.ActionMessages;
import jp.bravivan.mips.commons.pattern.action.StartAction;

import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.validation.BindingResult;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.RequestMapping;

/**
 * <p>メニューです(StartAction)。</p>
 * <p>業務の開始としてセッションの業務データを消し、トークンを保存して、メニューか、
 * screen=itemSearch の場合は空の商品検索画面を表示します。</p>
 */
@Controller
public class MenuController extends StartAction {

    /** 商品検索画面を開くフロー */
    private static final String ITEM_SEARCH = "itemSearch";

    /** フォワード先(先頭は入力画面のメニュー) */
    private static final String[] FORWARDS = {"/WEB-INF/jsp/pc/menu", "/WEB-INF/jsp/pc/itemSearch"};

    /**
     * <p>メニューまたは業務の最初の画面を表示します。</p>
     * @param form フォーム
     * @param result 入力チェック結果
     * @param model モデル
     * @return ビュー名
     * @throws Exception 例外
     */
    @RequestMapping("/menu.do")
    public String menu(@ModelAttribute("MenuForm") MenuForm form, BindingResult result, Model model)
            throws Exception {
        return execute(form, result, model);
    }

    @Override
    protected String getFunctionName() {
        return "EXW0002";
    }

    @Override
    protected void initialize(ActionInfo actionInfo, BaseForm form) {
    }

    @Override
    protected ActionMessages checkInput(ActionInfo actionInfo, BaseForm form) {
        return null;
    }

    /**
     * <p>業務ロジックはありません。</p>
     */
    @Override
    protected BLogicBaseOutputBean businessProcess(ActionInfo actionInfo, BaseForm form) {
        return null;
    }

    /**
     * <p>利用者名を表示できるよう、フォームにセッションの利用者情報を渡します。</p>
     */
    @Override
    protected String flowNextForm(ActionInfo actionInfo, BaseForm form, BLogicBaseOutputBean outputBean)
            throws BaseException {
        form.setSessionUserInfo(actionInfo.getSessionUserInfo());
        return ITEM_SEARCH.equals(((MenuForm) form).getScreen()) ? ITEM_SEARCH : "menu";
    }

    @Override
    protected String[] findForwards() {
        return FORWARDS;
    }

    @Override
    protected String findForward(String flow) {
        return ITEM_SEARCH.equals(flow) ? FORWARDS[1] : FORWARDS[0];
    }
}
