package jp.bravivan.jfk.commons.common.util;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.validator.GenericValidator;

/**
 * Commons Validator の FieldCheckを拡張したクラス.
 * <br />
 */
public final class EnhancedFieldChecks {

	/** 改行コードと改行を除去するための正規表現 */
	private static final String REGEX_CRLF = "[\n\r]";

	private static final String STRING_EMPTY = "";


	/** yyyyMM年月フォーマットの長さ */
	private static final int YYYYMMLENGTH = 6;

	/** yyyyMMdd年月日フォーマットの長さ. */
	private static final int YYYYMMDDLENGTH = 8;

	/** 半角小数点数の表現=マイナスは可 */
	private static final String EXPRESSION_NUMERIC_DECIMAL = "^(-[0-9.,])?[0-9.,]*$";

	/** 半角金額の表現 */
	private static final String EXPRESSION_MONEY = "^(-[0-9,])?[0-9,]*$";

	/** 半角プラス金額の表現 */
	private static final String EXPRESSION_POSITIVE_MONEY = "^([0-9,])*$";

	/** 半角「-」の表現 */
	private static final String EXPRESSION_MINUS = "-";

	/** 半角「,」の表現 */
	private static final String EXPRESSION_COMMA = ",";

	/** 半角「.」の表現 */
	private static final String EXPRESSION_PERIOD = "[.]";

	/** 文字列'0'の表現 */
	private static final String STRING_ZERO = "0";

	/** 文字列'.'の表現 */
	private static final String STRING_POINT = ".";

	/**
	 * 全角ひらがなチェック.
	 * [機能概要]<BR>
	 * StringUtil.isHiraganaを利用して全角ひらがなチェックをCallerへ提供する.<BR>
	 * @param (value) 検査対象文字列
	 * @return boolean
	 */
	public static boolean validateFullHiragana(String value){

		//返却用value
		boolean state = true;

		//必須チェック（空時は全チェックをパスさせる）
		if(!StringUtil.required(value)){
			return true;
		}

		//全角ひらがなチェック
		if(value != null && !StringUtil.isHiragana(value)){
			state = false;
		} else {
			state = true;
		}

		return state;
	}


	/**
	 * 全角カナチェック.
	 * [機能概要]<BR>
	 * StringUtilを利用して全角カナチェックをCallerへ提供する.<BR>
	 * @param (value) 検査対象文字列
	 * @return boolean
	 */
	public static boolean validateFullKana(String value){

		//返却用value
		boolean state = true;

		//必須チェック（空時は全チェックをパスさせる）
		if(!StringUtil.required(value)){
			return true;
		}

		//全角カナチェック
		if(value != null && !StringUtil.isZenkakuKana(value)){
			state = false;
		} else {
			state = true;
		}

		return state;
	}


	/**
	 * 半角カナチェック（半角カナ、半角英数記号と半角スペースのみ許容）.
	 * [機能概要]<BR>
	 * @param (value) 検査対象文字列
	 * @return boolean
	 */
	public static boolean validateHalfKana(String value){

		//返却用value
		boolean state = true;

		//必須チェック
		if(!StringUtil.required(value)){
			return true;
		}

		String tempValue = null;

		for (int i = 0; i < value.length(); i++) {
			tempValue = value.substring(i, i + 1);

			if(!StringUtil.isHankakuKana(tempValue)	&& !StringUtil.isHankaku(tempValue) && tempValue.charAt(0) != ' ' ){
				state = false;
				break;
			}
		}

		return state;
	}


	/**
	 * 全角文字チェック.
	 * <br />
	 * [概要]<BR>
	 * StringUtilを利用して全角文字チェックをCallerへ提供する.<BR>
	 * @param (value) 検査対象文字列
	 * @return boolean
	 */
	public static boolean validateFull(String value){

		//返却用value
		boolean state = true;

		//必須チェック（空時は全チェックをパスさせる）
		if(!StringUtil.required(value)){
			return true;
		}

		if(value == null ? false : true){
			if(!StringUtil.isZenkaku(value)){
				state = false;
			} else {
				state = true;
			}
		} else {
			state = true;
		}

		return state;
	}

