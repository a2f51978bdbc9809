/*
 * Month grid view: the constructor reads the week-start preference and today's year and month, and
 * the first onSizeChanged builds a seven-column GridView once, working out the month's first
 * weekday, its length and whether five or six week rows are needed. DayAdapter then walks the
 * cells in position order, carrying the current day and month offset from one getView call to the
 * next, so cells must be requested in order starting from position 0. Year and month round-trip
 * through saved state, and the grid uses whatever values they hold at the first size change.
 */
package com.dormevo.ui.calendar;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Parcel;
import android.os.Parcelable;
import android.preference.PreferenceManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Calendar;

import c5.CalendarUtils;

import u2.IdRes;
import u2.LayoutIds;

/**
 * A monthly calendar view.
 */

public class CalendarView extends LinearLayout  {


    /**
     * Last width from onSizeChanged; the column width is derived from it only when the grid is
     * first built.
     */
    public int width = 0;
    /**
     * Five or six, chosen in onSizeChanged; the adapter shows seven cells per row.
     */
    public int weekRows = 5;
    /**
     * One-based: the constructor adds 1 to the CalendarUtils month and every Calendar.MONTH call
     * subtracts it again.
     */
    public int month = 0; // calendar's month
    public int year = 0; // calendar's year
    public int daysInMonth = 0;
    /**
     * Calendar.DAY_OF_WEEK of the month's first day, 1 for Sunday through 7 for Saturday, compared
     * directly with weekStart.
     */
    public int firstWeekday = 0;


    public final Context context;
    /**
     * On the same 1 to 7 scale as Calendar.DAY_OF_WEEK.
     */
    public final int weekStart;

    /**
     * Null until the first size change; the null check in onSizeChanged uses it as a built-once
     * flag.
     */
    public GridView grid;

    /**
     * Classes that wish to be notified by the calendar when a view is clicked.
     */
    public interface CalendarListener {


    }

    public void setCalendarListener(CalendarListener listener) {
    }

    /**
     * @param c   Context associated with this View.
     * @param att Various attributes for the view.
     */
    public CalendarView(Context c, AttributeSet att) {
        super(c, att);
        context = c;

        // retrieve configuration setting
        context.getResources();
        context.getResources();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // The preference is stored as a string defaulting to "1"; a non-numeric stored value makes
        // the constructor throw NumberFormatException.
        weekStart = Integer.parseInt(prefs.getString("prefFirstDayOfWeek", "1"));

        month = CalendarUtils.getMonth(CalendarUtils.today()) + 1;
        year = CalendarUtils.getYear(CalendarUtils.today());
    }

    @Override
    public final void onRestoreInstanceState(Parcelable state) {
        // The cast assumes the state came from onSaveInstanceState below; any other Parcelable
        // throws ClassCastException.
        CalendarState savedState = (CalendarState) state;
        super.onRestoreInstanceState(savedState.getSuperState());
        this.year = savedState.year;
        this.month = savedState.month;
    }

    @Override
    public final Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        CalendarState sState = new CalendarState(superState, this.year, this.month);
        return sState;
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        width = w;
        // Built only once: later size changes update width but leave the existing column width and
        // row count as they were.
        if (grid == null) {
            grid = new GridView(context);
            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.YEAR, year);
            // Calendar.MONTH is zero-based, hence month - 1; pinning the day to 1 makes
            // DAY_OF_WEEK the weekday of the first and getActualMaximum the month's length.
            calendar.set(Calendar.MONTH, month - 1);
            calendar.set(Calendar.DAY_OF_MONTH, 1);
            firstWeekday = calendar.get(Calendar.DAY_OF_WEEK);
            daysInMonth = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
            // Rows hold the leading days from the previous month plus the month's days, fitted
            // into 35 cells or else 42; with no leading days even 31 days fit in five rows.
            if (firstWeekday == weekStart) {
                weekRows = 5;
            } else if (weekStart < firstWeekday) {
                // Leading days are firstWeekday - weekStart, e.g. a Sunday start (1) and a Friday
                // first (6) give 5 leading days, and with 30 days that is 35, still five rows.
                int totalDays = firstWeekday - weekStart + daysInMonth;
                if (totalDays <= 35) {
                    weekRows = 5;
                } else {
                    weekRows = 6;
                }
            } else {
                // weekStart after firstWeekday wraps round the week: a Monday start (2) with a
                // Sunday first (1) and 31 days gives 7 - 2 + 1 + 31 = 37, so six rows.
                int totalDays = 7 - weekStart + firstWeekday + daysInMonth;
                if (totalDays <= 35) {
                    weekRows = 5;
                } else {
                    weekRows = 6;
                }
            }

            // grid background
            grid.setBackgroundColor(0xffd0d0d2);

            // Seven columns with six 2-pixel gaps between them, so 12 pixels are taken out before
            // dividing; a 712-pixel width gives 100-pixel columns.
            grid.setColumnWidth((width - 12) / 7);
            grid.setNumColumns(7);
            grid.setHorizontalSpacing(2);
            grid.setVerticalSpacing(2);
            grid.setScrollbarFadingEnabled(true);
            grid.setAdapter(new DayAdapter());


