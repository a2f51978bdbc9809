/*
 * Deprecated contract that decides from a response and a context whether to retry.
 */
package app.http;

import app.execution.ExecutionContext;
import app.http.model.HttpResponse;

@Deprecated
public interface LegacyRetryHandler {

    public boolean shouldRetry(HttpResponse response, ExecutionContext context);

}