	/**
	 * 一般許可記号チェック.
	 * [概要]<BR>
	 * StringUtilを利用して、
	 * 一般許可文字の文字チェックをCallerへ提供する.<BR>
	 * <br />
	 * @param (value) 検査対象文字列
	 * @return boolean
	 */
	public static boolean validateAllowable(String value){

		//必須チェック（空時は全チェックをパスさせる）
		if(!StringUtil.required(value)) {
			return true;
		}

		// 1.許可記号チェック
		if(!StringUtil.isAllowable(value)) {
			return false;
		}
		return true;
	}

	/**
	 * 一般許可記号チェック CRLF許可.
	 * [概要]<BR>
	 * StringUtilを利用して、
	 * 一般許可文字の文字チェックCRLF例外ありをCallerへ提供する.<BR>
	 * <br />
	 * @param (value) 検査対象文字列
	 * @return boolean
	 */
	public static boolean validateAllowableCRLF(String value){
		if(value != null) {
			value = value.replaceAll(REGEX_CRLF,STRING_EMPTY);
		}
		//必須チェック（空時は全チェックをパスさせる）
		if(!StringUtil.required(value)) {
			return true;
		}

		// 1.許可記号チェック
		if(!StringUtil.isAllowable(value)) {
			return false;
		}
		return true;
	}


	/**
	 * 禁止文字列チェック.
	 * <br />
	 * [概要]<BR>
	 * 禁止文字が含まれていた場合はエラーとする.<BR>
	 * @param (value) 検査対象文字列
	 * @return boolean
	 */
	public static boolean validateXss(String value){


		//必須チェック（空時は全チェックをパスさせる）
		if(!StringUtil.required(value)){
			return true;
		}

		//禁止文字列チェック
		if(!StringUtil.checkCriticalCharacter(value)){
			return false;
		}

		return true;
	}

	/**
	 * 正数値チェック.
	 * <br />
	 * [概要]<BR>
	 * 正数であることをチェック.<BR>
	 * <br />
	 * @param (value) 検査対象文字列
	 * @return boolean
	 */
	public static boolean validatePositiveNumber(String value){

		//必須チェック（空時は全チェックをパスさせる）
		if(!StringUtil.required(value)){
			return true;
		}

		//数値へ変換
		boolean isChecked = false;
		int intValue = 0;
		if(StringUtil.isHankaku(value)) {
			//半角入力の場合のみ
			try {
				intValue = Integer.parseInt(value);
			}catch (NumberFormatException e) {
				intValue = 0;
			}

			if(intValue >= 1){
				isChecked = true;
			}
		}else {
			//全角時はfalse
			isChecked = false;
		}

		return isChecked;
	}

	/**
	 *  最大長チェック（カンマ、ピリオドあり）.
	 * <br />
	 * [概要]<BR>
	 * 最大文字数以内かチェックする.<br />
	 * @param value:検査対象文字列
	 * @param maxLength:最大文字数を項目定義より引っ張ってくる
	 * @param commaIgnore:チェック時にカンマをホワイトリストに追加
	 * @param periodIgnore:チェック時にピリオドをホワイトリストに追加
	 * @return boolean
	 */
	public static boolean validateMaxLength(String value,String maxLength,String commaIgnore,String periodIgnore){

		//必須チェック（空時は全チェックをパスさせる）
		if(!StringUtil.required(value)){
			return true;
		}

		//型変換
		int max = 0;
		try {
			max = Integer.parseInt(maxLength);
		}catch (NumberFormatException e) {
			max = -1;
		}catch (NullPointerException e) {
			max = -1;
		}


		// 検査対象データからカンマ、ピリオドを取り除く（ホワイトリストに追加の場合）
		if(commaIgnore != null && Boolean.valueOf(commaIgnore)) {
			value = value.replaceAll(EXPRESSION_COMMA,STRING_EMPTY);
		}
		if(periodIgnore != null && Boolean.valueOf(periodIgnore)) {
			value = value.replaceAll(EXPRESSION_PERIOD,STRING_EMPTY);
		}

		//最大長チェック
		if(!GenericValidator.maxLength(value,max)){
			return false;
		}else{
			return true;
		}
	}

