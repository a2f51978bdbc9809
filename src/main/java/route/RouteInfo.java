package route;

import org.apache.http.HttpHost;

import java.net.InetAddress;

/**
 * Reporting hop-by-hop route information.
 */
public interface RouteInfo {

    /**
     * Obtains the target of this route.
     *
     * @return the target host denoted by this route
     */
    HttpHost getTargetHost();


    /**
     * Obtains the local address to connect from.
     *
     * @return          the local address to use for connecting
     */
    InetAddress getLocalAddress();


    /**
     * Obtains the number of hops in this route.
     *
     * @return  the number of hops in this route
     */
    int getHopCount();


    /**
     * Obtains the target of a hop in this route.
     *
     * @param hop       index of the hop for which to get the target
     *
     * @return  the target of the given hop
     */
    HttpHost getHopTarget(int hop);


    /**
     * Obtains the first proxy target in this route.
     *
     * @return the first proxy in the proxy chain
     */
    HttpHost getProxyHost();

    /**
     * Tells whether this route is tunnelled.
     *
     * @return <code>true</code> if the route is tunnelled,
     *         <code>false</code> otherwise
     */
    boolean isTunnelled();


    /**
     * Tells whether this route includes a layered protocol.
     *
     * @return <code>true</code> if the route includes a layered protocol,
     *         <code>false</code> otherwise
     */
    boolean isLayered();


    /**
     * Indicates whether the route is secure.
     *
     * @return  <code>true</code> if the route is secure,
     *          <code>false</code> otherwise
     */
    boolean isSecure();

    /**
     * Two-state marker for tunnelling. The methods of this interface do not use it and report
     * tunnelling as a boolean through isTunnelled().
     */
    enum TunnelType {
        PLAIN, TUNNELLED
    }


    /**
     * Two-state marker for layering. The methods of this interface do not use it and report
     * layering as a boolean through isLayered().
     */
    enum LayerType {
        PLAIN, LAYERED
    }
}
