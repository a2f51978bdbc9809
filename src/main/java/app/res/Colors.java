/*
 * Five constants, one for each text or background case: an ordinary day, a day of another month,
 * today and a weekend day.
 */
package app.res;

import com.dormevo.lite.tvlexpense.R;

/**
 * Color ids of the calendar's day cells.
 */
public final class Colors {
    public static final int day_text = R.color.day_text;
    public static final int day_background = R.color.day_background;
    public static final int other_month_text = R.color.other_month_text;
    public static final int today_text = R.color.today_text;
    public static final int weekend_text = R.color.weekend_text;
}
