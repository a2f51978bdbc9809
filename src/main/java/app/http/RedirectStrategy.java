/*
 * Redirect contract that first asks whether a response may be redirected and then builds the
 * follow-up request, both given the HTTP and execution contexts.
 */
package app.http;

import app.execution.ExecutionContext;
import app.http.model.HttpContext;
import app.http.model.HttpResponse;

import org.apache.http.client.methods.HttpUriRequest;

public interface RedirectStrategy {

    public boolean isRedirectable(HttpContext context, HttpResponse response, ExecutionContext execContext);

    public HttpUriRequest buildRedirect(HttpContext context, HttpResponse response, ExecutionContext execContext);

}
