/*
 * Performs date arithmetic and comparison on the app's string forms: yyyy-MM-dd dates, HH:mm times
 * and yyyy-MM-dd HH:mm date-times. Most methods parse into a Calendar, adjust or compare, then
 * format back. On a parse failure the error is logged through CrashReporter, and the method
 * continues with the Calendar still at the current time, or returns false for the comparisons.
 * Week helpers take a Calendar day-of-week constant such as Calendar.MONDAY. The two duration
 * methods parse in UTC, so daylight-saving shifts do not change the hour count.
 */
package app.settings2;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class DateUtils2 {


    /**
     * Serves both addMonths and addDays. The same format parses and prints, so the result keeps
     * the input's shape. Calendar.add clamps to the target month's length: the 31st plus one
     * month, landing in a 30-day month, gives the 30th. A parse failure shifts from the current
     * time instead.
     */
    private static String shiftDate(String date, int field, int amount, String format) {
        Calendar c = Calendar.getInstance();
        DateFormat dateFormat = new SimpleDateFormat(format, Locale.US);
        try {
            c.setTime(dateFormat.parse(date));
        } catch (Exception e) {
            CrashReporter.logException(e);
        }
        c.add(field, amount);
        return dateFormat.format(c.getTime());
    }

    public static String addMonths(String date, int number) {
        // A plain yyyy-MM-dd is exactly 10 characters, so anything longer is treated as a
        // date-time and keeps its HH:mm part.
        if (date.length() > 10) {
            return shiftDate(date, Calendar.MONTH, number, "yyyy-MM-dd HH:mm");
        }
        return shiftDate(date, Calendar.MONTH, number, "yyyy-MM-dd");
    }

    public static String addDays(String date, int days) {
        return shiftDate(date, Calendar.DATE, days, "yyyy-MM-dd");
    }

    private static boolean isBeforeOrEqual(String date1, String date2) {
        DateFormat df;
        boolean result = false;
        try {
            // Times are compared only when both strings are 16 characters (yyyy-MM-dd HH:mm).
            // Otherwise each is parsed as a date only, and the parser ignores any trailing time
            // text.
            if (date1.length() == 16 && date2.length() == 16) {
                df = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            } else {
                df = new SimpleDateFormat("yyyy-MM-dd");
            }
            if (df.parse(date1).compareTo(df.parse(date2)) <= 0) {
                result = true;
            }
        } catch (Exception e) {
            CrashReporter.logException(e);
        }
        return result;
    }

    /**
     * Joins each date and time with a space before parsing. Returns true when the first moment
     * equals or follows the second, and false otherwise or on a parse failure.
     */
    public static boolean isAfterOrEqual(String date1, String time1, String date2, String time2) {
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        boolean result = false;
        try {
            if (df.parse(date1 + " " + time1).compareTo(df.parse(date2 + " " + time2)) >= 0) {
                result = true;
            }
        } catch (Exception e) {
            CrashReporter.logException(e);
        }
        return result;
    }

    public static Calendar toCalendar(String date) {
        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Calendar c = Calendar.getInstance();

        try {
            c.setTime(dateFormat.parse(date));
        } catch (Exception e) {
            CrashReporter.logException(e);
        }
        return c;
    }

    /**
     * Sets only the hour and minute on a Calendar for the current day, in LocaleHolder's locale;
     * seconds and milliseconds keep their current values. For example, "9:05" sets hour 9 and
     * minute 5. Text without a colon makes substring throw; this is logged and the current time is
     * left in place.
     */
    public static Calendar timeToCalendar(String time) {
        Calendar result = Calendar.getInstance(LocaleHolder.getLocale());
        try {
            int separatorIndex = time.indexOf(":");
            result.set(Calendar.HOUR_OF_DAY, Integer.parseInt(time.substring(0, separatorIndex)));
            result.set(Calendar.MINUTE, Integer.parseInt(time.substring(separatorIndex + 1)));
        } catch (Exception e) {
            CrashReporter.logException(e);
        }
        return result;
    }

    public static String dateFromToday(int days) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, days);

        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        return dateFormat.format(c.getTime());
    }

    /**
     * Splits the difference into whole days plus remaining whole hours and drops minutes, so 26
     * hours 30 minutes gives "1d2h". A zero part is omitted, so a gap under an hour gives "". If
     * the second moment is earlier, truncating division makes both parts negative: minus 26 hours
     * gives "-1d-2h".
     */
    public static String formatDuration(String date1, String time1, String date2, String time2) throws ParseException {
        DateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        Date d1 = format.parse(date1 + " " + time1);
        Date d2 = format.parse(date2 + " " + time2);

        // 1000*60*60*24 is 86,400,000 ms. This fits in an int, so the literal product does not
        // overflow before it is widened to long.
        int days = (int) ((d2.getTime() - d1.getTime()) / (1000 * 60 * 60 * 24));
        int hours = (int) (((d2.getTime() - d1.getTime()) % (1000 * 60 * 60 * 24)) / (1000 * 60 * 60));
        String result = "";
        if (days != 0) {
            result += days + "d";
        }
        if (hours != 0) {
            result += hours + "h";
        }
        return result;
    }

    /**
     * Uses the same arithmetic as formatDuration but returns {days, hours} as numbers, including
     * any zero parts that the text version omits.
     */
    public static int[] durationDaysAndHours(String date1, String time1, String date2, String time2) throws ParseException {
        int[] result = new int[2];
        DateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        Date d1 = format.parse(date1 + " " + time1);
        Date d2 = format.parse(date2 + " " + time2);

        result[0] = (int) ((d2.getTime() - d1.getTime()) / (1000 * 60 * 60 * 24));
        result[1] = (int) (((d2.getTime() - d1.getTime()) % (1000 * 60 * 60 * 24)) / (1000 * 60 * 60));
        return result;
    }

    /**
     * Parses in the device's default time zone, unlike the UTC duration methods. On failure it
     * returns the current time in millis.
     */
    public static long toMillis(String date, String time) {
        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US);
        Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTime(dateFormat.parse(date + " " + time));
        } catch (Exception e) {
            CrashReporter.logException(e);
        }
        return calendar.getTimeInMillis();
    }

    public static int getMonth(String date) {
        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Calendar c = Calendar.getInstance();

        try {
            c.setTime(dateFormat.parse(date));
        } catch (Exception e) {
            CrashReporter.logException(e);
        }
        return c.get(Calendar.MONTH);
    }

    /**
     * The add is inside the try, so on a parse failure today's date is returned without advancing
     * a day.
     */
    public static String nextDay(String date) {
        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTime(dateFormat.parse(date));
            calendar.add(Calendar.DATE, 1);
        } catch (Exception e) {
            CrashReporter.logException(e);
        }
        return dateFormat.format(calendar.getTime());
    }

    /**
     * Steps back one day at a time until it reaches firstDayOfWeek, then adds six days, giving the
     * last day of the week that contains the date. With Calendar.MONDAY and a Wednesday, it goes
     * back two days and returns the following Sunday. firstDayOfWeek must be 1 to 7 for the loop
     * to stop.
     */
    public static String weekEnd(String date, int firstDayOfWeek) {
        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        Calendar c = Calendar.getInstance();
        try {
            c.setTime(dateFormat.parse(date));
        } catch (Exception e) {
            CrashReporter.logException(e);
        }
        while (firstDayOfWeek != c.get(Calendar.DAY_OF_WEEK)) {
            c.add(Calendar.DATE, -1);
        }

        Calendar r = Calendar.getInstance(c.getTimeZone());
        r.setTime(c.getTime());
        r.add(Calendar.DATE, 6);
        return dateFormat.format(r.getTime());
    }

    /**
     * A first week needs at least four days, so days at the edges of a year can count as week 52
     * or 53 of the previous year, or as week 1 of the next. Only ParseException is caught, so a
     * null date throws out of this method.
     */
    public static int getWeekOfYear(String date, int firstDayOfWeek) {
        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Calendar calendar = Calendar.getInstance();

        try {
            calendar.setTime(dateFormat.parse(date));
        } catch (ParseException e) {
            CrashReporter.logException(e);
        }
        calendar.setFirstDayOfWeek(firstDayOfWeek);
        calendar.setMinimalDaysInFirstWeek(4);
        return calendar.get(Calendar.WEEK_OF_YEAR);
    }

    /**
     * Numbers the week by its last day as found by weekEnd, so a week that straddles two years
     * gets the number of its end day.
     */
    public static int getWeekStartWeekNumber(String date, int firstDayOfWeek) {
        return getWeekOfYear(DateUtils2.weekEnd(date, firstDayOfWeek), firstDayOfWeek);
    }

    public static int getYear(String date) {
        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Calendar c = Calendar.getInstance();

        try {
            c.setTime(dateFormat.parse(date));
        } catch (Exception e) {
            CrashReporter.logException(e);
        }
        return c.get(Calendar.YEAR);
    }

    /**
     * Delegates with the arguments reversed: true when start is on or before date1.
     */
    public static boolean isOnOrAfter(String date1, String start) {
        return isBeforeOrEqual(start, date1);
    }

    public static boolean isOnOrBefore(String date1, String end) {
        return isBeforeOrEqual(date1, end);
    }
}