	/**
	 *  最小長チェック（カンマ、ピリオドあり）.
	 * <br />
	 * [概要]<BR>
	 * 最小文字数以上かチェックする.<br />
	 * @param value:検査対象文字列
	 * @param minLength:最小文字数を項目定義より引っ張ってくる
	 * @param commaIgnore:チェック時にカンマをホワイトリストに追加
	 * @param periodIgnore:チェック時にピリオドをホワイトリストに追加
	 * @return boolean
	 */
	public static boolean validateMinLength(String value,String minLength,String commaIgnore,String periodIgnore){

		//必須チェック（空時は全チェックをパスさせる）
		if(!StringUtil.required(value)){
			return true;
		}

		//型変換
		int min = 0;
		try {
			min = Integer.parseInt(minLength);
		}catch (NumberFormatException e) {
			min = Integer.MAX_VALUE;
		}catch (NullPointerException e) {
			min = Integer.MAX_VALUE;
		}

		// 検査対象データからカンマ、ピリオドを取り除く（ホワイトリストに追加の場合）
		if(commaIgnore != null && Boolean.valueOf(commaIgnore)) {
			value = value.replaceAll(EXPRESSION_COMMA,STRING_EMPTY);
		}
		if(periodIgnore != null && Boolean.valueOf(periodIgnore)) {
			value = value.replaceAll(EXPRESSION_PERIOD,STRING_EMPTY);
		}

		//最小長チェック
		if(!GenericValidator.minLength(value,min)){
			return false;
		}else{
			return true;
		}
	}



	/**
	 * マスク＋半角記号許可チェック（半角文字列隠しチェック含む）＋全角スペース以外空白禁止.
	 * <br />
	 *
	 *
	 * [概要]<BR>
	 * 以下を満してはじめて正常となる.<BR>
	 * １．空文字だけじゃないか<BR>
	 * ２．マイナス許可＝マイナス含有のチェック<BR>
	 * ３．マスク&amp;半角記号許可チェック<BR>
	 * @param (value) 検査対象文字列
	 * @param minusAllowable マイナス許可（false:許可されていない　true:許可）
	 * @param mask 正規表現
	 * @return boolean
	 */
	public static boolean validateMaskAndNotBlankSpace(String value,String minusAllowable,String mask) {
		boolean isChecked = true;


		if (StringUtil.required(value) && value.trim().length() == 0) {
			return false;
		} else {
			if (minusAllowable != null && !Boolean.valueOf(minusAllowable)) {
				if (value != null && value.indexOf(EXPRESSION_MINUS) > -1) {
					isChecked =  false;
				} else {
					isChecked =  validateMask(value, mask);
				}
			} else {
				isChecked =  validateMask(value, mask);
			}

		}

		return isChecked;
	}


	/**
	 * マスク＋マイナスあり許可チェック＋「0」初期値許可しない.
	 * <br />
	 *
	 * [概要]<BR>
	 * 以下を満してはじめて正常となる.<BR>
	 * １．空文字だけじゃないか<BR>
	 * ２．マイナス許可＝マイナス含有のチェック<BR>
	 * ３．マスク&amp;半角記号許可チェック<BR>
	 * ４．「0」初期値がある場合不許可<BR>
	 * @param (value) 検査対象文字列
	 * @param minusAllowable マイナス許可（false:許可されていない　true:許可）
	 * @param mask 正規表現
	 * @return boolean
	 */
	public static boolean validateMaskAndNotBlankStartNoZero(String value,String minusAllowable,String mask) {
		boolean isChecked = true;

		//必須チェック（空時は全チェックをパスさせる）
		if(!StringUtil.required(value)){
			return true;
		}

		if (StringUtil.required(value) && value.trim().length() == 0) {
			return false;
		} else {
			if (minusAllowable != null && !Boolean.valueOf(minusAllowable)) {
				if (value.indexOf(EXPRESSION_MINUS) > -1) {
					isChecked =  false;
				} else {
					isChecked =  true;
				}
			} else {
				isChecked =  true;
			}

		}

		if (isChecked) {
			//マスク＋半角記号許可チェック（半角文字列隠しチェック含む)実行
			if (validateMask(value,mask)) {
				//絶対値化
				value = value.replaceAll(EXPRESSION_MINUS,STRING_EMPTY);

				if (value.length() > 1) {
					//「0」始まりチェック
					if (value.substring(0,1).equals(STRING_ZERO)) {
						isChecked = false;
					} else {
						isChecked = true;
					}
				}
			} else {
				isChecked = false;
			}
		}


		return isChecked;
	}


