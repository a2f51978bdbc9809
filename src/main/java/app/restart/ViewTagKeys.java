/*
 * Holds the int key that ViewRestarterKt.setViewOwner uses to store an owner as a view tag.
 */
package app.restart;

public final class ViewTagKeys {

    public static final int viewTagKey;

    static {
        viewTagKey = 2131296988;
    }
}
