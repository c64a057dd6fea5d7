package jp.bravivan.jfk.commons.common.log;

import lombok.Getter;
import lombok.Setter;

/**
 * <p>ログメッセージ定義ファイルの1行分の情報を保持するBeanです。</p>
 */
@Getter
@Setter
public class LogMessageInfo {

    /** ログメッセージID */
    private String logMessageId;

    /** ログレベル（D/I/W/E/F） */
    private String logLevel;

    /** ログメッセージ */
    private String logMessage;

    /** ログ出力フラグ */
    private boolean logFlg;

}
