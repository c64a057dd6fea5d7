/*
 * Runs ExampleBatchMain in a child JVM inside a fresh temporary folder. It checks the exit code,
 * database rows, output CSV, leftover work files and batch.log. Each test writes in.csv through
 * input, starts the batch through run, and then reads the H2 database the batch created under that
 * folder.
 */
package jp.bravivan.example.batch;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

/**
 * <p>サンプルバッチを利用者と同じく別JVMで起動し（main は System.exit する）、
 * 終了コード・DB・出力CSV・バッチログを確かめる。</p>
 * <p>作業フォルダは一時フォルダで、DB は既定の dbConfig.properties どおりその下の target/batchdb に作られる。</p>
 */
class ExampleBatchMainTest {

    /**
     * JUnit gives each test method its own new folder, so every test starts with no database, no
     * rerun rows and no log.
     */
    @TempDir
    Path dir;

    /** 5件を r:1 c:2 で処理：終了コード0、表に5行、CSVに5行、開始・終了ログ、作業ファイルとリラン情報は残らない */
    @Test
    void fiveRecordsEndNormally() throws Exception {
        input(0);
        // r:1 turns rerun on and c:2 commits every two records; each argument is passed as a
        // separate command-line word.
        assertEquals(0, run("m:000000001", "j:EXJOB001", "r:1", "c:2", "in.csv", "out.csv"));
        assertEquals(ids(5), query("SELECT ORDER_ID FROM EXAMPLE_ORDER ORDER BY ORDER_ID"));
        // Fields are quoted, and the third field is the quantity, which input sets to the record
        // number.
        assertEquals(List.of("\"A001\",\"item1\",\"1\"", "\"A002\",\"item2\",\"2\"", "\"A003\",\"item3\",\"3\"",
                "\"A004\",\"item4\",\"4\"", "\"A005\",\"item5\",\"5\""), csv());
        assertEquals(List.of("0"), query("SELECT COUNT(*) FROM RERUN_MANAGE"));
        assertEquals(List.of(), workFiles());
        String log = log();
        // (?s) lets .* span newlines, .{8} takes any eight characters and \d{6} six digits; the
        // pattern checks the start line and then a later normal-end line.
        assertTrue(log.matches("(?s)\\S+:.{8}:EXB001\\d{6}-000000001:INFO_:MICO00001:バッチ処理を開始します。"
                + "\\(EXJOB001:サンプル受注取込\\)\n.*:INFO_:MICO00002:バッチ処理が正常終了しました。.*"), log);
    }

    /** リランなしで4件目をDBが拒否：全件ロールバック、出力なし、エラーログと終了コード2 */
    @Test
    void errorRollsBackEverything() throws Exception {
        input(4);
        // Without r:1, the failure at record 4 leaves no rows at all in the table.
        assertEquals(2, run("m:000000001", "j:EXJOB001", "in.csv", "out.csv"));
        assertEquals(List.of("0"), query("SELECT COUNT(*) FROM EXAMPLE_ORDER"));
        assertFalse(dir.resolve("out.csv").toFile().exists());
        assertTrue(log().contains(":ERROR:MECO00042:SQLの実行に失敗しました。(Check constraint violation"), log());
        assertTrue(log().contains(":ERROR:MECO00001:処理が異常終了しました。"));
    }

    /** r:1 c:2 で4件目が失敗：2件目までとリラン点・バックアップが残り、直した入力での再実行で残りを処理する */
    @Test
    void rerunFinishesTheRest() throws Exception {
        // Record 4 fails with a commit size of 2, so records 1 and 2 are committed and record 3 is
        // rolled back with 4. The rerun point is 2 and the key is A002.
        input(4);
        assertEquals(2, run("m:000000001", "j:EXJOB001", "r:1", "c:2", "in.csv", "out.csv"));
        assertEquals(ids(2), query("SELECT ORDER_ID FROM EXAMPLE_ORDER ORDER BY ORDER_ID"));
        assertEquals(List.of("2 A002 " + dir.resolve("_backup1out.csv")),
                query("SELECT M.RERUN_POINT || ' ' || M.RERUN_KEY || ' ' || F.BACKUP_FILE"
                        + " FROM RERUN_MANAGE M JOIN RERUN_FILE_MANAGE F ON F.BATCH_ID = M.BATCH_ID"));
        assertEquals(List.of("_backup1out.csv"), workFiles());
        assertFalse(dir.resolve("out.csv").toFile().exists());

        // Rewrites the input with every row valid and runs again with the same arguments, which
        // resumes after A002.
        input(0);
        assertEquals(0, run("m:000000001", "j:EXJOB001", "r:1", "c:2", "in.csv", "out.csv"));
        assertEquals(ids(5), query("SELECT ORDER_ID FROM EXAMPLE_ORDER ORDER BY ORDER_ID"));
        assertEquals(5, csv().size());
        assertEquals(List.of("0", "0"), query("SELECT COUNT(*) FROM RERUN_MANAGE UNION ALL SELECT COUNT(*) FROM RERUN_FILE_MANAGE"));
        assertEquals(List.of(), workFiles());
        assertTrue(log().contains("再実行：2件目（A002）まで済み"), log());
    }

