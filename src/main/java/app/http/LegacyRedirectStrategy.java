/*
 * Deprecated redirect contract: one method detects a redirect, and the other gives its target URI
 * from the response.
 */
package app.http;

import app.execution.ExecutionContext;
import app.http.model.HttpResponse;

import java.net.URI;

@Deprecated
public interface LegacyRedirectStrategy {

    public boolean isRedirect(HttpResponse response, ExecutionContext context);

    public URI getRedirectUri(HttpResponse response, ExecutionContext context);

}
