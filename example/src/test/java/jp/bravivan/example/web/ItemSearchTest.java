/*
 * Posts to search.do, where searchKbn picks the action: 1 starts a new search from the posted
 * condition, 2 moves to presentPage, and 3 sorts by sortKey and sortOrder. Ten rows make a page,
 * so the 25 BOOK rows span three pages, with five on the last. Row IDs and prices are pulled from
 * the result HTML by the ROW pattern through ids, prices and column. Page counts, sort links and
 * error colouring are matched as plain text.
 */
package jp.bravivan.example.web;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import jp.bravivan.example.JettyTestBase;

import org.junit.jupiter.api.Test;

/**
 * <p>商品検索(新しい検索、ページ送り、ソート)と、その入力エラー・該当なしを試します。</p>
 */
class ItemSearchTest extends JettyTestBase {

    /** 一覧の行(商品IDと価格) */
    private static final Pattern ROW = Pattern.compile(
            "<tr class=\"item\">\\s*<td><a href=\"display.do\\?itemId=(\\d+)\">.*?<td align=\"right\">(\\d+)</td>",
            Pattern.DOTALL);

    @Test
    void searchPagesAndSortsTheRows() throws Exception {
        Browser browser = new Browser();
        browser.login();
        // The search screen opened from the menu starts with an empty category field.
        assertTrue(browser.get("menu.do?screen=itemSearch").body().contains("name=\"category\" value=\"\""));

        String page1 = browser.post("search.do", "searchKbn", "1", "category", "BOOK", "itemName", "").body();
        // The summary reads 10 rows shown out of 25, page 1 of 3.
        assertTrue(page1.contains("表示件数&nbsp;10件（総件数&nbsp;25件）：1/3ページ"), page1);
        assertEquals(List.of("1", "2", "3", "4", "5", "6", "7", "8", "9", "10"), ids(page1));
        // The pager renders each other page as a commitPageInfo link back to /example/search.do.
        assertTrue(page1.contains("onclick=\"commitPageInfo('2', '/example/search.do', '2', '')\">2</a>"), page1);

        // Paging sends only the kind and the page number; the next test shows the condition is
        // taken from the session.
        String page2 = browser.post("search.do", "searchKbn", "2", "presentPage", "2", "category", "BOOK").body();
        assertTrue(page2.contains("表示件数&nbsp;10件（総件数&nbsp;25件）：2/3ページ"), page2);
        assertEquals("11", ids(page2).get(0));

        // Sorting by PRICE DESC puts the highest BOOK prices, 2900, 2800 and 2700, first and
        // resets the page to 1.
        String sorted = browser.post("search.do", "searchKbn", "3", "sortKey", "PRICE", "sortOrder", "DESC",
                "gamenIndex", "0", "category", "BOOK").body();
        assertTrue(sorted.contains("：1/3ページ"), "a sort starts again from page 1");
        assertEquals(List.of("2900", "2800", "2700"), prices(sorted).subList(0, 3));
        // The price header shows desc.svg for the current order, and its link offers ASC.
        assertTrue(sorted.contains("commitSortInfo('3', '/example/search.do', 'PRICE', 'ASC', '0', '')\">価格<img src=\"img/desc.svg\""),
                "the price column shows its order and offers the other one");

        // The descending order is kept while paging. The 25 prices run from 500 to 2900 in steps
        // of 100, so positions 21 to 25 on page 3 are 900 down to 500.
        String page3 = browser.post("search.do", "searchKbn", "2", "presentPage", "3", "category", "BOOK").body();
        assertEquals(List.of("900", "800", "700", "600", "500"), prices(page3), "the sort is kept while paging");
    }

    @Test
    void pagingUsesTheStoredConditionAndStopsAtTheLastPage() throws Exception {
        Browser browser = new Browser();
        browser.login();
        browser.post("search.do", "searchKbn", "1", "category", "BOOK");
        // presentPage 9 is past the end and FOOD differs from the stored condition. The reply is
        // page 3 of 3 of BOOK with five rows, so the stored condition wins over the posted one and
        // the page number is capped at the last page.
        String page = browser.post("search.do", "searchKbn", "2", "presentPage", "9", "category", "FOOD").body();
        assertTrue(page.contains("表示件数&nbsp;5件（総件数&nbsp;25件）：3/3ページ"), page);
        assertTrue(page.contains("name=\"category\" value=\"BOOK\""), "the condition comes back from the session");
    }

    @Test
    void emptyCategoryShowsItsMessageOnTheSearchScreen() throws Exception {
        Browser browser = new Browser();
        browser.login();
        // The input check refuses an empty category: the message shows, the category cell is
        // coloured, and no rows are listed.
        String body = browser.post("search.do", "searchKbn", "1", "category", "").body();
        assertTrue(body.contains("<li>カテゴリを入力してください。</li>"), body);
        assertTrue(body.contains("<td style=\"background-color:#ffcccc\" >カテゴリ（必須）"), body);
        assertFalse(body.contains("class=\"item\""));
    }

    @Test
    void partOfTheNameNarrowsTheRows() throws Exception {
        Browser browser = new Browser();
        browser.login();
        // 第2 matches as part of the name, giving items 2 and 20 to 25 in ID order.
        String body = browser.post("search.do", "searchKbn", "1", "category", "BOOK", "itemName", "第2").body();
        assertEquals(List.of("2", "20", "21", "22", "23", "24", "25"), ids(body));
    }

    @Test
    void noRowsGiveNoDataOnTheSameScreen() throws Exception {
        Browser browser = new Browser();
        browser.login();
        // NONE matches no rows. The no-data message appears on the search screen itself, and no
        // field is coloured.
        String body = browser.post("search.do", "searchKbn", "1", "category", "NONE").body();
        assertTrue(body.contains("<h1>商品検索</h1>") && body.contains("<li>該当するデータがありません。</li>"), body);
        assertFalse(body.contains("<td style=\"background-color"), "noData is not an error of the category field");
    }

    /** 一覧の商品IDを返します。 */
    private static List<String> ids(String body) {
        return column(body, 1);
    }

    /** 一覧の価格を返します。 */
    private static List<String> prices(String body) {
        return column(body, 2);
    }

    /**
     * Collects the given group of every ROW match in page order, and returns an empty list when no
     * rows were rendered. Group 1 is the ID from the display link. Group 2 is the price in the
     * first right-aligned cell after it, since .*? stops at the earliest match.
     */
    private static List<String> column(String body, int group) {
        List<String> values = new ArrayList<String>();
        Matcher m = ROW.matcher(body);
        while (m.find()) {
            values.add(m.group(group));
        }
        return values;
    }
}
