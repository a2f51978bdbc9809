/*
 * Two layout ids: the main menu screen and the report export screen.
 */
package app.settings;

import com.dormevo.lite.tvlexpense.R;

/**
 * Layout ids of the program's base screens.
 */
public final class Layouts {
    public static final int menuScreen = R.layout.activity_main;
    public static final int exportScreen = R.layout.report_export;
}
