/*
 * Adds required-value checks to the inherited login form. Both getters are overridden only to
 * carry @NotBlank, and both still return the values held by the base class.
 */
package jp.bravivan.example.web;

import javax.validation.constraints.NotBlank;

import jp.bravivan.mips.commons.pattern.formbean.LogInFormBean;

/**
 * <p>ログイン画面のフォームです。ユーザIDとパスワードを必須とします。</p>
 */
public class LoginForm extends LogInFormBean {

    private static final long serialVersionUID = 1L;

    /**
     * <p>ユーザIDを返します(必須)。</p>
     * @return ユーザID
     */
    @Override
    @NotBlank(message = "{EXE0003}")
    public String getUserId() {
        return super.getUserId();
    }

    /**
     * <p>パスワードを返します(必須)。</p>
     * @return パスワード
     */
    @Override
    @NotBlank(message = "{EXE0004}")
    public String getPassWord() {
        return super.getPassWord();
    }
}
