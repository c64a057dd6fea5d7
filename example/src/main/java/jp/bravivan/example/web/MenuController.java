/*
 * Shows the menu or the first screen of a task through the inherited StartAction template, with no
 * business logic. flowNextForm puts the session user info on the form and returns the screen
 * value, or "menu" when none is given. findForward maps that value to the forward whose path ends
 * with it.
 */
package jp.bravivan.example.web;

import jp.bravivan.jfk.commons.pattern.action.ActionInfo;
import jp.bravivan.jfk.commons.pattern.bean.BLogicBaseOutputBean;
import jp.bravivan.jfk.commons.pattern.exception.BaseException;
import jp.bravivan.jfk.commons.pattern.formbean.BaseForm;
import jp.bravivan.message.ActionMessages;
import jp.bravivan.mips.commons.pattern.action.StartAction;

import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.RequestMapping;

/**
 * <p>メニューです(StartAction)。</p>
 * <p>業務の開始としてセッションの業務データを消し、トークンを保存して、メニューか、
 * screen(itemSearch, itemCsv, upload)の業務の最初の画面を表示します。</p>
 */
@Controller
public class MenuController extends StartAction {

    /** フォワード先(先頭は入力画面のメニュー、他は名前が screen の値である業務の最初の画面) */
    private static final String[] FORWARDS = {"/WEB-INF/jsp/pc/menu", "/WEB-INF/jsp/pc/itemSearch",
        "/WEB-INF/jsp/pc/itemCsv", "/WEB-INF/jsp/pc/upload"};

    /**
     * <p>メニューまたは業務の最初の画面を表示します。</p>
     * @param form フォーム
     * @param model モデル
     * @return ビュー名
     * @throws Exception 例外
     */
    @RequestMapping("/menu.do")
    public String menu(@ModelAttribute("MenuForm") MenuForm form, Model model)
            throws Exception {
        return execute(form, model);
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
        // The null output is passed to flowNextForm, which does not read it.
        return null;
    }

    /**
     * <p>利用者名を表示できるよう、フォームにセッションの利用者情報を渡します。</p>
     */
    @Override
    protected String flowNextForm(ActionInfo actionInfo, BaseForm form, BLogicBaseOutputBean outputBean)
            throws BaseException {
        form.setSessionUserInfo(actionInfo.getSessionUserInfo());
        String screen = ((MenuForm) form).getScreen();
        // A null screen gives "menu", which matches the first forward.
        return screen == null ? "menu" : screen;
    }

    @Override
    protected String[] findForwards() {
        return FORWARDS;
    }

    @Override
    protected String findForward(String flow) {
        // Prefixing "/" means the whole last path element must match: "itemCsv" matches
        // /WEB-INF/jsp/pc/itemCsv, but "Csv" matches nothing.
        for (String forward : FORWARDS) {
            if (forward.endsWith("/" + flow)) {
                return forward;
            }
        }
        // An unknown value, or an empty one (since no forward ends with "/"), falls back to the
        // menu view.
        return FORWARDS[0];
    }
}
