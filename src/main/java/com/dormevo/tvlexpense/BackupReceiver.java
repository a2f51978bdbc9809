/*
 * Runs the auto backup when its broadcast arrives. It first saves the current preferences through
 * BackupHelper. Then, if auto backup is on and the saved export folder is a document tree, it
 * copies tvlexpense.db there under a date-stamped name. Finally it books the next run.
 */
package com.dormevo.tvlexpense;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.IOException;

import app.backup.BackupHelper;
import app.backup.PrefsBackup;
import app.expense.AutoBackupScheduler;
import app.settings2.AppPreferences;
import app.settings2.CrashReporter;
import app.settings2.DateUtils2;
import app.util2.DocumentTreeHelper;
import app.util2.FileUtils;

/**
 * The auto-backup alarm: keeps the preferences in the database, copies the database into the
 * chosen folder, and sets the alarm for the same time tomorrow.
 */
public class BackupReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        AppPreferences settings = new AppPreferences(context);
        // Runs first and regardless of the folder setting, so the preferences are saved even when
        // no copy is made.
        new BackupHelper(context).savePreferences(PrefsBackup.getPreferencesMap(context));
        String folder = settings.getExportFolderUri();
        if (settings.isAutoBackupSd() && DocumentTreeHelper.isTreeUri(folder)) {
            try {
                DocumentTreeHelper.copyToTree(context, Uri.parse(folder), "tvlexpense_" + FileUtils.getDateStamp() + ".db",
                        context.getDatabasePath("tvlexpense.db").getPath(), "application/octet-stream");
            } catch (IOException e) {
                CrashReporter.logException(e);
            }
        }
        // The next run is tomorrow's date at the stored backup time. With auto backup off no alarm
        // is set, so the chain of runs stops.
        if (settings.isAutoBackupSd()) {
            AutoBackupScheduler.scheduleAutoBackup(context,
                    DateUtils2.toMillis(DateUtils2.dateFromToday(1), settings.getAutoBackupTime()));
        }
    }
}
