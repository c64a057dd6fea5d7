package jp.bravivan.jfk.commons.common.util;

import java.nio.charset.Charset;
import java.util.regex.Pattern;

import javax.servlet.http.HttpServletRequest;

/**
 * 文字列のチェック・変換を行うユーティリティクラスです。
 * <p>
 * バイト数はMS932(全角2バイト、半角1バイト)で数えます。<br>
 * 文字種チェックはnull・空文字をfalseとします。
 * </p>
 */
public final class StringUtil {

    /** バイト数を数える文字コード */
    private static final Charset MS932 = Charset.forName("MS932");

    /** 半角数字 */
    private static final Pattern PATTERN_NUMERIC = Pattern.compile("[0-9]+");
    /** 半角英数字 */
    private static final Pattern PATTERN_ALPHA_NUMBER = Pattern.compile("[0-9A-Za-z]+");
    /** 半角英数字記号(スペースを含まない) */
    private static final Pattern PATTERN_HANKAKU = Pattern.compile("[\\x21-\\x7E]+");
    /** 使用可能ASCIIコード(0x20～0x7E) */
    private static final Pattern PATTERN_ASCII = Pattern.compile("[\\x20-\\x7E]+");
    /** 16進数 */
    private static final Pattern PATTERN_HEX = Pattern.compile("[0-9A-Fa-f]+");
    /** 符号付き金額 */
    private static final Pattern PATTERN_SIGN_MONEY = Pattern.compile("[+-]?[0-9]+");
    /** ゼロ */
    private static final Pattern PATTERN_ZERO = Pattern.compile("0+");
    /** 半角カナ(U+FF61～U+FF9F) */
    private static final Pattern PATTERN_HANKAKU_KANA = Pattern.compile("[\\uFF61-\\uFF9F]+");
    /** 全角ひらがなと長音 */
    private static final Pattern PATTERN_HIRAGANA = Pattern.compile("[\\u3041-\\u3093\\u30FC]+");
    /** 全角カタカナと長音 */
    private static final Pattern PATTERN_ZENKAKU_KANA = Pattern.compile("[\\u30A1-\\u30F6\\u30FC]+");

    /** JSP/HTMLで危険な文字 */
    private static final String CRITICAL_CHARS = "<>\"'&";

    /** MS932にない文字(JIS系のUnicode) */
    private static final String JIS_CHARS = "\u301c\u2016\u2212\u00a2\u00a3\u00ac";
    /** JIS_CHARSに対応するMS932の文字 */
    private static final String MS932_CHARS = "\uff5e\u2225\uff0d\uffe0\uffe1\uffe2";

    /** 半角カナ(U+FF61～U+FF9F)に対応する全角文字 */
    private static final String ZENKAKU_KANA = "。「」、・ヲァィゥェォャュョッー"
            + "アイウエオカキクケコサシスセソタチツテトナニヌネノハヒフヘホマミムメモヤユヨラリルレロワン゛゜";
    /** 濁点を付けられる全角カナ */
    private static final String VOICED_BASE = "ウカキクケコサシスセソタチツテトハヒフヘホ";
    /** 半濁点を付けられる全角カナ */
    private static final String SEMI_VOICED_BASE = "ハヒフヘホ";

    /**
     * コンストラクタ
     */
    private StringUtil() {
    }

    /**
     * 必須チェック。
     * @param str 対象文字列
     * @return nullでも空文字でもなければtrue(空白のみもtrue)
     */
    public static boolean required(String str) {
        return str != null && str.length() > 0;
    }

    /**
     * 前後の空白を除いた必須チェック。
     * @param str 対象文字列
     * @return trimして1文字以上残ればtrue
     */
    public static boolean requiredTrim(String str) {
        return str != null && str.trim().length() > 0;
    }

    /**
     * 半角数字のみかチェックする。
     * @param str 対象文字列
     * @return 半角数字のみならtrue
     */
    public static boolean isNumericChar(String str) {
        return matches(PATTERN_NUMERIC, str);
    }

