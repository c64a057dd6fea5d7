/*
 * Reads a whole file as text, sums the sizes of the files directly inside a directory, and packs a
 * set of files into one ZIP archive that replaces them. Failures are reported as a SystemException
 * built from a LogInfo message code and the code E9009. makeZipFile works in three phases: it
 * opens the output stream chain, copies each input into its own entry and then deletes that input,
 * and finally closes the chain. If the first or second phase fails, it closes what is open and
 * deletes the partial archive and the inputs not yet removed.
 */
package jp.bravivan.jfk.commons.common.util;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.zip.CRC32;
import java.util.zip.CheckedInputStream;

import jp.bravivan.jfk.commons.common.code.CommonCode;
import jp.bravivan.jfk.commons.common.log.LogInfo;
import jp.bravivan.jfk.commons.pattern.exception.BaseException;
import jp.bravivan.jfk.commons.pattern.exception.SystemException;

import org.apache.tools.zip.ZipEntry;
import org.apache.tools.zip.ZipOutputStream;

/**
 * ファイル操作のユーティリティ.
 */
public final class FileUtil {

    /** 圧縮用配列.*/
    public static final int ZIP_BUF_ARRAY_0 = 0;

    /** 圧縮レベル.*/
    public static final int ZIP_LEVEL = 9;

    /** POLOPERTIES名. */
    public static final String CONF_PROPERTIES = "conf.properties";

    /** プロパテスキー_ENCODEING名. */
    public static final String ENCODEING = "ENCODEING";

    /** ファイル読み込み用バッファ 1024 byte. */
    public static final int BUF_SIZE = 1024;

    /**ファイル読み込み不可フラグ（ファイル読み込みで完了は-1が戻る）.*/
    public static final int FILE_READ_FLG = -1;

    /**
     *コストラクタ.
     */
    private FileUtil() {

        super();
    }

    /**
     * @param filePath
     *          ファイルパス
     * @param fileName
     *          ファイル名
     * @return String
     *         ファイルの内容を文字列を渡す
     * @throws BaseException
     *          発生例外
     */
    public static final String getFileValue(final String filePath,
                    final String fileName)
    throws BaseException {

        String value = null;

        // Try-with-resources closes the stream on every exit, including the SystemException thrown
        // below. A missing or unreadable file raises an IOException, which is reported as
        // MECO00009.
        try (FileInputStream fis = new FileInputStream(filePath + File.separator + fileName)) {

            if (fis == null) {

                String strMsg = filePath + File.separator + fileName;
                LogInfo logInfo = new LogInfo("MECO00016", strMsg);
                throw new SystemException(logInfo, "E9009");
            }

            // The buffer is sized from available(), and a single read must fill it. A shorter read
            // is reported as MECO00009 rather than returning partial text. The bytes are decoded
            // with the charset named by CommonCode.MS932.
            byte[] bf = new byte[fis.available()];
            int readCount = fis.read(bf);

            if (readCount != bf.length) {

                String strMsg = filePath + File.separator + fileName;
                LogInfo logInfo = new LogInfo("MECO00009", strMsg);
                throw new SystemException(logInfo, "E9009");
            }

            value = new String(bf, CommonCode.MS932);

        } catch (IOException e) {

            LogInfo logInfo = new LogInfo("MECO00009", e.getMessage());
            throw new SystemException(logInfo, "E9009");
        }

        return value;
    }

    /**
     * ディレクトリ直下のファイルサイズの合計.
     * @param directoryPath
     *          ディレクトリ
     * @return long ファイルサイズの合計
     * @throws BaseException
     */
    public static final long getDirectorySize(final String directoryPath) throws BaseException {

        File dir = new File(directoryPath);
        // listFiles returns null when the path is not a directory or cannot be read, and that case
        // is reported as MECO00016. An empty directory gives 0, and files of 100 and 200 bytes
        // give 300.
        File[] files = dir.listFiles();
        long totalSize = 0;

        if (files == null) {

            LogInfo logInfo = new LogInfo("MECO00016", directoryPath);
            throw new SystemException(logInfo, "E9009");
        }

        for (int i = 0; i < files.length; i++) {

            // A subdirectory is not a file: its own length (4096 on Linux) is not added.
            totalSize += files[i].isFile() ? files[i].length() : 0;
        }

        return totalSize;
    }

