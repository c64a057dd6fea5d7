package jp.bravivan.jfk.batch.common.log;

import jp.bravivan.jfk.commons.common.log.LogFormat;
import jp.bravivan.jfk.commons.common.util.StringUtil;

/**
 *
 * <p>
 * バッチログ出力形式制御クラス。<br>
 * バッチログの出力電文形式の精製や、出力電文を加工する機能などを提供する。<br>
 * </p>
 *
 */
public class BatchLogFormat {
	
	/**
	 * 業務ロジックの実装パッケージ名
	 */
	public static final String START_PACKAGE_NAME = "jp.bravivan";

	/**
	 * 空文字カラ
	 */
	private static final String EMPTY_STRING = "";
	/**
	 *サブ情報用デリミタ
	 */
	private static final String DELIMITER_COLON = ":";

	/**
	 * デフォルトのログ情報を生成し、返す。
	 *
	 * @param ex
	 *            例外発生の場合は、その例外
	 * @param subinfo
	 *            サブ情報に追加するテキスト
	 * @return デフォルトのログ情報
	 */
	public static BatchLogInfo createBatchDefault(Throwable ex, String subinfo) {

		// The result always carries message ID MECO00051, and its sub info has the form
		// "subinfo:stacktrace".
		String newSub = createSubinfoDefault(ex, subinfo);
		BatchLogInfo logInfo = new BatchLogInfo("MECO00051",newSub,null);
		return formatSubInfo(logInfo);

	}

	/**
	 * サブのログ情報として、サブ情報とスタックトレースを連結する。
	 *
	 * @param ex
	 *            例外発生の場合は、その例外
	 * @param subinfo
	 *            サブ情報に追加するテキスト
	 * @return サブのログ情報
	 */
	public static String createSubinfoDefault(Throwable ex, String subinfo) {

		String trace = "";

		//スタックトレースを文字列に変換する（例外がない場合は空文字）
		if (ex != null)
			trace = LogFormat.getExTrace(ex);

		// サブ情報を生成する。「サブ情報:スタックトレース」の順番とする。
		String newSub = subinfo;

		//サブ情報が空であれば、例外のメッセージを出す
		if (!StringUtil.requiredTrim(newSub)) {
			// A blank sub info is replaced by the exception's message, so the caller's text and
			// the message never both appear. With no exception it becomes empty.
			newSub = ex != null ? ex.getMessage() : EMPTY_STRING;
		}
		return newSub + DELIMITER_COLON+trace;
	}

	/**
	 * サブ情報を整形し、返却する。
	 * <ul>
	 * <li>サブ情報がnullの場合は空文字とする。</li>
	 * </ul>
	 *
	 * @param logInfo
	 *            ログ情報
	 * @return フォーマット済みのログ情報
	 */
	public static BatchLogInfo formatSubInfo(BatchLogInfo logInfo) {

		// Null sub info becomes an empty string, so later length checks and appends never see
		// null.
		if (logInfo == null)
			return null;
		StringBuffer subInfo = new StringBuffer();
		if (logInfo.getSubInfo() != null)
			subInfo.append(logInfo.getSubInfo());

		logInfo.setSubInfo(subInfo.toString());
		return logInfo;
	}

	/**
	 * サブ情報の先頭にエラー発生場所（クラス名.メソッド名）を追加し、返却する。
	 * 業務ロジックのパッケージ配下の最初の要素を発生場所とし、該当する要素が
	 * ない場合はスタックの最後の要素を発生場所とする。
	 *
	 * @param elements スタックトレースの要素
	 * @param subInfo サブ情報に追加するテキスト
	 * @return サブ情報
	 */
	public static String appendLogSubInfo(StackTraceElement[] elements, String subInfo ) {
		String subLogInfo = subInfo != null ? subInfo : EMPTY_STRING;

		// スタックトレースはエラー発生場所のみ取得する
		if( elements != null ) {
			// After the loop these hold the first frame under START_PACKAGE_NAME. If no frame
			// matches, they hold the last frame, because the loop runs to the end. An empty array
			// leaves them null, and the text is returned as it came in.
			String errorClassName = null;
			String errorMethodName = null;

			if( elements != null ) {
				for( int i = 0; i < elements.length; i++ ) {
					errorClassName = elements[i].getClassName();
					errorMethodName = elements[i].getMethodName();
					if( errorClassName != null && errorClassName.startsWith( START_PACKAGE_NAME ) )
						break;
				}
			}

			// 発生場所が取得できた場合のみ追加する
			if( errorClassName != null )
				subLogInfo = errorClassName + "." + errorMethodName + "、" + subLogInfo;

		}

		return subLogInfo;
	}

	/**
	 * サブ情報にスタックトレースを追加し、返却する。
	 * スタックトレースは業務ロジックのパッケージ配下のみを対象とする。
	 *
	 * @param ex 例外
	 * @param subInfo サブ情報に追加するテキスト
	 * @return サブ情報
	 */
	public static String appendLogSubInfo(Throwable ex, String subInfo ) {
		// The result has the form "subinfo、ExceptionName, (File.java:12), ...", and it starts with
		// "、" when the sub info is null.
		StringBuilder sb=new StringBuilder(subInfo!=null?subInfo:EMPTY_STRING);

		sb.append("、").append(getPackageTrace(ex, START_PACKAGE_NAME));

		return sb.toString();
	}

	/**
	 * Only frames whose class name starts with startPackage are listed, as "(file:line)". With no
	 * match, only the exception class name is returned.
	 */
	public static String getPackageTrace(Throwable ex, String startPackage) {
		final StackTraceElement[] elements = ex.getStackTrace(); // エラーの構造情報を取得する
		final String exceptionName = ex.getClass().getName(); // 例外名
		final StringBuilder sb = new StringBuilder(exceptionName); // スタックトレースの追加領域
		final int length = elements.length; // エラーの構造情報の個数
		if (length > 0) {
			// 指定パッケージ配下の構造情報を例外名に追加する。
			for (StackTraceElement ste : elements) {
				String name = ste.getClassName();
				if (name != null && name.startsWith(startPackage)) {

					// (ファイル:行) の形式で追加する
					sb.append(", (")
							.append(ste.getFileName())
							.append(":")
							.append(ste.getLineNumber())
							.append(")");
				}
			}

		}
		return sb.toString();
	}

}
