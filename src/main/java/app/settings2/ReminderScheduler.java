package app.settings2;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.dormevo.lite.tvlexpense.R;

/**
 * Starts an email to the app's support address.
 */
public class ReminderScheduler {

    /**
     * The body names the app, its version and the purchase state ("1" purchased, "0" not).
     */
    public static void start(Context context, String subject, String purchased) {
        String version;
        try {
            version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            version = "";
        }
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{context.getString(R.string.supportEmail)});
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, context.getString(R.string.app_name) + " " + version
                + "\nPurchased: " + purchased + "\n\n");
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            CrashReporter.logException(e);
        }
    }
}