	/**
	 * 必須チェック.
	 * <br />
	 * [概要]<BR>
	 * 必須チェックをCallerへ提供する.<BR>
	 * 検査対象データが空の場合はエラーとする.<BR>
	 * @param value 検査対象文字列
	 * @return boolean
	 */
	public static boolean validateRequired(String value){

		//必須チェック（空時はエラーとする）
		if(!StringUtil.required(value)){
			return false;
		}

		return true;
	}

	/**
	 * 全角チェック＆変換機能付.
	 * <br />
	 * [概要]<BR>
	 * 全角チェックの際に全角変換を行う.<BR>
	 *
	 * @param (value) 検査対象文字列
	 * @param bean 変換後の値を反映するBean
	 * @param field 反映先のプロパティ名
	 * @return boolean
	 */
	public static boolean validateZenkaku(String value,Object bean,String field){

		//返却用value
		boolean state = true;

		//必須チェック（空時は全チェックをパスさせる）
		if(!StringUtil.required(value)){
			return true;
		}

		try {
			//CallerからのInputDataを全角に変換
			value = StringUtil.convZenkakuForInputAssist(value);

			//変換した後の値をbeanに反映する
			PropertyUtils.setProperty(bean, field, value);

		} catch (Exception e) {
			//例外時は何もしない
		}

		//全角文字チェック
		if(value != null ? false : true ){
			state = true;
		} else if(!StringUtil.isZenkaku(value)){
			state = false;
		} else {
			state = true;
		}


		return state;
	}

	/**
	 * 全角チェック CRLF許可.
	 * <br />
	 * [概要]<BR>
	 * 全角チェックCRLF例外ありをCallerへ提供する.<BR>
	 * @param (value) 検査対象文字列
	 * @return boolean
	 */
	public static boolean validateZenkakuAndCRLF(String value){

		//返却用value
		boolean state = true;

		if(value != null ? true : false){
			value = value.replaceAll(REGEX_CRLF,STRING_EMPTY);
		}

		//必須チェック（空時は全チェックをパスさせる）
		if(!StringUtil.required(value)){
			return true;
		}

		//全角文字チェック
		if(value != null ? false : true ){
			state = true;
		} else if(!StringUtil.isZenkaku(value)){
			state = false;
		} else {
			state = true;
		}

		return state;
	}

	/**
	 * 指定桁数チェック（カンマ、ピリオドオプション付）.
	 * <br />
	 * [概要]<BR>
	 * 指定桁と一致するかチェックする.<BR>
	 * @param fieldVal 検査対象文字列
	 * @param commaIgnore カンマ除外(true.カンマを除外する)
	 * @param periodIgnore ピリオド除外(true.ピリオドを除外する)
	 * @param length 桁数
	 * @return boolean
	 */
	public static boolean validateMatchLength(String fieldVal,String commaIgnore,String periodIgnore,String length) {
		//必須チェック（空時は全チェックをパスさせる）
		if (!StringUtil.required(fieldVal)) {
			return true;
		}

		//カンマ除外
		if (commaIgnore != null && Boolean.valueOf(commaIgnore)) {
			fieldVal = fieldVal.replaceAll(EXPRESSION_COMMA,STRING_EMPTY);
		}

		//ピリオド除外
		if (periodIgnore != null && Boolean.valueOf(periodIgnore)) {
			fieldVal = fieldVal.replaceAll(EXPRESSION_PERIOD,STRING_EMPTY);
		}


		try {
			if (StringUtil.matchLength(fieldVal, Integer.parseInt(length))) {
				return true;
			} else {
				return false;
			}
		} catch (NumberFormatException e) {
			return false;
		}catch (NullPointerException e) {
			return false;
		}

	}

