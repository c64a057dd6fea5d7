/*
 * Paging state for a result list. Page size and group size are set first, then setTotalCount
 * derives the page count, and the getters turn the 1-based current page index into previous and
 * next numbers, existence flags and the list of page links to show. Only setTotalCount writes
 * totalPages, so changing maxRowsPerPage afterwards leaves the page count stale until the total is
 * set again.
 */
package jp.bravivan.jfk.commons.pattern.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * PageInfo								<br>
 *     <br>
 */
public class PageInfo implements Serializable {

    /**
     * シリアルバージョンID
     */
    private static final long serialVersionUID = 5477241692322446677L;
    /**
     * 現在ページのIndex
     */
    private int currentPageIndex;
    /**
     * 検索結果の数
     */
    private long totalCount;

    /**
     * ページの合計数
     */
    private int totalPages;
    /**
     * １ページあたり表示する最大行数
     */
    private int maxRowsPerPage;
    /**
     * 現在グループ毎に表示する最大ページ数
     */
    private int maxItemsPerPageGroup;
    /**
     * 動的に生成されるListItemTagが表示されるCount
     */
    private int currentShowCount;
    /**
     * 現在ページActionPath
     */
    private String actionPath;

    /**
     * 　現在ページのインデックスを取得する
     * @return　現在ページのインデックス
     */
    public int getCurrentPageIndex() {
        return currentPageIndex;
    }
    /**
     * 現在ページのインデックスを設定する
     * @param currentPageIndex　現在ページのインデックス
     */
    public void setCurrentPageIndex(int currentPageIndex) {
        this.currentPageIndex = currentPageIndex;
    }
    /**
     * 現在グループ毎に表示する最大ページ数を取得する
     * @return　現在グループ毎に表示する最大ページ数
     */
    public int getMaxItemsPerPageGroup() {
        return maxItemsPerPageGroup;
    }
    /**
     * 現在グループ毎に表示する最大ページ数を設定する
     * @param maxItemsPerPageGroup　現在グループ毎に表示する最大ページ数
     */
    public void setMaxItemsPerPageGroup(int maxItemsPerPageGroup) {
        this.maxItemsPerPageGroup = maxItemsPerPageGroup;
    }
    /**
     * １ページあたり表示する最大行数を取得する
     * @return １ページあたり表示する最大行数
     */
    public int getMaxRowsPerPage() {
        return maxRowsPerPage;
    }
    /**
     * １ページあたり表示する最大行数を設定する
     * @param maxRowsPerPage　１ページあたり表示する最大行数
     */
    public void setMaxRowsPerPage(int maxRowsPerPage) {
        this.maxRowsPerPage = maxRowsPerPage;
    }
    /**
     * 検索結果の数を取得する
     * @return　検索結果の数
     */
    public long getTotalCount() {
        return totalCount;
    }
    /**
     * 検索結果の数を設定し、ページの合計数を計算する
     * @param paramTotalCount　検索結果の数
     */
    public void setTotalCount(long paramTotalCount) {

        totalCount = paramTotalCount;
        // Ceiling division: 25 results at 10 rows per page gives (25 + 9) / 10 = 3 pages, and 0
        // results gives 0. maxRowsPerPage must be set first; while it is still 0, the long
        // division throws ArithmeticException.
        totalPages = (int) ((paramTotalCount  + maxRowsPerPage - 1) / maxRowsPerPage);
    }

    /**
     * 現在ページにリストがListItemTagで表示するCountを取得する
     * @return 現在ページにリストがListItemTagで表示するCount
     */
    public int getCurrentShowCount() {

        return currentShowCount;
    }
    /**
     * 現在ページにリストがListItemTagで表示するCountを設定する
     * @param currentShowCount　現在ページにリストがListItemTagで表示するCount
     */
    public void setCurrentShowCount(int currentShowCount) {
        this.currentShowCount = currentShowCount;
    }
    /**
     * ページの合計数を取得する
     * @return　ページの合計数
     */
    public int getTotalPages() {
        return this.totalPages;
    }

    /**
     * 現在ページのActionPathを取得する
     * @return　現在ページのActionPath
     */
    public String getActionPath() {
        return actionPath;
    }
    /**
     * 現在ページのActionPathを設定する
     * @param actionPath　現在ページのActionPath
     */
    public void setActionPath(String actionPath) {
        this.actionPath = actionPath;
    }

    /**
     * 検索結果があるかどうか
     * @return 検索結果が存在する場合,否の場合
     */
    public boolean getHasPages() {
        // Based on the raw result count, not on totalPages.
        return this.totalCount > 0;
    }

    /**
     * 現在ページまえ
     * @return 現在ページまえ
     */
    public int getPreviousPage() {
        // On page 1 this yields 0, so check getHasPreviousPage before using it.
        return currentPageIndex - 1;
    }
    /**
     * 次ページの番号を取得する
     * @return 次ページの番号
     */
    public int getNextPage() {
        return currentPageIndex + 1;
    }
    /**
     * 次のページが存在しますか
     * @return 次のページが存在しる場合,否の場合
     */
    public boolean getHasNextPage() {
        // Compares against the totalPages computed by setTotalCount, so on page 3 of 3 this is
        // false.
        return currentPageIndex < totalPages;
    }
    /**
     * 現在ページまたは,前のページが存在しますか
     * @return 現在ページまたは,前のページが存在しる場合,否の場合
     */
    public boolean getHasPreviousPage() {
        return currentPageIndex > 1;
    }

    /**
     * 本ページに表示している全ページを取得する
     * @return 本ページに表示している全ページ
     */
    @SuppressWarnings("unchecked")
    public List getLinkIndexList() {
        ArrayList<Integer> list = new ArrayList<Integer>();

        // A sliding window is used only when there are more pages than half the group size,
        // rounded up. For example, a group of 5 with 3 pages gives 3 < 3, which is false, so pages
        // 1 to 3 are all listed.
        if((maxItemsPerPageGroup+1)/2<totalPages) {
            int countBeforeCurrent = maxItemsPerPageGroup / 2;
            // 現在ページより前にMAX(maxItemsPerPageGroup / 2)を表示します。

            if (currentPageIndex > 1) {
                // Up to maxItemsPerPageGroup / 2 pages precede the current one. With a group of 5
                // and current page 6 this adds 4 and 5, while current page 2 adds only page 1.
                if (currentPageIndex > countBeforeCurrent) {
                    for (int i = currentPageIndex - countBeforeCurrent; i < currentPageIndex; i++) {
                        list.add(new Integer(i));
                    }
                } else {
                    for (int i = 1; i < currentPageIndex; i++) {
                        list.add(new Integer(i));
                    }
                }
            }
            //現在ページを表示します
            list.add(new Integer(currentPageIndex));
            // 現在ページより後にMAX(maxItemsPerPageGroup / 2)を表示します。
            for (int i = 1; i < (maxItemsPerPageGroup + 1) / 2; i++) {
                // Following pages stop at the last page. With a group of 5 and current page 6 of
                // 10 this adds 7 and 8, giving 4 through 8 in total. Near the end the list gets
                // shorter rather than shifting left.
                if (currentPageIndex + i <= getTotalPages()) {
                    list.add(new Integer(currentPageIndex + i));
                } else {
                    break;
                }
            }
        } else {
            //全ページを表示する
            for (int i = 1; i <= totalPages; i++) {
                list.add(new Integer(i));
            }
        }
        return list;
    }

}
