/*
 * Export targets; AppPreferences stores the chosen constant by its name.
 */
package app.settings2;

public enum ExportAction {
    SDCARD,
    EMAIL
}
