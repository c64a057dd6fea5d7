package jp.co.hitachi_sk.cool.io;
// ベンダーライブラリ jp.co.hitachi_sk.cool の代替。呼び出し元のみから書き起こしたもの。

import java.io.BufferedReader;
import java.io.IOException;
import java.io.Reader;

/**
 * CSV読み込みクラス。<p>
 * nextLine で1レコードを読み、getLine でその内容を返す。<br>
 * 「"」で囲まれたフィールド内の区切り文字・改行・「""」はレコードの区切りとみなさない。<br>
 * 行末は CRLF・LF・CR のいずれも可。
 */
public class CSVReader {

    private final BufferedReader reader;

    private final char separator;

    /** 現在のレコード（行末の改行を除く） */
    private String line;

    /**
     * コンストラクタ（区切り文字はカンマ）。<p>
     * @param reader 入力元
     */
    public CSVReader(Reader reader) {
        this(reader, ",");
    }

    /**
     * コンストラクタ。<p>
     * @param reader 入力元
     * @param separator 区切り文字
     */
    public CSVReader(Reader reader, String separator) {
        this.reader = new BufferedReader(reader);
        this.separator = separator.charAt(0);
    }

    /**
     * 次のレコードを読む。<p>
     * 引用符はフィールドの先頭でのみ開き、閉じた直後の「"」は「""」として引用を続ける。
     * @return 読めた場合 true、ファイルの終わりなら false
     * @throws IOException 読み込みに失敗した場合
     */
    public boolean nextLine() throws IOException {
        StringBuilder sb = new StringBuilder();
        boolean read = false;
        boolean quoted = false;
        boolean fieldStart = true;
        boolean closed = false;
        int c;
        while ((c = reader.read()) != -1) {
            read = true;
            char ch = (char) c;
            if (!quoted && (ch == '\n' || ch == '\r')) {
                if (ch == '\r') {
                    reader.mark(1);
                    if (reader.read() != '\n') {
                        reader.reset();
                    }
                }
                line = sb.toString();
                return true;
            }
            sb.append(ch);
            if (ch == '"') {
                boolean open = !quoted && (fieldStart || closed);
                closed = quoted;
                quoted = open;
            } else {
                closed = false;
            }
            fieldStart = !quoted && ch == separator;
        }
        line = read ? sb.toString() : null;
        return read;
    }

    /**
     * nextLine で読んだレコードを返す。<p>
     * 引用符は外さず、フィールド内の改行もそのまま含む。
     * @return レコード。ファイルの終わり以降は null
     */
    public String getLine() {
        return line;
    }

    /**
     * 入力元を閉じる。<p>
     * @throws IOException クローズに失敗した場合
     */
    public void close() throws IOException {
        reader.close();
    }
}
