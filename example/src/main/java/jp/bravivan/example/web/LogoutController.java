/*
 * Ends the user's session at /logout.do and redirects to the login page.
 */
package jp.bravivan.example.web;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;

/**
 * <p>ログアウトです。セッションを終え(FileDeleteListener が利用者の削除対象ファイルを消します)、
 * ログイン画面へ戻ります。</p>
 */
@Controller
public class LogoutController {

    /**
     * <p>セッションを終えます。</p>
     * @param request リクエスト
     * @return ログイン画面へのリダイレクト
     */
    @RequestMapping("/logout.do")
    public String logout(HttpServletRequest request) {
        // getSession(false) returns null instead of creating a session, so a request without a
        // session goes straight to the redirect.
        HttpSession session = request.getSession(false);
        if (session != null) {
            session.invalidate();
        }
        return "redirect:/login.do";
    }
}