    /**
     * 半角数字のみで、指定の桁数かチェックする。
     * @param str 対象文字列
     * @param length 桁数
     * @return 半角数字のみでlength桁ならtrue
     */
    public static boolean isIncludeNumericChar(String str, int length) {
        return isNumericChar(str) && str.length() == length;
    }

    /**
     * 全角文字(MS932で2バイトの文字)のみかチェックする。
     * @param str 対象文字列
     * @return 全角文字のみならtrue
     */
    public static boolean isZenkaku(String str) {
        if (!required(str)) {
            return false;
        }
        for (int i = 0; i < str.length(); i++) {
            if (String.valueOf(str.charAt(i)).getBytes(MS932).length != 2) {
                return false;
            }
        }
        return true;
    }

    /**
     * 全角カタカナ(長音「ー」を含む)のみかチェックする。
     * @param str 対象文字列
     * @return 全角カタカナのみならtrue
     */
    public static boolean isZenkakuKana(String str) {
        return matches(PATTERN_ZENKAKU_KANA, str);
    }

    /**
     * 半角英数字記号(0x21～0x7E、スペース・半角カナを含まない)のみかチェックする。
     * @param str 対象文字列
     * @return 半角英数字記号のみならtrue
     */
    public static boolean isHankaku(String str) {
        return matches(PATTERN_HANKAKU, str);
    }

    /**
     * 半角カナ(U+FF61～U+FF9F)のみかチェックする。
     * @param str 対象文字列
     * @return 半角カナのみならtrue
     */
    public static boolean isHankakuKana(String str) {
        return matches(PATTERN_HANKAKU_KANA, str);
    }

    /**
     * 全角ひらがな(長音「ー」を含む)のみかチェックする。
     * @param str 対象文字列
     * @return 全角ひらがなのみならtrue
     */
    public static boolean isHiragana(String str) {
        return matches(PATTERN_HIRAGANA, str);
    }

    /**
     * 半角英数字のみかチェックする。
     * @param str 対象文字列
     * @return 半角英数字のみならtrue
     */
    public static boolean isAlphaNumber(String str) {
        return matches(PATTERN_ALPHA_NUMBER, str);
    }

    /**
     * 半角英数字記号(0x21～0x7E)のみかチェックする。
     * @param str 対象文字列
     * @return 半角英数字記号のみならtrue
     */
    public static boolean isAlphaNumberSymbol(String str) {
        return matches(PATTERN_HANKAKU, str);
    }

    /**
     * 使用可能ASCIIコード(0x20～0x7E)のみかチェックする。
     * @param str 対象文字列
     * @return ASCII文字のみならtrue
     */
    public static boolean isAsciiNumber(String str) {
        return matches(PATTERN_ASCII, str);
    }

    /**
     * 16進数(0-9、A-F、a-f)のみかチェックする。
     * @param str 対象文字列
     * @return 16進数ならtrue
     */
    public static boolean isHexNumber(String str) {
        return matches(PATTERN_HEX, str);
    }

    /**
     * 正負金額(先頭に「+」「-」を1つ許す半角数字)かチェックする。
     * @param str 対象文字列
     * @return 正負金額ならtrue
     */
    public static boolean isSignMoney(String str) {
        return matches(PATTERN_SIGN_MONEY, str);
    }

    /**
     * ゼロ(「0」のみ、例:"0"、"000")かチェックする。
     * @param str 対象文字列
     * @return ゼロならtrue
     */
    public static boolean isZero(String str) {
        return matches(PATTERN_ZERO, str);
    }

