/*
 * Sends a form POST through Commons HttpClient to the host, port and protocol held in fields, and
 * returns the response body lines. Callers set the fields through the setters, then build
 * parameters from a BaseForm with getPair and headers with defHeader. send builds the host
 * configuration and the POST method, executes them, and reads the body of a 200 response.
 */
package jp.bravivan.jfk.real.common.http;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import jp.bravivan.jfk.commons.common.util.StringUtil;
import jp.bravivan.jfk.commons.pattern.exception.IllegalResCodeException;
import jp.bravivan.jfk.commons.pattern.formbean.BaseForm;

import org.apache.commons.httpclient.Header;
import org.apache.commons.httpclient.HostConfiguration;
import org.apache.commons.httpclient.HttpStatus;
import org.apache.commons.httpclient.HttpVersion;
import org.apache.commons.httpclient.NameValuePair;
import org.apache.commons.httpclient.methods.PostMethod;
import org.apache.log4j.Logger;

public class ApacheHttpClient extends org.apache.commons.httpclient.HttpClient{
	/**
	 * ロガーの定義
	 */
	private Logger log = Logger.getLogger(org.apache.commons.httpclient.HttpClient.class.getName());

	/**
	 * 接続URL定義
	 */
	private String url = "";

	/**
	 * 接続ホストの定義
	 */
	private String uHost = "";

	/**
	 * 接続ポートの定義
	 */
	private int	uPort = 7001;

	/**
	 * 接続プロトコルの定義
	 */
	private String uProtocol = "http";



	/**
	 * POST送信し、空白でないレスポンス行を返す
	 * @param header
	 * @param nvp
	 * @return
	 */
	public List<String> send (Header[] header, NameValuePair[] nvp ) throws IOException,IllegalResCodeException  {

        // Host, port and protocol are read from the fields at call time, so the setters must run
        // before send; uHost starts as an empty string.
        HostConfiguration hostConf = createHostConf();

        // header must be non-null because createPostMethod reads header.length; an empty array
        // adds no headers.
        PostMethod method = createPostMethod(header,nvp);

        List<String> list = new ArrayList<String>();
      //ロジック部分の実行
      	log.debug(hostConf.toString());
      	log.debug(method.toString());

      	BufferedReader urlIn = null;              //レスポンス解析用ストリーム
      try{

      	//レスポンス解析
      	int code = executeMethod(hostConf, method);

      	//ロギング
      	log.debug(code);
      	// Any status other than 200, such as 404 or a 302 redirect, throws IllegalResCodeException
      	// with that code, and the finally block still runs.
      	if(HttpStatus.SC_OK == code){
      		// The body is decoded as UTF-8, while createPostMethod sets Windows-31J for the
      		// request.
      		urlIn = new BufferedReader( new InputStreamReader(method.getResponseBodyAsStream(),"UTF-8") );
      		String line = null;
      		while(true){
      			line = urlIn.readLine();
      			// Lines for which StringUtil.requiredTrim returns true are kept. A null line, the
      			// end of the stream, ends the loop, and any other line is skipped without ending
      			// it.
      			if (StringUtil.requiredTrim(line)){
      				list.add(line);
      			}else if(null == line){
      				break;
      			}
      			log.debug("loop");

      		}
      		log.debug(list.toString());
      	}else {
      		//その他コード
      		throw new IllegalResCodeException(code);
      	}


      	}finally{
      		if(urlIn != null){
      			 urlIn.close();
      		}

      		// Runs after the reader is closed, on success and on any exception, so each call hands
      		// its connection back to HttpClient.
      		method.releaseConnection();
      	}

        return list;
	}

	/**
	 * 接続対象生成
	 * @return
	 */
	protected HostConfiguration createHostConf(){
		HostConfiguration hConf = new HostConfiguration();
		hConf.setHost(uHost, uPort, uProtocol);
		return hConf;
	}

	/**
	 * POSTメソッドの生成
	 * @return
	 */
	protected PostMethod createPostMethod(Header[] header, NameValuePair[] nvp ){
		//ポストメソッド作成
        PostMethod method = new PostMethod(url);

        //ヘッダーの追加
        for(int i=0,len=header.length;i<len;i++){
        	method.addRequestHeader(header[i]);
        }

        //リクエストパラメータ設定
        method.addParameters(nvp);

        //その他設定項目（バージョン・文字コード）
        method.getParams().setVersion(HttpVersion.HTTP_1_0);
        // These settings apply only to this method; the charset controls how parameter values are
        // encoded in the request body.
        method.getParams().setContentCharset("Windows-31J");

        return method;
	}

	/**
	 * パラメータに対象formを設定
	 */
	public NameValuePair[] getPair(BaseForm form){
		HashMap<String, String> hm = form.getMap();
		int size = hm.size();
		String element = null; String value = null;
		// The array has one slot per map entry and is filled in HashMap iteration order, so the
		// order of the pairs is not fixed; an empty map gives an empty array.
		NameValuePair[] nvp = new NameValuePair[size];
		Iterator<String> iterator = hm.keySet().iterator();
		for(int i=0;iterator.hasNext();i++){
			element = iterator.next();
			value   = hm.get(element);

			if(null == value){
				// A null value is sent as an empty string rather than dropped, so each key still
				// yields one pair.
				value ="";
			}

			nvp[i] = new NameValuePair(element,value);
		}
		return nvp;
	}

	/**
	 * デフォルトのヘッダー情報取得
	 * @return
	 */
	public Header[] defHeader(){
		// Builds a new array on each call with one Accept-Language: ja header, which can be passed
		// as the header argument of send.
		Header[] header = {
			new Header("Accept-Language","ja")
		};
		return header;
	}

	public String getUHost() {
		return uHost;
	}


	public void setUHost(String host) {
		uHost = host;
	}


	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public int getUPort() {
		return uPort;
	}

	public void setUPort(int port) {
		uPort = port;
	}

	public String getUProtocol() {
		return uProtocol;
	}

	public void setUProtocol(String protocol) {
		uProtocol = protocol;
	}

}
