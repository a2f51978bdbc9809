/*
 * Holds one int style id.
 */
package app.res;

public final class ResourceIds {
    public static final int styleId;

    static {
        // Set in a static block, so it is no compile-time constant and is read at runtime, not
        // inlined.
        styleId = 2131952788;
    }
}
