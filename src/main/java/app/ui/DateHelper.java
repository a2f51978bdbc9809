/*
 * Formats calendar fields to yyyy-MM-dd and tests parsed dates for Saturday or Sunday. Both
 * methods reuse one Calendar and one SimpleDateFormat held by the instance. Because they mutate
 * that shared state, an instance must not be used from several threads at once.
 */
package app.ui;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import app.settings2.CrashReporter;

public class DateHelper {

    private final Calendar calendar = Calendar.getInstance();
    private final SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd", Locale.US);

    /**
     * month is Calendar's zero-based month, so 0 is January. The time fields keep whatever the
     * shared Calendar last held, which the pattern does not print.
     */
    public String format(int year, int month, int day) {
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month);
        calendar.set(Calendar.DAY_OF_MONTH, day);

        // convert date to yyyy-mm-dd
        return df.format(calendar.getTime());
    }

    public boolean isWeekend(String date) {
        boolean isWeekend = false;

        try {
            // set selected date into date object
            calendar.setTime(df.parse(date));

            // check the day of the week
            switch (calendar.get(Calendar.DAY_OF_WEEK)) {
                case Calendar.SATURDAY:
                case Calendar.SUNDAY:
                    isWeekend = true;
                    break;
            }
        } catch (Exception e) {
            CrashReporter.logException(e);
        }
        return isWeekend;
    }
}