	/**
	 * 指定バイト数範囲内チェック（カンマ、ピリオドオプション付）.
	 * <br />
	 * [概要]<BR>
	 * 指定バイト数範囲内かチェックする.<BR>
	 * @param fieldVal 検査対象文字列
	 * @param commaIgnore カンマ除外(true.カンマを除外する)
	 * @param periodIgnore ピリオド除外(true.ピリオドを除外する)
	 * @param min 最小バイト数
	 * @param max 最大バイト数
	 * @return boolean
	 */
	public static boolean validateByteLengthRange(String fieldVal, String commaIgnore,String periodIgnore,String min,String max) {

		//必須チェック（空時は全チェックをパスさせる）
		if (!StringUtil.required(fieldVal)) {
			return true;
		}

		//カンマ除外
		if (commaIgnore != null && Boolean.valueOf(commaIgnore)) {
			fieldVal = fieldVal.replaceAll(EXPRESSION_COMMA,STRING_EMPTY);
		}

		//ピリオド除外
		if (periodIgnore != null && Boolean.valueOf(periodIgnore)) {
			fieldVal = fieldVal.replaceAll(EXPRESSION_PERIOD,STRING_EMPTY);
		}


		try {
			if (StringUtil.minByteLength(fieldVal, Integer.parseInt(min)) &&
					StringUtil.maxByteLength(fieldVal, Integer.parseInt(max))) {
				return true;
			} else {
				return false;
			}
		} catch (NumberFormatException e) {
			return false;
		}catch (NullPointerException e) {
			return false;
		}

	}

	/**
	 * 最大バイト数チェック
	 * <br />
	 * [概要]<BR>
	 *
	 * @param value:検査対象文字列
	 * @param byteMaxLength:最大バイト数を項目定義より引っ張ってくる
	 * @param commaIgnore:チェック時にカンマをホワイトリストに追加
	 * @param periodIgnore:チェック時にピリオドをホワイトリストに追加
	 * @return boolean
	 */
	public static boolean validateByteMaxLength(String value,String byteMaxLength,String commaIgnore,String periodIgnore){

		//必須チェック（空時は全チェックをパスさせる）
		if(!StringUtil.required(value)){
			return true;
		}

		//型変換
		int max = 0;
		try {
			max = Integer.parseInt(byteMaxLength);
		}catch (NumberFormatException e) {
			max = -1;
		}catch (NullPointerException e) {
			max = -1;
		}


		// 検査対象データからカンマ、ピリオドを取り除く（ホワイトリストに追加の場合）
		if(commaIgnore != null && Boolean.valueOf(commaIgnore)) {
			value = value.replaceAll(EXPRESSION_COMMA,STRING_EMPTY);
		}
		if(periodIgnore != null && Boolean.valueOf(periodIgnore)) {
			value = value.replaceAll(EXPRESSION_PERIOD,STRING_EMPTY);
		}

		//最大長チェック
		if(!StringUtil.maxByteLength(value,max)){
			return false;
		}else{
			return true;
		}
	}


	/**
	 * 最小バイト数チェック
	 * <br />
	 * [概要]<BR>
	 *
	 * @param value:検査対象文字列
	 * @param byteMinLength:最小バイト数を項目定義より引っ張ってくる
	 * @param commaIgnore:チェック時にカンマをホワイトリストに追加
	 * @param periodIgnore:チェック時にピリオドをホワイトリストに追加
	 * @return boolean
	 */
	public static boolean validateByteMinLength(String value,String byteMinLength,String commaIgnore,String periodIgnore){

		//必須チェック（空時は全チェックをパスさせる）
		if(!StringUtil.required(value)){
			return true;
		}

		//型変換
		int min = 0;
		try {
			min = Integer.parseInt(byteMinLength);
		}catch (NumberFormatException e) {
			min = Integer.MAX_VALUE;
		}catch (NullPointerException e) {
			min = Integer.MAX_VALUE;
		}

		// 検査対象データからカンマ、ピリオドを取り除く（ホワイトリストに追加の場合）
		if(commaIgnore != null && Boolean.valueOf(commaIgnore)) {
			value = value.replaceAll(EXPRESSION_COMMA,STRING_EMPTY);
		}
		if(periodIgnore != null && Boolean.valueOf(periodIgnore)) {
			value = value.replaceAll(EXPRESSION_PERIOD,STRING_EMPTY);
		}

		//最小長チェック
		if(!StringUtil.minByteLength(value,min)){
			return false;
		}else{
			return true;
		}
	}


