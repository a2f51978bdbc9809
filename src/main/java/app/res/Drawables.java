/*
 * One constant: the drawable behind today's cell.
 */
package app.res;

import com.dormevo.lite.tvlexpense.R;

/**
 * Drawable ids of the calendar's day cells.
 */
public final class Drawables {
    public static final int today_background = R.drawable.today_background;
}
