package jp.bravivan.example.web;

import jp.bravivan.jfk.commons.pattern.formbean.SearchForm;

/**
 * <p>商品CSV作成・CSVダウンロード・データダウンロードのフォームです。</p>
 * <p>条件(カテゴリ、空は全カテゴリ)と、作成したCSVの名前・行数を持ちます。</p>
 */
public class ItemCsvForm extends SearchForm {

    private static final long serialVersionUID = 1L;

    /** カテゴリ */
    private String category;

    /** 作成したCSVの名前 */
    private String csvName;

    /** CSVの明細行数 */
    private int rows;

    /**
     * <p>カテゴリを返します。</p>
     * @return カテゴリ
     */
    public String getCategory() {
        return category;
    }

    /**
     * <p>カテゴリを設定します。マップにも同じ値を設定します。</p>
     * @param category カテゴリ
     */
    public void setCategory(String category) {
        set("category", category);
        this.category = category;
    }

    /**
     * <p>作成したCSVの名前を返します。</p>
     * @return ファイル名
     */
    public String getCsvName() {
        return csvName;
    }

    /**
     * <p>作成したCSVの名前を設定します。</p>
     * @param csvName ファイル名
     */
    public void setCsvName(String csvName) {
        this.csvName = csvName;
    }

    /**
     * <p>CSVの明細行数を返します。</p>
     * @return 行数
     */
    public int getRows() {
        return rows;
    }

    /**
     * <p>CSVの明細行数を設定します。</p>
     * @param rows 行数
     */
    public void setRows(int rows) {
        this.rows = rows;
    }
}
