/*
 * Detects the app's first launch with a marker in the default SharedPreferences. The constructor
 * reads the marker and then writes "1", so only the first instance ever created reports a first
 * run until app data is cleared.
 */
package app.backup;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class FirstRunPrefs {

    private final Context context;
    private final SharedPreferences preferences;
    private final String initialValue;

    public FirstRunPrefs(Context context) {
        this.context = context;
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
        // Must be read before the write below, or isFirstRun would always be false.
        initialValue = preferences.getString("PREFS_INITIAL_KEY", "");
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("PREFS_INITIAL_KEY", "1");
        // commit writes synchronously, so an instance created right afterwards already sees the
        // marker.
        editor.commit();
    }

    public boolean isFirstRun() {
        return !initialValue.equals("1");
    }
}
