/*
 * Masks a string by XORing each of its bytes with 0x1f. Because XOR with the same value undoes
 * itself, encodeData and decodeData run identical steps, and passing one's result to the other
 * restores the input. Both methods first throw a SystemException with message id MECO00011 when
 * StringUtil.required rejects the input.
 */
package jp.bravivan.jfk.commons.common.util;

import jp.bravivan.jfk.commons.common.log.LogInfo;
import jp.bravivan.jfk.commons.pattern.exception.BaseException;
import jp.bravivan.jfk.commons.pattern.exception.SystemException;

/**
 * 暗号化復号化処理
 */
public final class CommonEditor {

	/**
	* 暗号化処理
	* 当メソッドはstaticで宣言されているため、インスタンス化しなくても使用可能である。
	* 各バイトを0x1fとXORする。暗号化・復号化も同じ処理になります。
	* 暗号化・復号化したものがパラメータになる場合、URLEncode／DecodeをCallerで行ってください。 <BR>
	* @param inStr 暗号化したい文字列
	*/
	public static final String encodeData(String inStr) throws BaseException {

		if(!StringUtil.required(inStr)){
			//必須チェックNG
			String subinfo = "入力文字列は必須入力項目です。";
			LogInfo logInfo = new LogInfo("MECO00011",subinfo);
			throw new SystemException(logInfo,"");
		}
		// Bytes are taken and rebuilt with the platform default charset, so encoding and decoding
		// must run under the same charset.
		byte[] oldBytes = inStr.getBytes();
		byte[] newBytes = new byte[oldBytes.length];
		for(int i = 0; i < oldBytes.length; i++){
			// Example: 'A' is 0x41, and 0x41 ^ 0x1f gives 0x5e ('^'); XORing 0x5e with 0x1f again
			// yields 0x41.
			newBytes[i] = (byte)(oldBytes[i] ^ 0x1f);
		}
		return new String(newBytes);
	}


	/**
	* 復号化処理
	* 当メソッドはstaticで宣言されているため、インスタンス化しなくても使用可能である。
	* 各バイトを0x1fとXORする。暗号化・復号化も同じ処理になります。
	* 暗号化・復号化したものがパラメータになる場合、URLEncode／DecodeをCallerで行ってください。 <BR>
	* @param inEncdStr 復号化したい文字列
	*/
	public static final String decodeData(String inEncdStr) throws BaseException {

		if(!StringUtil.required(inEncdStr)){
			//必須チェックNG
			String subinfo = "入力文字列は必須入力項目です。";
			LogInfo logInfo = new LogInfo("MECO00011",subinfo);
			throw new SystemException(logInfo,"");
		}
		byte[] oldBytes = inEncdStr.getBytes();
		byte[] newBytes = new byte[oldBytes.length];
		for(int i = 0; i < oldBytes.length; i++){
			newBytes[i] = (byte)(oldBytes[i] ^ 0x1f);
		}
		return new String(newBytes);
	}

}
