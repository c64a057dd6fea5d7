/*
 * Tests zip creation, MS932 reading and directory sizing in FileUtil, plus startup failure in
 * PropertiesUtil when a configuration file cannot be read. It also covers the CommonEditor encode
 * and decode pair. Every test uses a JUnit temporary directory, and each failing case is
 * identified by the message id in the SystemException's LogInfo.
 */
package jp.bravivan.jfk.commons.common.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.lang.reflect.Proxy;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import javax.servlet.ServletContext;
import javax.servlet.ServletContextEvent;

import jp.bravivan.jfk.commons.common.exception.BaseRuntimeException;
import jp.bravivan.jfk.commons.pattern.exception.SystemException;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * ファイル操作（FileUtil）、設定ファイルの読込み（PropertiesUtil）と暗号化（CommonEditor）のテスト。
 */
class FileUtilTest {

    private static final Charset MS932 = Charset.forName("MS932");

    /** エントリ名は conf.properties の ENCODEING（MS932）で書き、圧縮した元ファイルは消す。 */
    @Test
    void zipEntriesUnzipToTheInputs(@TempDir Path dir) throws Exception {
        // LinkedHashMap keeps the order in which the two files are passed to makeZipFile.
        Map<String, String> files = new LinkedHashMap<String, String>();
        files.put("1", Files.write(dir.resolve("日本語.txt"), "あいう".getBytes(MS932)).toString());
        files.put("2", Files.write(dir.resolve("b.txt"), new byte[] {'a', 'b', 'c'}).toString());
        FileUtil.makeZipFile(files, dir.resolve("out.zip").toString());

        // The zip is opened with MS932 so that the Japanese entry name decodes to the name being
        // looked up.
        try (ZipFile zip = new ZipFile(dir.resolve("out.zip").toFile(), MS932)) {
            ZipEntry entry = zip.getEntry("日本語.txt");
            assertEquals("あいう", new String(zip.getInputStream(entry).readAllBytes(), MS932));
            assertEquals("abc", new String(zip.getInputStream(zip.getEntry("b.txt")).readAllBytes(), MS932));
            assertEquals(2, zip.size());
        }
        // Only the second input is checked for removal after zipping.
        assertFalse(Files.exists(dir.resolve("b.txt")));
    }

    /** 読込みはMS932、ディレクトリサイズは直下のファイルだけの合計（ないディレクトリは例外）。 */
    @Test
    void readsFileAndSumsDirectory(@TempDir Path dir) throws Exception {
        Files.write(dir.resolve("a.txt"), "全角\r\n".getBytes(MS932));
        Files.write(Files.createDirectory(dir.resolve("sub")).resolve("c.txt"), new byte[100]);
        assertEquals("全角\r\n", FileUtil.getFileValue(dir.toString(), "a.txt"));
        // In MS932, "全角" is 2 bytes per character, so with CR LF the file holds 6 bytes; the 100
        // bytes in sub are not counted.
        assertEquals(6L, FileUtil.getDirectorySize(dir.toString()));
        assertEquals("MECO00009", assertThrows(SystemException.class,
            () -> FileUtil.getFileValue(dir.toString(), "none.txt")).getLogInfo().getMessageId());
        assertEquals("MECO00016", assertThrows(SystemException.class,
            () -> FileUtil.getDirectorySize(dir.resolve("none").toString())).getLogInfo().getMessageId());
    }

    /** 設定ディレクトリ（confPath）に読めないファイルがあれば、起動を例外で止める。 */
    @Test
    void confDirWithABadFileStopsTheStart(@TempDir Path dir) throws Exception {
        Files.write(dir.resolve("conf.properties"), "ENCODEING=\\u12".getBytes(MS932));
        // Every getInitParameter call returns the temporary directory, and all other context
        // methods return null.
        ServletContext context = (ServletContext) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class[] {ServletContext.class}, (p, m, a) -> m.getName().equals("getInitParameter") ? dir.toString() : null);
        try {
            assertThrows(BaseRuntimeException.class, () -> new PropertiesUtil().contextInitialized(new ServletContextEvent(context)));
        } finally {
            // Both static fields are reset so later tests do not start from this directory.
            PropertiesUtil.confPath = null;
            PropertiesUtil.allAllianceConfigs.clear();
        }
    }

    /** 各バイトを0x1fとXORするので、2回で元に戻る。空は不可。 */
    @Test
    void encodeAndDecodeAreTheSameXor() throws Exception {
        // 'A' is 0x41, and 0x41 XOR 0x1f is 0x5E, which is '^'.
        assertEquals("^", CommonEditor.encodeData("A"));
        assertEquals("user01&x=1", CommonEditor.decodeData(CommonEditor.encodeData("user01&x=1")));
        // Decoding an empty string must fail with MECO00011 rather than return an empty result.
        assertEquals("MECO00011", assertThrows(SystemException.class,
            () -> CommonEditor.decodeData("")).getLogInfo().getMessageId());
    }
}