            // add everything to this view
            removeView(grid);
            addView(grid);

        }
    }

    /**
     * Saved State.
     *
     */
    public static class CalendarState extends BaseSavedState {
        public final int year;
        public final int month;

        public CalendarState(Parcelable superState, int year, int month) {
            super(superState);
            this.year = year;
            this.month = month;
        }

        @Override
        public final void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            // Written year then month; the Parcel constructor below reads them in the same order,
            // and the two must stay in step.
            out.writeInt(this.year);
            out.writeInt(this.month);
        }

        // required field that makes Parcelables from a Parcel
        public static final Parcelable.Creator<CalendarState> CREATOR = new Parcelable.Creator<CalendarState>() {
            public CalendarState createFromParcel(Parcel in) {
                return new CalendarState(in);
            }

            public CalendarState[] newArray(int size) {
                return new CalendarState[size];
            }
        };

        public CalendarState(Parcel in) {
            super(in);
            this.year = in.readInt();
            this.month = in.readInt();
        }
    }


    /**
     * Day view adapter
     *
     */
    public final class DayAdapter extends BaseAdapter {

        public final LayoutInflater inflater;
        /**
         * Cursor state shared across getView calls: prevMonthDays is the previous month's length,
         * dayOfMonth the day of the last cell produced, monthPhase 0 while in the previous month
         * and 1 afterwards, and monthShift the offset (-1, 0 or 1) added to month when formatting.
         */
        public int prevMonthDays = 0;
        public int dayOfMonth = 0;
        public int monthPhase = 0;
        public int monthShift = 0;

        public DayAdapter() {
            CalendarUtils.today();
            inflater = LayoutInflater.from(context);
        }

        @Override
        public final int getCount() {
            // One cell per day slot, 35 or 42.
            return 7 * weekRows;
        }

        @Override
        public final Object getItem(int p) {
            return null;
        }

        @Override
        public final long getItemId(int p) {
            return 0;
        }

        @Override
        public final View getView(int pos, View view, ViewGroup parent) {
            // Position 0 resets the cursor; every other position advances from the previous call's
            // values.
            if (pos == 0) {
                // first day of month
                if (firstWeekday == weekStart) {
                    dayOfMonth = 1;
                    monthPhase = 1;
                    monthShift = 0;

                } else {

                    // calculate day in previous month and fill out cell
                    Calendar calendar = Calendar.getInstance();
                    calendar.set(Calendar.YEAR, year);
                    // Because month is one-based, month - 2 is the previous month's zero-based
                    // index. For January this is -1, which the lenient Calendar rolls into
                    // December of the previous year. Day 1 keeps today's day, e.g. the 31st, from
                    // rolling a shorter month into the next one.
                    calendar.set(Calendar.MONTH, month - 2);
                    calendar.set(Calendar.DAY_OF_MONTH, 1);
                    prevMonthDays = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);

                    // offsetDays is one less than the number of leading days, so dayOfMonth lands
                    // on the first day shown. Example: a 30-day previous month, weekStart 1 and
                    // firstWeekday 4 give offset 2 and cells 28, 29, 30, then the 1st at position
                    // 3.
                    int offsetDays = 0;
                    if (weekStart < firstWeekday) {
                        offsetDays = firstWeekday - weekStart - 1;
                    } else {
                        offsetDays = 7 - weekStart + firstWeekday - 1;
                    }
                    dayOfMonth = prevMonthDays - offsetDays;
                    monthPhase = 0;
                    monthShift = -1;
                }

            } else {
                if (monthPhase == 0) {
                    // in the last month days
                    if (dayOfMonth < prevMonthDays) {
                        dayOfMonth++;
                    } else {
                        // After the previous month's last day the cursor moves to day 1 of this
                        // month.
                        dayOfMonth = 1;
                        monthPhase = 1;
                        monthShift = 0;
                    }

                } else {
                    // in this month days
                    if (dayOfMonth < daysInMonth) {
                        dayOfMonth++;
                    } else {
                        // Past the month's end the cursor wraps to day 1 with monthShift 1;
                        // monthPhase stays 1, so the few trailing days keep counting up against
                        // daysInMonth and never reach it.
                        dayOfMonth = 1;
                        monthShift = 1;
                    }
                }
            }
            String date = CalendarUtils.formatDate(year, month + monthShift, dayOfMonth);

            // put layout of single date
            View v = inflater.inflate(LayoutIds.calendar_dayview, parent, false);
            FrameLayout dayView = (FrameLayout) v.findViewById(IdRes.dayview_frame);
            LinearLayout linear = (LinearLayout) v.findViewById(IdRes.dayview_linear);
            TextView addRecord = (TextView) v.findViewById(IdRes.dayview_addrecord);
            TextView textView = (TextView) v.findViewById(IdRes.dayview_date);

            TextView record1 = (TextView) v.findViewById(IdRes.dayview_record1);


            throw new NullPointerException();
        }
    }

}