	/**
	 * 指定バイト数チェック（カンマ、ピリオドオプション付）.
	 * <br />
	 * [概要]<BR>
	 * 指定バイト数と一致するかチェックする.<BR>
	 * @param fieldVal 検査対象文字列
	 * @param commaIgnore カンマ除外(true.カンマを除外する)
	 * @param periodIgnore ピリオド除外(true.ピリオドを除外する)
	 * @param length バイト数
	 * @return boolean
	 */
	public static boolean validateByteMatchLength(String fieldVal,String commaIgnore,String periodIgnore,String length) {
		//必須チェック（空時は全チェックをパスさせる）
		if (!StringUtil.required(fieldVal)) {
			return true;
		}

		//カンマ除外
		if (commaIgnore != null && Boolean.valueOf(commaIgnore)) {
			fieldVal = fieldVal.replaceAll(EXPRESSION_COMMA,STRING_EMPTY);
		}

		//ピリオド除外
		if (periodIgnore != null && Boolean.valueOf(periodIgnore)) {
			fieldVal = fieldVal.replaceAll(EXPRESSION_PERIOD,STRING_EMPTY);
		}

		try {
			if (StringUtil.matchByteLength(fieldVal, Integer.parseInt(length))) {
				return true;
			} else {
				return false;
			}
		} catch (NumberFormatException e) {
			return false;
		}catch (NullPointerException e) {
			return false;
		}

	}


	/**
	 * 指定桁範囲内チェック（カンマ、ピリオドオプション付）.
	 * <br />
	 * [概要]<BR>
	 * 指定桁範囲内かチェックする.<BR>
	 * @param fieldVal 検査対象文字列
	 * @param commaIgnore カンマ除外(true.カンマを除外する)
	 * @param periodIgnore ピリオド除外(true.ピリオドを除外する)
	 * @param min 最小文字数
	 * @param max 最大文字数
	 * @return boolean
	 */
	public static boolean validateLengthRange(String fieldVal, String commaIgnore,String periodIgnore,String min,String max) {

		//必須チェック（空時は全チェックをパスさせる）
		if (!StringUtil.required(fieldVal)) {
			return true;
		}

		//カンマ除外
		if (commaIgnore != null && Boolean.valueOf(commaIgnore)) {
			fieldVal = fieldVal.replaceAll(EXPRESSION_COMMA,STRING_EMPTY);
		}

		//ピリオド除外
		if (periodIgnore != null && Boolean.valueOf(periodIgnore)) {
			fieldVal = fieldVal.replaceAll(EXPRESSION_PERIOD,STRING_EMPTY);
		}


		try {
			if (StringUtil.minLength(fieldVal, Integer.parseInt(min)) &&
					StringUtil.maxLength(fieldVal, Integer.parseInt(max))) {
				return true;
			} else {
				return false;
			}
		} catch (NumberFormatException e) {
			return false;
		}catch (NullPointerException e) {
			return false;
		}

	}



	/**
	 * 「yyyyMMdd」（年月日）フォーマット用日付チェック.
	 * [概要]<BR>
	 * 8桁の半角数字で、日付として正しいかチェックする.<BR>
	 * <br />
	 * @param value:検査対象文字列
	 * @return boolean
	 */
	public static boolean validateAllDate(String value){

		//必須チェック（空時は全チェックをパスさせる）
		if(!StringUtil.required(value)){
			return true;
		}

		//文字列フォーマットチェック（yyyyMMddフォーマットに則しているか？）
		if(!StringUtil.matchByteLength(value, YYYYMMDDLENGTH)){
			return false;
		}

		//半角数字許可チェック
		int intValue = -1;
		try{
			intValue =  Integer.parseInt(value);
		}catch(NumberFormatException e){
			intValue = -1;
		}
		if(intValue < 0){
			return false;
		}

		//yyyymmdd文字列→日付へ変換
		if(!FormatCheck.isDate(value)){
			return false;
		}

		return true;
	}


	/**
	 * 「yyyyMMdd」（年月日）「yyyyMM」（年月）フォーマット用日付チェック.
	 * [概要]<BR>
	 * 6桁または8桁の半角数字で、年月または日付として正しいかチェックする.<BR>
	 * <br />
	 * @param value:検査対象文字列
	 * @return boolean
	 */
	public static boolean validateAllDateOrAllYYYYMM(String value){

		//必須チェック（空時は全チェックをパスさせる）
		if(!StringUtil.required(value)){
			return true;
		}

		if (StringUtil.matchByteLength(value, YYYYMMLENGTH)) {
			//yyyyMMチェック

			//半角数字許可チェック
			int intValue = -1;
			try {
				intValue =  Integer.parseInt(value);
			} catch(NumberFormatException e) {
				intValue = -1;
			}
			if(intValue < 0){
				return false;
			}

			//yyyymm文字列→日付へ変換
			if(!FormatCheck.isDateYm(value)){
				return false;
			}


		} else if (StringUtil.matchByteLength(value, YYYYMMDDLENGTH)){
			//yyyyMMddチェック

			//半角数字許可チェック
			int intValue = -1;
			try {
				intValue =  Integer.parseInt(value);
			} catch(NumberFormatException e) {
				intValue = -1;
			}
			if(intValue < 0){
				return false;
			}

			//yyyymmdd文字列→日付へ変換
			if(!FormatCheck.isDate(value)){
				return false;
			}

		} else {
			//フォーマットチェックNG
			return false;
		}





		return true;
	}

