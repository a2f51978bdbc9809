/*
 * Reads the rate source address, fetches its JSON through ApiClient, and turns each entry of the
 * rates object into an ExRate that carries the base currency.
 */
package app.rates;

import android.content.Context;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.dormevo.lite.tvlexpense.R;
import com.dormevo.tvlexpense.bean.ExRate;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.settings2.ApiClient;

/**
 * Fetches the exchange rates from the rate source, whose address is the preference
 * "prefExRateUrl" (default R.string.exRateUrl). The source answers JSON of the form
 * {"base":"USD","rates":{"EUR":0.92,...}}. No address gives no rates.
 */
public class ExchangeRateFetcher {

    public List<ExRate> fetch(Context context) throws IOException, JSONException {
        List<ExRate> rates = new ArrayList<>();
        String url = PreferenceManager.getDefaultSharedPreferences(context)
                .getString("prefExRateUrl", context.getString(R.string.exRateUrl));
        if (TextUtils.isEmpty(url)) {
            return rates;
        }
        JSONObject json = new JSONObject(ApiClient.getInstance().fetch(url));
        // A missing base leaves null on every rate instead of failing, while a missing rates
        // object throws JSONException.
        String base = json.optString("base", null);
        JSONObject values = json.getJSONObject("rates");
        for (Iterator<String> it = values.keys(); it.hasNext(); ) {
            String currency = it.next();
            // e.g. an entry "EUR":0.92 yields an ExRate for EUR of 0.92; a value that cannot be
            // read as a number throws JSONException.
            ExRate rate = new ExRate(currency, values.getDouble(currency));
            rate.setBaseCurrency(base);
            rates.add(rate);
        }
        return rates;
    }
}