    /**
     * 一般許可文字のみかチェックする。
     * <p>
     * 許可するのはASCII(0x20～0x7E)、半角カナ、MS932のJIS X 0208の範囲の全角文字です。<br>
     * 改行などの制御文字、機種依存文字(NEC特殊文字・IBM拡張文字・外字)、MS932にない文字は不可。
     * </p>
     * @param str 対象文字列
     * @return 一般許可文字のみならtrue
     */
    public static boolean isAllowable(String str) {
        if (!required(str)) {
            return false;
        }
        for (int i = 0; i < str.length(); i++) {
            String c = str.substring(i, i + 1);
            if (isAsciiNumber(c) || isHankakuKana(c)) {
                continue;
            }
            byte[] b = c.getBytes(MS932);
            int lead = b[0] & 0xFF;
            if (b.length != 2 || !((lead >= 0x81 && lead <= 0x84) || (lead >= 0x88 && lead <= 0x9F)
                    || (lead >= 0xE0 && lead <= 0xEA))) {
                return false;
            }
        }
        return true;
    }

    /**
     * 文字列の左を指定文字で埋めて指定桁にする。長い場合はそのまま返す。
     * @param str 対象文字列(nullは空文字扱い)
     * @param length 桁数
     * @param pad 埋める文字
     * @return 編集後の文字列
     */
    public static String leftPad(String str, int length, char pad) {
        StringBuilder sb = new StringBuilder(str == null ? "" : str);
        while (sb.length() < length) {
            sb.insert(0, pad);
        }
        return sb.toString();
    }

    /**
     * 数値の左を指定文字で埋めて指定桁にする(例:5, 3, '0' → "005")。
     * @param value 数値
     * @param length 桁数
     * @param pad 埋める文字
     * @return 編集後の文字列
     */
    public static String leftPad(long value, int length, char pad) {
        return leftPad(Long.toString(value), length, pad);
    }

    /**
     * 文字列を指定の文字数にする。短い場合は右を半角スペースで埋め、長い場合は切り捨てる。
     * @param str 対象文字列(nullは空文字扱い)
     * @param length 文字数
     * @return 固定長の文字列
     */
    public static String toFixLength(String str, int length) {
        StringBuilder sb = new StringBuilder(str == null ? "" : str);
        while (sb.length() < length) {
            sb.append(' ');
        }
        return sb.substring(0, length);
    }

    /**
     * 改行(CRLF、CR、LF)を半角スペースに置き換え、1行にする。
     * @param str 対象文字列
     * @return 置換後の文字列(nullはnull)
     */
    public static String convEnter(String str) {
        return str == null ? null : str.replaceAll("\r\n|\r|\n", " ");
    }

