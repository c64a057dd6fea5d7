/*
 * Validates login IDs, passwords and e-mail addresses by testing each character against ASCII code
 * ranges. A method returns false at the first rule that fails and true only when every rule
 * passes. The full address check splits at '@' and sends the part before it to the local-part
 * check and the part after it to the domain check. Both of those share the forbidden-character
 * map, which the static block fills once.
 */
package jp.bravivan.jfk.commons.common.util;

import java.util.HashMap;

/**
 * 入力値のチェックの実装。
 *
 */
public class InputCheckImpl implements InputCheck {

	/***********************************************************************************************************/
	/* フィールド                                                                                            */
	/***********************************************************************************************************/
	/** 使用可能ASCIIコード(最小値) */
	 protected final static char ASCII_BIGIN_CHARCODE = 0x20;
	 /** 使用可能ASCIIコード(最大値) */
	 protected final static char ASCII_END_CHARCODE = 0x7E;

	 /***********************************************************************************************************/
	 /* メールアドレスチェック用フィールド定義                                                                   */
	 /** メールアドレス使用不可文字  */
	 protected final static char MAIL_DONTUSE_TBL[] = { ' ', '\\' , '\"',
		                                                             '<', '>', '(', ')', '[', ']', ';', ':', ',', '@' };
	 /** メールアドレス使用不可文字 -文字数 */
	 protected final static int MAIL_DONTUSE_LEN = MAIL_DONTUSE_TBL.length;
	 /** メールアドレス使用不可文字 -Map */
	 protected final static HashMap MAIL_DONTUSE_MAP = new HashMap();
	 static {
		 for (int i = 0 ; i < MAIL_DONTUSE_LEN ; i++) {
			 // Only the presence of a key matters: lookups compare get() with null, and the stored
			 // char 0 value is never read.
			 MAIL_DONTUSE_MAP.put(new Character( MAIL_DONTUSE_TBL[ i ] ), new Character((char)0x00));
		 }
	 }

	/***********************************************************************************************************/
	/* public メソッド                                                                                        */
	/***********************************************************************************************************/
	 /**
	  * loginIdCheck ユーザID文字列のチェックを行う。
	  * @param id ユーザID
	  * @return true：チェック成功 false:チェック失敗
	  */
	 public boolean loginIdCheck(String id) {

			char chrId[] = id.toCharArray();
			//文字数チェック
			int len = chrId.length;
			if(len < 2 || len > 20) { return false; } //チェック失敗

			//英小文字・数字・「-」「.」「_」以外チェック
			for(int i=0;i<len;i++) {
				// Allowed characters are 0-9 (0x30-0x39), lowercase a-z (0x61-0x7A), '-', '.' and
				// '_'; uppercase letters are rejected.
				if( (chrId[i] < 0x30 || chrId[i] > 0x39) &&(chrId[i] < 0x61 || chrId[i] > 0x7A) &&
				    chrId[i] != 0x2D && chrId[i] != 0x2E && chrId[i] != 0x5F ) {
					return false; //チェック失敗
				}
			}
			//英字1文字＋数字のみ(8桁または10桁)形式チェック
			if( (chrId[0] >= 0x61) && (chrId[0] <= 0x7A) ) {
				// An 8- or 10-char ID made of one lowercase letter followed only by digits is
				// rejected, because the last index is reached only when every char after the first
				// is a digit: "a1234567" fails, while "a123456b" breaks at 'b' and goes on.
				if (len == 8 || len == 10) {
					for(int i=1; i< len; i++) {
						if( (chrId[i] >= 0x30) && (chrId[i] <= 0x39) ) {
							if( i == len -1 ) { return false; } //チェック失敗
						} else {
							break;
						}
					}
				}
			}

			//数字のみ(8～12桁)チェック
			if(len == 8 || len == 9 || len == 10 || len == 11 || len == 12) {
				// All-digit IDs of 8 to 12 chars fail here, e.g. "12345678"; a 7-digit ID such as
				// "1234567" skips this rule and can pass.
				for(int i=0; i< len; i++) {
					if( (chrId[i] >= 0x30) && (chrId[i] <= 0x39) ) {
						if( i == len -1 ) { return false; } //チェック失敗
					} else {
						break;
					}
				}
			}

			//末尾が、ハイフン、ドット、アンダーバーかチェック
			if( chrId[len-1] == 0x2D || chrId[len-1] == 0x2E || chrId[len-1] == 0x5F ) {
				return false; //チェック失敗
			}

			return true;

	 }


