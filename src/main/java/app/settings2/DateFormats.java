/*
 * Converts between the app's stored strings (yyyy-MM-dd dates, HH:mm times, epoch millis) and
 * display text in patterns the caller chooses. Parse failures are reported through CrashReporter
 * and do not throw: they yield an empty string, or the unchanged input for reformatTime. Output
 * formatters use the default locale, so month and day names follow whatever Locale.setDefault last
 * set.
 */
package app.settings2;

import android.content.Context;
import android.text.TextUtils;

import app.months.ResourceIds;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date and time formatting utilities.
 */
public class DateFormats {

    /**
     * DateFormat.format(Object) treats the boxed long as epoch milliseconds. The pattern text is
     * interpreted in the default locale.
     */
    public static String formatMillis(long millis, String format) {
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        return sdf.format(millis);
    }

    /**
     * The input must be yyyy-MM-dd and is parsed with US rules. The output pattern then uses the
     * default locale. Null or empty input returns "" without logging.
     */
    public static String reformatDate(String d, String format) {
        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        Date result;
        if (!TextUtils.isEmpty(d)) {
            try {
                result = dateFormat.parse(d);
                return new SimpleDateFormat(format).format(result);
            } catch (ParseException e) {
                CrashReporter.logException(e);
            }
        }
        return "";
    }

    public static String formatDateTime(long millis) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return sdf.format(millis);
    }

    /**
     * getMonth returns a zero-based index that matches the order of the month-names array, so
     * index 0 picks its first entry. For an unparseable date, the month falls back to the current
     * one while the year text is empty.
     */
    public static String monthYearLabel(Context context, String date) {
        int month = DateUtils2.getMonth(date);
        return context.getResources().getStringArray(ResourceIds.monthNames)[month] + " " + getYear(date);
    }

    public static String getYear(String date) {
        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        String result = "";

        if (date != null && !date.equals("")) {
            try {
                Date d = dateFormat.parse(date);
                dateFormat = new SimpleDateFormat("yyyy");
                result = dateFormat.format(d);
            } catch (ParseException e) {
                CrashReporter.logException(e);
            }
        }
        return result;
    }

    public static String formatMillisPattern(long millis, String pattern) {
        return new SimpleDateFormat(pattern).format(millis);
    }

    /**
     * Returns the input unchanged when it is empty or is not HH:mm, so callers always get text
     * they can display.
     */
    public static String reformatTime(String input, String pattern) {
        DateFormat inputFormat = new SimpleDateFormat("HH:mm");
        Date d;
        String result = input;
        if (!TextUtils.isEmpty(input)) {
            try {
                d = inputFormat.parse(input);
                result = new SimpleDateFormat(pattern).format(d);
            } catch (ParseException e) {
                CrashReporter.logException(e);
            }
        }
        return result;
    }
}
