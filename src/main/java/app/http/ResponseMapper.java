/*
 * Converts a response into a value of the caller's chosen type T.
 */
package app.http;

import app.http.model.HttpResponse;

public interface ResponseMapper<T> {

    public T mapResponse(HttpResponse response);

}
