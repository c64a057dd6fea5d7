/*
 * Tests the CSV manager for kinds "4", "2" and "1", and the prebuilt-line writer and reader, each
 * in a JUnit temporary directory. Header and Detail declare their columns in creatDataArrayList
 * with a key, a display name and a type code, and values are then set by key. Each test calls
 * init, then the header write where the kind uses one, then detail writes, merge and end, and
 * reads the files back as Windows-31J only after end.
 */
package jp.bravivan.jfk.commons.common.csv;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;

import jp.bravivan.jfk.commons.pattern.bean.CSVBaseBean;
import jp.bravivan.jfk.commons.pattern.bean.CSVDataItemBean;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * CSV出力（CSVManage の各種別）とファイル読み書き（FileWriteManage、FileReadManage）のテスト。
 */
class CSVManageTest {

    /**
     * Windows-31J is Java's name for MS932, the charset every expected string is decoded with.
     */
    private static final Charset MS932 = Charset.forName("Windows-31J");

    /** ヘッダ1項目の帳票Bean */
    static class Header extends CSVBaseBean {
        @Override
        public void creatDataArrayList() {
            CSVDataItemBean title = new CSVDataItemBean();
            title.setConstData("Title", "表題", "0");
            setDataArrayList(title);
        }
    }

    /** 明細2項目（文字列の名前と数値のコード）の帳票Bean */
    static class Detail extends CSVBaseBean {
        @Override
        public void creatDataArrayList() {
            CSVDataItemBean name = new CSVDataItemBean();
            name.setConstData("name", "名前", "0");
            setDataArrayList(name);
            CSVDataItemBean code = new CSVDataItemBean();
            // Type "1" is the column the Excel CSV writes as ="..." form, for example 007 becomes
            // ="007", unless the value contains a comma, as "1,2" does below.
            code.setConstData("code", "コード", "1");
            setDataArrayList(code);
        }
    }

    @Test
    void reportCsvIsMergedFromDetailLines(@TempDir Path dir) throws Exception {
        Path out = dir.resolve("report.csv");
        // Kind "4" gets only a report path; the expected result quotes every value and ends each
        // line with CR LF, with no header line.
        CSVManage csv = new CSVManage("4", out.toString(), null);
        csv.init();
        Detail detail = new Detail();
        detail.setData("name", "山田, 太郎");
        detail.setData("code", "007");
        // The same Detail is reused with new values before the second write, so each write must
        // take the values present at call time.
        csv.csvDetailWrite(detail);
        detail.setData("name", "鈴木");
        detail.setData("code", "8");
        csv.csvDetailWrite(detail);
        csv.csvMerge();
        csv.end();

        // The comma inside "山田, 太郎" stays within its quotes, and "007" keeps its leading zeros.
        assertEquals("\"山田, 太郎\",\"007\"\r\n\"鈴木\",\"8\"\r\n",
            new String(Files.readAllBytes(out), Charset.forName("Windows-31J")));
    }

    /**
     * 種別2は帳票CSV（ID行・値行のヘッダ＋明細）とExcel CSV（項目名行＋明細）を作り、作業ファイルを消す。<br>
     * 帳票CSVの値は区切り文字を含むときだけ「"」で囲む。Excel CSVの値は ="..." (カンマを含む値と種別0は "...")。
     */
    @Test
    void reportAndExcelCsvAreMergedWithHeaders(@TempDir Path dir) throws Exception {
        // Kind "2" writes both a report CSV and an Excel CSV, so both paths are given.
        CSVManage csv = new CSVManage("2", dir.resolve("r.csv").toString(), dir.resolve("x.csv").toString());
        csv.init();
        Header header = new Header();
        header.setData("Title", "月次");
        Detail detail = new Detail();
        // The input uses the wave dash 〜, and both expected files contain the full-width tilde ～
        // after Windows-31J decoding.
        detail.setData("name", "山田〜, 太郎");
        detail.setData("code", "007");
        csv.csvHeaderWrite(header, detail);
        csv.csvDetailWrite(detail);
        detail.setData("name", "鈴木");
        detail.setData("code", "1,2");
        csv.csvDetailWrite(detail);
        csv.csvMerge();
        csv.end();

        // The report's first line lists four fixed columns, then the header key, then the detail
        // keys. Only values containing a comma are quoted in the report.
        assertEquals("header,rePrintFlg,User_ID,User_Name,Title,name,code\r\n*,,system,システム,月次\r\n"
            + "\"山田～, 太郎\",007\r\n鈴木,\"1,2\"\r\n", read(dir.resolve("r.csv")));
        assertEquals("名前,コード\r\n\"山田～, 太郎\",=\"007\"\r\n\"鈴木\",\"1,2\"\r\n", read(dir.resolve("x.csv")));
        // Only the two output files remain after end, so any working files must have been removed.
        assertEquals(Arrays.asList("r.csv", "x.csv"), Arrays.asList(dir.toFile().list()).stream().sorted().toList());
    }

    /** エラー件数付きのマージは件数2行をExcel CSVの先頭に同じ文字コードで書く。 */
    @Test
    void errorCountsHeadTheExcelCsv(@TempDir Path dir) throws Exception {
        // Kind "1" has only an Excel path, and the header write is given a null header bean.
        CSVManage csv = new CSVManage("1", null, dir.resolve("x.csv").toString());
        csv.init();
        Detail detail = new Detail();
        detail.setData("name", "佐藤");
        detail.setData("code", "9");
        csv.csvHeaderWrite(null, detail);
        csv.csvDetailWrite(detail);
        // The two counts, 3 and 5, become the first two lines of the Excel CSV, ahead of the
        // column-name line.
        csv.csvMerge(3, 5);
        csv.end();

        assertEquals("\"エラー件数\",3\r\n\"エラーレコード件数\",5\r\n名前,コード\r\n\"佐藤\",=\"9\"\r\n",
            read(dir.resolve("x.csv")));
    }

    /** 種別3は組み立て済みの行をそのまま書く。読込みは行の一覧と件数（先頭行を除く）を返す。 */
    @Test
    void prebuiltLinesAreWrittenAndReadBack(@TempDir Path dir) throws Exception {
        String file = dir.resolve("w.csv").toString();
        FileWriteManage writer = new FileWriteManage(file);
        writer.init();
        writer.csvHeaderWrite("id,name");
        // The second line holds CR LF inside quotes. After writing and reading back, it is
        // expected as a single space.
        writer.csvDetailWriteForList(Arrays.asList("1,〜", "2,\"a\r\nb\""));
        writer.csvMerge();
        writer.end();

        FileReadManage reader = new FileReadManage(file, "Windows-31J");
        // Three lines are read; the total count is 2 because the first line is not counted, while
        // getList still includes it.
        reader.init('1');
        assertEquals(2, reader.getTotalDNo());
        assertEquals(Arrays.asList("id,name", "1,～", "2,\"a b\""), reader.getList());
        // Only w.csv is left, so the writer leaves no working files behind.
        assertEquals(Arrays.asList("w.csv"), Arrays.asList(new File(dir.toString()).list()));
    }

    private static String read(Path file) throws Exception {
        return new String(Files.readAllBytes(file), MS932);
    }
}
