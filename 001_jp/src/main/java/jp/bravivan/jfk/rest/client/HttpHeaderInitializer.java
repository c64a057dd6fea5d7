/*
 * Callback that fills a header map; RESTClientImpl adds each entry to every request it builds.
 */
package jp.bravivan.jfk.rest.client;

import java.util.Map;

public interface HttpHeaderInitializer {
    void initializeHeader(Map<String, String> headers);
}
