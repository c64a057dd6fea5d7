/*
 * Holds one multipart file bound from an upload request; the value is kept only in the field, not
 * in the inherited map.
 */
package jp.bravivan.jfk.commons.pattern.formbean;

import org.springframework.web.multipart.MultipartFile;

/**
 * <p>ファイルアップロード用のフォーム
 */
public class UploadFormBean extends BaseForm {

    /**
     * アップロードファイル
     */
    private MultipartFile fileUp;
    /**
     * fileUpのAccessor
     * @return fileUp
     */
    public MultipartFile getFileUp() {
        return fileUp;
    }

    /**
     * setFileUp
     * @param fileUp ファイル
     */
    public void setFileUp(MultipartFile fileUp) {
        this.fileUp = fileUp;
    }
}