	 /**
	  * passwordCheck パスワード文字列のチェックを行う。
	  * @param pass パスワード
	  * @return true：チェック成功 false：チェック失敗
	  */
	 public boolean passwordCheck(String pass) {

		 char chrPass[] = pass.toCharArray();
		 //文字数チェック
		 int len = chrPass.length;
		 if(len < 4 || len > 8) { return false; } //チェック失敗
		 //英数字以外チェック
		 for(int i = 0; i < len; i++) {
			 if( (chrPass[i] < 0x30 || chrPass[i] > 0x39) &&
				 (chrPass[i] < 0x61 || chrPass[i] > 0x7A) &&
			     (chrPass[i] < 0x41 || chrPass[i] > 0x5A) ) {
				 return false; //チェック失敗
			 }
		 }
		 //英字のみチェック
		 for(int i=0; i<len; i++) {
			 // && binds tighter than ||, so this tests lowercase or uppercase; the empty branch
			 // lets a letter reach the last-index test, so a letters-only password such as "abcd"
			 // fails while "abc1" breaks at '1'.
			 if( (chrPass[i] >= 0x61) && (chrPass[i] <= 0x7A) ||
			     (chrPass[i] >= 0x41) && (chrPass[i] <= 0x5A)) {
			 } else {
				 break;
			 }
			 if( i == len -1 ) { return false; } //チェック失敗
		 }
		 //数字のみチェック
		 for(int i=0; i<len; i++) {
			 // Same pattern for digits: "1234" fails, so a valid password must mix letters and
			 // digits.
			 if( (chrPass[i] >= 0x30) && (chrPass[i] <= 0x39) ) {
			 } else {
				 break;
			 }
			 if( i == len -1 ) { return false; } //チェック失敗
		 }

		 return true;

	 }

	 /**
	  * mailAddessNoseCheck メールアドレスnose文字列のチェックを行う。
	  * @param maddr nose
	  * @return true:チェック成功 false:チェック失敗
	  */
	 public boolean mailAddessNoseCheck(String maddr) {

		 char chrMaddr[] = maddr.toCharArray();
		 //文字数チェック
		 int len = chrMaddr.length;
		 // Rejecting the empty string here keeps the index 0 and len-1 reads below in bounds.
		 if(len <= 0) { return false; }
		 //ASCIIコードチェック 範囲外＝使用不可文字
		 for(int i=0;i<len;i++) {
			 // Printable ASCII only (0x20-0x7E); the space 0x20 passes this range but is then
			 // rejected by the forbidden-character map.
			 if( chrMaddr[i] < ASCII_BIGIN_CHARCODE || chrMaddr[i] > ASCII_END_CHARCODE ) {
				 return false;
			 }
		 }
		 //文字数チェック
		 if( len > 64 ) { return false; }
		 //使用不可文字チェック
		 for(int i=0;i<len;i++) {
			 if(MAIL_DONTUSE_MAP.get( new Character( chrMaddr[i] ) ) != null ) {
				return false;
			 }
		 }
		 //先頭が．かチェック
		 if(chrMaddr[0] == '.') { return false; }
		 //末尾が．かチェック
		 if(chrMaddr[len-1] == '.') { return false; }
		 //．が連続しているかチェック
		 for(int i=0;i<len-1;i++) {
			 // The loop stops at len-2 so i+1 stays in bounds; "a..b" fails at i=1.
			 if(chrMaddr[i] == '.' && chrMaddr[i+1] == '.') { return false; }
		 }

		 return true;

	 }

