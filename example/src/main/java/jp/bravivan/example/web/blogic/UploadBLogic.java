/*
 * Works out where an uploaded file is to be stored and returns the full path in the Output bean.
 * It creates the folder but does not write the file.
 */
package jp.bravivan.example.web.blogic;

import java.io.File;

import jp.bravivan.jfk.commons.common.code.CommonConst;
import jp.bravivan.jfk.commons.common.util.PropertiesUtil;
import jp.bravivan.jfk.commons.pattern.bean.BLogicBaseInputBean;
import jp.bravivan.jfk.commons.pattern.bean.BLogicBaseOutputBean;
import jp.bravivan.jfk.commons.pattern.businesslogic.DisplayBLogic;
import jp.bravivan.jfk.commons.pattern.exception.BaseException;
import lombok.Getter;
import lombok.Setter;

/**
 * <p>アップロードしたファイルの保存先を決める業務ロジックです(DisplayBLogic)。</p>
 * <p>保存先は uploadConfig.properties の filePath のフォルダ(無ければ作ります)、
 * ファイル名は「ユーザID_元のファイル名」です(元の名前のフォルダ部分は使いません)。</p>
 */
public class UploadBLogic extends DisplayBLogic {

    @Override
    protected void initialize() {
    }

    /**
     * <p>保存先のフルパスを出力Beanに設定します。</p>
     * @throws BaseException 設定が読めない場合
     */
    @Override
    protected void editReturnData(BLogicBaseInputBean inputBean) throws BaseException {
        File dir = new File(PropertiesUtil.getKeyValue(CommonConst.UPLOAD_CONFIG_PATH, CommonConst.UPLOAD_FILE_PATH));
        // mkdirs returns false when the folder already exists; the path is used either way.
        dir.mkdirs();
        String name = ((Input) inputBean).getFileName();
        // Drops everything up to the last slash or backslash, so "C:\docs\a.txt" and "x/a.txt"
        // both become "a.txt". With no separator, lastIndexOf gives -1 and the whole name is kept.
        name = name.substring(Math.max(name.lastIndexOf('/'), name.lastIndexOf('\\')) + 1);
        Output output = new Output();
        // Example: user demo and "a.txt" give the configured folder plus "demo_a.txt".
        output.setFullPath(new File(dir, inputBean.getUserInfo().getUserId() + "_" + name).getPath());
        setOutputBean(output);
    }

    /**
     * <p>アップロードの入力Beanです。</p>
     */
    @Getter
    @Setter
    public static class Input extends BLogicBaseInputBean {
        private static final long serialVersionUID = 1L;
        /** 元のファイル名 */
        private String fileName;
    }

    /**
     * <p>アップロードの出力Beanです。</p>
     */
    @Getter
    @Setter
    public static class Output extends BLogicBaseOutputBean {
        private static final long serialVersionUID = 1L;
        /** 保存先のフルパス */
        private String fullPath;
    }
}
