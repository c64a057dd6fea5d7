package jp.bravivan.jfk.rest.client;

import com.sun.jersey.api.client.Client;
import com.sun.jersey.api.client.ClientResponse;
import com.sun.jersey.api.client.WebResource;
import com.sun.jersey.api.uri.UriComponent;
import com.sun.jersey.client.apache.ApacheHttpClient;
import com.sun.jersey.client.apache.config.DefaultApacheHttpClientConfig;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Array;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import javax.xml.bind.JAXBException;

import jp.bravivan.jfk.commons.common.log.Logger;

import org.apache.commons.lang.StringUtils;

public class RESTClientImpl implements RESTClient {

    protected static Properties hosts = new Properties();

    public void setHosts(Properties hosts) {
        RESTClientImpl.hosts = hosts;
    }

    /**
     * Only the initializer constructor creates this client. After the no-arg constructor it stays
     * null unless a subclass calls createClient.
     */
    protected Client client;

    /**
     * Milliseconds, so 10 * 1000 is 10 seconds. createWebResource reapplies both timeouts on every
     * request, so a setter change takes effect on the next call.
     */
    protected static Integer connectTimeout = 10 * 1000;

    public void setConnectTimeout(Integer interval) {
        connectTimeout = interval;
    }

    protected static Integer readTimeout = 10 * 1000;

    protected HttpHeaderInitializer initializer;

    protected static String proxyUrl;

    protected static String proxyUsername;

    protected static String proxyPassword;

    public void setReadTimeout(Integer interval) {
        readTimeout = interval;
    }

    public void setProxyUrl(String url) {
        proxyUrl = url;
    }

    public void setProxyUsername(String username) {
        proxyUsername = username;
    }

    public void setProxyPassword(String password) {
        proxyPassword = password;
    }

    /**
     * The proxy is configured only when proxyUrl is non-empty. In Apache HttpClient, a null realm,
     * a null host and port -1 make the proxy credentials apply to any realm, host and port.
     */
    protected void createClient() {
        DefaultApacheHttpClientConfig cc = new DefaultApacheHttpClientConfig();
        if (StringUtils.isNotEmpty(proxyUrl)) {
            cc.getProperties().put(DefaultApacheHttpClientConfig.PROPERTY_PROXY_URI, proxyUrl);
            cc.getState().setProxyCredentials(null, null, -1, proxyUsername, proxyPassword);
        }
        client = ApacheHttpClient.create(cc);
        client.setConnectTimeout(connectTimeout);
        client.setReadTimeout(readTimeout);
    }

    public RESTClientImpl() {
    }

    /**
     * The client is created first, and the initializer is stored after it. createWebResource uses
     * both.
     */
    public RESTClientImpl(HttpHeaderInitializer initializer) {
        createClient();
        this.initializer = initializer;
    }

    private WebResource.Builder createWebResource(String name) {
        return createWebResource(name, null, null);
    }

    protected WebResource.Builder createWebResource(String name, String queryParam, String addURI) {
        String host = hosts.getProperty(name);
        if (host == null) {
            throw new IllegalArgumentException(String.format("接続先名(%s)に対する公開ホストが見つかりません。設定ファイルを確認してください。", name));
        }

        String encodedQueryParam = "";
        if (queryParam != null) {
            // Values are already encoded in buildQueryParam; their percent escapes are kept.
            encodedQueryParam = UriComponent.contextualEncode(queryParam, UriComponent.Type.QUERY);
        }
        String uri = "";
        if (StringUtils.isNotEmpty(addURI)) {
            uri = addURI;
        }
        String url = "http://" + host + name + uri + encodedQueryParam;
        // The client is shared by every call on this instance, so the current static timeouts are
        // set on it again for each request.
        client.setConnectTimeout(connectTimeout);
        client.setReadTimeout(readTimeout);
        // Every request, including GET and DELETE, is sent with the content type application/xml.
        WebResource.Builder builder = client.resource(url).type("application/xml");
        Map<String, String> headers = new HashMap<String, String>();
        // A new map is built for each request, so headers never carry over between calls.
        initializer.initializeHeader(headers);
        for (String key : headers.keySet()) {
            builder.header(key, headers.get(key));
        }
        return builder;
    }

    /**
     * Builds "?k1=v1&k2=v2" in map iteration order, using each value's toString encoded as a query
     * parameter. An array value repeats its key per element. For example, {ids:[1,2]} gives
     * "?ids=1&ids=2". A null value throws NullPointerException.
     */
    private String buildQueryParam(Map<String, Object> params) {
        // A null map means no query string, and createWebResource then appends nothing.
        if (params == null) {
            return null;
        }
        StringBuilder paramsStr = new StringBuilder(256);
        for (String key : params.keySet()) {
            Object value = params.get(key);
            if (!value.getClass().isArray()) {
                paramsStr.append("&").append(key).append("=").append(UriComponent.encode(value.toString(), UriComponent.Type.QUERY_PARAM));
            } else {
                paramsStr.append(buildArrayQueryParam(key, value));
            }
        }
        // The leading "&" is swapped for "?". An empty map gives just "?", because replace on an
        // empty builder inserts the text.
        return paramsStr.replace(0, 1, "?").toString();
    }

    /**
     * Uses reflection, so primitive arrays also work, with their elements boxed. Nested arrays
     * recurse and flatten under the same key: {ids: [[1,2],[3]]} gives "&ids=1&ids=2&ids=3". An
     * empty array adds nothing, and a null element throws NullPointerException.
     */
    private String buildArrayQueryParam(String key, Object values) {
        StringBuffer paramsStr = new StringBuffer(256);
        for (int i = 0; i < Array.getLength(values); i++) {
            Object element = Array.get(values, i);
            if (element.getClass().isArray()) {
                paramsStr.append(buildArrayQueryParam(key, element));
            } else {
                paramsStr.append("&").append(key).append("=").append(UriComponent.encode(element.toString(), UriComponent.Type.QUERY_PARAM));
            }
        }
        return paramsStr.toString();
    }

