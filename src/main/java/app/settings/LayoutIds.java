/*
 * Holds one layout resource id, fixed in the static initializer.
 */
package app.settings;

public final class LayoutIds {

    public final static int layoutId;

    static {
        layoutId = 2130903051;
    }
}
