/*
 * Keeps one JAXBContext per class in a static map and builds a new Unmarshaller from it on each
 * call. JAXB contexts are safe to share across threads, but unmarshallers are not, so only the
 * contexts are cached. A class not yet seen costs one JAXBContext.newInstance call, and later
 * calls reuse the stored context.
 */
package jp.bravivan.jfk.rest.client;

import java.io.InputStream;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Unmarshaller;

public class UnmarshallerLibrary {

    private static Map<Class<?>, JAXBContext> jaxbContexts;

    /**
     * Constructing an instance replaces the static map and discards every cached context.
     */
    public UnmarshallerLibrary() {
        jaxbContexts = new ConcurrentHashMap<Class<?>, JAXBContext>();
    }

    public static Unmarshaller getInstance(Class<?> cls) throws JAXBException {
        if (jaxbContexts == null)
            jaxbContexts = new ConcurrentHashMap<Class<?>, JAXBContext>();
        JAXBContext jaxbContext = jaxbContexts.get(cls);
        if (jaxbContext == null) {
            JAXBContext newContext = JAXBContext.newInstance(cls);
            synchronized (jaxbContexts) {
                jaxbContexts.put(cls, newContext);
                return newContext.createUnmarshaller();
            }
        } else {
            return jaxbContext.createUnmarshaller();
        }
    }

    public static <T> T unmarshal(Class<T> cls, InputStream inputStream) throws JAXBException {
        Unmarshaller unmarshall = getInstance(cls);
        // The cast is unchecked, so a root element that is not of type cls fails only where the
        // caller uses the result.
        return (T) unmarshall.unmarshal(inputStream);
    }
}