    private <T> T getResponseEntity(ClientResponse res, Class<T> cls) throws RestCommunicationException {
        // 204 and 404 are checked before confirmSuccess, so both are logged and return null
        // instead of throwing.
        if ((res.getStatus() == 204) || (res.getStatus() == 404)) {
            Logger.log(getClass(), "SD11001E", new Object[] { "通信時にエラーが発生しました。HTTPステータス=" + res.getStatus() });
            res.close();
            return null;
        }
        // Any other status of 400 or above throws, with the response attached.
        confirmSuccess(res);

        InputStream is = null;
        try {
            // A success status without a body returns null after the response is closed. When
            // there is a body, JAXB reads it into cls, and the finally block closes the stream.
            if (res.hasEntity()) {
                is = res.getEntity(InputStream.class);
                return UnmarshallerLibrary.unmarshal(cls, is);
            }
            res.close();
            return null;
        } catch (JAXBException je) {
            throw new RestCommunicationException(je);
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    throw new RestCommunicationException(e);
                }
            }
        }

    }

    /**
     * Statuses below 400, including 3xx, pass. On failure the response is not closed, so its body
     * stays readable through RestCommunicationException.getEntity.
     */
    private void confirmSuccess(ClientResponse res) throws RestCommunicationException {
        int status = res.getStatus();
        if (status >= 400) {
            Logger.log(getClass(), "SD11001E", new Object[] { "通信時にエラーが発生しました。HTTPステータス=" + status });
            throw new RestCommunicationException(res);
        }
    }

    /**
     * Map params become a query string. A null map sends no query, while an empty map sends a bare
     * "?".
     */
    public <T> T get(String name, Map<String, Object> params, Class<T> cls) throws RestCommunicationException {
        String queryParam = buildQueryParam(params);
        ClientResponse res = createWebResource(name, queryParam, null).get(ClientResponse.class);
        return getResponseEntity(res, cls);
    }

    public <T> T get(String name, Class<T> cls) throws RestCommunicationException {
        ClientResponse res = createWebResource(name).get(ClientResponse.class);
        return getResponseEntity(res, cls);
    }

    public <T> T get(String name, Class<T> cls, String addURI) throws RestCommunicationException {
        ClientResponse res = createWebResource(name, null, addURI).get(ClientResponse.class);
        return getResponseEntity(res, cls);
    }

    public <T> T get(String name, Map<String, Object> params, Class<T> cls, String addURI)
            throws RestCommunicationException {
        String queryParam = buildQueryParam(params);
        ClientResponse res = createWebResource(name, queryParam, addURI).get(ClientResponse.class);
        return getResponseEntity(res, cls);
    }

    public <T> T post(String name, Object body, Class<T> cls) throws RestCommunicationException {

        // Measures the milliseconds for the whole call, both the request and the unmarshalling,
        // and prints them to standard output after a label.
        long start = System.currentTimeMillis();
        WebResource.Builder webResource = createWebResource(name);
        ClientResponse res = webResource.post(ClientResponse.class, body);
        T responseEntity = getResponseEntity(res, cls);
        System.out.print("XML→Java変換\t");
        System.out.println(System.currentTimeMillis() - start);

        return responseEntity;
    }

    /**
     * The body is not read, so the response is closed here once its status has been checked.
     */
    public void post(String name, Object body) throws RestCommunicationException {
        ClientResponse res = createWebResource(name).post(ClientResponse.class, body);
        confirmSuccess(res);
        res.close();
    }

    public <T> T post(String name, Object body, Class<T> cls, String addURI) throws RestCommunicationException {
        ClientResponse res = createWebResource(name, null, addURI).post(ClientResponse.class, body);
        return getResponseEntity(res, cls);
    }

    public void post(String name, Object body, String addURI) throws RestCommunicationException {
        ClientResponse res = createWebResource(name, null, addURI).post(ClientResponse.class, body);
        confirmSuccess(res);
        res.close();
    }

    public <T> T put(String name, Object body, Class<T> cls) throws RestCommunicationException {
        ClientResponse res = createWebResource(name).put(ClientResponse.class, body);
        return getResponseEntity(res, cls);
    }

    public void put(String name, Object body) throws RestCommunicationException {
        ClientResponse res = createWebResource(name).put(ClientResponse.class, body);
        confirmSuccess(res);
        res.close();
    }

    public <T> T put(String name, Object body, Class<T> cls, String addURI) throws RestCommunicationException {
        ClientResponse res = createWebResource(name, null, addURI).put(ClientResponse.class, body);
        return getResponseEntity(res, cls);
    }

    public void put(String name, Object body, String addURI) throws RestCommunicationException {
        ClientResponse res = createWebResource(name, null, addURI).put(ClientResponse.class, body);
        confirmSuccess(res);
        res.close();
    }

    /**
     * The response is closed after the status check, and any body is discarded.
     */
    public void delete(String name) throws RestCommunicationException {
        ClientResponse res = createWebResource(name).delete(ClientResponse.class);
        confirmSuccess(res);
        res.close();
    }

    public void delete(String name, String addURI) throws RestCommunicationException {
        ClientResponse res = createWebResource(name, null, addURI).delete(ClientResponse.class);
        confirmSuccess(res);
        res.close();
    }
}
