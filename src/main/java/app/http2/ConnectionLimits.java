/*
 * Holds a default cap on connections per route plus a concurrent map of per-route caps. The
 * default goes through ArgumentChecks and is kept in a volatile field, so other threads see a new
 * value.
 */
package app.http2;

import java.util.concurrent.ConcurrentHashMap;

import route.Route;
import validation.ArgumentChecks;

@Deprecated
public final class ConnectionLimits implements RouteLimitPolicy {
    private volatile int defaultMaxPerRoute;
    private final ConcurrentHashMap<Route, Integer> routeLimits = new ConcurrentHashMap<>();

    public ConnectionLimits(int defaultMaxPerRoute) {
        setDefaultMaxPerRoute(defaultMaxPerRoute);
    }

    public void setDefaultMaxPerRoute(int maxPerRoute) {
        ArgumentChecks.checkArgument(maxPerRoute, "Default max per route");
        this.defaultMaxPerRoute = maxPerRoute;
    }

    @Override
    public String toString() {
        // Prints only the per-route map, not the default cap.
        return routeLimits.toString();
    }

    public ConnectionLimits() {
        this(2);
    }
}
