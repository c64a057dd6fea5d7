/*
 * Posts form parameters over java.net.HttpURLConnection and returns every response line, turning
 * I/O failures into SystemException. The calls must run in order: getCon opens and caches one
 * connection for a URL. send then sets it up as a POST with the constructor's timeouts, applies
 * the header map, writes the encoded parameters and reads the body. closeCon disconnects. If
 * getCon is not called first, send and closeCon fail on the null connection.
 */
package jp.bravivan.jfk.real.common.http;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import jp.bravivan.jfk.commons.common.log.LogInfo;
import jp.bravivan.jfk.commons.pattern.exception.SystemException;

import org.apache.log4j.Logger;

public class HttpClient{
	/** 接続用 */
	private HttpURLConnection con;
	/**
	 * Milliseconds, passed to setConnectTimeout and setReadTimeout in send, where 0 means wait
	 * without limit.
	 */
	private int conTOutMSec;
	private int readToutMSec;


    /** ロガー定義 */
	private Logger log ;


	/**
	 * Private, so each instance gets both timeouts through the public constructor.
	 */
	private HttpClient(){
	}


	/**
	 * コンストラクタです。
	 * @param conTOutMSec
	 * @param readToutMSec
	 */
	public HttpClient(int conTOutMSec,int readToutMSec){
		this.conTOutMSec = conTOutMSec;
		this.readToutMSec = readToutMSec;

		this.log = Logger.getLogger(HttpClient.class.getName());
	}

	/**
	 * Connectionを取得します
	 * @return
	 * @throws SystemException
	 */
	public URLConnection getCon(String strUrl) throws SystemException {
		// Only the first call opens a connection. Later calls return the cached one even when
		// strUrl differs, so a new URL needs a new instance.
		if(null == con){
			createConnection( strUrl );
		}
		return con;
	}

	/**
	 * コネクションを終了する
	 * @throws SystemException
	 */
	public void closeCon() throws SystemException{
		con.disconnect();
	}



	/**
	 * Connectionを生成する
	 * @throws SystemException
	 */
	private final void createConnection(String strUrl) throws SystemException{

		try {
			URL url = new URL(strUrl);
			// The cast fails for non-HTTP schemes such as file:, which the second catch maps to
			// MECO00011. A malformed URL is an IOException and maps to MECO00009; both cases use
			// code E9009.
			con = (HttpURLConnection)url.openConnection();
		}catch (IOException ioe) {
			LogInfo loginfo = new LogInfo( "MECO00009", ioe.getMessage() );
			throw new SystemException( loginfo, "E9009");
		}catch(Exception e) {
			LogInfo loginfo = new LogInfo( "MECO00011", e.getMessage() );
			throw new SystemException( loginfo, "E9009");
		}

	}


	/**
	 * POST送信し、レスポンスを取得する
	 * @return
	 * @throws SystemException
	 */
	public List<String> send(HashMap<String,String> headerMap,HashMap<String,String> paramMap) throws SystemException{
		try{
			//リクエスト設定
			con.setRequestMethod("POST");
			con.setDoOutput(true);
			con.setInstanceFollowRedirects(false);
			con.setConnectTimeout(conTOutMSec);
			con.setReadTimeout(readToutMSec);
			// Request properties must be set before getOutputStream below connects. setHeader may
			// replace this value if headerMap holds the same key.
			con.setRequestProperty("ContentType","application/x-www-form-urlencoded");

			//ヘッダー設定
			setHeader(headerMap);

			//パラメータ設定
			String param = setParam(paramMap);
			log.debug(param);

			//送信部
			BufferedWriter urlOut = new BufferedWriter(new OutputStreamWriter(con.getOutputStream()));
			urlOut.write(param);
			urlOut.flush();
			urlOut.close();

			//受信部
			BufferedReader urlIn = new BufferedReader(new InputStreamReader(con.getInputStream()));
			//データ格納用
			List<String> lis = new ArrayList<String>();
			String line = null;
			// Every line is kept, blank ones included, and the body is decoded with the platform
			// default charset.
			while((line = urlIn.readLine()) != null){
				lis.add(line);
				log.debug("loop");
			}
			log.debug(lis.toString());

			urlIn.close();
			return lis;
		}catch( IOException  e ){
			LogInfo loginfo = new LogInfo( "MECO00011", e.getMessage() );
			throw new SystemException( loginfo, "E9009");
		}
	}



	/**
	 * パラメータのセット
	 * @param hm
	 */
	private final String setParam(HashMap<String,String> hm){
		//送信基本情報
		Iterator<String> ite = hm.keySet().iterator();
		StringBuilder sb = new StringBuilder();
		String key = "";

		while(ite.hasNext()){
			key = ite.next();
			// Builds e.g. "a=1&b=2" in HashMap order. Values are URL-encoded in Windows-31J, the
			// charset the FEP server reads; keys are appended as they are, and a null value becomes "null".
			sb.append((0==sb.length()?"":"&")).append(key).append("=").append(URLEncoder.encode(String.valueOf(hm.get(key)), Charset.forName("Windows-31J")));
		}
		return sb.toString();
	}

	/**
	 * ヘッダーのセット
	 * @param hm
	 */
	private final void setHeader(HashMap<String,String> hm){
		//送信基本情報
		Iterator<String> ite = hm.keySet().iterator();
		String key = "";


		while(ite.hasNext()){
			key = ite.next();
			// Each key replaces any value set earlier for the same name on this connection.
			con.setRequestProperty(key,hm.get(key));
		}
	}


	public HashMap<String, String> getDefHeader(){
		HashMap<String, String> hm = new HashMap<String, String>();
		hm.put("Accept-Language", "ja");
		return hm;
	}



}
