/*
 * Week-numbered month grid: the constructor reads the first weekday and lunar settings, takes
 * today's year and month, computes the month's first weekday, length and five or six row count
 * once, and attaches an eight-column grid whose first column holds week numbers. WeekDayAdapter
 * walks cells in position order with a cursor carried between getView calls, and the cursor does
 * not move at the first day column of each row, so a row's week-number cell and first day cell are
 * formatted from the same date. Year and month round-trip through saved state, but the layout
 * fields are not recomputed from them.
 */
package com.dormevo.ui.calendar;

import android.content.Context;
import android.content.res.Resources;
import android.os.Parcel;
import android.os.Parcelable;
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

import n2.CalendarSettings;

import u2.ColorIds;
import u2.IdRes;
import u2.LayoutIds;

/**
 * A weekly calendar view.
 */

public class CalendarWeekView extends LinearLayout  {


    /**
     * Five or six week rows; the adapter shows eight cells per row, one week number plus seven
     * days.
     */
    public int rows = 5;
    /**
     * Passed unchanged to Calendar.MONTH, so month - 1 in getView is the previous month.
     */
    public int month = 0; // calendar's month
    public int year = 0; // calendar's year
    public int daysInMonth = 0;
    public int firstWeekday = 0;


    public final Context context;
    public final Resources resources;
    /**
     * Compared directly with firstWeekday, a Calendar.DAY_OF_WEEK value from 1 for Sunday to 7 for
     * Saturday.
     */
    public final int weekStart;
    /**
     * Classes that wish to be notified by the calendar when a view is clicked.
     */
    public interface CalendarListener {

    }

    /**
     * Selects which CalendarUtils week-number call getView uses; lunarType is passed only to
     * getWeekNumberByType.
     */
    public final boolean useLunar;
    public final String lunarType;

    public void setCalendarListener(CalendarListener listener) {
    }

    /**
     * @param c   Context associated with this View.
     * @param att Various attributes for the view.
     */
    public CalendarWeekView(Context c, AttributeSet att) {
        super(c, att);
        context = c;

        // retrieve configuration setting
        resources = context.getResources();
        CalendarSettings setting = new CalendarSettings(context);
        weekStart = setting.getFirstDayOfWeek();
        useLunar = setting.isUseLunar();
        lunarType = setting.getLunarType();
        CalendarUtils.today();
        // default month and year
        month = CalendarUtils.getMonth(CalendarUtils.today());
        year = CalendarUtils.getYear(CalendarUtils.today());

        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month);
        // Day 1 makes DAY_OF_WEEK the weekday of the first and getActualMaximum the month's
        // length.
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        firstWeekday = calendar.get(Calendar.DAY_OF_WEEK);
        daysInMonth = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        // Leading days from the previous month plus the month's days must fit into 35 cells, else
        // six rows. Example: a Sunday start (1), a Saturday first (7) and 31 days give 7 - 1 + 31
        // = 37, so six rows.
        if (firstWeekday == weekStart) {
            rows = 5;
        } else if (weekStart < firstWeekday) {
            int totalDays = firstWeekday - weekStart + daysInMonth;
            if (totalDays <= 35) {
                rows = 5;
            } else {
                rows = 6;
            }
        } else {
            // weekStart after firstWeekday wraps round the week: a Monday start (2) with a Sunday
            // first (1) gives 7 - 2 + 1 = 6 leading days.
            int totalDays = 7 - weekStart + firstWeekday + daysInMonth;
            if (totalDays <= 35) {
                rows = 5;
            } else {
                rows = 6;
            }
        }

        WeekGridView weekGrid = new WeekGridView(context);

