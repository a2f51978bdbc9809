/*
 * Keeps the process-wide locale that number and time formatting reads. It is US until setLocale is
 * first called. The value lives in a static field; the instance created on first access holds no
 * state of its own.
 */
package app.settings2;

import java.util.Locale;

/**
 * Singleton holder for the current locale.
 */
public class LocaleHolder {
    private static LocaleHolder instance;
    private static Locale locale = Locale.US;

    private LocaleHolder() {
        instance = this;
    }

    public static Locale getLocale() {
        if (instance == null) {
            instance = new LocaleHolder();
        }
        return locale;
    }

    public static void setLocale(Locale lc) {
        if (instance == null) {
            instance = new LocaleHolder();
        }
        locale = lc;
    }
}