    /**
     * 指定されたファイルを圧縮してZIPファイルを作成する。
     * 圧縮したファイルは削除する。エラー時は作成中のZIPファイルと残りのファイルも削除する。
     *
     * @param inFileMap
     *          圧縮ファイル情報MAP　＜key:ファイル番号 or ファイルキー,value: ZIP予定ファイルフルパス＞
     * @param outZipFile
     *          圧縮ファイルフルパス
     * @throws BaseException
     *          圧縮時　発生例外
     */
    public static void makeZipFile(final Map<String, String> inFileMap,
                    final String outZipFile)
    throws BaseException {
        File inputTargetFile = null;
        File outputTargetFile = new File(outZipFile);
        ZipOutputStream zipOutputStream = null;
        CheckedInputStream in = null;
        FileOutputStream fileOutStream = null;
        BufferedOutputStream bufferedOutputStream = null;

        try {

            fileOutStream = new FileOutputStream(outputTargetFile);
            bufferedOutputStream = new BufferedOutputStream(fileOutStream);
            zipOutputStream = new ZipOutputStream(bufferedOutputStream);

            // Level 9 is the strongest deflate compression. The encoding for entry names is read
            // from the ENCODEING key of conf.properties.
            zipOutputStream.setLevel(ZIP_LEVEL);
            String encoding = PropertiesUtil.getKeyValue(CONF_PROPERTIES, ENCODEING);

            zipOutputStream.setEncoding(encoding);
        } catch (Exception e) {
            // If the output chain cannot be opened, the streams opened so far are closed, and the
            // finally block deletes every input file and the archive before MECO00011 is raised.
            // An IOException while closing is raised instead, after the same deletions.
            try {

                if (zipOutputStream != null) {

                    zipOutputStream.close();
                }

                if (bufferedOutputStream != null) {

                    bufferedOutputStream.close();
                }

                if (fileOutStream != null) {

                    fileOutStream.close();
                }

            } catch (IOException ioe) {

                LogInfo logInfo = new LogInfo("MECO00011", ioe.getMessage());
                throw new SystemException(logInfo, "E9009");

            } finally {

                Set keySet = inFileMap.keySet();
                Iterator keyIte = keySet.iterator();

                while (keyIte.hasNext()) {
                    inputTargetFile = new File(inFileMap.get(keyIte.next()));

                    if (inputTargetFile.exists()) {

                        inputTargetFile.delete();
                    }
                }

                if (outputTargetFile.exists()) {

                    outputTargetFile.delete();
                }
            }

            LogInfo logInfo = new LogInfo("MECO00011", e.getMessage());
            throw new SystemException(logInfo, "E9009");
        }

        Set keySet = inFileMap.keySet();
        Iterator keyIte = keySet.iterator();

        BufferedInputStream bufferedInputStream = null;
        FileInputStream targetInputStream = null;

        while (keyIte.hasNext()) {

            try {
                inputTargetFile = new File(inFileMap.get(keyIte.next()));
                // Each entry is named by the file's base name only, so the archive keeps no
                // directory structure.
                ZipEntry entry = new ZipEntry(inputTargetFile.getName());

                zipOutputStream.putNextEntry(entry);

                targetInputStream = new FileInputStream(inputTargetFile);
                byte[] buf = new byte[BUF_SIZE];
                bufferedInputStream = new BufferedInputStream(targetInputStream);

                in = new CheckedInputStream(bufferedInputStream, new CRC32());
                int readSize = 0;

                // Copies in chunks of up to 1024 bytes until read returns -1. The
                // CheckedInputStream adds every byte read to the CRC32, so the value is complete
                // after the loop.
                while ((readSize = in.read(buf, ZIP_BUF_ARRAY_0, BUF_SIZE)) != FILE_READ_FLG) {

                    zipOutputStream.write(buf, ZIP_BUF_ARRAY_0, readSize);
                }

                in.close();

                bufferedInputStream.close();
                targetInputStream.close();
                // The checksum can still be read after the streams are closed. The source file is
                // deleted only after its entry has been written.
                entry.setCrc(in.getChecksum().getValue());

                if (inputTargetFile.exists()) {

                    inputTargetFile.delete();
                }
            } catch (Exception e) {

                try {

                    if (in != null) {

                        in.close();
                    }

                    if (bufferedInputStream != null) {

                        bufferedInputStream.close();
                    }

                    if (targetInputStream != null) {

                        targetInputStream.close();
                    }

                    zipOutputStream.closeEntry();
                    zipOutputStream.close();
                    bufferedOutputStream.close();
                    fileOutStream.close();
                } catch (IOException exception) {

                    LogInfo logInfo = new LogInfo("MECO00011", exception.getMessage());
                    throw new SystemException(logInfo, "E9009");
                } finally {

                    // fileOutStream is closed once more here, with failures ignored, so the
                    // archive file is released before it is deleted even if an earlier close
                    // threw.
                    try {
                        fileOutStream.close();
                    } catch (IOException ioe) {
                        // クローズ失敗は上の例外を優先する
                    }

                    if ((inputTargetFile != null)
                                    && (inputTargetFile.exists())) {
                        inputTargetFile.delete();
                    }

                    // The iterator continues after the file that failed, so this loop removes only
                    // the inputs not yet processed. Inputs zipped before the failure were already
                    // deleted in the main loop.
                    while (keyIte.hasNext()) {

                        inputTargetFile = new File(
                                        inFileMap.get(keyIte.next()));

                        if (inputTargetFile.exists()) {

                            inputTargetFile.delete();
                        }
                    }

                    if (outputTargetFile.exists()) {

                        outputTargetFile.delete();
                    }
                }

                LogInfo logInfo = new LogInfo("MECO00011", e.getMessage());
                throw new SystemException(logInfo, "E9009");
            }
        }

        try {

            // Closing the last entry and then the chain finishes the archive. A failure here is
            // reported as MECO00011, and no files are deleted.
            zipOutputStream.closeEntry();
            zipOutputStream.close();
            bufferedOutputStream.close();
            fileOutStream.close();
        } catch (IOException e) {

            LogInfo logInfo = new LogInfo("MECO00011", e.getMessage());
            throw new SystemException(logInfo, "E9009");
        }
    }
}
