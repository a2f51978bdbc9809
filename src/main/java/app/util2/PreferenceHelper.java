/*
 * Wraps the app's default SharedPreferences, fetched once in the constructor, with read and write
 * shortcuts. Each put opens an editor, stores one value and applies it.
 */
package app.util2;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.preference.PreferenceManager;

public class PreferenceHelper {

    /**
     * Protected, so subclasses can use the context, resources and preferences directly.
     */
    protected final Context context;
    protected final Resources resources;
    protected final SharedPreferences preferences;

    public PreferenceHelper(Context context) {
        this.context = context;
        this.resources = context.getResources();
        this.preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public String getString(String key, String defaultValue) {
        // Returns defaultValue when key is absent; a non-String value stored under key makes
        // getString throw ClassCastException.
        return preferences.getString(key, defaultValue);
    }

    public void putString(String key, String value) {
        SharedPreferences.Editor e = preferences.edit();
        e.putString(key, value);
        // apply updates the in-memory map at once and writes to disk in the background, so a read
        // right after sees the new value.
        e.apply();
    }

    public void putBoolean(final String key, final boolean value) {
        final SharedPreferences.Editor e = preferences.edit();
        e.putBoolean(key, value);
        e.apply();
    }

    public void putInt(final String key, final int value) {
        final SharedPreferences.Editor e = preferences.edit();
        e.putInt(key, value);
        e.apply();
    }

}