	/**
	 * 半角小数チェック（小数点必須）.
	 * [概要]<BR>
	 * 整数部・小数部の桁数範囲内の小数であるかチェックする.マイナスは可.<BR>
	 * <br />
	 * @param value 検査対象文字列
	 * @param commaIgnore カンマ除外(true.カンマを除外する)
	 * @param integerLengthV 整数部桁数
	 * @param decimalLengthV 小数部桁数
	 * @return boolean
	 */
	public static boolean validateHalfDecimalNumeric(String value,String commaIgnore,String integerLengthV,String decimalLengthV) {

		//必須チェック（空時は全チェックをパスさせる）
		if (!StringUtil.required(value)) {
			return true;
		}

		//小数点の位置
		int periodIndex = value.indexOf(STRING_POINT);
		//小数点なし、または先頭が小数点の場合はNG
		if (periodIndex < 1) {
			return false;
		}

		if (periodIndex == value.length() -1) {
			//末尾が小数点の場合はNG
			return false;
		}

		if(!value.matches(EXPRESSION_NUMERIC_DECIMAL)) {
			return false;
		}

		//カンマ除外
		if (commaIgnore != null && Boolean.valueOf(commaIgnore)) {
			value = value.replaceAll(EXPRESSION_COMMA,STRING_EMPTY);
		}

		//整数部桁数
		int integerLength = 0;
		try {
			integerLength = Integer.parseInt(integerLengthV);
		}catch (NumberFormatException e) {
			integerLength = -1;
		}catch (NullPointerException e) {
			integerLength = -1;
		}

		//小数部桁数
		int decimalLength = 0;
		try {
			decimalLength = Integer.parseInt(decimalLengthV);
		}catch (NumberFormatException e) {
			decimalLength = -1;
		}catch (NullPointerException e) {
			decimalLength = -1;
		}

		//先頭のマイナスを除いた値
		String decimalValue = null;
		if (value.substring(0,1).equals(EXPRESSION_MINUS)) {
			decimalValue = value.substring(1);
		} else {
			decimalValue = value;
		}

		//整数部・小数部の桁数範囲チェック
		if(!FormatCheck.isDecimalFormatRange(decimalValue, integerLength, decimalLength)) {
			return false;
		}

		//「0」始まりチェック
		if (decimalValue.substring(0,1).equals(STRING_ZERO)) {
			if (!decimalValue.substring(1,2).equals(STRING_POINT)) {
				//「0.」以外の「0」始まりはNG
				return false;
			}
		}

		return true;
	}

