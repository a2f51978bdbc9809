/*
 * Executes an HTTP request and returns the response. The accessors for parameters and the
 * connection pool are deprecated but still part of the contract.
 */
package app.http;

import app.http.model.HttpResponse;
import app.http.params.HttpParameters;
import app.pool.ConnectionPool;

import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpUriRequest;

public interface HttpExecutor {

    @Deprecated public HttpParameters getParams();

    @Deprecated public ConnectionPool getConnectionManager();

    /**
     * Declared to throw ClientProtocolException for protocol errors.
     */
    public HttpResponse execute(HttpUriRequest request)
            throws ClientProtocolException;

}
