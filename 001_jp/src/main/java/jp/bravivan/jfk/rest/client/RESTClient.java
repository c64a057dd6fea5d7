/*
 * Calls a REST service by verb. In RESTClientImpl, name is both a key into the hosts properties
 * and the URL path, addURI is appended after it, params become the query string, and cls is the
 * JAXB type that an XML response body is read into.
 */
package jp.bravivan.jfk.rest.client;

import java.util.Map;

public interface RESTClient {
    <T> T get(String name, Class<T> cls) throws RestCommunicationException;
    <T> T get(String name, Map<String, Object> params, Class<T> cls) throws RestCommunicationException;
    <T> T get(String name, Class<T> cls, String addURI) throws RestCommunicationException;
    <T> T get(String name, Map<String, Object> params, Class<T> cls, String addURI) throws RestCommunicationException;
    <T> T post(String name, Object body, Class<T> cls) throws RestCommunicationException;
    /**
     * The void overloads only check the status, failing on 400 or above, and read no body.
     */
    void post(String name, Object body) throws RestCommunicationException;
    <T> T post(String name, Object body, Class<T> cls, String addURI) throws RestCommunicationException;
    void post(String name, Object body, String addURI) throws RestCommunicationException;
    <T> T put(String name, Object body, Class<T> cls) throws RestCommunicationException;
    void put(String name, Object body) throws RestCommunicationException;
    <T> T put(String name, Object body, Class<T> cls, String addURI) throws RestCommunicationException;
    void put(String name, Object body, String addURI) throws RestCommunicationException;
    void delete(String name) throws RestCommunicationException;
    void delete(String name, String addURI) throws RestCommunicationException;
}
