/*
 * Posts multipart uploads of the fileUp field to upload.do. A three-line file is saved under
 * target/work/upload with demo_ in front of its name. An empty file gets E0037. A 100 KB file is
 * refused with the system error page and MaxUploadSizeExceededException in error.log.
 */
package jp.bravivan.example.web;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import jp.bravivan.example.JettyTestBase;

import org.junit.jupiter.api.Test;

/**
 * <p>ファイルのアップロードと、空のファイル・上限を超えるファイルの扱いを試します。</p>
 */
class UploadTest extends JettyTestBase {

    @Test
    void uploadedFileIsStoredUnderTheConfiguredFolder() throws Exception {
        Browser browser = new Browser();
        browser.login();
        // Each line is "lineN" plus CRLF, 7 bytes, so the three lines make 3 × 7 = 21 bytes, the
        // size the page reports.
        byte[] lines = "line1\r\nline2\r\nline3\r\n".getBytes(StandardCharsets.UTF_8);
        String body = browser.upload("upload.do", "fileUp", "three.txt", lines).body();
        assertTrue(body.contains("ファイルを保存しました。") && body.contains("保存したファイル：demo_three.txt（21バイト）"), body);
        assertEquals(3, Files.readAllLines(Path.of("target/work/upload/demo_three.txt")).size());
    }

    @Test
    void emptyFileGivesE0037AndTooLargeARequestTheErrorPage() throws Exception {
        Browser browser = new Browser();
        browser.login();
        String empty = browser.upload("upload.do", "fileUp", "empty.txt", new byte[0]).body();
        assertTrue(empty.contains("E0037") && empty.contains("ファイルの容量が０ＫＢです。"), empty);

        // 100 × 1024 bytes exceeds the upload limit, and the request ends on the system error page
        // with E9009.
        String tooLarge = browser.upload("upload.do", "fileUp", "large.txt", new byte[100 * 1024]).body();
        assertTrue(tooLarge.contains("<h1>システムエラー</h1>") && tooLarge.contains("E9009"), tooLarge);
        assertTrue(readLog("error.log").contains("MaxUploadSizeExceededException"));
    }
}
