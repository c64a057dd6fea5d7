package jp.bravivan.jfk.commons.common.sqllog;

import jp.bravivan.jfk.commons.common.util.StringUtil;
import jp.bravivan.jfk.commons.pattern.bean.SessionUserInfo;

import org.apache.log4j.helpers.PatternConverter;
import org.apache.log4j.helpers.PatternParser;
import org.apache.log4j.spi.LoggingEvent;

/**
 * Log4jで利用するPatternParserの自作クラス。<br>
 */
public class JFKSqlPatternParser extends PatternParser {

	/** ユーザーIDの初期値 */
	private static final String USERID_UNKNOWN = "unknown ";

	/** セッションIDの初期値 */
	private static final String SESSIONID_UNKNOWN = "unlogin       ";

	/** 空文字列 */
	private static final String STRING_EMPTY = "";

	/**分割文字 半角スペース*/
	private static final String DELIMITER_SPACE = " ";

	/**
	 *  PatternParserの生成
	 *  @param pattern 指定パターン
	 */
	public JFKSqlPatternParser(String pattern) {
		super(pattern);
	}

	/**
	 * コンバーター（拡張用）が設定される <br>
	 * 1.拡張用の変換文字以外は、親クラスの規定どおりに処理する。<br>
	 * 2.親クラスの規定にない拡張用PatternConverterがある場合は、初期化して追加する。<br>
	 *
	 * @param c
	 *            ログパターンの解析された変換文字
	 */
	@Override
	protected void finalizeConverter(char c) {
		PatternConverter converter = null;
		switch (c) {
			// ------個別で実装したCustomクラス-----
			case 'N':
				converter = new NodePatternConverter();
				break;
			case 'U':
				converter = new UserIdPatternConverter();
				break;
			case 'S':
				converter = new SessionIdPatternConverter();
				break;
			case 'I':
				converter = new MessagePatternConverter();
				break;

			default:
				break;
		}
		// Only the four letters matched above are added here. Passing the rest to the parent keeps
		// the standard letters working.
		if (converter != null) {
			addConverter(converter);
		} else {
			super.finalizeConverter(c);
		}
	}

	/**
	 * ロケーションのコンバータークラス<br>
	 * 出力時サーバの名前は、8バイト固定長で出力される
	 *
	 */
	private static class NodePatternConverter extends PatternConverter {

		/**
		 * UserInfoManagerから、Hostの名前をロケーション情報として出力する。<br>
		 *
		 * @param event
		 *            Log4jで提供するログイベントオブジェクト
		 * @return String
		 *            ログ出力ロケーション情報
		 */
		@Override
		protected String convert(LoggingEvent event) {
			// Returns the host name the manager resolved once at construction and fixed to eight
			// characters, so it is the same for every event.
			return UserInfoManager.getInstance().getHostName();
		}
	}


	/**
	 * リクエストユーザーセッションIDのコンバータークラス<br>
	 * 出力時リクエストユーザーセッションIDは、14バイト固定長で出力される
	 *
	 */
	private static class SessionIdPatternConverter extends PatternConverter {

		/**
		 * リクエストユーザー情報から、セッションIDを取得してログ情報として出力する。<br>
		 *
		 * @param event
		 *            Log4jで提供するログイベントオブジェクト
		 * @return String
		 *            ログ出力するセッションID情報
		 */
		@Override
		protected String convert(LoggingEvent event) {
			SessionUserInfo userInfo = UserInfoManager.getInstance().getUserInfo();
			// getUserInfo already falls back to the shared default, so the constant appears only
			// when both the thread value and the default are null. The constant is 14 characters
			// long, matching the width given to toFixLength.
			return (userInfo != null ? StringUtil.toFixLength(userInfo.getSessionId(), 14) : SESSIONID_UNKNOWN);
		}
	}

	/**
	 * リクエストユーザーユーザーIDのコンバータークラス<br>
	 * 出力時リクエストユーザーユーザーIDは、8バイト固定長で出力される
	 *
	 */
	private static class UserIdPatternConverter extends PatternConverter {

		/**
		 * リクエストユーザー情報から、ユーザーID を取得してログ情報として出力する。<br>
		 *
		 * @param event
		 *            Log4jで提供するログイベントオブジェクト
		 * @return String
		 *            ログ出力するユーザーID 情報
		 */
		@Override
		protected String convert(LoggingEvent event) {
			SessionUserInfo userInfo = UserInfoManager.getInstance().getUserInfo();
			// As with the session ID, the constant appears only when neither a thread value nor a
			// default exists, and it is eight characters long to match this width.
			return (userInfo != null ? StringUtil.toFixLength(userInfo.getUserId(), 8) : USERID_UNKNOWN);
		}
	}

	/**
	 * SQL文のコンバータークラス<br>
	 * 出力時SQL文は、半角スペースで連結された状態で出力される
	 */
	private static class MessagePatternConverter extends PatternConverter {
		/**
		 * SQL文をログ情報として出力する。<br>
		 * 出力時SQL文は、半角スペースで連結された状態に変更する。<br>
		 * @param event
		 *            Log4jで提供するログイベントオブジェクト
		 * @return String
		 *            ログ出力するSQL文
		 */
		@Override
		protected String convert(LoggingEvent event) {

			String newMessage = STRING_EMPTY;
			// A message that is not a `String` (an exception, a bean) is rendered as text first.
			// A null or empty message yields "".
			String oldMessage = event.getRenderedMessage();
			if (oldMessage != null && (!STRING_EMPTY.equals(oldMessage))) {

			     // Tabs become spaces so that the split below, which splits only on single spaces,
			     // removes them too.
			     oldMessage = oldMessage.replaceAll("\t", " ");

			     //　トリム処理
			     String[] messageSplit = oldMessage.split(DELIMITER_SPACE);
			     StringBuffer messageBuffer = new StringBuffer();
			     messageBuffer.append(STRING_EMPTY);
				 // Runs of spaces produce empty tokens, which are skipped, and each kept token
				 // gets one space in front. For example, "SELECT\t a  FROM b" becomes "SELECT  a
				 // FROM b", splits into SELECT, "", a, "", FROM, b, and yields " SELECT a FROM b"
				 // with a leading space. Line breaks stay inside their tokens.
				 for (int i = 0; i < messageSplit.length; i++) {
					  if ((messageSplit[i] != null) && (!DELIMITER_SPACE.equals(messageSplit[i])) && (!STRING_EMPTY.equals(messageSplit[i]))) {
						  messageBuffer.append(DELIMITER_SPACE);
						  messageBuffer.append(messageSplit[i]);
					  }
				 }

				 newMessage = messageBuffer.toString();
	        }

			return newMessage;
	    }
	}
}
