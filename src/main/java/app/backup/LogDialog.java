/*
 * Builds an alert dialog whose message gives the app name and version name, the Android release
 * and API level, the device maker and model, and the default locale. Its one button only closes
 * the dialog.
 */
package app.backup;

import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.appcompat.app.AlertDialog;

import com.dormevo.lite.tvlexpense.R;

import java.util.Locale;

/**
 * The app's log for support: its version, the device, and the language and formats in use.
 */
public class LogDialog {

    private final Context context;

    public LogDialog(Context context) {
        this.context = context;
    }

    public Dialog create() {
        String version;
        try {
            version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // If the package cannot be found, the version is left blank instead of stopping the
            // dialog.
            version = "";
        }
        String log = context.getString(R.string.app_name) + " " + version
                + "\nAndroid " + Build.VERSION.RELEASE + " (" + Build.VERSION.SDK_INT + ")"
                + "\n" + Build.MANUFACTURER + " " + Build.MODEL
                + "\nLocale: " + Locale.getDefault();
        return new AlertDialog.Builder(context).setTitle(R.string.prefLog).setMessage(log)
                .setPositiveButton(common.R.string.close, null).create();
    }
}
