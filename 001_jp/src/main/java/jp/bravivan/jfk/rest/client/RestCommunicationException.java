/*
 * Exception for failed REST calls. It carries either a cause, such as a JAXBException or an
 * IOException, or the error ClientResponse from confirmSuccess. getEntity reads that response's
 * body as a given type.
 */
package jp.bravivan.jfk.rest.client;

import com.sun.jersey.api.client.ClientResponse;

import jp.bravivan.jfk.commons.common.exception.BaseRuntimeException;

public class RestCommunicationException extends BaseRuntimeException {

    private static final long serialVersionUID = -1906640049199763829L;

    private ClientResponse restResponse;

    public RestCommunicationException() {
    }

    public RestCommunicationException(String explanation) {
        super(explanation);
    }

    public RestCommunicationException(String explanation, Throwable cause) {
        super(explanation, cause);
    }

    public RestCommunicationException(Throwable cause) {
        super(cause);
    }

    /**
     * The response is stored still open, so a caller can read its error body later.
     */
    public RestCommunicationException(ClientResponse restResponse) {
        this.restResponse = restResponse;
    }

    public ClientResponse getRestResponse() {
        return restResponse;
    }

    /**
     * Returns null when the exception carries no response, as the cause-based constructors leave
     * it, or when the response has no body.
     */
    public <T> T getEntity(Class<T> cls) {
        if (restResponse == null) {
            return null;
        }
        if (restResponse.hasEntity()) {
            return restResponse.getEntity(cls);
        }
        return null;
    }
}
