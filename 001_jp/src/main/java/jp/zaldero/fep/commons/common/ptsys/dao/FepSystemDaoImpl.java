/*
 * Sends a form's parameter map as an HTTP POST and returns the response body as one string. doPost
 * takes the path from a FepDaoBean and calls openConnection, which sets a new connection manager,
 * timeouts, host, port, protocol and URL on the inherited client. It then passes the map,
 * converted by getPairMap, to the inherited send. Elapsed time is logged after a send and in each
 * handled failure. Timeouts, I/O errors and bad response codes are rethrown as FepSystemException
 * with a message code.
 */
package jp.zaldero.fep.commons.common.ptsys.dao;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import jp.bravivan.jfk.commons.common.log.LogInfo;
import jp.bravivan.jfk.commons.common.util.PropertiesUtil;
import jp.bravivan.jfk.commons.common.util.StringUtil;
import jp.bravivan.jfk.commons.pattern.exception.BaseException;
import jp.bravivan.jfk.commons.pattern.exception.IllegalResCodeException;
import jp.bravivan.jfk.commons.pattern.formbean.BaseForm;
import jp.bravivan.jfk.real.common.http.ApacheHttpClient;
import jp.bravivan.jfk.real.common.log.RealLogWriter;
import jp.zaldero.fep.commons.common.FepConstant;
import jp.zaldero.fep.commons.common.exception.FepSystemException;
import jp.zaldero.fep.commons.common.ptsys.daobean.FepDaoBean;

import org.apache.commons.httpclient.HttpConnectionManager;
import org.apache.commons.httpclient.NameValuePair;
import org.apache.commons.httpclient.SimpleHttpConnectionManager;
import org.apache.commons.httpclient.params.HttpConnectionManagerParams;

/**
 * HTTP通信の共通処理のDAOクラス
 * 
 * ApacheHttpClientを継承していて、その中でHTTPを投げている。
 */
public class FepSystemDaoImpl extends ApacheHttpClient implements FepSystemDao {
    /**
     * 電文ＩＤ。<br>
     */
    private String recid;

    /**
     * コンストラクタ。
     * 
     * @throws BaseException
     * 
     */
    public FepSystemDaoImpl() throws BaseException {
    }

    @Override
    public String doPost(BaseForm daobean) throws BaseException {
        // 処理時間計測用
        Date startDate = null;
        Date endDate = null;
        // ログライター
        RealLogWriter logWriter = new RealLogWriter();
        try {
            // 引数の情報の取り出し
            FepDaoBean fepDaoBean = (FepDaoBean) daobean;
            String path = "";
            // プロパティファイルから通信設定を取り出してSet。
            path = fepDaoBean.getPath();
            // Must run before send, because it sets the timeouts and target URL that this request
            // uses.
            openConnection(path);

            logWriter.doWriteDebugLog("送信：" + fepDaoBean.getDenbunMap().toString());

            startDate = new Date();

            // The header comes from the inherited defHeader and the parameters from getPairMap;
            // the result is a list of response strings.
            List<String> lis = send(defHeader(), getPairMap(fepDaoBean.getDenbunMap()));

            endDate = new Date();

            logWriter.doWriteDebugLog("処理時間：" + this.getInterval(startDate, endDate));

            logWriter.doWriteDebugLog("受信：" + lis.toString());

            // 文字列取得
            if (null == lis || 0 == lis.size()) {
                // An empty response list gives an empty string rather than an exception.
                return "";
            }
            String retStr = "";
            Iterator<String> iter = lis.iterator();
            // The pieces are joined with no separator, so a list of "ab" and "cd" returns "abcd".
            while (iter.hasNext()) {
                retStr += iter.next();
            }
            return retStr;
        }
        catch (SocketTimeoutException ste) {
            // SocketTimeoutException must be caught before IOException because it is a subclass; a
            // timeout is reported as MECO00073 and other I/O errors as MECO00074.
            endDate = new Date();
            logWriter.doWriteDebugLog("処理時間：" + this.getInterval(startDate, endDate));
            LogInfo logInfo = new LogInfo("MECO00073", ste.toString());
            throw new FepSystemException(logInfo);
        }
        // IOExceptionが発生した場合出力する。
        catch (IOException ioe) {
            endDate = new Date();
            logWriter.doWriteDebugLog("処理時間：" + this.getInterval(startDate, endDate));
            LogInfo logInfo = new LogInfo("MECO00074", ioe.toString());
            throw new FepSystemException(logInfo);
        }
        catch (IllegalResCodeException irce) {
            endDate = new Date();
            logWriter.doWriteDebugLog("処理時間：" + this.getInterval(startDate, endDate));
            // An unexpected response code uses the same message code as I/O errors, with the
            // numeric code as the detail text.
            LogInfo logInfo = new LogInfo("MECO00074", String.valueOf(irce.getCode()));
            throw new FepSystemException(logInfo);
        }
    }

