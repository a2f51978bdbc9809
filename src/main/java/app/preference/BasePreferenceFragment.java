/*
 * Builds the data screen from XML, routes clicks on six of its preferences through
 * onPreferenceClick, and listens for changes to the automatic backup switch while the screen is
 * resumed. The abstract hooks do the app-specific work: backing up, restoring and clearing
 * preferences, resetting data, and scheduling or cancelling automatic backup. The fields are set
 * in onAttach, so they are ready before onCreatePreferences reads settings.
 */
package app.preference;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;

import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;

import com.dormevo.lite.tvlexpense.R;

import app.settings2.AppPreferences;
import app.settings2.SystemIntents;
import app.settings2.TimePickerHelper;
import dialog.ActionDialog;
import dialog.MessageDialog;

/**
 * The data screen (R.xml.preference_data): turns the clicks on its preferences into the hooks
 * that a subclass implements for this app.
 */
public abstract class BasePreferenceFragment extends PreferenceFragmentCompat
        implements Preference.OnPreferenceClickListener, SharedPreferences.OnSharedPreferenceChangeListener {

    protected Activity activity;
    protected AppPreferences settings;
    protected Resources resources;
    protected Preference folderPreference;
    private Preference timePreference;

    public abstract void backupPreferences();

    public abstract void restorePreferences();

    public abstract void resetData();

    public abstract void clearDefaultPreferences();

    public abstract void closeDatabase();

    public abstract String getAppKey();

    public abstract String getDatabaseFilePath();

    public abstract void scheduleAutoBackup();

    public abstract void cancelAutoBackup();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = getActivity();
        settings = new AppPreferences(activity);
        resources = context.getResources();
    }

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        setPreferencesFromResource(R.xml.preference_data, rootKey);
        // Each key must exist in R.xml.preference_data; for a missing one findPreference returns
        // null and this line throws.
        for (String key : new String[]{"prefBackupPreferences", "prefRestorePreferences", "prefClearDefaults",
                "prefResetData", "prefAutoBackupTime", "prefExportFolderUri"}) {
            findPreference(key).setOnPreferenceClickListener(this);
        }
        // The summary shows the database location that the subclass hook reports.
        findPreference("prefDatabasePath").setSummary(getDatabaseFilePath());
        folderPreference = findPreference("prefExportFolderUri");
        timePreference = findPreference("prefAutoBackupTime");
        // Starts with the stored backup time; onTimeSelected keeps the summary in step after every
        // change.
        timePreference.setSummary(settings.getAutoBackupTime());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registered only while resumed and removed in onPause, so changes made while the screen
        // is paused never reach this listener.
        getPreferenceScreen().getSharedPreferences().registerOnSharedPreferenceChangeListener(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        getPreferenceScreen().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        if ("prefAutoBackupSd".equals(key)) {
            // Reads the switch's new value from settings, then schedules or cancels to match it.
            if (settings.isAutoBackupSd()) {
                scheduleAutoBackup();
            } else {
                cancelAutoBackup();
            }
        }
    }

    private void showMessage(int resId) {
        MessageDialog dialog = new MessageDialog(activity, resources.getString(resId));
        dialog.show();
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        String key = preference.getKey();
        if ("prefBackupPreferences".equals(key)) {
            backupPreferences();
            // The done message shows as soon as the hook returns.
            showMessage(R.string.msgBackupDone);
        } else if ("prefRestorePreferences".equals(key)) {
            restorePreferences();
            showMessage(R.string.msgRestoreDone);
        } else if ("prefClearDefaults".equals(key)) {
            clearDefaultPreferences();
            showMessage(R.string.msgClearDefaultsDone);
        } else if ("prefResetData".equals(key)) {
            // The reset runs only on confirm; cancelling leaves the data as it is.
            ActionDialog dialog = new ActionDialog(activity);
            dialog.setMessage(resources.getString(R.string.msgResetData));
            dialog.setOkCallback(new ActionDialog.OkCallback() {
                @Override
                public void onConfirm() {
                    resetData();
                }
            });
            dialog.show();
        } else if ("prefAutoBackupTime".equals(key)) {
            TimePickerHelper.showTimePicker(activity, settings.getAutoBackupTime(), settings.isTimeFormat(),
                    new TimePickerHelper.TimeCallback() {
                        @Override
                        public void onTimeSelected(String time) {
                            settings.setAutoBackupTime(time);
                            timePreference.setSummary(time);
                            // A new time reschedules only while automatic backup is on; otherwise
                            // it is just stored until the switch is turned on.
                            if (settings.isAutoBackupSd()) {
                                scheduleAutoBackup();
                            }
                        }
                    });
        } else if ("prefExportFolderUri".equals(key)) {
            // Passing null opens the picker at its default place; the chosen folder arrives in the
            // activity's onActivityResult, not here.
            SystemIntents.requestFolder(activity, null);
        }
        // Returning true marks every click on these keys as handled.
        return true;
    }
}
