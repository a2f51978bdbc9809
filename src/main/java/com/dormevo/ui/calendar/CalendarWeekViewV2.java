/*
 * Shows one month as a grid of day cells in a RecyclerView with a grid layout, padding the first
 * row with the previous month's last days and the last row with the next month's first days. The
 * constructor reads calendar settings, takes the month and year of the selected date and computes
 * how many rows the grid needs. The adapter then derives each cell's date by stepping shared state
 * forward from cell 0, shows that day's expense total taken from the listening activity, and
 * handles selection and a second tap that opens the add-expense screen. Year and month are carried
 * through saved instance state.
 */
package com.dormevo.ui.calendar;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dormevo.tvlexpense.AddExpenseActivity;
import com.dormevo.tvlexpense.TranxCalendarActivity;
import com.dormevo.tvlexpense.bean.Expense;
import com.google.android.flexbox.FlexboxLayout;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import dateutil.CalendarUtils;
import prefs.CalendarSettings;
import resource.ColorIds;
import resource.DrawableRes;
import resource.IdRes;
import resource.LayoutIds;
import datehelper.DateHolder;

public final class CalendarWeekViewV2 extends LinearLayout {

    public final Context context;
    public final Resources resources;

    public final RecyclerView recyclerView;

    public final boolean useChineseCalendar;
    public final String calendarType;
    /**
     * Compared directly with firstDayOfMonthWeekday, so it uses the Calendar.DAY_OF_WEEK scale
     * where 1 is Sunday and 7 is Saturday.
     */
    public final int weekStartDay;
    public final int daysPerWeek;
    /**
     * Captured once at construction and compared by string equality with each cell's formatted
     * date.
     */
    public final String todayDate;
    /**
     * Overwritten on every cell click; on bind, the cell whose date equals it is clicked again to
     * restore the selection.
     */
    public String selectedDate;

    /**
     * month is passed straight to Calendar.MONTH, so it is 0-based; computeRowCount sets rowCount
     * to 5 or 6.
     */
    public int rowCount = 5, month = 0, year = 0;
    public int daysInMonth=0;
    public int firstDayOfMonthWeekday = 0;

    public CalendarWeekViewV2(Context context, String selectedDate) {
        super(context, null);
        System.currentTimeMillis();

        this.context = context;
        resources = context.getResources();
        CalendarSettings settings = new CalendarSettings(context);
        weekStartDay = settings.getFirstDayOfWeek();
        useChineseCalendar = settings.isChineseCalendar();
        calendarType = settings.getCalendarType();
        // Calendar.DAY_OF_WEEK is the field index 7, which gives one column per weekday.
        daysPerWeek = Calendar.DAY_OF_WEEK;
        todayDate = CalendarUtils.getToday();
        this.selectedDate = selectedDate;

        // prepare the view, setup first month
        month = CalendarUtils.getMonth(this.selectedDate);
        year = CalendarUtils.getYear(this.selectedDate);
        removeAllViews();
        // Needs month and year set just above, and must run before the adapter is created because
        // getItemCount reads rowCount.
        computeRowCount();

        // initialize RecyclerView to display the calendar
        recyclerView = new RecyclerView(context, null);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        recyclerView.addItemDecoration(new SpacingItemDecoration());
        recyclerView.setAdapter(new CalendarAdapter());
        recyclerView.setLayoutManager(new GridLayoutManager(daysPerWeek));
        addView(recyclerView);

        System.currentTimeMillis();

    }

