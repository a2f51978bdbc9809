package route;

import org.apache.http.util.Args;

/**
 * Compares a planned route with the route established so far.
 */
public class RouteComparator implements RouteOrder {

    @Override
    public int compare(RouteInfo plan, RouteInfo fact) {
        Args.notNull(plan, "Planned route");

        final int result;
        // A missing fact-route, or one with no hops, means nothing is established yet, so the
        // result depends only on the plan's hop count.
        if ((fact == null) || (fact.getHopCount() < 1)) {
            result = compareWithoutPlan(plan);
        } else if (plan.getHopCount() > 1) {
            // Plans with several hops allow a fact that is a prefix of the plan; a single-hop plan
            // is handled by compareSingleHop.
            result = compareMultiHop(plan, fact);
        } else {
            result = compareSingleHop(plan, fact);
        }
        return result;
    }

    /**
     * Compares routes with more than one hop.
     * Call this method only if <code>plan.getHopCount()&gt;1</code>.
     *
     * @param plan      the planned route
     * @param fact      the fact-route, should have more than one hop
     *
     * @return  <ul>
     * <li><code>-1</code> if the fact-route does not match the plan</li>
     * <li><code>4</code> if the plan has more hops than the fact-route</li>
     * <li><code>3</code> if the plan is tunnelled and the fact-route is not</li>
     * <li><code>5</code> if the plan is layered and the fact-route is not</li>
     * <li><code>0</code> otherwise</li>
     * </ul>
     */
    protected int compareMultiHop(RouteInfo plan, RouteInfo fact) {
        // A fact of one hop can never share a proxy chain with a multi-hop plan, so it is always a
        // mismatch.
        if (fact.getHopCount() <= 1) {
            return -1;
        }
        if (!plan.getTargetHost().equals(fact.getTargetHost())) {
            // different target
            return -1;
        }

        final int planlen = plan.getHopCount();
        final int factlen = fact.getHopCount();

        if (planlen < factlen) {
            // fact has more hops than plan
            return -1;
        }
        boolean ok = true;
        // The loop stops at factlen - 1, so the fact's last hop is not compared here. Example:
        // plan of 3 hops and fact of 2 hops compares only hop 0 and, if it matches, returns 4.
        for (int i = 0; (i < factlen - 1) && ok; i++)
            ok = plan.getHopTarget(i).equals(fact.getHopTarget(i));
        if (!ok) {
            // common sub-route is not the same
            return -1;
        }

        if (planlen > factlen) {
            // fact is a prefix of plan
            return 4;
        }

        // A tunnel or layering that the fact has and the plan lacks is a mismatch. The reverse
        // cases return 3 before 5, so a plan that is both tunnelled and layered gets 3 first.
        if (fact.isTunnelled() && !plan.isTunnelled()
                || fact.isLayered() && !plan.isLayered())
            return -1;
        if (plan.isTunnelled() && !fact.isTunnelled())
            return 3;
        if (plan.isLayered() && !fact.isLayered())
            return 5;
        if (plan.isSecure() != fact.isSecure())
            return -1;
        return 0;

    }

    /**
     * Compares routes where the plan has at most one hop.
     *
     * @param plan      the planned route
     * @param fact      the fact-route
     *
     * @return  <ul>
     * <li><code>-1</code> if the fact-route does not match the plan</li>
     * <li><code>0</code> otherwise</li>
     * </ul>
     */
    protected int compareSingleHop(RouteInfo plan, RouteInfo fact) {
        if (fact.getHopCount() > 1) {
            return -1;
        }
        if (!plan.getTargetHost().equals(fact.getTargetHost())) {
            return -1;
        }
        if (plan.isSecure() != fact.isSecure()) {
            return -1;
        }
        // A null planned local address accepts any local address in the fact.
        if (plan.getLocalAddress() != null) {
            if (!plan.getLocalAddress().equals(fact.getLocalAddress())) {
                return -1;
            }
        }
        return 0;
    }

    /**
     * Compares with no fact-route available.
     *
     * @param plan      the planned route
     *
     * @return <code>2</code> if the plan has more than one hop, <code>1</code> otherwise
     */
    protected int compareWithoutPlan(RouteInfo plan) {
        return (plan.getHopCount() > 1) ? 2 : 1;
    }


}
