/*
 * Sends diagnostics to Firebase Crashlytics. setCrashKeys turns collection on and attaches device
 * and preference details as custom keys. The logException variants print a stack trace locally
 * before recording the exception. Custom keys set on the shared Crashlytics instance stay attached
 * to later reports, so keys from setCrashKeys or from a keyed log call also travel with subsequent
 * exceptions.
 */
package app.settings2;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import app.colors.TabletFlags;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.Locale;

/**
 * Wrapper for Firebase Crashlytics.
 */
public class CrashReporter {

    public static void setCrashKeys(Context context) {
        FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
        crashlytics.setCrashlyticsCollectionEnabled(true);

        // Display info
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // Density times 160 gives the dpi, so a density of 2.0 is recorded as "dpi:320.0". The
        // width and height are the pixel size that getSize reports for the default display.
        crashlytics.setCustomKey("Display", size.x + "x" + size.y + ", dpi:" + dm.density * 160);

        // Preference info
        SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        // Missing preferences fall back to "", 0 or 0L, so every key is set even when nothing has
        // been stored yet.
        String localeKey = sharedPrefs.getString("prefLang", "");
        crashlytics.setCustomKey("Locale", "default Locale: " + Locale.getDefault() + ", choose locale:" + localeKey);
        crashlytics.setCustomKey("Database Version", sharedPrefs.getInt("prefDBVersion", 0));
        crashlytics.setCustomKey("Tablet", context.getResources().getBoolean(TabletFlags.tablet));
        crashlytics.setCustomKey("Purchase", sharedPrefs.getString("prefPurchaseSku", ""));
        crashlytics.setCustomKey("Account ID", sharedPrefs.getLong("prefAccountId", 0));
        crashlytics.setCustomKey("Email", sharedPrefs.getString("prefLoginEmail", ""));
    }

    public static void logException(Exception e) {
        e.printStackTrace();
        FirebaseCrashlytics.getInstance().recordException(e);
    }

    public static void logExceptionWithKey(Exception e, String key, String val) {
        e.printStackTrace();
        FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
        crashlytics.setCustomKey(key, val);
        crashlytics.recordException(e);
    }

    /**
     * Each varargs entry is a {key, value} pair and must hold at least two elements. Null pairs
     * are skipped. A null exception is replaced with a placeholder RuntimeException, so a report
     * carrying the keys is still recorded.
     */
    public static void logExceptionWithKeys(Exception e, String[]... keyValues) {
        if (e == null) {
            e = new RuntimeException("RuntimeException");
        }
        e.printStackTrace();
        FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
        for (String[] kv : keyValues) {
            if (kv != null) {
                crashlytics.setCustomKey(kv[0], kv[1]);
            }
        }
        crashlytics.recordException(e);
    }
}
