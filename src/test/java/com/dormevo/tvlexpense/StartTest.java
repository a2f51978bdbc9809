/*
 * Checks what the first start of MainActivity derives from the country and language, the country
 * table in LocaleFactory, and how a later start merges backed-up preferences. Without
 * PREFS_INITIAL_KEY the start counts as the first one: it fills currency, sign, date format and
 * language, and opens the user guide. With the key set, the guide is not opened. tearDown drops
 * the process-wide database, which also holds the preference backup.
 */
package com.dormevo.tvlexpense;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.dormevo.lite.tvlexpense.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import java.util.HashMap;
import java.util.Map;

import app.backup.BackupHelper;
import app.util2.LocaleFactory;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @After
    public void tearDown() {
        TestDb.reset();
    }

    @Test
    public void firstStartSetsPreferencesFromLocaleAndShowsMenu() {
        Context context = RuntimeEnvironment.getApplication();
        // The SIM country decides the defaults here: jp leads to the yen and a year-first date
        // format.
        Shadows.shadowOf((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).setSimCountryIso("jp");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
        assertEquals("JPY", prefs.getString("prefCurrencyCode", null));
        assertEquals("￥", prefs.getString("prefCurrencySign", null));
        assertEquals("yyyy/MM/dd", prefs.getString("prefDateFormat", null));
        assertEquals("Version 14.12.16-inApp", ((TextView) activity.findViewById(R.id.tvVersion)).getText().toString());
        // The main menu, with its version line and list button, is shown right away.
        assertTrue(activity.findViewById(R.id.btnList).isShown());

        // The first start opens HelpActivity in user guide mode.
        Intent guide = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(HelpActivity.class.getName(), guide.getComponent().getClassName());
        assertTrue(guide.getBooleanExtra("isUserGuide", false));
    }

    @Test
    @Config(qualifiers = "en-rGB")
    public void firstStartWithoutSimUsesTheDeviceCountry() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("GBP", PreferenceManager.getDefaultSharedPreferences(activity).getString("prefCurrencyCode", null));
    }

    @Test
    @Config(qualifiers = "zh-rCN")
    public void firstStartInMainlandChinaChoosesSimplifiedChinese() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("15", PreferenceManager.getDefaultSharedPreferences(activity).getString("prefLang", null));
    }

    @Test
    public void countriesGetTheirOwnCurrency() {
        Context context = RuntimeEnvironment.getApplication();
        // Each country code gives a locale whose currency and date format are checked directly,
        // without starting an activity.
        assertEquals("EUR", LocaleFactory.createLocale("EE", context).getCurrencyCode());
        assertEquals("USD", LocaleFactory.createLocale("ER", context).getCurrencyCode());
        assertEquals("IDR", LocaleFactory.createLocale("ID", context).getCurrencyCode());
        assertEquals("USD", LocaleFactory.createLocale("IR", context).getCurrencyCode());
        assertEquals("RSD", LocaleFactory.createLocale("RS", context).getCurrencyCode());
        assertEquals("dd.MM.yyyy", LocaleFactory.createLocale("RS", context).getDateFormat());
    }

    @Test
    public void laterStartRestoresBackedUpPreferences() {
        Context context = RuntimeEnvironment.getApplication();
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString("PREFS_INITIAL_KEY", "1").putString("prefDateFormat", "dd.MM.yyyy")
                .putString("prefExportFolderUri", "content://folder").putBoolean("prefAutoBackupSd", true).commit();
        // Each backup entry is a pair of value and type.
        Map<String, String[]> backup = new HashMap<>();
        backup.put("prefCurrencyCode", new String[]{"EUR", "String"});
        backup.put("prefDateFormat", new String[]{"MM/dd/yyyy", "String"});
        new BackupHelper(context).savePreferences(backup);

        // The assertions below require that a key already set keeps its value: the date format
        // stays dd.MM.yyyy. The missing currency is taken from the backup, and keys that are not
        // in the backup stay as they were.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
        assertEquals("EUR", prefs.getString("prefCurrencyCode", null));
        assertEquals("dd.MM.yyyy", prefs.getString("prefDateFormat", null));
        assertEquals("content://folder", prefs.getString("prefExportFolderUri", null));
        assertTrue(prefs.getBoolean("prefAutoBackupSd", false));
        // A later start does not open the user guide.
        assertEquals(null, Shadows.shadowOf(activity).getNextStartedActivity());
    }
}
