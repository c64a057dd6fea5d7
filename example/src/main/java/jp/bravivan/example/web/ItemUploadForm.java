package jp.bravivan.example.web;

import jp.bravivan.jfk.commons.pattern.formbean.UploadFormBean;

/**
 * <p>ファイルアップロード画面のフォームです(ファイルは fileUp)。保存結果も持ちます。</p>
 */
public class ItemUploadForm extends UploadFormBean {

    private static final long serialVersionUID = 1L;

    /** 保存したファイルの名前 */
    private String storedName;

    /** 保存したファイルのバイト数 */
    private long size;

    /**
     * <p>保存したファイルの名前を返します。</p>
     * @return ファイル名
     */
    public String getStoredName() {
        return storedName;
    }

    /**
     * <p>保存したファイルの名前を設定します。</p>
     * @param storedName ファイル名
     */
    public void setStoredName(String storedName) {
        this.storedName = storedName;
    }

    /**
     * <p>保存したファイルのバイト数を返します。</p>
     * @return バイト数
     */
    public long getSize() {
        return size;
    }

    /**
     * <p>保存したファイルのバイト数を設定します。</p>
     * @param size バイト数
     */
    public void setSize(long size) {
        this.size = size;
    }
}
