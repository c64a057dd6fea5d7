package jp.bravivan.jfk.commons.common.util;

/**
 * Userエージェントより判別する為のUtilクラス
 *
 *ユーザーエージェントよりスマートフォンかPCかを判定する。
 *そのうえでアクションIDに-PC,-SPをつけて処理する。
 *アクションIDは変換前のものを指定する。
 */
public class UserAgentUtil {

	/***********************************************************************************************************/
	/* 定義																									   */
	/***********************************************************************************************************/

	/** PCマークの列挙体*/
	public enum PC_SP{
		PC, SP
	}

	/***********************************************************************************************************/
	/* public static メソッド																				   */
	/***********************************************************************************************************/

	/**
	 * スマートフォンかPCかの判定
	 * @param userAgent ユーザーエージェント
	 * @return PC_SP 列挙値
	 */
	public static PC_SP isPcOrSp(String userAgent) {

		// iPhoneであるか判定
		int iPhone = userAgent.indexOf("iPhone");

		// iPadであるか判定
		int iPad = userAgent.indexOf("iPad");

		// Androidであるか判定
		int android = userAgent.indexOf("Android");

		// iPhone、iPad、Androidの場合SPマーク、それ以外はPCマークを返す。
		if ( iPhone >= 0 || iPad >= 0 || android >= 0) {
			// Matching is case-sensitive; a user agent containing none of the three names,
			// including an empty one, yields PC.
			return PC_SP.SP;
		}
		return PC_SP.PC;

	}

	/**
	 * アクションIDにPCならPCマーク SPならSPマークを付与する。
	 * @param userAgent ユーザーエージェント
	 * @param flow アクションID
	 * @return アクションID
	 */
	public static String addFlowPcSp(String userAgent,String flow){
		// Appends to the unconverted action ID, e.g. "X" becomes "X-SP" for "Mozilla/5.0 (Linux;
		// Android)".
		switch(isPcOrSp(userAgent)){
		case PC:
			return flow + "-PC";
		case SP:
			return flow + "-SP";
		// Not reached, since isPcOrSp returns only PC or SP; it gives the method a return on every
		// path.
		default:
			return flow;
		}
	}
}
