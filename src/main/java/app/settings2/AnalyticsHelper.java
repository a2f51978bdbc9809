/*
 * Holds one process-wide FirebaseAnalytics handle and reports content-selection events through it.
 * enableAnalytics must run first, because it fetches the instance and turns collection on. Until
 * then the field is null and logContentSelected drops every event without any error.
 */
package app.settings2;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * Wrapper for Firebase Analytics.
 */
public class AnalyticsHelper {

    private static FirebaseAnalytics analytics;

    public static void enableAnalytics(Context context) {
        analytics = FirebaseAnalytics.getInstance(context);
        analytics.setAnalyticsCollectionEnabled(true);
    }

    /**
     * Puts id, name and type into the standard SELECT_CONTENT parameter bundle.
     */
    public static void logContentSelected(String type, String id, String name) {
        if (analytics != null) {
            Bundle params = new Bundle();
            params.putString(FirebaseAnalytics.Param.ITEM_ID, id);
            params.putString(FirebaseAnalytics.Param.ITEM_NAME, name);
            params.putString(FirebaseAnalytics.Param.CONTENT_TYPE, type);
            analytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, params);
        }
    }
}
