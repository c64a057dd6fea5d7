/*
 * Receives the screen request value that chooses which view the menu controller opens.
 */
package jp.bravivan.example.web;

import jp.bravivan.jfk.commons.pattern.formbean.BaseForm;

/**
 * <p>メニューのフォームです。開く画面(screen)を受け取ります。</p>
 */
public class MenuForm extends BaseForm {

    private static final long serialVersionUID = 1L;

    /** 開く画面(itemSearch、無ければメニュー) */
    private String screen;

    /**
     * <p>開く画面を返します。</p>
     * @return 開く画面
     */
    public String getScreen() {
        return screen;
    }

    /**
     * <p>開く画面を設定します。マップにも同じ値を設定します。</p>
     * @param screen 開く画面
     */
    public void setScreen(String screen) {
        set("screen", screen);
        this.screen = screen;
    }
}
