/*
 * Holds a fixed app key string, and a helper that keeps read/write access to a URI returned in an
 * Intent and saves it as the export folder.
 */
package app.expense;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import app.settings2.AppPreferences;

public class IntentUris {
    public static String getAppKey() {
        return "tvlexpense";
    }

    public static void persistUriPermission(Activity context, Intent intent, AppPreferences prefs) {
        Uri uri = intent.getData();
        if (uri != null) {
            int takeFlags = intent.getFlags();
            // Only the read and write grant bits may be passed to takePersistableUriPermission, so
            // every other intent flag is masked out.
            takeFlags &= (Intent.FLAG_GRANT_READ_URI_PERMISSION
                | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            context.getContentResolver().takePersistableUriPermission(uri, takeFlags);
            prefs.setExportFolderUri(uri.toString());
        }
    }
}
