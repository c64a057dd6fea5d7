/*
 * Writes the items of one category straight to the response as UTF-8 tab-separated text named
 * items.txt. ItemListBLogic reads the items and DataDownloadAction supplies the output stream. No
 * input check is made, and the only view, the CSV creation screen, is returned only when a
 * non-null flow reaches findForward.
 */
package jp.bravivan.example.web;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

import javax.servlet.http.HttpServletResponse;

import jp.bravivan.example.dao.Item;
import jp.bravivan.example.web.blogic.ItemListBLogic;
import jp.bravivan.jfk.commons.common.log.LogInfo;
import jp.bravivan.jfk.commons.pattern.action.ActionInfo;
import jp.bravivan.jfk.commons.pattern.businesslogic.BLogic;
import jp.bravivan.jfk.commons.pattern.exception.BaseException;
import jp.bravivan.jfk.commons.pattern.exception.SystemException;
import jp.bravivan.jfk.commons.pattern.formbean.BaseForm;
import jp.bravivan.message.ActionMessages;
import jp.bravivan.mips.commons.pattern.action.DataDownloadAction;

import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.RequestMapping;

/**
 * <p>商品のデータダウンロードです(DataDownloadAction)。</p>
 * <p>カテゴリの商品をタブ区切りのテキスト(UTF-8)にしてレスポンスに直接書きます。画面遷移はありません。<br>
 * 表示中の画面のトークンはそのまま使えます。</p>
 */
@Controller
public class ItemDataDownloadController extends DataDownloadAction {

    /** フォワード先(入力画面のCSV作成画面) */
    private static final String[] FORWARDS = {"/WEB-INF/jsp/pc/itemCsv"};

    /** ダウンロードするファイルの名前 */
    private static final String FILE_NAME = "items.txt";

    /**
     * <p>商品データを返します。</p>
     * @param form フォーム(category)
     * @param model モデル
     * @param response レスポンス(引数に取ることで、ビュー名nullを応答済みとして扱わせます)
     * @return ビュー名(ダウンロードした場合はnull)
     * @throws Exception 例外
     */
    @RequestMapping("/dataDownload.do")
    public String download(@ModelAttribute("ItemCsvForm") ItemCsvForm form, Model model,
            HttpServletResponse response) throws Exception {
        return execute(form, model);
    }

    @Override
    protected String getFunctionName() {
        return "EXW0012";
    }

    @Override
    protected void initialize(ActionInfo actionInfo, BaseForm form) {
    }

    @Override
    protected ActionMessages checkInput(ActionInfo actionInfo, BaseForm form) {
        // No input check is made here; the category goes to the business logic as posted.
        return null;
    }

    /**
     * <p>商品を読み、1行1商品(商品ID、商品名、カテゴリ、価格)でレスポンスに書きます。</p>
     */
    @Override
    protected void businessProcess(ActionInfo actionInfo, BaseForm form) throws BaseException {
        ItemListBLogic.Input input = new ItemListBLogic.Input();
        // The category comes from the posted ItemCsvForm and is passed on unchanged.
        input.setCategory(((ItemCsvForm) form).getCategory());
        ItemListBLogic.Output output = (ItemListBLogic.Output) executeBusinessProcess(actionInfo,
                BLogic.TYPE_DOWNLOAD, createBusinessLogic("ItemListBLogic"), input);
        StringBuilder text = new StringBuilder();
        // Each item becomes one line, in the order returned, with tabs between ID, name, category
        // and price and CRLF at the end. For example, item 3, Pen, STATIONERY, 120 gives
        // 3\tPen\tSTATIONERY\t120\r\n. A null field is written as the text null, as StringBuilder
        // does for null objects.
        for (Item item : output.getItems()) {
            text.append(item.getItemId()).append('\t').append(item.getItemName()).append('\t')
                    .append(item.getCategory()).append('\t').append(item.getPrice()).append("\r\n");
        }
        // The whole text is built before the stream is opened, so if reading the items fails, this
        // method has written nothing to the response.
        try {
            OutputStream out = getOutputStream(actionInfo, FILE_NAME);
            out.write(text.toString().getBytes(StandardCharsets.UTF_8));
            out.flush();
        } catch (IOException e) {
            // An IOException while writing is turned into a SystemException carrying the exception
            // message, with message ID MECO00012 and code E9009.
            throw new SystemException(new LogInfo("MECO00012", e.getMessage()), "E9009");
        }
    }

    @Override
    protected String[] findForwards() {
        return FORWARDS;
    }

    /**
     * <p>ダウンロードした場合(フローnull)はビューを返しません。</p>
     */
    @Override
    protected String findForward(String flow) {
        // A null flow returns no view because the text is already in the response; otherwise the
        // CSV creation screen is shown.
        return flow == null ? null : FORWARDS[0];
    }
}