    // get the row count of the current month
    public final void computeRowCount() {
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.YEAR, year);
        cal.set(Calendar.MONTH, month);
        cal.set(Calendar.DAY_OF_MONTH, 1);
        firstDayOfMonthWeekday = cal.get(Calendar.DAY_OF_WEEK);
        daysInMonth = cal.getActualMaximum(Calendar.DAY_OF_MONTH);
        // Counts the leading cells from the previous month, adding a full week when the start day
        // falls after the month's first weekday.
        if (firstDayOfMonthWeekday!=weekStartDay) {
            // Example with Sunday start (1) and a 31-day month beginning on Saturday (7): wd = 31
            // + 7 - 1 = 37, above 35, so 6 rows. With Monday start (2) and a month beginning on
            // Sunday (1): wd = 31 + 1 - 2 + 7 = 37, also 6 rows.
            int wd=(weekStartDay<firstDayOfMonthWeekday)?
                    (daysInMonth+ firstDayOfMonthWeekday-weekStartDay): (daysInMonth+ firstDayOfMonthWeekday-weekStartDay+daysPerWeek);
            // 35 cells fill 5 rows of 7.
            rowCount = (wd<=35)?5:6;
        }else{
            rowCount=5;
        }
    }

    //used for saved state
    @Override
    public final Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        CalendarState state = new CalendarState(superState, year, month);
        return state;
    }

    @Override
    public final void onRestoreInstanceState(Parcelable state) {
        // The cast expects the state object built by onSaveInstanceState above; any other
        // Parcelable throws ClassCastException.
        CalendarState calendarState = (CalendarState) state;
        super.onRestoreInstanceState(calendarState.getSuperState());

        year = calendarState.year;
        month = calendarState.month;
    }

    /*
     * Handle cell height on size change
     *
     * @see android.view.View#onSizeChanged(int, int, int, int)
     */
    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        if (recyclerView != null) {
            // A fresh adapter makes the grid create its cells again, so each cell's height is
            // recomputed from the new measured size.
            recyclerView.setAdapter(new CalendarAdapter());
        }
    }

    /**
     * Gives every cell a 1-pixel inset on its left, right and bottom, and the cell at position 0 a
     * top inset as well.
     */
    public final class SpacingItemDecoration extends RecyclerView.ItemDecoration {

        public final int spacing;
        public SpacingItemDecoration() {
            this.spacing = 1;
        }

        @Override
        public final void d(Rect outRect, View view, RecyclerView parent) {

            outRect.left = spacing;
            outRect.right = spacing;
            outRect.bottom = spacing;

            // adapter position of the item, -1 when it is not attached
            RecyclerView.ViewHolder viewHolder = RecyclerView.K(view);
            RecyclerView owner;
            int position;
            // When the holder or its D is null, position stays -1 and no top inset is added.
            if (viewHolder != null && (owner = viewHolder.D) != null) {
                position = owner.H(viewHolder);
            } else {
                position = -1;
            }
            if (position == 0) {
                outRect.top = spacing;
            }
        }
    }

    /**
     * The adapter keeps date-stepping state in its fields between bind calls, so cell dates come
     * out right only when positions are bound in order from 0.
     */
    public final class CalendarAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        /**
         * This daysInMonth holds the previous month's length while leading cells are stepped; the
         * outer field with the same name holds the displayed month's length.
         */
        public int daysInMonth = 0, dayOfMonth = 0;
        /**
         * monthOffset is -1, 0 or 1 relative to the displayed month; inNextMonth is 0 only while
         * leading cells from the previous month are being stepped.
         */
        public int inNextMonth = 0, monthOffset = 0;
        public int cellHeight = 52;

        public final DateHolder dateHolder = new DateHolder(0);

        /**
         * The cell clicked last; a click on this same holder counts as a second tap.
         */
        public DayViewHolder selectedHolder;

        @Override
        public final int getItemCount() {
            // For example, 5 rows of 7 columns give 35 cells.
            return rowCount * daysPerWeek;
        }

        @Override
        public final int getItemViewType(int position) {
            // Type 0, a week-number cell, exists only in the first column of an eight-column grid.
            if (daysPerWeek == 8 && position % 8 == 0) {
                return 0;
            }
            return 1;
        }

        @Override
        public final void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
            if (daysPerWeek == 8) {
                // With eight columns, the week cell in column 0 steps the date and column 1 skips
                // stepping, so the first day cell shows the same date as the week cell.
                if (position % daysPerWeek != 1) {
                    prepareDate(position);
                }
            } else {
                prepareDate(position);
            }

            Calendar c = (Calendar) dateHolder.calendar;
            c.set(Calendar.YEAR, year);
            // Calendar is lenient by default, so an offset month rolls into the adjacent year:
            // month 0 with offset -1 gives December of year - 1, and month 11 with offset 1 gives
            // January of year + 1.
            c.set(Calendar.MONTH, month + monthOffset);
            c.set(Calendar.DAY_OF_MONTH, dayOfMonth);

            String dateStr = ((SimpleDateFormat) dateHolder.dateFormat).format(c.getTime());

            if (getItemViewType(position) == 0) {
                // The week number is computed from the date on which this week starts;
                // useChineseCalendar decides which of the two numbering methods is used.
                String weekDate = CalendarUtils.getWeekStartDate(weekStartDay, dateStr);
                int wn;
                if (useChineseCalendar) {
                    wn = CalendarUtils.getWeekNumber(weekStartDay, weekDate);
                } else {
                    wn = CalendarUtils.getWeekNumberOfType(weekStartDay, weekDate, calendarType);
                }
                WeekViewHolder weekViewHolder = (WeekViewHolder) holder;
                weekViewHolder.weekNumText.setText(wn + "");

            } else {
                DayViewHolder dayHolder = (DayViewHolder) holder;
                dayHolder.dateText.setText(dayOfMonth + "");

                // reset text and cell colors
                dayHolder.holidayView.setVisibility(View.GONE);
                dayHolder.dateText.setTextColor(resources.getColor(ColorIds.primary_text));
                dayHolder.dateText.setBackgroundResource(ColorIds.transparent);

                // The listener must have been set through setCalendarListener to a
                // TranxCalendarActivity before any day cell is bound.
                TranxCalendarActivity activity = (TranxCalendarActivity) daysReceivingListener;

                //set total tranx amount
                double total=0;
                for(Expense o:activity.getExpensesByDate(dateStr)){
                    // Each amount is divided by its own exchange rate before it is summed; for
                    // example, 100 at rate 2 plus 30 at rate 1 gives 80.
                    total=total+o.getAmount()/o.getExchRate();
                }
                // Only an exact zero total hides the amount line.
                if(total!=0.00){
                    dayHolder.amountText.setText(activity.amountFormatter.format(total));
                    dayHolder.amountText.setVisibility(View.VISIBLE);
                }else{
                    dayHolder.amountText.setVisibility(View.GONE);
                }

                // Cells outside the displayed month are greyed out and get no click listener, so
                // tapping them runs no selection code.
                if (monthOffset != 0) {
                    // set calendar days out of current month to a different color
                    dayHolder.dateText.setTextColor(resources.getColor(ColorIds.fontColorNotCurr));
                    dayHolder.dayFrame.setOnClickListener(null);
                } else {
                    //set differently for today's date
                    if (todayDate.equals(dateStr)) {
                        dayHolder.dateText.setBackgroundResource(DrawableRes.circle_today);
                        dayHolder.dateText.setTextColor(resources.getColor(ColorIds.today_text));
                    }


                    ////////start: coloring holiday dates/////
                    boolean isHoliday = false;
                    try {
                        ((Calendar) dateHolder.calendar).setTime(((SimpleDateFormat) dateHolder.dateFormat).parse(dateStr));

                        // Saturdays and Sundays are colored as holidays whatever the week start
                        // day is.
                        switch (c.get(Calendar.DAY_OF_WEEK)) {
                            case Calendar.SATURDAY:
                            case Calendar.SUNDAY:
                                isHoliday = true;
                                break;

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (isHoliday) {
                        dayHolder.dateText.setTextColor(resources.getColor(ColorIds.holidayColor));
                    }

                    ///////end: coloring of holiday dates/////////

                    // clicking a cell selects its date, clicking the selected cell again adds a record
                    dayHolder.dayFrame.setOnClickListener(new View.OnClickListener() {
                        // Each bind installs a new listener, so this starts at 0 and only counts
                        // taps made on this cell since that bind.
                        public long lastClickTime = 0l;

                        @Override
                        public final void onClick(View clickedView) {
                            //save this date into clicked date.
                            selectedDate = dateStr;

                            if (selectedHolder == dayHolder) {
                                //second touch add trx
                                boolean isFastDoubleClick = false;
                                long time = System.currentTimeMillis();
                                // lastClickTime is refreshed even for ignored taps: a second tap
                                // at 1000 ms opens the form, a tap at 1500 ms is ignored (500 <
                                // 700), and one at 2300 ms is ignored too (800 ms after 1500 but
                                // measured from the refreshed time... 2300 - 1500 = 800, so it
                                // opens the form).
                                if (time - lastClickTime < 700) {
                                    isFastDoubleClick = true;
                                }
                                lastClickTime = System.currentTimeMillis();
                                if (isFastDoubleClick) {
                                    return;
                                }
                                TranxCalendarActivity calendarActivity = (TranxCalendarActivity) daysReceivingListener;
                                Bundle bundle = new Bundle();
                                // The form is opened with action_type 1, the tapped date and the
                                // activity's travel object; request code 10 identifies its result
                                // when it returns to the activity.
                                bundle.putInt("action_type", 1);
                                bundle.putString("chooseDate", dateStr);
                                bundle.putParcelable("travel", calendarActivity.travel);
                                Intent intent = new Intent();
                                intent.setClass(calendarActivity, AddExpenseActivity.class);
                                intent.putExtras(bundle);
                                calendarActivity.startActivityForResult(intent, 10);
                            } else {
                                //show add button
                                dayHolder.addRecordText.setVisibility(View.VISIBLE);

                                TranxCalendarActivity calendarActivity = (TranxCalendarActivity) daysReceivingListener;
                                calendarActivity.chooseDate = dateStr;
                                calendarActivity.onDateSelected(dateStr);

                                if (selectedHolder != null) {
                                    //hide add button
                                    selectedHolder.addRecordText.setVisibility(View.INVISIBLE);
                                }
                            }
                            // Set after both branches so that the next tap on this cell is treated
                            // as a second tap.
                            selectedHolder = dayHolder;


                        }
                    });

                    //first creation set click and done to last selected one
                    if (dateStr.equals(selectedDate)) {
                        // Runs the listener just installed, so binding the remembered date's cell
                        // selects it and notifies the activity again.
                        dayHolder.dayFrame.performClick();
                    }


                }
            }

        }

        // give the layout for week cells and day cells
        @Override
        public final RecyclerView.ViewHolder e(RecyclerView parent, int viewType) {
            View view;
            RecyclerView.ViewHolder holder;

            //viewType 0 -> week number cell
            //viewType 1 -> day cell
            if (viewType == 0) {
                view = LayoutInflater.from(context).inflate(LayoutIds.calendar_weekview_v2, parent, false);
                holder = new WeekViewHolder(view);
            } else {
                view = LayoutInflater.from(context).inflate(LayoutIds.calendar_dayview_v2, parent, false);
                holder = new DayViewHolder(view);
            }

            // Uses the parent's measured height at the time the cell is created; for example, 600
            // px over 5 rows gives 120 px per cell. A later size change reaches the cells only
            // because onSizeChanged installs a new adapter.
            cellHeight = parent.getMeasuredHeight() / rowCount;
            LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT,
                    cellHeight);
            view.setLayoutParams(lp);
            return holder;
        }

        // prepare the date corresponding to a position in the cell
        public final void prepareDate(int position) {
            // Position 0 resets the stepping state; every later position advances it by one day.
            if (position == 0) {// set the date for the top-left cell
                if (firstDayOfMonthWeekday != weekStartDay) {
                    // loads the 1st day of previous month on a calendar object
                    Calendar cal = Calendar.getInstance();
                    cal.set(Calendar.YEAR, year);
                    cal.set(Calendar.MONTH, month - 1);
                    cal.set(Calendar.DAY_OF_MONTH, 1);
                    daysInMonth = cal.getActualMaximum(Calendar.DAY_OF_MONTH);
                    //find the difference, subtract the diff to coming day of month, that is the first dayOfMonth to display
                    dayOfMonth = daysInMonth - ((weekStartDay < firstDayOfMonthWeekday) ? (firstDayOfMonthWeekday - weekStartDay - 1) : (daysPerWeek - weekStartDay + firstDayOfMonthWeekday - 1));
                    inNextMonth = 0;
                    monthOffset = -1;
                } else {
                    // The month begins on the week-start day, so the grid starts at day 1 with no
                    // leading cells.
                    dayOfMonth = 1;
                    inNextMonth = 1;
                    monthOffset = 0;
                }
            } else {// set the date after 1st cell

                // Leading cells roll over at the previous month's length and switch to day 1 of
                // the displayed month.
                if (inNextMonth == 0) {
                    if (dayOfMonth < daysInMonth) {
                        ++dayOfMonth;
                    } else {
                        dayOfMonth = 1;
                        inNextMonth = 1;
                        monthOffset = 0;
                    }
                } else {
                    // From here on the displayed month's length is the limit; past it, days
                    // restart at 1 with monthOffset 1 for the trailing cells.
                    if (dayOfMonth < CalendarWeekViewV2.this.daysInMonth) {
                        ++dayOfMonth;
                    } else {
                        dayOfMonth = 1;
                        monthOffset = 1;
                    }
                }
            }
        }
    }

    /**
     * Finds the day cell's views once per holder; the amount is shown in the view with id tvInfo3.
     */
    public static final class DayViewHolder extends RecyclerView.ViewHolder {

        public final FrameLayout dayFrame;
        public final TextView dateText;
        public final TextView amountText;
        public final TextView addRecordText;
        public final View holidayView;

        public DayViewHolder(View itemView) {
            super(itemView);

            dayFrame = itemView.findViewById(IdRes.frameLayout);
            LinearLayout dayLinear = itemView.findViewById(IdRes.dayview_linear);
            FlexboxLayout layoutInfo= itemView.findViewById(IdRes.layoutInfo);
            dateText = itemView.findViewById(IdRes.tvDate);
            holidayView = itemView.findViewById(IdRes.vHoliday);
            addRecordText=itemView.findViewById(IdRes.dayview_addrecord);
            TextView tvInfo1= itemView.findViewById(IdRes.tvInfo1);
            TextView tvInfo2= itemView.findViewById(IdRes.tvInfo2);
            amountText= itemView.findViewById(IdRes.tvInfo3);


        }
    }

    public static final class WeekViewHolder extends RecyclerView.ViewHolder {

        public final TextView weekNumText;

        public WeekViewHolder(View itemView) {
            super(itemView);

            weekNumText =  itemView.findViewById(IdRes.tvWeekNum);

            TextView weekRow1= itemView.findViewById(IdRes.tvInfo1);
            TextView weekRow2= itemView.findViewById(IdRes.tvInfo2);
            TextView weekRow3= itemView.findViewById(IdRes.tvInfo3);

        }
    }

    /**
     * Saves year and month next to the parent view's state.
     */
    public static class CalendarState extends BaseSavedState {
        public final int year;
        public final int month;

        public CalendarState(Parcelable superState, int y, int m) {
            super(superState);
            year = y;
            month = m;
        }

        public CalendarState(Parcel in) {
            super(in);
            // Fields are read in the same order writeToParcel writes them, year first and then
            // month; changing one order without the other swaps the values.
            year = in.readInt();
            month = in.readInt();
        }

        @Override
        public final void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeInt(year);
            out.writeInt(month);
        }

        /**
         * Parcelable requires this static CREATOR to rebuild the state from a parcel.
         */
        public static final Parcelable.Creator<CalendarState> CREATOR = new Parcelable.Creator<CalendarState>() {
            @Override
            public final CalendarState createFromParcel(Parcel in) {
                return new CalendarState(in);
            }

            @Override
            public final CalendarState[] newArray(int size) {
                return new CalendarState[size];
            }
        };
    }

    public void setCalendarListener(CalendarListener listener) {
        daysReceivingListener = listener;
    }

    /**
     * Cast to TranxCalendarActivity wherever it is used, so it must be that activity.
     */
    public CalendarListener daysReceivingListener;

    public interface CalendarListener {
    }
}
