/*
 * Runs the download features through a logged-in Browser. makeCsv.do writes the BOOK rows to a
 * file under target/work/csv, csvDownload.do returns that file as an attachment, and logging out
 * removes it. A CSV request wider than 25 rows is refused, and dataDownload.do returns the rows
 * tab-separated. The CSV is read as Windows-31J and the data download as UTF-8, so these checks
 * fix each endpoint's encoding.
 */
package jp.bravivan.example.web;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.http.HttpResponse;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import jp.bravivan.example.JettyTestBase;

import org.junit.jupiter.api.Test;

/**
 * <p>商品CSVの作成とダウンロード、セッション終了での削除、最大行数、データダウンロードを試します。</p>
 */
class CsvDownloadTest extends JettyTestBase {

    /** 作成したCSVの名前 */
    private static final Pattern CSV_NAME = Pattern.compile("CSVを作成しました：(itemCsv_demo_\\d+\\.csv)（25件）");

    @Test
    void csvOfTheSearchRowsIsDownloadedAndDeletedWhenTheSessionEnds() throws Exception {
        Browser browser = new Browser();
        browser.login();
        String page = browser.get("makeCsv.do").body();
        // The token comes from the form page. Sending the same token a second time is answered
        // with E9006, so one form token allows one submit.
        String made = browser.post("makeCsv.do", "jp.bravivan.message.TOKEN", token(page), "category", "BOOK").body();
        assertTrue(browser.post("makeCsv.do", "jp.bravivan.message.TOKEN", token(page), "category", "BOOK").body()
                .contains("E9006"), "the token of the CSV screen is used up");
        Matcher m = CSV_NAME.matcher(made);
        assertTrue(m.find(), made);
        // The file name is taken from the completion message, and the file is looked for under
        // target/work/csv relative to the working directory.
        Path file = Path.of("target/work/csv", m.group(1));
        assertTrue(Files.exists(file));

        HttpResponse<byte[]> csv = browser.download("csvDownload.do");
        assertEquals("attachment; filename=\"" + m.group(1) + "\"", csv.headers().firstValue("Content-Disposition").get());
        // Rows end in CRLF. The 26 lines are the header plus the 25 BOOK rows; every data field is
        // quoted, while the header is not.
        String[] lines = new String(csv.body(), Charset.forName("Windows-31J")).split("\r\n");
        assertEquals(26, lines.length);
        assertEquals("商品ID,商品名,カテゴリ,価格", lines[0]);
        assertEquals("\"1\",\"Java入門 第1巻\",\"BOOK\",\"1700\"", lines[1]);

        browser.get("logout.do");
        // Logout ends the session, and the file made in that session is gone by the time the
        // response arrives.
        assertFalse(Files.exists(file), "FileDeleteListener deleted the file of the ended session");
    }

    @Test
    void moreRowsThanTheMaximumGiveE0031() throws Exception {
        Browser browser = new Browser();
        browser.login();
        String search = browser.post("search.do", "searchKbn", "1", "category", "BOOK").body();
        // The token from the search page is accepted here. The empty category asks for more than
        // the 25 BOOK rows (the FOOD items 26 and up in ItemUpdateTest also exist), so the limit
        // message appears.
        String body = browser.post("makeCsv.do", "jp.bravivan.message.TOKEN", token(search), "category", "").body();
        assertTrue(body.contains("<li>ダウンロード件数が上限（25件）を超えています。</li>"), body);
    }

    @Test
    void dataDownloadWritesTheRowsAsAnAttachment() throws Exception {
        Browser browser = new Browser();
        browser.login();
        HttpResponse<byte[]> data = browser.download("dataDownload.do?category=BOOK");
        assertEquals("attachment; filename=\"items.txt\"", data.headers().firstValue("Content-Disposition").get());
        // There is no header and fields are tab-separated: 25 lines hold the 25 BOOK rows, so
        // lines[1] is item 2.
        String[] lines = new String(data.body(), StandardCharsets.UTF_8).split("\r\n");
        assertEquals(25, lines.length);
        assertEquals("2\tJava入門 第2巻\tBOOK\t2900", lines[1]);
    }
}
