package jp.co.hitachi_sk.cool.io;
// ベンダーライブラリ jp.co.hitachi_sk.cool の代替。呼び出し元のみから書き起こしたもの。

import java.io.IOException;
import java.io.Writer;

/**
 * CSV書き込みクラス。<p>
 * writeToken／writeString で1行分を組み立て、writeLine で改行（CRLF）を付けて出力する。<br>
 * 文字コードは渡された Writer に従う。バッファの書き出しは close で行う。
 */
public class CSVWriter {

    private static final String LINE_SEPARATOR = "\r\n";

    private final Writer writer;

    private final String separator;

    /** 組み立て中の行 */
    private final StringBuilder line = new StringBuilder();

    /** 組み立て中の行にトークンを書いたか */
    private boolean hasToken = false;

    /**
     * コンストラクタ。<p>
     * @param writer 出力先
     * @param separator 区切り文字（"," または "\t"）
     */
    public CSVWriter(Writer writer, String separator) {
        this.writer = writer;
        this.separator = separator;
    }

    /**
     * トークンを1つ追加する。<p>
     * 2つ目以降は区切り文字を前に付ける。区切り文字・「"」・改行を含む値は「"」で囲み、
     * 中の「"」を「""」にする。null は空文字として扱う。
     * @param token 値
     */
    public void writeToken(String token) {
        if (hasToken) {
            line.append(separator);
        }
        String value = token == null ? "" : token;
        if (value.contains(separator) || value.indexOf('"') >= 0
                || value.indexOf('\r') >= 0 || value.indexOf('\n') >= 0) {
            line.append('"').append(value.replace("\"", "\"\"")).append('"');
        } else {
            line.append(value);
        }
        hasToken = true;
    }

    /**
     * 文字列をそのまま行に追加する（区切り文字・引用符は付けない）。<p>
     * @param str 文字列（null は無視）
     */
    public void writeString(String str) {
        if (str != null) {
            line.append(str);
        }
    }

    /**
     * 組み立てた行に CRLF を付けて出力し、次の行を始める。<p>
     * @throws IOException 出力に失敗した場合（close 後を含む）
     */
    public void writeLine() throws IOException {
        String out = line.append(LINE_SEPARATOR).toString();
        line.setLength(0);
        hasToken = false;
        writer.write(out);
    }

    /**
     * 出力先をフラッシュして閉じる。2回目以降は何もしない。<p>
     * @throws IOException クローズに失敗した場合
     */
    public void close() throws IOException {
        writer.close();
    }
}
