/*
 * Searches items by category and partial name, with paging and sorting, through the inherited
 * SearchAction template. The handler saves bean-validation errors and then runs execute. execute
 * uses the page size, page-group size and default sort given here, gets the business logic and its
 * input bean, and fills the condition from the form. flowNextForm puts the items of the shown page
 * on the form, and every flow returns to the same itemSearch view.
 */
package jp.bravivan.example.web;

import java.util.ArrayList;
import java.util.List;

import javax.validation.Valid;

import jp.bravivan.example.web.blogic.ItemSearchBLogic;
import jp.bravivan.jfk.commons.pattern.action.ActionInfo;
import jp.bravivan.jfk.commons.pattern.bean.BLogicBaseInputBean;
import jp.bravivan.jfk.commons.pattern.bean.BLogicSearchOutputBean;
import jp.bravivan.jfk.commons.pattern.bean.SortKeyBean;
import jp.bravivan.jfk.commons.pattern.businesslogic.BLogic;
import jp.bravivan.jfk.commons.pattern.exception.BaseException;
import jp.bravivan.jfk.commons.pattern.formbean.SearchForm;
import jp.bravivan.controller.UMessage;
import jp.bravivan.message.ActionErrors;
import jp.bravivan.message.ActionMessages;
import jp.bravivan.mips.commons.common.MipsConstant;
import jp.bravivan.mips.commons.pattern.action.SearchAction;

import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.validation.BindingResult;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.RequestMapping;

/**
 * <p>商品検索画面です(SearchAction)。</p>
 * <p>searchKbn 1 で新しい条件の検索、2 で別のページ、3 でソートキーの指定を行います。<br>
 * 1ページ10件、ページ番号は5つまで表示し、初期のソートは商品IDの昇順です。</p>
 */
@Controller
public class ItemSearchController extends SearchAction {

    /** フォワード先(先頭は入力画面、末尾の itemSearch が画面ID) */
    private static final String[] FORWARDS = {"/WEB-INF/jsp/pc/itemSearch"};

    /** 1ページの行数 */
    private static final int ROWS_PER_PAGE = 10;

    /** 表示するページ番号の数 */
    private static final int PAGES_PER_GROUP = 5;

    /**
     * <p>商品を検索します。</p>
     * @param form フォーム
     * @param result 入力チェック結果
     * @param model モデル
     * @return ビュー名
     * @throws Exception 例外
     */
    @RequestMapping("/search.do")
    public String search(@Valid @ModelAttribute("ItemSearchForm") ItemSearchForm form, BindingResult result,
            Model model) throws Exception {
        // Binding and @NotBlank errors are turned into ActionErrors and saved before execute runs.
        saveErrors(UMessage.bindErrors(result, new ActionErrors()));
        return execute(form, model);
    }

    @Override
    protected String getFunctionName() {
        return "EXW0003";
    }

    @Override
    protected void initialize(ActionInfo info, SearchForm sform) {
    }

    @Override
    protected ActionMessages checkInput(ActionInfo info, SearchForm sform) {
        return null;
    }

    @Override
    protected int getMaxRowsPerPage() {
        // With 10 rows per page, 23 hits make 3 pages: rows 1-10, 11-20 and 21-23.
        return ROWS_PER_PAGE;
    }

    @Override
    protected int getMaxItemsPerPageGroup() {
        // Together with 10 rows per page, one group of 5 page numbers spans up to 50 rows.
        return PAGES_PER_GROUP;
    }

    @Override
    protected List<SortKeyBean> initDefaultSortKeys() {
        // A new list is built on each call, holding one key, ITEM_ID ascending, which applies
        // until a sort request supplies other keys.
        SortKeyBean key = new SortKeyBean();
        key.setSortKey("ITEM_ID");
        key.setSortOrder("ASC");
        List<SortKeyBean> keys = new ArrayList<SortKeyBean>();
        keys.add(key);
        return keys;
    }

    @Override
    protected BLogic getBLogicInstance() {
        return createBusinessLogic("ItemSearchBLogic");
    }

    @Override
    protected BLogicBaseInputBean getBLogicInputBeanInstance() {
        return new ItemSearchBLogic.Input();
    }

    @Override
    protected BLogicBaseInputBean setSearchCondition(BLogicBaseInputBean input, ActionInfo info, SearchForm sform) {
        // Both casts assume the bound ItemSearchForm and the bean from getBLogicInputBeanInstance.
        ItemSearchForm form = (ItemSearchForm) sform;
        ItemSearchBLogic.Input condition = (ItemSearchBLogic.Input) input;
        condition.setCategory(form.getCategory());
        // Only category and itemName are copied here; paging and sort values are not set by this
        // method.
        condition.setItemName(form.getItemName());
        return condition;
    }

    /**
     * <p>検索結果をフォームに載せて画面に渡します。</p>
     */
    @Override
    protected String flowNextForm(ActionInfo info, SearchForm sform, BLogicSearchOutputBean output)
            throws BaseException {
        ItemSearchForm form = (ItemSearchForm) sform;
        // The output holds only the rows of the current page, not every hit.
        form.setItems(((ItemSearchBLogic.Output) output).getItems());
        info.setOutputForm(form);
        return MipsConstant.SUCCESS;
    }

    @Override
    protected String[] findForwards() {
        return FORWARDS;
    }

    @Override
    protected String findForward(String flow) {
        // Errors and results alike return the itemSearch view, which is both the input screen and
        // the result screen.
        return FORWARDS[0];
    }
}
