/*
 * Three static helpers, each of which builds one system intent and starts it from the given
 * activity or context; none returns a result itself. The folder request relies on the activity's
 * result handling, and the support email only logs the failure when no app can send mail.
 */
package app.settings2;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.provider.Settings;

import com.dormevo.lite.tvlexpense.R;

/**
 * Starts an email to the app's support address, the system's folder picker, and its page for
 * the exact-alarm permission.
 */
public class SystemIntents {

    public static void requestExactAlarmPermission(Activity activity) {
        // The package address opens the permission page for this app rather than a list of all
        // apps.
        activity.startActivity(new Intent(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM,
                Uri.parse("package:" + activity.getPackageName())));
    }

    /**
     * Asks the user for a folder; the answer comes to the activity's onActivityResult as request
     * code 201, with the folder's tree address as data.
     */
    public static void requestFolder(Activity activity, Uri initialFolder) {
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE);
        if (initialFolder != null) {
            intent.putExtra(DocumentsContract.EXTRA_INITIAL_URI, initialFolder);
        }
        // The flags ask for read, write and persistable access to the tree that the user chooses.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION);
        activity.startActivityForResult(intent, 201);
    }

    /**
     * The body names the app, its version and the purchase state ("1" purchased, "0" not).
     */
    public static void emailSupport(Context context, String subject, String purchased) {
        String version;
        try {
            version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // An unknown package leaves the version blank rather than stopping the email.
            version = "";
        }
        // A bare mailto address limits the choice to email apps; recipient, subject and body come
        // from the extras below.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{context.getString(R.string.supportEmail)});
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, context.getString(R.string.app_name) + " " + version
                + "\nPurchased: " + purchased + "\n\n");
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // With no email app the failure is logged, not shown to the user, and nothing else
            // happens.
            CrashReporter.logException(e);
        }
    }
}
