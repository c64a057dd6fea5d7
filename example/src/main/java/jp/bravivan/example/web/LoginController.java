/*
 * Logs a user in through the inherited SimpleDisplayAction template. The GET show returns the
 * input view. The POST login saves bean-validation errors and then runs execute, whose
 * businessProcess sends the user ID and password to the login business logic. flowNextForm changes
 * the session ID, fills the session user info and sets the session-valid flag. findForward sends
 * any flow that starts with the success value to a redirect to the menu, and every other flow back
 * to the login view.
 */
package jp.bravivan.example.web;

import javax.servlet.http.HttpServletRequest;
import javax.validation.Valid;

import jp.bravivan.example.web.blogic.LogInBLogic;
import jp.bravivan.jfk.commons.common.code.CommonConst;
import jp.bravivan.jfk.commons.pattern.action.ActionInfo;
import jp.bravivan.jfk.commons.pattern.bean.BLogicBaseOutputBean;
import jp.bravivan.jfk.commons.pattern.bean.SessionUserInfo;
import jp.bravivan.jfk.commons.pattern.businesslogic.BLogic;
import jp.bravivan.jfk.commons.pattern.exception.BaseException;
import jp.bravivan.jfk.commons.pattern.formbean.BaseForm;
import jp.bravivan.controller.UMessage;
import jp.bravivan.message.ActionErrors;
import jp.bravivan.message.ActionMessages;
import jp.bravivan.mips.commons.common.MipsConstant;
import jp.bravivan.mips.commons.pattern.action.SimpleDisplayAction;

import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.validation.BindingResult;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.PostMapping;

/**
 * <p>ログイン画面です(SimpleDisplayAction)。</p>
 * <p>利用者を確かめた後、セッションに利用者情報とセッション有効フラグを設定し、メニューへ進みます。</p>
 */
@Controller
public class LoginController extends SimpleDisplayAction {

    /** フォワード先(先頭は入力画面) */
    private static final String[] FORWARDS = {"/WEB-INF/jsp/pc/login"};

    /** ログイン後の遷移先 */
    private static final String MENU = "redirect:/menu.do";

    /**
     * <p>ログイン画面を表示します。</p>
     * @param form フォーム
     * @return ビュー名
     */
    @GetMapping("/login.do")
    public String show(@ModelAttribute("LoginForm") LoginForm form) {
        // getInputForward gives the input view, the login page at index 0 of FORWARDS.
        return getInputForward();
    }

    /**
     * <p>ログインします。</p>
     * @param form フォーム
     * @param result 入力チェック結果
     * @param model モデル
     * @return ビュー名
     * @throws Exception 例外
     */
    @PostMapping("/login.do")
    public String login(@Valid @ModelAttribute("LoginForm") LoginForm form, BindingResult result, Model model)
            throws Exception {
        // @NotBlank errors on the user ID and password are saved before execute runs.
        saveErrors(UMessage.bindErrors(result, new ActionErrors()));
        return execute(form, model);
    }

    @Override
    protected String getFunctionName() {
        return "EXW0001";
    }

    @Override
    protected void initialize(ActionInfo info, BaseForm form) {
    }

    @Override
    protected ActionMessages checkInput(ActionInfo info, BaseForm form) {
        return null;
    }

    @Override
    protected BLogicBaseOutputBean businessProcess(ActionInfo info, BaseForm form) throws BaseException {
        LoginForm loginForm = (LoginForm) form;
        LogInBLogic.Input input = new LogInBLogic.Input();
        input.setUserId(loginForm.getUserId());
        input.setPassWord(loginForm.getPassWord());
        // TYPE_LOGIN marks a login call, and the logic is looked up under the shared
        // MipsConstant.LOGIN_BLOGIC name.
        return executeBusinessProcess(info, BLogic.TYPE_LOGIN, createBusinessLogic(MipsConstant.LOGIN_BLOGIC), input);
    }

    /**
     * <p>セッションIDを替え、利用者情報とセッション有効フラグを設定します。</p>
     */
    @Override
    protected String flowNextForm(ActionInfo info, BaseForm form, BLogicBaseOutputBean output) {
        HttpServletRequest req = info.getRequest();
        // Per the Servlet API, changeSessionId gives the current session a new ID and keeps its
        // attributes. It is called before the user data is stored.
        req.changeSessionId();
        SessionUserInfo userInfo = info.getSessionUserInfo();
        userInfo.setUserId(((LoginForm) form).getUserId());
        // The display name comes from the login logic's output, while the ID comes from the form.
        userInfo.setUserName(((LogInBLogic.Output) output).getUserName());
        // The flag is set on the session that now has the new ID.
        req.getSession().setAttribute(CommonConst.SESSION_OUTTIME_FLG, MipsConstant.SESSEION_FLG_YUKO);
        return MipsConstant.SUCCESS;
    }

    @Override
    protected String[] findForwards() {
        return FORWARDS;
    }

    /**
     * <p>成功(端末種別の付いた "success-PC" など)はメニューへ、それ以外は入力画面へ進みます。</p>
     */
    @Override
    protected String findForward(String flow) {
        // startsWith, not equals, so SUCCESS followed by any suffix also counts. MENU is a
        // redirect, so the browser sends a new GET to /menu.do.
        return flow.startsWith(MipsConstant.SUCCESS) ? MENU : getInputForward();
    }
}
