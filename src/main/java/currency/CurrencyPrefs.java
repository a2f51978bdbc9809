/*
 * Reads and writes the amount-format settings in the preferences store inherited from
 * AppPreferences. Each getter falls back to a default when its key is absent: "$", 2 places, type
 * 0, "USD". saveFormat writes all four keys in one editor batch.
 */
package currency;

import android.content.Context;
import android.content.SharedPreferences;

import app.settings2.AppPreferences;

public class CurrencyPrefs extends AppPreferences {

    public CurrencyPrefs(Context context) {
        super(context);
    }

    public String getCurrencySign() {
        return preferences.getString("prefCurrencySign", "$");
    }

    public int getDecimalPlaces() {
        return preferences.getInt("prefDecimalPlace", 2);
    }

    public void saveFormat(int formatType, int decimalPlace, String currencyCode, String currencySign) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("prefDecimalPlace", decimalPlace);
        editor.putInt("prefAmountFormatType", formatType);
        editor.putString("prefCurrencyCode", currencyCode);
        editor.putString("prefCurrencySign", currencySign);
        // apply() updates the in-memory values at once and writes to disk in the background, so
        // getters called right after already see the new values.
        editor.apply();
    }

    public int getFormatType() {
        return preferences.getInt("prefAmountFormatType", 0);
    }

    public String getCurrencyCode() {
        return preferences.getString("prefCurrencyCode", "USD");
    }
}
