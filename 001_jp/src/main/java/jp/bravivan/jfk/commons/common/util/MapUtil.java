package jp.bravivan.jfk.commons.common.util;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Set;

/**
 * Mapオブジェクトを扱うユーティリティ―のクラスです。
 *
 */
public final class MapUtil {

    /**
	 * デフォルトコンストラクタ
	 */
	private MapUtil() {}

	/**
	 * 指定されたマップ内のStringデータのSJIS文字をUNICODE文字へ変換します。
	 * @param linkedHashMap Map
	 * @return Map
	 */
	public static final LinkedHashMap convertSjisToUnicode(LinkedHashMap linkedHashMap){

		// Values are replaced in place and the same map is returned; values containing none of the
		// six listed characters are left as they are, and so are null values.
		Set keySet = linkedHashMap.keySet();
		String key = null;
		String value = null;

		for(Iterator iter = keySet.iterator();iter.hasNext();){

			key = (String)iter.next();
			value = (String)linkedHashMap.get(key);

			// JISの規格外文字以外は処理しない。
			if( value == null ||
				value.indexOf("\u301c") < 0 &&
				value.indexOf("\u2016") < 0 &&
				value.indexOf("\u2212") < 0 &&
				value.indexOf("\u00a2") < 0 &&
				value.indexOf("\u00ac") < 0 &&
				value.indexOf("\u00a3") < 0 ){
				continue;
			}
			linkedHashMap.put(key,StringUtil.convertUnicodeToSjis(value));
		}
		return linkedHashMap;

	}


	/**
	 * 指定されたマップ内のStringデータのSJIS文字をUNICODE文字へ変換します。
	 * NULLの値は変換せずそのまま格納する。
	 *
	 * @param linkedHashMap Map
	 * @return Map
	 */
	public static final LinkedHashMap convertSjisToUnicodeForAdw(LinkedHashMap linkedHashMap){

		Set keySet = linkedHashMap.keySet();
		String key = null;
		String value = null;

		for(Iterator iter = keySet.iterator();iter.hasNext();){

			key = (String)iter.next();
			value = (String)linkedHashMap.get(key);

			// Null values stay in the map unchanged.
			if(value != null) {
				// JISの規格外文字以外は処理しない。
				if( value.indexOf("\u301c") < 0 &&
					value.indexOf("\u2016") < 0 &&
					value.indexOf("\u2212") < 0 &&
					value.indexOf("\u00a2") < 0 &&
					value.indexOf("\u00ac") < 0 &&
					value.indexOf("\u00a3") < 0 ){
					continue;
				}
				linkedHashMap.put(key,StringUtil.convertUnicodeToSjis(value));
			}
		}
		return linkedHashMap;

	}

}
