/*
 * Builds a Context whose resources use the language chosen in preferences. wrapContext first seeds
 * the prefLang preference from the system locale when it is empty. It then converts the stored
 * index into a Locale and derives a configuration context from it. Along the way it replaces the
 * JVM default locale and stores the same locale in LocaleHolder, which the formatting code reads.
 */
package app.settings2;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.preference.PreferenceManager;

import java.util.Locale;

/**
 * Applies user-selected locale to application context.
 */
public class LocaleContextWrapper {

    public static Locale getUserLocale(Context context) {
        AppPreferences prefs = new AppPreferences(context);
        int langIndex = prefs.getLang();
        return LocaleUtils.toLocale(LocaleUtils.languageCode(langIndex));
    }

    private static void initDefaultLanguage(Context context) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        String lang = sharedPreferences.getString("prefLang", "");

        // Runs only while prefLang is empty. The raw system locale string is also saved under
        // prefLangSys. apply updates the in-memory preferences at once and writes to disk in the
        // background.
        if (lang.equals("")) {
            SharedPreferences.Editor edit = sharedPreferences.edit();
            String loc = Locale.getDefault().toString();
            lang = "" + LocaleUtils.languageIndex(loc);
            edit.putString("prefLang", lang);
            edit.putString("prefLangSys", loc);
            edit.apply();
        }
    }

    public static Context wrapContext(Context context) {
        initDefaultLanguage(context);
        Locale locale = getUserLocale(context);
        return updateContextLocale(context, locale);
    }

    private static Context updateContextLocale(Context context, Locale locale) {

        Locale.setDefault(locale);
        Resources resources = context.getResources();
        // Copies the current configuration so that only the locale changes. The original Context
        // is left as it was, and callers must use the returned Context.
        Configuration configuration = new Configuration(resources.getConfiguration());
        configuration.setLocale(locale);
        context = context.createConfigurationContext(configuration);

        LocaleHolder.setLocale(locale);
        return context;
    }
}
