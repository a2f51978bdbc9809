/*
 * Displays one month as a fixed grid of day cells in a RecyclerView, with an optional leading
 * week-number column. The constructor reads the month from a date string and calls updateLayout,
 * which works out the weekday of the 1st, the month length and whether 5 or 6 rows are needed.
 * DayAdapter then walks a day counter cell by cell, starting with trailing days of the previous
 * month and ending with leading days of the next. Bound holders are stored in maps keyed by date
 * and by week number so a CalendarListener can reach them, and that listener also keeps the
 * selected day. Year and month survive state saving, and a size change rebuilds the adapter so the
 * rows fit the new height.
 */
package app.calendar;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexboxLayout;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import app.res.Colors;
import app.res.Drawables;
import app.res.Ids;
import app.res.Layouts;
import app.settings2.AppPreferences;
import app.settings2.DateUtils2;
import app.ui.DateHelper;

/**
 * View that shows a month as a grid of weeks.
 */
public class CalendarWeekView extends LinearLayout
{
    private final String tag = "CalendarWeekViewV3";

    /**
     * Callbacks the host implements. The view reads the selected date and holder back from it, so
     * selection state lives in the listener rather than in this view. onSizeChanged and every
     * day-cell bind call it, so it has to be set through setCalendarListener before layout.
     */
    public interface CalendarListener
    {
        void onLayoutChanged();
        void onDayReselected(String date);
        void onDayPicked(String date);
        void setSelectedDayViewHolder(DayViewHolder dayHolder);
        String getSelectedDate();
        DayViewHolder getSelectedDayViewHolder();
    }

    private final Context context;
    private final Resources resources;
    private CalendarListener calendarListener;

    private final RecyclerView recyclerView;
    /**
     * Number of grid rows, 5 or 6. updateLayout sets it, and getItemCount and the row height both
     * depend on it.
     */
    private int rowCount = 5;

    /**
     * Filled by DayAdapter as cells bind. Each new DayAdapter replaces both maps, so references
     * obtained before a size change go stale.
     */
    private Map<String, DayViewHolder> dayViewHolders;
    private Map<String, WeekViewHolder> weekViewHolders;

    private int month = 0;
    private int year = 0;
    private int daysInMonth = 0;

    /**
     * Calendar.DAY_OF_WEEK of the 1st of the shown month (1 = Sunday to 7 = Saturday). It is
     * compared directly with firstDayOfWeek, so that value is used in the same numbering.
     */
    private int firstWeekday = 0;
    private final int firstDayOfWeek;

    /**
     * 7 day columns, plus one week-number column when showWeeksColumn is true.
     */
    private final int columns;

    /**
     * Create a new CalendarWeekView to display a month of dates.
     *
     * @param context          The context of the view.
     * @param yearMonthDay     A date which determines the month to display.
     * @param showWeeksColumn  Whether the calendar needs to show weeks column.
     */
    public CalendarWeekView(Context context, String yearMonthDay, boolean showWeeksColumn)
    {
        super(context, null);
        this.context = context;
        resources = context.getResources();

        AppPreferences appPrefs = new AppPreferences(context);
        firstDayOfWeek = appPrefs.getFirstDayOfWeek();

        if(showWeeksColumn)
        {
            columns = 8;
        }else
        {
            columns = 7;
        }

        // Passed straight to Calendar.MONTH in updateLayout, so it is treated as zero-based.
        month = DateUtils2.getMonth(yearMonthDay);
        year = DateUtils2.getYear(yearMonthDay);

        removeAllViews();

        // Has to run before the adapter exists, because getItemCount and onCreateViewHolder read
        // rowCount.
        updateLayout();

        recyclerView = new RecyclerView(context);
        recyclerView.setHasFixedSize(true);

        LinearLayout.LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        recyclerView.setLayoutParams(params);

        // Spacing in pixels around each cell, since item offsets are pixel values.
        int space = 1;
        recyclerView.addItemDecoration(new SpacingDecoration(space));
        recyclerView.setAdapter(new DayAdapter());
        GridLayoutManager layoutManager = new GridLayoutManager(context, columns);
        recyclerView.setLayoutManager(layoutManager);

        addView(recyclerView);
    }

    /**
     * Counts the leading cells from the week start to the 1st; 5 rows hold 35 cells. Example: with
     * Monday first (2) and a 31-day month starting on Sunday (1), firstDayOfWeek is larger, so
     * there are 7 - 2 + 1 = 6 leading cells, and 6 + 31 = 37 > 35 gives 6 rows. With Sunday first
     * (1) and the 1st on Wednesday (4), there are 4 - 1 = 3 leading cells, and 3 + 31 = 34 gives 5
     * rows.
     */
    private void updateLayout()
    {
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.YEAR, year);
        cal.set(Calendar.MONTH, month);
        cal.set(Calendar.DAY_OF_MONTH, 1);

