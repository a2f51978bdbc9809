/*
 * Holds the menu resource id that BaseMenuActivity inflates.
 */
package app.settings;

public final class MenuIds {

    public final static int menuId;

    static {
        menuId = 2131623941;
    }
}