	/**
	 * 半角小数・整数チェック.
	 * [概要]<BR>
	 * 小数点がある場合は整数部・小数部の桁数範囲内、ない場合は整数部桁数以内かチェックする.マイナスは可.<BR>
	 * <br />
	 * @param value 検査対象文字列
	 * @param commaIgnore カンマ除外(true.カンマを除外する)
	 * @param integerLengthV 整数部桁数
	 * @param decimalLengthV 小数部桁数
	 * @return boolean
	 */
	public static boolean validateHalfDecimalNumericAndInt(String value,String commaIgnore,String integerLengthV,String decimalLengthV) {

		//必須チェック（空時は全チェックをパスさせる）
		if (!StringUtil.required(value)) {
			return true;
		}

		//小数点の位置
		int periodIndex = value.indexOf(STRING_POINT);
		//先頭が小数点の場合はNG
		if (periodIndex == 0) {
			return false;
		}

		if (periodIndex == value.length() -1) {
			//末尾が小数点の場合はNG
			return false;
		}

		if(!value.matches(EXPRESSION_NUMERIC_DECIMAL)) {
			return false;
		}

		//カンマ除外
		if (commaIgnore != null && Boolean.valueOf(commaIgnore)) {
			value = value.replaceAll(EXPRESSION_COMMA,STRING_EMPTY);
		}

		//カンマのみの場合はNG
		if (value.length() == 0) {
			return false;
		}

		//整数部桁数
		int integerLength = 0;
		try {
			integerLength = Integer.parseInt(integerLengthV);
		}catch (NumberFormatException e) {
			integerLength = -1;
		}catch (NullPointerException e) {
			integerLength = -1;
		}

		//小数部桁数
		int decimalLength = 0;
		try {
			decimalLength = Integer.parseInt(decimalLengthV);
		}catch (NumberFormatException e) {
			decimalLength = -1;
		}catch (NullPointerException e) {
			decimalLength = -1;
		}

		//先頭のマイナスを除いた値
		String decimalValue = null;
		if (value.substring(0,1).equals(EXPRESSION_MINUS)) {
			decimalValue = value.substring(1);
		} else {
			decimalValue = value;
		}


		if (periodIndex == -1) {
			//整数の場合は整数部桁数以内かチェック
			if (decimalValue.length() > integerLength) {
				return false;
			}
		} else {
			//整数部・小数部の桁数範囲チェック
			if(!FormatCheck.isDecimalFormatRange(decimalValue, integerLength, decimalLength)) {
				return false;
			}
		}


		//「0」始まりチェック
		if (decimalValue.length() > 1 && decimalValue.substring(0,1).equals(STRING_ZERO)) {
			if (!decimalValue.substring(1,2).equals(STRING_POINT)) {
				//「0.」以外の「0」始まりはNG
				return false;
			}
		}

		return true;
	}

	/**
	 * 半角金額チェック.
	 * [概要]<BR>
	 * 半角数字とカンマからなる金額かチェックする.マイナスは可.<BR>
	 * <br />
	 * @param value 検査対象文字列
	 * @return boolean
	 */
	public static boolean validateHalfMoney(String value) {

		//必須チェック（空時は全チェックをパスさせる）
		if (!StringUtil.required(value)) {
			return true;
		}

		//カンマのみの場合はNG
		if (EXPRESSION_COMMA.equals(value)) {
			return false;
		}

		//先頭がカンマ（マイナスの直後を含む）の場合はNG
		if (EXPRESSION_COMMA.equals(value.substring(0,1)) || value.startsWith("-,")) {
			return false;
		}


		if(!value.matches(EXPRESSION_MONEY)) {
			return false;
		}

		//絶対値化
		value = value.replaceAll(EXPRESSION_MINUS, STRING_EMPTY);

		//「0」始まりチェック
		if (value.length() > 1) {
			if (value.substring(0,1).equals(STRING_ZERO)) {
				return false;
			}
		}

		return true;

	}


	/**
	 * 半角正金額チェック.
	 * [概要]<BR>
	 * 半角数字とカンマからなる金額かチェックする.マイナスは不可.<BR>
	 * <br />
	 * @param value 検査対象文字列
	 * @return boolean
	 */
	public static boolean validateHalfPositiveMoney(String value) {

		//必須チェック（空時は全チェックをパスさせる）
		if (!StringUtil.required(value)) {
			return true;
		}

		//カンマのみの場合はNG
		if (EXPRESSION_COMMA.equals(value)) {
			return false;
		}

		//先頭がカンマの場合はNG
		if (EXPRESSION_COMMA.equals(value.substring(0,1))) {
			return false;
		}


		if(!value.matches(EXPRESSION_POSITIVE_MONEY)) {
			return false;
		}

		//「0」始まりチェック
		if (value.length() > 1) {
			if (value.substring(0,1).equals(STRING_ZERO)) {
				return false;
			}
		}

		return true;
	}

 	/**
	 * マスクチェック.
	 * [概要]<BR>
	 * 空またはマスク（正規表現）に一致する場合は正常とする.<BR>
	 * <br />
	 * @param value 検査対象文字列
	 * @param mask 正規表現
	 * @return boolean
	 */
	public static boolean validateMask(String value ,String mask) {
		try{
			if (GenericValidator.isBlankOrNull(value) ||
					GenericValidator.matchRegexp(value, mask)) {
					return true;
				} else {
					return false;
				}
		}catch (Exception e) {
			//例外時はチェックをパスさせる
			return true;
		}
	}

	public static boolean isString(Object value) {
		return value instanceof String;
	}

}
