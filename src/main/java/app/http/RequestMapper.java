/*
 * Converts a request into a RequestDelegate.
 */
package app.http;

import app.http.model.HttpRequest;
import app.http.request.RequestDelegate;

public interface RequestMapper {

    public RequestDelegate mapRequest(HttpRequest request);

}
