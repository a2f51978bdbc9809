/*
 * Preference screen base hosted by ResultActivity. It loads the preference XML, wires the password
 * and log entries to its click handler, and shows the app version on the log entry. Shared
 * preference changes reach this fragment only between onResume and onPause. The language entry's
 * summary is refreshed on each resume.
 */
package app.settings;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Bundle;

import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceManager;
import androidx.preference.PreferenceScreen;

import app.backup.LogDialog;
import app.settings2.AppPreferences;
import app.settings2.CrashReporter;
import app.settings2.LocaleUtils;
import dialog.FormDialog;
import lock.PasswordSetupDialog;
import com.google.android.material.timepicker.Strings;

public abstract class SettingsFragment extends PreferenceFragmentCompat
        implements
        Preference.OnPreferenceClickListener,
        SharedPreferences.OnSharedPreferenceChangeListener {

    protected AppPreferences settings;
    protected Preference logPref;
    /**
     * Set in onAttach, which runs before onCreatePreferences, so the settings and package lookups
     * there can use it.
     */
    protected ResultActivity activity;
    protected Resources resources;
    protected SharedPreferences preferences;
    protected ListPreference languagePref;
    private Preference passwordPref;
    protected PreferenceScreen screen;

    private void showPasswordDialog() {

        FormDialog dialog = new PasswordSetupDialog(activity);

        dialog.setCallback(
                new FormDialog.ResultCallback<String>() {
                    @Override
                    public void onResult(String value) {
                        // Stores the dialog's result under the same key as the password
                        // preference.
                        settings.putString("prefPassword", value);
                    }
                });

        dialog.show();
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {

        if (preference == passwordPref) showPasswordDialog();
        else if (preference == logPref) {
            LogDialog logDialog = new LogDialog(activity);

            logDialog.create().show();
        }
        // Returns true for every preference, which marks the click as handled.
        return true;
    }

    @Override
    public void onAttach(Activity activity) { super.onAttach(activity); this.activity = (ResultActivity) activity; }

    /**
     * Paired with the registration in onResume, so no change callbacks reach a paused fragment.
     */
    @Override
    public void onPause() { super.onPause(); getPreferenceScreen().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this); }

    @Override
    public void onResume() {

        super.onResume();
        getPreferenceScreen().getSharedPreferences().registerOnSharedPreferenceChangeListener(this);

        // Rebuilt from the stored language on every resume.
        languagePref.setSummary(LocaleUtils.languageName(activity, settings.getLang()));
    }

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        setPreferencesFromResource(PreferenceIds.preferencesId, rootKey);
        resources = getResources();
        settings = new AppPreferences(activity);
        screen = getPreferenceScreen();
        // Each key must exist in the loaded XML, because the result is used without a null check.
        passwordPref = findPreference("prefPassword");
        passwordPref.setOnPreferenceClickListener(this);
        logPref = findPreference("prefLog");
        logPref.setOnPreferenceClickListener(this);
        languagePref = findPreference("prefLang");
        preferences = PreferenceManager.getDefaultSharedPreferences(activity);

        try {
            PackageManager manager = activity.getPackageManager();
            PackageInfo info = manager.getPackageInfo(activity.getPackageName(), 0);
            String version = info.versionName;
            // For example, a format such as Version %s with versionName X gives Version X as the
            // log summary; a failed lookup is logged and the summary stays as the XML defines it.
            String textFormat = resources.getString(Strings.versionFormat);
            logPref.setSummary(String.format(textFormat, version));
        } catch (PackageManager.NameNotFoundException exception) { CrashReporter.logException(exception); }
    }
}
