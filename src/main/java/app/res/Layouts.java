/*
 * Three layout ids: the rating dialog, then the calendar's day cell and week cell.
 */
package app.res;

import com.dormevo.lite.tvlexpense.R;

/**
 * Layout ids of the rating dialog and the calendar cells.
 */
public final class Layouts {
    public static final int rate_dialog = R.layout.rate_dialog;
    public static final int day_cell = R.layout.day_cell;
    public static final int week_cell = R.layout.week_cell;
}
