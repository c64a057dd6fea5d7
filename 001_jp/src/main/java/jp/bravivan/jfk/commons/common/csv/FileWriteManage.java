/*
 * Configures CSVManage with type flag "3", the given path and a null third argument, and overrides
 * copyBatchDir with an empty body so no directory copy occurs.
 */
package jp.bravivan.jfk.commons.common.csv;

import jp.bravivan.jfk.commons.pattern.exception.CSVFileOperatException;

public class FileWriteManage extends CSVManage{

    private static final String SYUBETU_FLG_3 = "3";


    /**
     * Constructor
     *
     **/
    public FileWriteManage(String fileFullPath) {
        super(SYUBETU_FLG_3, fileFullPath, null);
    }


    /**
     * ファイルのコピーは行わない
     * @throws CSVFileOperatException
     */
    @Override
    public void copyBatchDir() throws CSVFileOperatException{
    }

}