    /**
     * Rebuilds the connection settings on every call. Timeouts come from the properties file named
     * by path plus FepConstant.PROPERTIES, but host, port and protocol come from the shared conf
     * file, so only the timeouts and URL change with the path.
     */
    @Override
    public void openConnection(String path) throws BaseException {
        // HttpConnectionManagerの設定
        HttpConnectionManager manager = new SimpleHttpConnectionManager();
        // デフォルトのインスタンスを生成
        HttpConnectionManagerParams conParams = new HttpConnectionManagerParams();

        String strPropName = "";
        strPropName = path + FepConstant.PROPERTIES;

        // HTTP接続タイムアウトの設定
        String httpConnTimeoutSec = "";
        httpConnTimeoutSec = PropertiesUtil.getKeyValue(strPropName, FepConstant.HTTP_CONN_TIMEOUT_SEC);
        // The property values are in seconds and are converted to milliseconds, so 30 becomes
        // 30000; a non-numeric value makes parseInt throw NumberFormatException.
        conParams.setConnectionTimeout(Integer.parseInt(httpConnTimeoutSec) * 1000);

        // HTTP受信タイムアウトの設定
        String httpReadTimeoutSec = "";
        httpReadTimeoutSec = PropertiesUtil.getKeyValue(strPropName, FepConstant.HTTP_READ_TIMEOUT_SEC);
        conParams.setSoTimeout(Integer.parseInt(httpReadTimeoutSec) * 1000);
        manager.setParams(conParams);
        // The new manager replaces any manager the client held before.
        setHttpConnectionManager(manager);

        // URIの設定
        // HOST, PORT, PROTOCOLの設定値はconf.propertiesから取得。

        // HOST名の指定
        String httpHost = "";
        httpHost = PropertiesUtil.getKeyValue(FepConstant.CONF_FILE_NAME, FepConstant.HTTP_HOST);
        setUHost(httpHost);
        // Port番号の指定
        String httpPort = "";
        httpPort = PropertiesUtil.getKeyValue(FepConstant.CONF_FILE_NAME, FepConstant.HTTP_PORT);
        setUPort(Integer.parseInt(httpPort));
        // プロトコルの設定
        String protocol = "";
        protocol = PropertiesUtil.getKeyValue(FepConstant.CONF_FILE_NAME, FepConstant.PROTOCOL);
        setUProtocol(protocol);
        // URLの設定。引数から設定値を取得する。
        String url = "";
        // The path also becomes the request URL, placed between the separator and action-extension
        // constants.
        url = FepConstant.URL_SEPARATOR + path + FepConstant.ACTION_EXTENSION;
        setUrl(url);
    }

    /**
     * 2つの日付間の処理時間を算出します。
     * 
     * @param startDate
     *            処理開始日時
     * @param endDate
     *            処理終了日時
     * @return 処理済時間
     * @throws BaseException
     *             基底例外
     */
    private String getInterval(Date startDate, Date endDate) throws BaseException {
        // Formats elapsed milliseconds as seconds with three decimals: 1234 ms gives "1.234", and
        // 5 ms gives "0.005" because the remainder is left-padded with zeros.
        long interval = endDate.getTime() - startDate.getTime();
        long second = interval / 1000;
        long millSecond = interval % 1000;
        return Long.toString(second) + "." + StringUtil.leftPad(millSecond, 3, '0');
    }

    /**
     * HashMapをNameValuePairに格納する。
     * 
     * */
    public NameValuePair[] getPairMap(HashMap<String, String> hm) {
        // hm must not be null; an empty map gives a zero-length array.
        int size = hm.size();
        NameValuePair[] nvp = new NameValuePair[size];

        // HashMap iteration order is unspecified, so the pairs do not follow the order in which
        // entries were added.
        Iterator<String> iterator = hm.keySet().iterator();
        int i = 0;
        while (iterator.hasNext()) {
            String element = iterator.next();
            String value = hm.get(element);
            // 値がnullの場合は""に変更する
            if (null == value) {
                value = "";
            }
            nvp[i] = new NameValuePair(element, value);
            i++;
        }

        return nvp;
    }

    /**
     * 電文ＩＤを取得します。<br>
     * 
     * @return 電文ＩＤ
     */
    public String getRecid() {
        return recid;
    }

    /**
     * 電文ＩＤを登録します。<br>
     * 
     * @param recid 電文ＩＤ
     */
    public void setRecid(String recid) {
        this.recid = recid;
    }
}
