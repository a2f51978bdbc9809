/*
 * Holds two preference resource ids; SettingsFragment loads preferencesId.
 */
package app.settings;

public final class PreferenceIds {

    public final static int preferencesId;
    public final static int defaultPreferencesId;

    static {
        defaultPreferencesId = 2132082691;
        preferencesId = 2132082692;
    }
}
