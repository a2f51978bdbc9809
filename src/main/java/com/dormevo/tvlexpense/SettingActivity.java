/*
 * Shows the preference screen in a fragment added only on first creation. It keeps the language
 * entry's summary in step with its value.
 */
package com.dormevo.tvlexpense;

import android.content.SharedPreferences;
import android.os.Bundle;

import app.settings.ResultActivity;
import app.settings.SettingsFragment;
import app.settings2.LocaleUtils;

/**
 * The settings screen; MainActivity restarts when it returns, so changes take effect.
 */
public class SettingActivity extends ResultActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(android.R.id.content, new PreferencesFragment()).commit();
        }
    }

    /**
     * The preferences of R.xml.preference_setting; the language's summary follows its value.
     */
    public static class PreferencesFragment extends SettingsFragment {

        @Override
        public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
            // Only prefLang is handled; changes to other keys do nothing here.
            if ("prefLang".equals(key)) {
                // The summary becomes the display name of the language code the settings now hold,
                // so it updates the moment the choice changes.
                languagePref.setSummary(LocaleUtils.languageName(activity, settings.getLang()));
            }
        }
    }
}
