package jp.bravivan.jfk.commons.pattern.formbean;

/**
 * 
 * SearchFormです。<br>
 * 
 * 汎用検索画面基底クラス
 */
public class SearchForm extends BaseForm {

    /** シリアルバージョンID */
    private static final long serialVersionUID = 5477241697074035267L;

    // 画面クエリ用パラメータ
    /** 検索区分 */
    private String searchKbn;

    /** ソートキー */
    private String sortKey;

    /** ソート順 */
    private String sortOrder;

    /** 画面インデックス */
    private String gamenIndex;

    /** 表示ページ数 */
    private String presentPage;

    /** １ページあたりの最大行数（ページング） */
    private String maxRowsPerPage;

    /** 子カラムの１ページあたりの最大行数（ページング） */
    private String maxRowsChildPerPage;

    /**
     * 検索区分を返します。
     * @return 検索区分
     */
    public String getSearchKbn() {
        // Search type, sort key, sort order and screen index are kept only in fields, not in the
        // map.
        return searchKbn;
    }

    /**
     * 検索区分をセットします。
     * @param searchKbn 検索区分
     */
    public void setSearchKbn(String searchKbn) {
        this.searchKbn = searchKbn;
    }

    /**
     * ソートキーを返します。
     * @return ソートキー
     */
    public String getSortKey() {
        return sortKey;
    }

    /**
     * ソートキーをセットします。
     * @param sortKey ソートキー
     */
    public void setSortKey(String sortKey) {
        this.sortKey = sortKey;
    }

    /**
     * ソート順を返します。
     * @return ソート順
     */
    public String getSortOrder() {
        return sortOrder;
    }

    /**
     * ソート順をセットします。
     * @param sortOrder ソート順
     */
    public void setSortOrder(String sortOrder) {
        this.sortOrder = sortOrder;
    }

    /**
     * 画面インデックスを返します。
     * @return 画面インデックス
     */
    public String getGamenIndex() {
        return gamenIndex;
    }

    /**
     * 画面インデックスをセットします。
     * @param gamenIndex 画面インデックス
     */
    public void setGamenIndex(String gamenIndex) {
        this.gamenIndex = gamenIndex;
    }

    /**
     * 表示ページ数を返します。
     * @return 表示ページ数
     */
    public String getPresentPage() {
        return presentPage;
    }

    /**
     * 表示ページ数をセットします
     * @param paramPresentPage 表示ページ数
     */
    public void setPresentPage(String paramPresentPage) {
        // Stored as text with no parsing or range check. The map copy lets map-based readers see
        // the current page.
        super.set("presentPage",paramPresentPage);
        this.presentPage = paramPresentPage;
    }

    /**
     * １ページあたりの最大行数（ページング）を返します。
     * @return １ページの最大行数
     */
    public String getMaxRowsPerPage() {
        return maxRowsPerPage;
    }

    /**
     * １ページあたりの最大行数（ページング）をセットします。
     * @param maxRowsPerPage １ページあたりの最大行数（ページング）
     */
    public void setMaxRowsPerPage(String maxRowsPerPage) {
        // Kept as text, so any numeric meaning is left to whoever reads it.
        super.set("maxRowsPerPage", maxRowsPerPage);
        this.maxRowsPerPage = maxRowsPerPage;
    }

    /**
     * 子カラムの１ページあたりの最大行数（ページング）を返します。
     * @return 子カラムの１ページあたりの最大行数（ページング）
     */
    public String getMaxRowsChildPerPage() {
        return maxRowsChildPerPage;
    }

    /**
     * 子カラムの１ページあたりの最大行数（ページング）をセットします
     * @param maxRowsChildPerPage 子カラムの１ページあたりの最大行数（ページング）
     */
    public void setMaxRowsChildPerPage(String maxRowsChildPerPage) {
        // Mirrored under "maxRowsChildPerPage", the same key as the property name.
        super.set("maxRowsChildPerPage", maxRowsChildPerPage);
        this.maxRowsChildPerPage = maxRowsChildPerPage;
    }
}