    /** 再実行で、コミット済みの最後の行が前回のリランキーと違う入力は読み飛ばさずに止める */
    @Test
    void rerunStopsOnChangedInput() throws Exception {
        input(4);
        assertEquals(2, run("m:000000001", "j:EXJOB001", "r:1", "c:2", "in.csv", "out.csv"));
        // The second line's key is now B002 instead of A002, so the rerun key check fails.
        Files.writeString(dir.resolve("in.csv"), "B001,x,1\r\nB002,x,1\r\nB003,x,1\r\n");
        assertEquals(2, run("m:000000001", "j:EXJOB001", "r:1", "c:2", "in.csv", "out.csv"));
        assertTrue(log().contains(":ERROR:MECO00024:パラメータが不正です。対象：リランキー(前回：A002 入力：B002)"), log());
        assertEquals(ids(2), query("SELECT ORDER_ID FROM EXAMPLE_ORDER ORDER BY ORDER_ID"));
    }

    /** 引数チェック：不正な引数はそのエラーログ、異常終了ログ、終了コード2で終わる */
    @ParameterizedTest
    @CsvSource(delimiter = '|', value = {
        "m:00000001 j:EXJOB001 in.csv out.csv             | MECO00024:パラメータが不正です。対象：プロセスID",
        "m:00000000a j:EXJOB001 in.csv out.csv            | MECO00024:パラメータが不正です。対象：プロセスID",
        "m:000000001 j:EXJOB1 in.csv out.csv              | MECO00024:パラメータが不正です。対象：ジョブID",
        "m:000000001 j:EXJOB001 r:2 in.csv out.csv        | MECO00024:パラメータが不正です。対象：リランモード",
        "m:000000001 j:EXJOB001 c:2 r:0 in.csv out.csv    | MECO00024:パラメータが不正です。対象：リランモード",
        "m:000000001 j:EXJOB001 c:x in.csv out.csv        | MECO00024:パラメータが不正です。対象：トランザクションコミット件数",
        "m:000000001 j:EXJOB001 d:20240101 in.csv out.csv | MECO00024:パラメータが不正です。対象：バッチ実行日付区分",
        "m:000000001 j:EXJOB001 s:2460 in.csv out.csv     | MECO00024:パラメータが不正です。対象：集配信開始時間",
        "m:000000001 j:EXJOB001 i:none.txt in.csv out.csv | MECO00026:ファイルの取得に失敗しました。",
        "m:000000001 j:EXJOB001 in.csv                    | MECO00024:パラメータが不正です。対象：業務パラメーターインデックス",
        "m:000000001 j:EXJOB001 none.csv out.csv          | MECO00026:ファイルの取得に失敗しました。(ファイル名：none.csv)",
    })
    void rejectsBadArguments(String args, String message) throws Exception {
        input(0);
        // Splitting on single spaces gives no empty words because CsvSource trims each value.
        assertEquals(2, run(args.split(" ")));
        assertTrue(log().contains(":ERROR:" + message), log());
        assertTrue(log().contains(":ERROR:MECO00001:処理が異常終了しました。"));
    }

    /** 入力 in.csv（A001..A005、数量＝番号）を書く。bad 件目の数量を0（DBが拒否）にする。0なら全件正常。 */
    private void input(int bad) throws Exception {
        // Example: input(4) writes A001,item1,1 through A005,item5,5, with A004's quantity set to
        // 0, each line ending in CRLF.
        Files.writeString(dir.resolve("in.csv"), IntStream.rangeClosed(1, 5)
                .mapToObj(i -> "A00" + i + ",item" + i + "," + (i == bad ? 0 : i) + "\r\n").collect(Collectors.joining()));
    }

    /** 受注番号 A001..A00n */
    private static List<String> ids(int n) {
        return IntStream.rangeClosed(1, n).mapToObj(i -> "A00" + i).collect(Collectors.toList());
    }

    /** サンプルバッチを作業フォルダで起動し、終了コードを返す */
    private int run(String... args) throws Exception {
        // The child uses the same java binary and classpath as the test JVM.
        List<String> cmd = new ArrayList<>(List.of(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
                "-cp", System.getProperty("java.class.path"), ExampleBatchMain.class.getName()));
        cmd.addAll(List.of(args));
        // Output and errors go together into console.txt, appended across the runs within one
        // test.
        Process p = new ProcessBuilder(cmd).directory(dir.toFile()).redirectErrorStream(true)
                .redirectOutput(ProcessBuilder.Redirect.appendTo(dir.resolve("console.txt").toFile())).start();
        // The test fails if the batch has not ended within 60 seconds.
        assertTrue(p.waitFor(60, TimeUnit.SECONDS));
        return p.exitValue();
    }

    /** 作業フォルダに残った一時・バックアップファイル（名前が「_」で始まる） */
    private List<String> workFiles() {
        // Names starting with "_" are the batch's temporary and backup files.
        return List.of(dir.toFile().list()).stream().filter(n -> n.startsWith("_")).sorted().collect(Collectors.toList());
    }

    /**
     * Throws if the batch left no out.csv.
     */
    private List<String> csv() throws Exception {
        return Files.readAllLines(dir.resolve("out.csv"));
    }

    private String log() throws Exception {
        return Files.readString(dir.resolve("logs/batch.log"), StandardCharsets.UTF_8);
    }

    /** バッチのDBに問い合わせ、1列目を文字列で返す */
    private List<String> query(String sql) throws Exception {
        // IFEXISTS=TRUE makes the connection fail rather than create an empty database;
        // MODE=Oracle runs H2 in its Oracle compatibility mode.
        String url = "jdbc:h2:" + dir.resolve("target/batchdb/example") + ";MODE=Oracle;IFEXISTS=TRUE";
        List<String> rows = new ArrayList<>();
        // try-with-resources closes the result set and connection before the test goes on to its
        // next batch run.
        try (Connection c = DriverManager.getConnection(url, "sa", ""); ResultSet rs = c.createStatement().executeQuery(sql)) {
            while (rs.next()) {
                rows.add(rs.getString(1));
            }
        }
        return rows;
    }
}
