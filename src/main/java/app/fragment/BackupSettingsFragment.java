/*
 * Hooks the backup and reset actions of BasePreferenceFragment into this app's storage:
 * preferences go out as a map of key to string array through PrefsBackup and BackupHelper and come
 * back the same way. Database rows are wiped through ResetDao, and the connection is closed
 * through DatabaseManager. Automatic backups are scheduled or cancelled through
 * AutoBackupScheduler. On Android 13 and later, scheduling first needs the exact-alarm permission,
 * and the user is sent to grant it when it is missing.
 */
package app.fragment;

import android.app.AlarmManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;

import com.dormevo.lite.tvlexpense.R;

import java.io.File;
import java.util.Map;

import app.backup.PrefsBackup;
import app.backup.BackupHelper;
import app.database.DatabaseManager;
import app.database.ResetDao;
import app.expense.AutoBackupScheduler;
import app.expense.IntentUris;
import app.preference.BasePreferenceFragment;
import app.settings2.DateUtils2;
import app.settings2.SystemIntents;

public class BackupSettingsFragment extends BasePreferenceFragment {

    @Override
    public void backupPreferences() {
        // PrefsBackup flattens the current preferences into a map, and BackupHelper writes that
        // map out; restorePreferences below runs the same two steps in reverse.
        BackupHelper backupHelper = new BackupHelper(activity);
        Map<String, String[]> dataMap = PrefsBackup.getPreferencesMap(activity);
        backupHelper.savePreferences(dataMap);
    }

    @Override
    public void resetData() {
        // The connection is taken from the shared DatabaseManager and handed back with release
        // once ResetDao has deleted the rows, so acquire and release stay paired.
        SQLiteDatabase db = DatabaseManager.getInstance().acquire();
        ResetDao resetDao = new ResetDao(db);
        resetDao.deleteAll();
        DatabaseManager.getInstance().release();
    }

    @Override
    public void restorePreferences() {
        BackupHelper backupHelper = new BackupHelper(activity);
        Map<String, String[]> dataMap = backupHelper.loadPreferences();
        PrefsBackup.restorePreferences(activity, dataMap);
    }

    @Override
    public void clearDefaultPreferences() {
        // Only the five default-entry keys are dropped and all other preferences stay; apply
        // commits the edit without blocking the caller.
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(activity);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.remove("prefDefCategoryId");
        editor.remove("prefDefPaymentId");
        editor.remove("prefDefCurrency");
        editor.remove("prefDefAmount");
        editor.remove("prefDefComment");
        editor.apply();
    }

    @Override
    public void closeDatabase() {
        DatabaseManager.getInstance().forceClose();
    }

    @Override
    public String getAppKey() {
        return IntentUris.getAppKey();
    }

    @Override
    public String getDatabaseFilePath() {
        // getDatabasePath only resolves the name inside the app's database directory, so a path is
        // returned even when the file does not exist yet.
        File dbFile = activity.getDatabasePath("tvlexpense.db");
        return dbFile.getAbsolutePath();
    }

    @Override
    public void scheduleAutoBackup() {
        // Check SDK version for Android 13 (API 33) and above
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            AlarmManager alarmManager = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);

            // Check if the app has permission to schedule exact alarms
            if (alarmManager.canScheduleExactAlarms()) {
                // The trigger time joins today's date with the configured auto-backup time of day.
                long nextBackupTimeMillis = DateUtils2.toMillis(DateUtils2.dateFromToday(0), settings.getAutoBackupTime());
                AutoBackupScheduler.scheduleAutoBackup(activity, nextBackupTimeMillis);
            } else {
                // Request permission if it has not been granted
                SystemIntents.requestExactAlarmPermission(activity);
            }
        } else {
            // Below API 33 there is no permission check, so the same trigger time is computed and
            // scheduled straight away.
            long nextBackupTimeMillis = DateUtils2.toMillis(DateUtils2.dateFromToday(0), settings.getAutoBackupTime());
            AutoBackupScheduler.scheduleAutoBackup(activity, nextBackupTimeMillis);
        }
    }

    @Override
    public void cancelAutoBackup() {
        AutoBackupScheduler.cancelAutoBackup(activity);
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The string resource has a format placeholder, which is filled with the fixed folder name
        // ExampleTrips.
        String summary = String.format(resources.getString(R.string.prefAutoBackupGoogleDriveFolder), "ExampleTrips");
        folderPreference.setSummary(summary);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
