/*
 * Tests batch message lookup from LogMessage.txt and the default batch log information. The
 * message helper clears BatchLogWriter's static message table by reflection. It then swaps the
 * thread's context class loader for one that sees only the temporary directory, so each lookup
 * reads whatever message file the test has placed there. The finally block restores the loader and
 * clears the table again, so other tests do not see entries loaded from the temporary file.
 */
package jp.bravivan.jfk.batch.common.log;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.lang.reflect.Field;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * バッチログ（BatchLogWriter、BatchLogFormat）のテスト。
 */
class BatchLogWriterTest {

    @TempDir
    Path dir;

    /** メッセージ表を空にし、dir だけを見るクラスローダでメッセージファイルを読ませてメッセージを返す */
    private String message(String id) throws Exception {
        Field field = BatchLogWriter.class.getDeclaredField("MsgIds");
        field.setAccessible(true);
        Map<?, ?> msgIds = (Map<?, ?>) field.get(null);
        msgIds.clear();
        Thread thread = Thread.currentThread();
        ClassLoader saved = thread.getContextClassLoader();
        // A null parent means the classpath copy of the message file is invisible and only dir is
        // searched.
        try (URLClassLoader loader = new URLClassLoader(new URL[] {dir.toUri().toURL()}, null)) {
            thread.setContextClassLoader(loader);
            return new BatchLogWriter().getBatMassage(id, new String[] {"x"});
        } finally {
            thread.setContextClassLoader(saved);
            msgIds.clear();
        }
    }

    /** メッセージファイルがなければメッセージなし。4項目でない行があっても、ほかの定義は残る */
    @Test
    void readsTheMessageFile() throws Exception {
        // The directory is still empty here, so the lookup is expected to return null rather than
        // throw.
        assertNull(message("MTST00001"));
        // The file is written in Windows-31J. The lookup binds {0} of the first entry to "x",
        // giving "一番目x", while the broken middle line must not prevent the third entry from
        // loading.
        Files.write(dir.resolve("LogMessage.txt"), List.of("MTST00001,I,一番目{0},1", "壊れた行", "MTST00002,I,二番目,1"),
                Charset.forName("Windows-31J"));
        assertEquals("一番目x", message("MTST00001"));
        assertEquals("二番目", message("MTST00002"));
    }

    /** 例外もサブ情報もないデフォルトのログ情報 */
    @Test
    void defaultLogWithoutException() {
        // A null exception and empty sub-information are expected to produce the default message
        // id MECO00051.
        assertEquals("MECO00051", BatchLogFormat.createBatchDefault(null, "").getMessageId());
    }
}