        firstWeekday = cal.get(Calendar.DAY_OF_WEEK);
        daysInMonth = cal.getActualMaximum(Calendar.DAY_OF_MONTH);
        int fullDaysInMonth = daysInMonth;

        if(firstWeekday != firstDayOfWeek)
        {
            int daysBeforeFirstDay;
            if(firstDayOfWeek < firstWeekday)
            {
                daysBeforeFirstDay = firstWeekday - firstDayOfWeek;
            }else
            {
                daysBeforeFirstDay = 7 - firstDayOfWeek + firstWeekday;
            }

            if((daysBeforeFirstDay + fullDaysInMonth) <= 35)
            {
                rowCount = 5;
            }else
            {
                rowCount = 6;
            }
        } else
        {
            // The 1st falls on the week start, so there are no leading cells, and at most 31 days
            // fit in 35 cells.
            rowCount = 5;
        }
    }

    /**
     * Returns the map of the current adapter, keyed by each day cell's formatted date. A later
     * bind of the same date overwrites the entry.
     */
    public Map<String, DayViewHolder> getDayViewHolderMap()
    {
        return dayViewHolders;
    }

    /**
     * Keyed by the week number as text, so a newly bound week cell replaces any earlier holder
     * with that number.
     */
    public Map<String, WeekViewHolder> getWeekViewHolderMap()
    {
        return weekViewHolders;
    }

    /**
     * Persists only year and month. writeToParcel and the Parcel constructor must write and read
     * them in the same order: year, then month.
     */
    private static class SavedState extends BaseSavedState
    {
        private final int savedYear;
        private final int savedMonth;

        public int getSavedMonth()
        {
            return this.savedMonth;
        }

        public int getSavedYear()
        {
            return this.savedYear;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags)
        {
            super.writeToParcel(dest, flags);
            dest.writeInt(this.savedYear);
            dest.writeInt(this.savedMonth);
        }

        public SavedState(Parcelable superState, int savedYear, int savedMonth)
        {
            super(superState);
            this.savedYear = savedYear;
            this.savedMonth = savedMonth;
        }

        private SavedState(Parcel in)
        {
            super(in);
            this.savedYear = in.readInt();
            this.savedMonth = in.readInt();
        }

        public static final Parcelable.Creator<SavedState> CREATOR
                = new Parcelable.Creator<SavedState>()
        {
            public SavedState createFromParcel(Parcel in)
            {
                return new SavedState(in);
            }

            public SavedState[] newArray(int size)
            {
                return new SavedState[size];
            }
        };
    }

    @Override
    public void onRestoreInstanceState(Parcelable state)
    {
        // The cast relies on the state having come from onSaveInstanceState below.
        SavedState ss = (SavedState)state;
        super.onRestoreInstanceState(ss.getSuperState());

        this.year = ss.getSavedYear();
        this.month = ss.getSavedMonth();
        // Recomputes the first weekday, month length and row count for the restored month.
        updateLayout();
    }

    @Override
    public Parcelable onSaveInstanceState()
    {
        Parcelable superState = super.onSaveInstanceState();
        return new SavedState(superState, this.year, this.month);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh)
    {
        // Setting a new adapter makes RecyclerView discard its current holders, so
        // onCreateViewHolder runs again and sizes each row from the new measured height. It also
        // replaces both holder maps before the listener is told of the change.
        super.onSizeChanged(w, h, oldw, oldh);

        if(recyclerView != null)
        {
            recyclerView.setAdapter(new DayAdapter());
        }

        calendarListener.onLayoutChanged();
    }

    /**
     * Shared holder for both cell layouts; it looks up three text views by id.
     */
    public static class BaseViewHolder extends RecyclerView.ViewHolder
    {
        public final TextView topText;
        public final TextView middleText;
        public final TextView bottomText;

        public BaseViewHolder(View itemView)
        {
            super(itemView);
            topText = itemView.findViewById(Ids.top_text);
            middleText = itemView.findViewById(Ids.middle_text);
            bottomText = itemView.findViewById(Ids.bottom_text);
        }
    }

    /**
     * Holder for a day cell. The visibility of detailText doubles as the selection marker that the
     * click handler reads.
     */
    public static class DayViewHolder extends BaseViewHolder
    {
        public final FrameLayout container;
        public final LinearLayout detailsLayout;
        public final FlexboxLayout tagsLayout;
        public final TextView dayNumber;
        public final View highlight;
        public final TextView detailText;

        public DayViewHolder(View itemView)
        {
            super(itemView);
            container = itemView.findViewById(Ids.container);
            detailsLayout = itemView.findViewById(Ids.details_layout);
            tagsLayout = itemView.findViewById(Ids.tags_layout);
            dayNumber = itemView.findViewById(Ids.day_number);
            highlight = itemView.findViewById(Ids.highlight);
            detailText = itemView.findViewById(Ids.detail_text);
        }
    }

    public static class WeekViewHolder extends BaseViewHolder
    {
        public final TextView weekNumber;

        public WeekViewHolder(View itemView)
        {
            super(itemView);
            weekNumber = itemView.findViewById(Ids.week_number);
        }
    }

    /**
     * Binds cells by advancing one running day counter, so it relies on positions being bound in
     * ascending order from 0. Position 0 resets the counter.
     */
    private class DayAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
    {
        /**
         * Length of the previous month, set at position 0. It shadows the outer daysInMonth, which
         * holds the shown month's length.
         */
        private int daysInMonth = 0;
        private int currentDay = 0;

        // 0 - previous month
        // 1 - current month
        private int weekPhase = 0;
        /**
         * Added to month when formatting a cell's date: -1 for the previous month, 0 for the shown
         * month, 1 for the next.
         */
        private int monthOffset = 0;

        /**
         * Row height in pixels. onCreateViewHolder replaces the initial 52 on the first holder it
         * creates.
         */
        private int itemHeight = 52;
        private final DateHelper dateHelper = new DateHelper();

        /**
         * Compared with each cell's formatted date to mark today's cell.
         */
        private final String todayString = DateUtils2.dateFromToday(0);

        public DayAdapter()
        {
            dayViewHolders = new HashMap<>();
            weekViewHolders = new HashMap<>();
        }

        /**
         * Moves currentDay to the date of the cell at pos. When there are leading cells, pos 0
         * starts in the previous month. Example: with a 30-day previous month and 3 leading cells,
         * 3 - 1 = 2 gives currentDay 28, then 29 and 30, after which it wraps to 1 of the shown
         * month. Past the shown month's last day it wraps to 1 again, sets monthOffset to 1 and
         * keeps counting.
         */
        private void advanceDay(int pos)
        {
            if(pos == 0)
            {
                if(firstWeekday != firstDayOfWeek)
                {
                    Calendar cal = Calendar.getInstance();
                    cal.set(Calendar.YEAR, year);
                    // For January this is -1. Calendar is lenient by default and rolls it into
                    // December of the previous year.
                    cal.set(Calendar.MONTH, month - 1);
                    cal.set(Calendar.DAY_OF_MONTH, 1);

                    daysInMonth = cal.getActualMaximum(Calendar.DAY_OF_MONTH);

                    int daysBeforeFirstDay = 0;
                    if(firstDayOfWeek < firstWeekday)
                    {
                        daysBeforeFirstDay = firstWeekday - firstDayOfWeek;
                    }else
                    {
                        daysBeforeFirstDay = 7 - firstDayOfWeek + firstWeekday;
                    }

                    // Remove 1 for day number
                    daysBeforeFirstDay -= 1;

                    this.currentDay = daysInMonth - daysBeforeFirstDay;
                    this.weekPhase = 0;
                    this.monthOffset = -1;
                } else
                {
                    this.currentDay = 1;
                    this.weekPhase = 1;
                    this.monthOffset = 0;
                }
            } else if(weekPhase == 0)
            {
                if(currentDay < this.daysInMonth)
                {
                    currentDay += 1;
                } else
                {
                    currentDay = 1;
                    weekPhase = 1;
                    this.monthOffset = 0;
                }
            } else
            {
                if(currentDay < CalendarWeekView.this.daysInMonth)
                {
                    currentDay += 1;
                } else
                {
                    currentDay = 1;
                    this.monthOffset = 1;
                }
            }
        }

        @Override
        public int getItemCount()
        {
            // Rows times columns, e.g. 6 × 8 = 48 cells.
            return rowCount * columns;
        }

        @Override
        public int getItemViewType(int position)
        {
            // Type 0 is the week-number cell in the first column, used only when there are 8
            // columns. Every other cell is type 1, a day.
            if(CalendarWeekView.this.columns == 8 && position % 8 == 0)
            {
                return 0;
            } else
            {
                return 1;
            }
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position)
        {
            if(CalendarWeekView.this.columns == 8)
            {
                // The week cell in column 0 advances the counter to the row's first day, and
                // column 1 skips advancing so it shows that same day. The week number therefore
                // comes from the first day of its row.
                if(position % CalendarWeekView.this.columns != 1)
                {
                    advanceDay(position);
                }
            } else
            {
                advanceDay(position);
            }

            // Month plus offset gives leading and trailing cells dates in the neighbouring months.
            String yearMonthDay = dateHelper.format(year, month + monthOffset, currentDay);

            if(getItemViewType(position) == 0)
            {
                int weekNumber = DateUtils2.getWeekStartWeekNumber(yearMonthDay, firstDayOfWeek);
                WeekViewHolder weekViewHolder = (WeekViewHolder)holder;
                weekViewHolder.weekNumber.setText("" + weekNumber);
                weekViewHolders.put("" + weekNumber, weekViewHolder);
            } else
            {
                final DayViewHolder dayHolder = (DayViewHolder)holder;
                dayHolder.dayNumber.setText("" + currentDay);
                // Holders are recycled, so highlight, text color and background are reset before
                // the styling below.
                dayHolder.highlight.setVisibility(GONE);
                dayHolder.dayNumber.setTextColor(resources.getColor(Colors.day_text));
                dayHolder.dayNumber.setBackgroundResource(Colors.day_background);

                dayViewHolders.put(yearMonthDay, dayHolder);

                // Cells of other months use the other-month text color and get no click listener,
                // so they cannot be picked.
                if(monthOffset != 0)
                {
                    dayHolder.dayNumber.setTextColor(resources.getColor(Colors.other_month_text));
                    dayHolder.container.setOnClickListener(null);
                } else
                {
                    // Today.
                    if(todayString.equals(yearMonthDay))
                    {
                        dayHolder.dayNumber.setBackgroundResource(Drawables.today_background);
                        dayHolder.dayNumber.setTextColor(resources.getColor(Colors.today_text));
                    }

                    // Applied after the today styling, so a today that falls on a weekend keeps
                    // the today background but takes the weekend text color.
                    if(dateHelper.isWeekend(yearMonthDay))
                    {
                        dayHolder.dayNumber.setTextColor(resources.getColor(Colors.weekend_text));
                    }

                    // A fresh listener is created on each bind, so lastClickTime starts at 0
                    // whenever the cell is rebound.
                    dayHolder.container.setOnClickListener(new OnClickListener()
                    {
                        private long lastClickTime = 0;

                        private boolean isDoubleClick()
                        {
                            // True when this call comes within 700 ms of the previous one on this
                            // listener; it stamps the current time either way.
                            boolean double_click = System.currentTimeMillis() - lastClickTime < 700;
                            lastClickTime = System.currentTimeMillis();
                            return double_click;
                        }

                        @Override
                        public void onClick(View view)
                        {
                            // A visible detailText means this cell is already selected, so the tap
                            // counts as a reselect.
                            if(dayHolder.detailText.getVisibility() == View.VISIBLE)
                            {
                                // ignore a second click that follows too quickly
                                if(isDoubleClick())
                                {
                                    return;
                                } else
                                {
                                    calendarListener.onDayReselected(yearMonthDay);
                                }
                            } else
                            {
                                // Hides the previous selection's marker before this cell becomes
                                // the selected one.
                                if(calendarListener.getSelectedDayViewHolder() != null)
                                {
                                    calendarListener.getSelectedDayViewHolder().detailText.setVisibility(View.INVISIBLE);
                                }

                                // Records the time, so a quick second click is ignored.
                                isDoubleClick();
                                dayHolder.detailText.setVisibility(View.VISIBLE);
                                calendarListener.onDayPicked(yearMonthDay);
                                calendarListener.setSelectedDayViewHolder(dayHolder);
                            }
                        }
                    });

                    // Restores the marker when the listener's selected date is bound again, for
                    // example after the adapter is rebuilt.
                    if(yearMonthDay.equals(calendarListener.getSelectedDate()))
                    {
                        dayHolder.detailText.setVisibility(View.VISIBLE);
                        calendarListener.setSelectedDayViewHolder(dayHolder);
                    }
                }
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
        {
            RecyclerView.ViewHolder viewHolder;
            View view;

            if(viewType == 0)
            {
                view = LayoutInflater.from(context).inflate(Layouts.week_cell, parent, false);
                viewHolder = new WeekViewHolder(view);
            } else
            {
                view = LayoutInflater.from(context).inflate(Layouts.day_cell, parent, false);
                viewHolder = new DayViewHolder(view);
            }

            // Splits the parent's measured height evenly among the rows, e.g. 600 px over 6 rows
            // gives 100 px per row.
            this.itemHeight = parent.getMeasuredHeight() / rowCount;

            LinearLayout.LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, this.itemHeight);
            view.setLayoutParams(params);
            return viewHolder;
        }
    }

    public void setCalendarListener(CalendarListener listener)
    {
        this.calendarListener = listener;
    }

    /**
     * Adds fixed spacing to the left, right and bottom of every cell, and to the top of only the
     * cell at adapter position 0.
     */
    private static class SpacingDecoration extends RecyclerView.ItemDecoration
    {
        private final int spacing;

        public SpacingDecoration(int spacing)
        {
            this.spacing = spacing;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state)
        {
            outRect.left = spacing;
            outRect.right = spacing;
            outRect.bottom = spacing;

            if(parent.getChildAdapterPosition(view) == 0)
            {
                outRect.top = spacing;
            }
        }
    }
}
