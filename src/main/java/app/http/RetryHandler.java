/*
 * Returns a yes-or-no decision from a request, its response and the execution context.
 */
package app.http;

import app.execution.ExecutionContext;
import app.http.model.HttpRequest;
import app.http.model.HttpResponse;

public interface RetryHandler {

    public boolean shouldRedirect(
            HttpRequest request,
            HttpResponse response,
            ExecutionContext context
    );

}
