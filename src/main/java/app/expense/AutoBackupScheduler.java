/*
 * Schedules one exact wake-up alarm that broadcasts to BackupReceiver at a given wall-clock time,
 * and cancels it. Both methods build an equal PendingIntent (same receiver class, request code
 * -1), which is how cancelAutoBackup finds the alarm that scheduleAutoBackup set. Scheduling
 * cancels first, so at most one backup alarm from this class is pending.
 */
package app.expense;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.AlarmManagerCompat;

import com.dormevo.tvlexpense.BackupReceiver;

import app.settings2.AppPreferences;

public class AutoBackupScheduler {
    public static void scheduleAutoBackup(Context context, long nextScheduledTime) {
        // Runs even when exact alarms turn out to be denied below, so an earlier alarm is dropped
        // in that case too.
        cancelAutoBackup(context);
        Intent intent = new Intent(context, BackupReceiver.class);
        // The component and request code must match those in cancelAutoBackup, or cancel would
        // miss this alarm.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(
            context, -1, intent,
            PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager alarmMgr = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // From API 31, if exact alarms are not allowed, nothing is scheduled and the Drive
            // auto-backup preference is turned off instead.
            if (alarmMgr.canScheduleExactAlarms()) {
                // RTC_WAKEUP reads nextScheduledTime as epoch milliseconds and wakes the device;
                // the allow-while-idle variant still fires in Doze.
                AlarmManagerCompat.setExactAndAllowWhileIdle(alarmMgr, AlarmManager.RTC_WAKEUP, nextScheduledTime, pendingIntent);
            }
            else {
                AppPreferences prefs = new AppPreferences(context);
                prefs.putBoolean("prefAutoBackupGoogleDrive", false);
            }
        } else {
            AlarmManagerCompat.setExactAndAllowWhileIdle(alarmMgr, AlarmManager.RTC_WAKEUP, nextScheduledTime, pendingIntent);
        }
    }

    public static void cancelAutoBackup(Context context) {
        Intent intent = new Intent(context, BackupReceiver.class);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(
            context, -1, intent,
            PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager alarmMgr = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (pendingIntent != null && alarmMgr != null) {
            alarmMgr.cancel(pendingIntent);
        }
    }
}
