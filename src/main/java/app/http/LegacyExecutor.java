/*
 * Deprecated contract that runs a request with an HTTP context and an execution context and
 * returns the response.
 */
package app.http;

import app.execution.ExecutionContext;
import app.http.model.HttpContext;
import app.http.model.HttpRequest;
import app.http.model.HttpResponse;

@Deprecated
public interface LegacyExecutor {

    public HttpResponse execute(HttpRequest request, HttpContext context, ExecutionContext execContext);

}