	 /**
	  * mailAddessTailCheck メールアドレスtail文字列のチェックを行う。
	  * @param maddr tail
	  * @return true:チェック成功 false:チェック失敗
	  */
	 public boolean mailAddessTailCheck(String maddr) {

		 char chrMaddr[] = maddr.toCharArray();
		 //文字数チェック
		 int len = chrMaddr.length;
		 // The lower bound of 1 also keeps the index 0 and len-1 reads below in bounds.
		 if(len < 1 || len > 255) { return false; }
		 //ASCIIコードチェック 範囲外＝使用不可文字
		 for(int i=0;i<len;i++) {
			 if( chrMaddr[i] < ASCII_BIGIN_CHARCODE || chrMaddr[i] > ASCII_END_CHARCODE ) {
				 return false;
			 }
		 }
		 //使用不可文字チェック
		 for(int i=0;i<len;i++) {
			 if(MAIL_DONTUSE_MAP.get( new Character( chrMaddr[i] ) ) != null ) {
				return false;
			 }
		 }
		 //先頭が．かチェック
		 if(chrMaddr[0] == '.') { return false; }
		 //末尾が．かチェック
		 if(chrMaddr[len-1] == '.') { return false; }
		 //．が連続しているかチェック
		 for(int i=0;i<len-1;i++) {
			 if(chrMaddr[i] == '.' && chrMaddr[i+1] == '.') { return false; }
		 }

		 //トップドメインチェック
		 String maddrParts[] = maddr.split("\\.");
		 // split takes a regex, hence the escaped dot; leading, trailing and doubled dots are
		 // already rejected, so "mail.example.com" gives three non-empty labels.
		 int cntParts = maddrParts.length;
		 //構成数がサポート対象外の構成数(10)なら
		 if( cntParts > 10 ) { return false; }
		 //最終構成数が2～4文字であるかチェック
		 int lastPartLen = maddrParts[cntParts -1].length();
		 // The last label must be 2 to 4 chars ("com" passes, "c" or "museum" fails); a domain
		 // without a dot, such as "abc", splits into one part that can pass this test, which is
		 // why the dot test follows.
		 if(lastPartLen >= 2 && lastPartLen <= 4) { } else { return false; }
		 //ドットがないならエラー
		 if(maddr.indexOf(".") == -1) {return false;}

		 return true;

	 }

	 /**
	  * mailAddessCheck メールアドレスのチェックを行う。
	  * @param maddr メールアドレス
	  * @return true:チェック成功 false:チェック失敗
	  */
	 public boolean mailAddessCheck(String maddr) {

		 if(! StringUtil.required(maddr) ) { //チェック失敗
			 return false;
		 }
		 //文字数チェック
		 int len = maddr.length();
		 if(len < 1 || len > 320) { return false; } //チェック失敗
		 //アットマークチェック
		 String maddrParts[] = maddr.split("@");
		 // String.split drops trailing empty strings: "a@" yields one part and fails here, "@b"
		 // yields two and fails on the leading '@', and "a@b@" yields two and passes this test.
		 if(2 != maddrParts.length) { return false; }

		 //末尾が.かチェック
		 char chrMaddr[] = maddr.toCharArray();
		 len = chrMaddr.length;
		 if(chrMaddr[len-1] == '.') {
			 return false;
		 }

		 //先頭または末尾が@ならチェックNG
		 if(chrMaddr[0] == '@') { return false; }
		 // Catches "a@b@", which the part count above lets through.
		 if(chrMaddr[len-1] == '@') { return false; }



		 //nose
		 if (! mailAddessNoseCheck(maddrParts[0]) ) {
			 return false;
		 }
		 //tail
		 if (! mailAddessTailCheck(maddrParts[1]) ) {
			 return false;
		 }

		 return true;

	 }


}
