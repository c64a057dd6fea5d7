/*
 * Builds a CSV of the items in a chosen category through the inherited MakeCSVAction template. The
 * GET show opens the screen by forwarding through the menu with screen=itemCsv. The POST make runs
 * execute, which asks this class for the business logic and its input bean, fills the search
 * condition from the form, and finally calls flowNextForm with the result. flowNextForm first lets
 * the base class handle the created file, then copies the file name and row count into the form
 * for the itemCsv view.
 */
package jp.bravivan.example.web;

import java.io.File;

import jp.bravivan.example.web.blogic.ItemCsvBLogic;
import jp.bravivan.jfk.commons.pattern.action.ActionInfo;
import jp.bravivan.jfk.commons.pattern.bean.BLogicBaseInputBean;
import jp.bravivan.jfk.commons.pattern.bean.BLogicSearchOutputBean;
import jp.bravivan.jfk.commons.pattern.businesslogic.BLogic;
import jp.bravivan.jfk.commons.pattern.exception.BaseException;
import jp.bravivan.jfk.commons.pattern.formbean.SearchForm;
import jp.bravivan.message.ActionMessages;
import jp.bravivan.mips.commons.pattern.action.MakeCSVAction;

import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.PostMapping;

/**
 * <p>商品CSV作成画面です(MakeCSVAction)。</p>
 * <p>カテゴリの商品のCSVを作ります。作ったファイルのパスはセッションと削除対象ファイルに登録され、
 * CSVダウンロード(ItemCsvDownloadController)で取り出せます。最大行数を超えるとE0031です。</p>
 */
@Controller
public class ItemMakeCsvController extends MakeCSVAction {

    /** フォワード先(入力画面も同じ画面、末尾の itemCsv が画面ID) */
    private static final String[] FORWARDS = {"/WEB-INF/jsp/pc/itemCsv"};

    /**
     * <p>CSV作成画面を、メニューから業務を始めて(ログインの確認、新しいトークン)表示します。</p>
     * @return ビュー名
     */
    @GetMapping("/makeCsv.do")
    public String show() {
        // Going through /menu.do with screen=itemCsv makes MenuController choose its forward
        // ending in itemCsv.
        return "forward:/menu.do?screen=itemCsv";
    }

    /**
     * <p>CSVを作ります。</p>
     * @param form フォーム(category)
     * @param model モデル
     * @return ビュー名
     * @throws Exception 例外
     */
    @PostMapping("/makeCsv.do")
    public String make(@ModelAttribute("ItemCsvForm") ItemCsvForm form, Model model)
            throws Exception {
        return execute(form, model);
    }

    @Override
    protected String getFunctionName() {
        return "EXW0010";
    }

    @Override
    protected void initialize(ActionInfo info, SearchForm sform) {
    }

    @Override
    protected ActionMessages checkInput(ActionInfo info, SearchForm sform) {
        return null;
    }

    /**
     * <p>ページングは使いません。</p>
     */
    @Override
    protected int getMaxRowsPerPage() {
        return 0;
    }

    @Override
    protected int getMaxItemsPerPageGroup() {
        return 0;
    }

    @Override
    protected BLogic getBLogicInstance() {
        // Looked up by name. setSearchCondition casts the input to ItemCsvBLogic.Input and
        // flowNextForm casts the output to ItemCsvBLogic.Output, so this must be ItemCsvBLogic.
        return createBusinessLogic("ItemCsvBLogic");
    }

    @Override
    protected BLogicBaseInputBean getBLogicInputBeanInstance() {
        return new ItemCsvBLogic.Input();
    }

    @Override
    protected BLogicBaseInputBean setSearchCondition(BLogicBaseInputBean input, ActionInfo info, SearchForm sform) {
        ((ItemCsvBLogic.Input) input).setCategory(((ItemCsvForm) sform).getCategory());
        // The category is the only condition passed. The casts assume the bean from
        // getBLogicInputBeanInstance and the bound ItemCsvForm.
        return input;
    }

    /**
     * <p>パスの登録(MakeCSVAction)の後、CSVの名前と行数を画面に渡します。</p>
     */
    @Override
    protected String flowNextForm(ActionInfo info, SearchForm sform, BLogicSearchOutputBean output)
            throws BaseException {
        // The base step runs first, and its flow value is returned unchanged after the form is
        // filled.
        String flow = super.flowNextForm(info, sform, output);
        ItemCsvBLogic.Output csv = (ItemCsvBLogic.Output) output;
        ItemCsvForm form = (ItemCsvForm) sform;
        // Only the last path element is shown: a path such as dir/items.csv gives items.csv.
        form.setCsvName(new File(csv.getCsvPath()).getName());
        form.setRows(csv.getRows());
        info.setOutputForm(form);
        return flow;
    }

    @Override
    protected String[] findForwards() {
        return FORWARDS;
    }

    @Override
    protected String findForward(String flow) {
        // Any flow returns the itemCsv view, which is also the input screen.
        return FORWARDS[0];
    }
}
