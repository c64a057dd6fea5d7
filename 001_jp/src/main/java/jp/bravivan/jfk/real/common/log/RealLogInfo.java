package jp.bravivan.jfk.real.common.log;

import java.util.HashMap;

import jp.bravivan.jfk.commons.common.log.LogInfo;

/**
 * RealLogInfoは、ログの出力情報を保持するクラスです。<br>
 * メッセージID,メッセージ引数、付加情報に加え、マップを保持します。<br>
 * ログ出力処理で使用されます。
 */
public class RealLogInfo extends LogInfo{

	/**
	 * フィールド情報を格納するmap
	 */
	private HashMap<String,String> hm = null;

	/**
	 * メッセージIDのみを受け取るコンストラクタです。<br>
	 * 付加情報、引数は格納されません。<br>
	 * @param	messageId メッセージID
	 * @param	hm マップ
	 */
	public RealLogInfo(String messageId,HashMap<String,String> hm){
		super( messageId );
		// The map is kept by reference, not copied, so later changes by the caller show here. It
		// may be null.
		this.hm = hm;
	}

	/**
	 * メッセージID,付加情報を受け取るコンストラクタです。<br>
	 * メッセージ引数は格納されません。<br>
	 * @param	messageId メッセージID
	 * @param	subInfo 付加情報
	 * @param	hm マップ
	 */
	public RealLogInfo(String messageId , String subInfo,HashMap<String,String> hm){
		super( messageId, subInfo );
		this.hm = hm;
	}

	/**
	 * メッセージID,メッセージ引数を受け取るコンストラクタです。
	 * 付加情報は格納されません。<br>
	 * @param	messageId メッセージID
	 * @param	values メッセージ引数
	 * @param	hm マップ
	 */
	public RealLogInfo(String messageId , String[] values,HashMap<String,String> hm){
		super( messageId, values);
		this.hm = hm;
	}

	/**
	 * コンストラクタです。<br>
	 * @param	messageId メッセージID
	 * @param	values メッセージ引数
	 * @param	subInfo 付加情報
	 * @param	hm マップ
	 */
	public RealLogInfo(String messageId , String[] values, String subInfo,HashMap<String,String> hm){
		super( messageId, values ,subInfo);
		this.hm = hm;
	}

	/**
	 * マップを取得する
	 * @return
	 */
	public HashMap<String,String> getHm(){
		// Returns the stored instance itself, so edits through it change this object's map.
		return hm;
	}

	/**
	 * マップを設定する
	 */
	public void setHm(HashMap<String,String> hm){
		this.hm = hm;
	}
}
