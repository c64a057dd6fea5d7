package jp.bravivan.jfk.commons.common.csv;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.charset.Charset;
import java.nio.file.Files;
import java.nio.file.Path;

import jp.bravivan.jfk.commons.pattern.bean.CSVBaseBean;
import jp.bravivan.jfk.commons.pattern.bean.CSVDataItemBean;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class CSVManageTest {

    /** 明細2項目（文字列の名前と数値のコード）の帳票Bean */
    static class Detail extends CSVBaseBean {
        @Override
        public void creatDataArrayList() {
            CSVDataItemBean name = new CSVDataItemBean();
            name.setConstData("name", "名前", "0");
            setDataArrayList(name);
            CSVDataItemBean code = new CSVDataItemBean();
            code.setConstData("code", "コード", "1");
            setDataArrayList(code);
        }
    }

    @Test
    void reportCsvIsMergedFromDetailLines(@TempDir Path dir) throws Exception {
        Path out = dir.resolve("report.csv");
        CSVManage csv = new CSVManage("4", out.toString(), null);
        csv.init();
        Detail detail = new Detail();
        detail.setData("name", "山田, 太郎");
        detail.setData("code", "007");
        csv.csvDetailWrite(detail);
        detail.setData("name", "鈴木");
        detail.setData("code", "8");
        csv.csvDetailWrite(detail);
        csv.csvMerge();
        csv.end();

        assertEquals("\"山田, 太郎\",\"007\"\r\n\"鈴木\",\"8\"\r\n",
            new String(Files.readAllBytes(out), Charset.forName("Windows-31J")));
    }
}
