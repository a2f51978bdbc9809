package route;

import org.apache.http.HttpException;
import org.apache.http.HttpHost;
import org.apache.http.HttpRequest;
import org.apache.http.protocol.HttpContext;

/**
 * A route planner.
 */
public interface RoutePlanner {
    /**
     * Plans a route to a target.
     *
     * @param target  the host to which the route is calculated
     * @param request the request to be sent
     * @param context the context for the request execution
     *
     * @return the route that was determined
     *
     * @throws HttpException  in case of a problem
     */
    Route plan(HttpHost target, HttpRequest request, HttpContext context) throws HttpException;
}
