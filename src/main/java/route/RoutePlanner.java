package route;

import f6.l_2;
import f6.o_2;

import org.apache.http.HttpException;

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
    Route plan(l_2 target, o_2 request, c7.e_2 context) throws HttpException;
}
