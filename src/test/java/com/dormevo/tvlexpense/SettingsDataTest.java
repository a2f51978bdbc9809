/*
 * Drives the settings and data preference screens through their preference fragments and checks
 * the effect elsewhere in the app. A new password prompts on the next start, and a chosen date
 * format shows in the trip list. Preferences survive a backup and restore, reset empties the
 * trips, and the auto backup switch schedules and cancels an alarm. The helpers read the default
 * SharedPreferences, where the screens store their values, and idle the main looper after each
 * step so fragment transactions and dialogs have completed. tearDown drops the process-wide
 * database.
 */
package com.dormevo.tvlexpense;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlarmManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.preference.ListPreference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.TwoStatePreference;

import com.dormevo.lite.tvlexpense.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import app.settings.BaseApplication;

@RunWith(RobolectricTestRunner.class)
public class SettingsDataTest {

    @After
    public void tearDown() {
        TestDb.reset();
    }

    private static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    /**
     * The preference fragment fills android.R.id.content. Idling first commits the transaction
     * that adds it; without that, findFragmentById finds nothing.
     */
    private static PreferenceFragmentCompat fragment(Activity activity) {
        ShadowLooper.idleMainLooper();
        return (PreferenceFragmentCompat) ((androidx.fragment.app.FragmentActivity) activity)
                .getSupportFragmentManager().findFragmentById(android.R.id.content);
    }

    /**
     * performClick on a preference opens its dialog or runs its action, and the idle makes any
     * dialog show before it is fetched.
     */
    private static void click(PreferenceFragmentCompat fragment, String key) {
        fragment.findPreference(key).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void passwordSetInSettingsIsAskedForOnTheNextStart() {
        prefs().edit().putString("PREFS_INITIAL_KEY", "1").commit();
        ActivityController<SettingActivity> settings = Robolectric.buildActivity(SettingActivity.class).setup();
        click(fragment(settings.get()), "prefPassword");
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.password)).setText("1234");
        ((EditText) dialog.findViewById(R.id.password_confirm)).setText("1243");
        // A mismatched confirmation leaves the dialog open and stores nothing. The matching pair
        // below is what gets saved.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(dialog.isShowing());
        ((EditText) dialog.findViewById(R.id.password_confirm)).setText("1234");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals("1234", prefs().getString("prefPassword", null));

        // Back reports RESULT_OK to the main menu, which then restarts.
        settings.get().onBackPressed();
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(settings.get()).getResultCode());

        // Sets the flag by hand so the next MainActivity takes the restart path, which asks for
        // the password.
        BaseApplication.pendingRestart = true;
        Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals("Enter your password", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.password_prompt))
                .getText().toString());
    }

    @Test
    public void dateFormatChosenInSettingsIsUsedInTheTripList() throws Exception {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        PreferenceFragmentCompat screen = fragment(settings);
        click(screen, "prefDateFormat");
        AlertDialog choices = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView items = choices.getListView();
        // The row is looked up by its value in R.array.dateFormatValues, so the test keeps working
        // if the order of the formats changes.
        int row = java.util.Arrays.asList(settings.getResources().getStringArray(R.array.dateFormatValues)).indexOf("dd.MM.yyyy");
        items.performItemClick(items.getAdapter().getView(row, null, items), row, row);
        ShadowLooper.idleMainLooper();
        ListPreference format = screen.findPreference("prefDateFormat");
        // The list preference shows the chosen value as its summary.
        assertEquals("dd.MM.yyyy", format.getSummary().toString());

        // prefLog opens a plain message dialog, and its text is checked for the expected entry.
        click(screen, "prefLog");
        TextView log = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertTrue(log.getText().toString().contains("14.12.16"));

        TestDb.trip("Rome", "EUR");
        ListTravelActivity list = Robolectric.buildActivity(ListTravelActivity.class).setup().get();
        // The only trip is row 0, and its date range must appear in the chosen dotted format.
        ListView view = TripsTest.loadedList(list);
        TextView dates = view.getAdapter().getView(0, null, view).findViewById(R.id.tvTvlDate);
        assertEquals("01.05.2026 - 10.05.2026", dates.getText().toString());
    }

    @Test
    public void backUpChangeAndRestoreAPreference() {
        prefs().edit().putString("prefDateFormat", "MM/dd/yyyy").commit();
        DataActivity data = Robolectric.buildActivity(DataActivity.class).setup().get();
        PreferenceFragmentCompat screen = fragment(data);
        // The backup is taken while the format is MM/dd/yyyy. Both values changed below are then
        // restored from that backup or kept.
        click(screen, "prefBackupPreferences");
        prefs().edit().putString("prefDateFormat", "yyyy.MM.dd").putString("prefExportFolderUri", "content://folder").commit();
        click(screen, "prefRestorePreferences");
        assertEquals("MM/dd/yyyy", prefs().getString("prefDateFormat", null));
        // The device's own folder is not in the backup and stays.
        assertEquals("content://folder", prefs().getString("prefExportFolderUri", null));
    }

    @Test
    public void resetDataAsksThenEmptiesTheTrips() {
        TestDb.trip("Rome", "EUR");
        DataActivity data = Robolectric.buildActivity(DataActivity.class).setup().get();
        // Reset only asks at first: the trip stays until the positive button is pressed.
        click(fragment(data), "prefResetData");
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(1, TripsTest.travels().size());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(TripsTest.travels().isEmpty());
    }

    @Test
    public void autoBackupSetsAnAlarmThatTheReceiverHandles() {
        // Makes the shadow report that exact alarms may be scheduled, so the request is not
        // refused.
        ShadowAlarmManager.setCanScheduleExactAlarms(true);
        DataActivity data = Robolectric.buildActivity(DataActivity.class).setup().get();
        AlarmManager alarms = (AlarmManager) data.getSystemService(Context.ALARM_SERVICE);
        ((TwoStatePreference) fragment(data).findPreference("prefAutoBackupSd")).setChecked(true);
        ShadowLooper.idleMainLooper();

        ShadowAlarmManager.ScheduledAlarm alarm = Shadows.shadowOf(alarms).getNextScheduledAlarm();
        // Unwraps the alarm's PendingIntent to its saved intent, which must name BackupReceiver as
        // its component.
        Intent fired = Shadows.shadowOf(alarm.operation).getSavedIntent();
        assertEquals(BackupReceiver.class.getName(), fired.getComponent().getClassName());

        prefs().edit().putString("prefDateFormat", "dd/MM/yyyy").commit();
        // Calls onReceive directly with that intent, as the alarm would deliver it.
        new BackupReceiver().onReceive(data, fired);
        // The receiver kept the preferences in the database and set tomorrow's alarm.
        assertEquals("dd/MM/yyyy", new app.backup.BackupHelper(data).loadPreferences().get("prefDateFormat")[0]);
        // A trigger time later than the first alarm's shows that a new, later alarm was set.
        assertTrue(Shadows.shadowOf(alarms).getNextScheduledAlarm().getTriggerAtMs() > alarm.getTriggerAtMs());

        ((TwoStatePreference) fragment(data).findPreference("prefAutoBackupSd")).setChecked(false);
        ShadowLooper.idleMainLooper();
        assertEquals(null, Shadows.shadowOf(alarms).getNextScheduledAlarm());
    }
}