        weekGrid.setColumnWidth(-1);
        // Eight columns: the week number, then the seven days from weekStart.
        weekGrid.setNumColumns(8);
        weekGrid.setHorizontalSpacing(1);
        weekGrid.setVerticalSpacing(1);
        weekGrid.setScrollbarFadingEnabled(true);
        // add everything to this view
        removeAllViews();
        addView(weekGrid);
        weekGrid.setAdapter(new WeekDayAdapter());

    }

    @Override
    public final void onRestoreInstanceState(Parcelable state) {
        // The cast assumes this class's own CalendarState. Restored year and month feed date
        // formatting, but rows, firstWeekday and daysInMonth keep their constructor values.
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
            // Year then month; the Parcel constructor below reads them in this order.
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
     * Grid view that measures its height without limit, so that it expands
     * to show all of its rows.
     *
     */
    public final class WeekGridView extends GridView {

        public WeekGridView(Context context) {
            super(context);
        }

        /**
         * @see android.widget.GridView#onMeasure(int, int)
         */
        @Override
        public final void onMeasure(int widthSpec, int heightSpec) {
            // MeasureSpec keeps its mode in the top two bits, so Integer.MAX_VALUE >> 2 is the
            // largest size it can carry; AT_MOST with that bound lets the grid report the full
            // height of every row instead of scrolling within its parent.
            int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                    MeasureSpec.AT_MOST);
            super.onMeasure(widthSpec, expandSpec);
        }
    }

    /**
     * Week view adapter.
     *
     */
    public final class WeekDayAdapter extends BaseAdapter {

        public final LayoutInflater inflater;
        /**
         * Cursor shared across getView calls: dayOfMonth is the last day produced, monthPhase 0
         * while in the previous month and 1 after, and monthShift (-1, 0 or 1) is added to month
         * when formatting.
         */
        public int prevMonthDays = 0;
        public int dayOfMonth = 0;
        public int monthPhase = 0;
        public int monthShift = 0;

        public WeekDayAdapter() {
            inflater = LayoutInflater.from(context);
        }

        @Override
        public final int getCount() {
            return 8 * rows;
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
            // Position 0 of each eight-cell row is the week-number column.
            boolean isFirstColumn = pos % 8 == 0;
            View v = inflater.inflate(LayoutIds.calendar_dayview, parent, false);

            FrameLayout dayView = (FrameLayout) v.findViewById(IdRes.dayview_frame);
            LinearLayout linear = (LinearLayout) v.findViewById(IdRes.dayview_linear);
            TextView addRecord = (TextView) v.findViewById(IdRes.dayview_addrecord);
            TextView textView = (TextView) v.findViewById(IdRes.dayview_date);

            TextView record1 = (TextView) v.findViewById(IdRes.dayview_record1);
            TextView record2 = (TextView) v.findViewById(IdRes.dayview_record2);

            View vHolidayView = (View) v.findViewById(IdRes.vHoliday);

            // The cursor moves at every position except the first day column (pos % 8 == 1). In
            // row 0, pos 0 sets the first shown day and pos 1 keeps it; in later rows, pos 8
            // advances to the row's first day and pos 9 shows that same day, so each week-number
            // cell is formatted from the date of the day cell beside it.
            if (pos % 8 != 1) {
                // Only position 0 resets the cursor, so cells must be requested in ascending order
                // from 0.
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
                        calendar.set(Calendar.MONTH, month - 1);
                        calendar.set(Calendar.DAY_OF_MONTH, 1);
                        prevMonthDays = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);

                        // offsetDays is the leading-day count minus one, so the first cell shows
                        // the earliest visible day of the previous month, e.g. a 31-day previous
                        // month with 2 leading days starts at 30.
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
                            dayOfMonth = 1;
                            monthPhase = 1;
                            monthShift = 0;
                        }

                    } else {
                        // in this month days
                        if (dayOfMonth < daysInMonth) {
                            dayOfMonth++;
                        } else {
                            // Past the end the cursor wraps to day 1 of the next month; monthPhase
                            // stays 1 and the few trailing days never reach daysInMonth.
                            dayOfMonth = 1;
                            monthShift = 1;
                        }
                    }
                }
            }
            String date = CalendarUtils.formatDate(year, month + monthShift, dayOfMonth);

            if (isFirstColumn) {
                // set week number
                String weekStartDate = CalendarUtils.getWeekStartDate(weekStart, date);
                int weekNumber;
                if (useLunar) {
                    weekNumber = CalendarUtils.getWeekNumber(weekStart, weekStartDate);
                } else {
                    weekNumber = CalendarUtils.getWeekNumberByType(weekStart, weekStartDate, lunarType);
                }
                textView.setText("" + weekNumber);
                // set first column background for week
                int color = resources.getColor(ColorIds.week_background);
                linear.setBackgroundColor(color);

                return v;
            } else {
                textView.setText("" + dayOfMonth);

                textView.setBackgroundResource(ColorIds.transparent);

                return v;
            }
        }
    }
}
