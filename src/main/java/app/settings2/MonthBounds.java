/*
 * Computes a month-long period that starts on a given day number within the month of a yyyy-MM-dd
 * date and ends the day before that same day number in the following month.
 */
package app.settings2;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Calculates start/end dates for custom-day-of-month periods.
 */
public class MonthBounds {

    /**
     * Day "15" with a date in March returns March 15 and April 14. day must parse as an integer.
     * Overflow rolls forward, so "31" with an April date starts on May 1 and ends on May 31. On
     * any failure, slots not yet filled stay null.
     */
    public static String[] getMonthRange(String day, String date) {
        String[] result = new String[2];
        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);

        Calendar c = Calendar.getInstance();
        try {
            c.setTime(dateFormat.parse(date));
            int month = c.get(Calendar.MONTH);
            String year = c.get(Calendar.YEAR) + "";
            c.setTime(dateFormat.parse(year + "-" + TwoDigitFormatter.format(month + 1) + "-" + TwoDigitFormatter.format(Integer.parseInt(day))));

            result[0] = dateFormat.format(c.getTime());
            c.add(Calendar.MONTH, 1);
            c.add(Calendar.DATE, -1);
            result[1] = dateFormat.format(c.getTime());
        } catch (Exception e) {
            CrashReporter.logException(e);
        }
        return result;
    }
}