    /**
     * 入力補助のため、半角文字を全角文字に変換する。
     * <p>
     * 半角英数字記号は全角に(「"」は「”」、「'」は「’」)、半角スペースは全角スペースに、<br>
     * 半角カナは全角カナに(濁点・半濁点は前の文字と合わせて1文字に)変換します。
     * </p>
     * @param str 対象文字列
     * @return 変換後の文字列(nullはnull)
     */
    public static String convZenkakuForInputAssist(String str) {
        if (str == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder(str.length());
        for (int i = 0; i < str.length(); i++) {
            char c = str.charAt(i);
            char next = (i + 1 < str.length()) ? str.charAt(i + 1) : 0;
            if (c == ' ') {
                c = '\u3000';
            } else if (c == '"') {
                c = '\u201d';
            } else if (c == '\'') {
                c = '\u2019';
            } else if (c >= 0x21 && c <= 0x7E) {
                c = (char) (c + 0xFEE0);
            } else if (c >= 0xFF61 && c <= 0xFF9F) {
                c = ZENKAKU_KANA.charAt(c - 0xFF61);
                if (next == '\uff9e' && VOICED_BASE.indexOf(c) >= 0) {
                    c = (c == 'ウ') ? 'ヴ' : (char) (c + 1);
                    i++;
                } else if (next == '\uff9f' && SEMI_VOICED_BASE.indexOf(c) >= 0) {
                    c = (char) (c + 2);
                    i++;
                }
            }
            sb.append(c);
        }
        return sb.toString();
    }

    /**
     * MS932にない文字をMS932の文字に変換する。
     * <p>
     * 〜(U+301C)→～、‖(U+2016)→∥、−(U+2212)→－、¢→￠、£→￡、¬→￢。
     * </p>
     * @param str 対象文字列
     * @return 変換後の文字列(nullはnull)
     */
    public static String convertUnicodeToSjis(String str) {
        return replaceChars(str, JIS_CHARS, MS932_CHARS);
    }

    /**
     * convertUnicodeToSjisの逆変換を行う(～→〜(U+301C)など)。
     * @param str 対象文字列
     * @return 変換後の文字列(nullはnull)
     */
    public static String convertSjisToUnicode(String str) {
        return replaceChars(str, MS932_CHARS, JIS_CHARS);
    }

    /**
     * リクエストのセッションIDを指定の文字数(不足は右を半角スペースで埋め、超過は切り捨て)で取得する。
     * @param request リクエスト
     * @param length 文字数
     * @return セッションID(requestがnullの場合は空文字)
     */
    public static String getSessionId(HttpServletRequest request, int length) {
        if (request == null) {
            return "";
        }
        return toFixLength(request.getSession().getId(), length);
    }

    /**
     * JSP/HTMLで危険な文字(&lt; &gt; &quot; ' &amp;)を含まないかチェックする。
     * @param str 対象文字列
     * @return 含まなければtrue(nullもtrue)、含めばfalse
     */
    public static boolean checkCriticalCharacter(String str) {
        if (str == null) {
            return true;
        }
        for (int i = 0; i < str.length(); i++) {
            if (CRITICAL_CHARS.indexOf(str.charAt(i)) >= 0) {
                return false;
            }
        }
        return true;
    }

    /**
     * MS932のバイト数が指定値と一致するかチェックする。
     * @param str 対象文字列
     * @param length バイト数
     * @return 一致すればtrue
     */
    public static boolean matchByteLength(String str, int length) {
        return byteLength(str) == length;
    }

    /**
     * 文字数が指定値と一致するかチェックする。
     * @param str 対象文字列
     * @param length 文字数
     * @return 一致すればtrue
     */
    public static boolean matchLength(String str, int length) {
        return length(str) == length;
    }

    /**
     * MS932のバイト数が最大値以下かチェックする。
     * @param str 対象文字列
     * @param max 最大バイト数
     * @return 最大値以下ならtrue
     */
    public static boolean maxByteLength(String str, int max) {
        return byteLength(str) <= max;
    }

    /**
     * 文字数が最大値以下かチェックする。
     * @param str 対象文字列
     * @param max 最大文字数
     * @return 最大値以下ならtrue
     */
    public static boolean maxLength(String str, int max) {
        return length(str) <= max;
    }

    /**
     * MS932のバイト数が最小値以上かチェックする。
     * @param str 対象文字列
     * @param min 最小バイト数
     * @return 最小値以上ならtrue
     */
    public static boolean minByteLength(String str, int min) {
        return byteLength(str) >= min;
    }

    /**
     * 文字数が最小値以上かチェックする。
     * @param str 対象文字列
     * @param min 最小文字数
     * @return 最小値以上ならtrue
     */
    public static boolean minLength(String str, int min) {
        return length(str) >= min;
    }

    /** 全体がパターンに一致するか(nullはfalse) */
    private static boolean matches(Pattern pattern, String str) {
        return str != null && pattern.matcher(str).matches();
    }

    /** 文字数(nullは0) */
    private static int length(String str) {
        return str == null ? 0 : str.length();
    }

    /** MS932のバイト数(nullは0) */
    private static int byteLength(String str) {
        return str == null ? 0 : str.getBytes(MS932).length;
    }

    /** fromの各文字をtoの同じ位置の文字に置き換える(nullはnull) */
    private static String replaceChars(String str, String from, String to) {
        if (str == null) {
            return null;
        }
        char[] chars = str.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int idx = from.indexOf(chars[i]);
            if (idx >= 0) {
                chars[i] = to.charAt(idx);
            }
        }
        return new String(chars);
    }
}
