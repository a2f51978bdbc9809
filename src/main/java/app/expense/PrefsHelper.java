/*
 * Typed reads and writes over the SharedPreferences inherited from CurrencyPrefs. Missing keys
 * read as false or 0, and writes use apply. getCurrent and getNightMode both return the stored
 * theme.
 */
package app.expense;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import currency.CurrencyPrefs;

public class PrefsHelper extends CurrencyPrefs {
    public PrefsHelper(Context context) {
        super(context);
    }

    public boolean getBooleanPref(String key) {

        return preferences.getBoolean(key, false);
    }

    public int getIntPref(String key) {
        return preferences.getInt(key, 0);
    }

    /**
     * The stored theme, which CurrentState keeps for the process.
     */
    public int getCurrent() {
        return getTheme();
    }

    /**
     * The theme values (-1 follow system, 1 light, 2 dark) are AppCompatDelegate's night modes.
     */
    public int getNightMode() {
        return getTheme();
    }

    public String getDefaultCurrency() {
        String defCurrencyCode = preferences.getString("prefDefTravelCurrency", "");
        // Covers both a missing key and a stored empty string; with neither currency key set, the
        // result is "USD".
        if (TextUtils.isEmpty(defCurrencyCode)) {
            defCurrencyCode = preferences.getString("prefCurrencyCode", "USD");
        }
        return defCurrencyCode;
    }

    public void putBooleanPref(String key, boolean value) {
        SharedPreferences.Editor editor = preferences.edit();
            editor.putBoolean(key, value);
        // apply returns before the disk write, yet a read on the same preferences right after
        // already sees the new value.
        editor.apply();
    }

    @SuppressWarnings("SameParameterValue")
    public void putIntPref(String key, int value) {
        SharedPreferences.Editor editor = preferences.edit();
            editor.putInt(key, value);
        editor.apply();
    }
}
