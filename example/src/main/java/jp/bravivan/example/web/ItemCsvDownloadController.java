/*
 * Sends the item CSV created earlier as an attachment through CSVDownloadAction under function
 * name EXW0011. Its only view is the CSV creation screen, which is returned when a flow value is
 * given.
 */
package jp.bravivan.example.web;

import javax.servlet.http.HttpServletResponse;

import jp.bravivan.mips.commons.pattern.action.CSVDownloadAction;

import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.ModelAttribute;

/**
 * <p>作成した商品CSVのダウンロードです(CSVDownloadAction)。</p>
 * <p>セッションの csvOutFilePath のファイルを添付ファイルとして返します。画面遷移はありません。</p>
 */
@Controller
public class ItemCsvDownloadController extends CSVDownloadAction {

    /** フォワード先(入力画面のCSV作成画面) */
    private static final String[] FORWARDS = {"/WEB-INF/jsp/pc/itemCsv"};

    /**
     * <p>CSVを返します。</p>
     * @param form フォーム
     * @param model モデル
     * @param response レスポンス(引数に取ることで、ビュー名nullを応答済みとして扱わせます)
     * @return ビュー名(ダウンロードした場合はnull)
     * @throws Exception 例外
     */
    @GetMapping("/csvDownload.do")
    public String download(@ModelAttribute("ItemCsvForm") ItemCsvForm form, Model model,
            HttpServletResponse response) throws Exception {
        return execute(form, model);
    }

    @Override
    protected String getFunctionName() {
        return "EXW0011";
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
        // A null flow gives a null view name because the file is already in the response. Any
        // other flow, success or not, returns the CSV creation screen.
        return flow == null ? null : FORWARDS[0];
    }
}
