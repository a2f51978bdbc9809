/*
 * Application startup initializes the database, restores the current state and night mode from
 * preferences, and starts a background exchange-rate refresh. It also keeps a process-wide cache
 * of purchases, filled by cachePurchases and read by isPurchased.
 */
package com.dormevo.tvlexpense;

import android.content.Context;
import android.os.AsyncTask;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.multidex.MultiDex;

import com.dormevo.tvlexpense.bean.ExRate;
import com.android.billingclient.api.Purchase;

import app.database.DaoSession;
import app.database.DatabaseManager;
import app.expense.PrefsHelper;
import app.loader.LoadCallback;
import app.loader.RateLoader;
import app.rates.ExchangeRateFetcher;
import app.settings.BaseApplication;
import app.settings2.CrashReporter;
import app.settings2.CurrentState;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FinanceApp extends BaseApplication {

    /**
     * Static, so one map is shared across the whole process. Keys are a purchase's SKUs joined
     * with ", ", and values are purchase tokens.
     */
    private static final Map<String, String> purchasedSkus = new HashMap<>();

    /**
     * True only if an entry's joined SKU text is exactly the purchased SKU, so a purchase listing
     * other SKUs alongside it does not match here.
     */
    public static boolean isPurchased() {
        return purchasedSkus.get("com.dormevo.tvlexpense.purchased") != null;
    }

    /**
     * Clears the map first, so it reflects only the latest list. Purchases whose SKUs do not
     * include the purchased SKU are skipped.
     */
    public static void cachePurchases(List<Purchase> list) {
        purchasedSkus.clear();
        for (Purchase it : list) {
            String joined = String.join(", ", it.getSkus());
            if (!joined.contains("com.dormevo.tvlexpense.purchased")) {
                continue;
            }
            purchasedSkus.put(joined, it.getPurchaseToken());
        }
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // The database is initialized before anything else in startup that may read it.
        DatabaseManager.initializeInstance(getApplicationContext());

        PrefsHelper prefs = new PrefsHelper(this);

        CurrentState.setCurrent(prefs.getCurrent());

        AppCompatDelegate.setDefaultNightMode(prefs.getNightMode());

        // The rate load runs on the shared thread-pool executor, so application startup does not
        // wait for it.
        new RateLoader(new ExchangeRateCallback()).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, null);
    }

    private class ExchangeRateCallback implements LoadCallback {

        @Override
        public void onStart() {
        }

        @Override
        public void onLoad() {
            ExchangeRateFetcher fetcher = new ExchangeRateFetcher();
            DaoSession session = new DaoSession();
            try {
                // Rates are saved only when the fetch returns some, so an empty result writes
                // nothing. Any exception is logged and not rethrown.
                List<ExRate> rates = fetcher.fetch(FinanceApp.this);
                if (!rates.isEmpty()) {
                    session.getExRateDao().saveRates(rates);
                }
            } catch (Exception e) {
                CrashReporter.logException(e);
            }
        }

    }

}
