/*
 * Shows one month of a travel-expense calendar as a single page. The page's month is today shifted
 * by the monthOffset argument. onActivityCreated works out the month's first and last dates, adds
 * a CalendarWeekView and, when this page is the host's current fragment, calls refresh. refresh
 * loads the month's travels and expenses in the background, then sets the month title, each day's
 * converted total and the entry count and total for the selected day. The selected date and the
 * selected day cell live on TravelHostActivity rather than here, so every month page shares one
 * selection.
 */
package app.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dormevo.lite.tvlexpense.R;
import com.dormevo.tvlexpense.bean.Expense;
import com.dormevo.tvlexpense.bean.Travel;

import app.calendar.CalendarWeekView;
import app.database.DaoSession;
import app.database.ExpenseDao;
import app.database.TravelDao;
import app.expense.DisplayNameResolver;
import app.load.LoadCallback;
import app.load.LoadTask;
import app.settings2.DateFormats;
import app.settings2.DateUtils2;
import app.settings2.DayColors;
import app.settings2.MonthBounds;
import app.travel.TravelHostActivity;
import app.ui.LabelRowFiller;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CalendarExpenseFragment2 extends BaseFragment implements CalendarWeekView.CalendarListener, BaseFragment.RefreshListener {


    private CalendarWeekView calendarView;
    private RecyclerView recyclerView;
    private TextView recordLabel;

    private TextView amountLabel;

    private TextView dateTitle;
    private LinearLayout calendarLayout;
    private LinearLayout weekDayLayout;

    private ExpenseDao expenseDao;
    private TravelDao travelDao;
    /**
     * startDate and endDate bound the displayed month and are set in onActivityCreated, before any
     * refresh puts them into a query; baseDate is today moved by monthOffset months.
     */
    private String startDate;
    private String endDate;
    private String baseDate;

    /**
     * Filled by loadInBackground and then read by the per-day helpers, which iterate them without
     * a null check, so a load must finish before those helpers run.
     */
    private List<Expense> expenses;
    private List<Travel> travels;

    private DayColors dayColors;
    private TravelHostActivity hostActivity;
    /**
     * This page's month, counted from the current month.
     */
    private int monthOffset;

    /**
     * Totals the day's entries in converted form, each amount divided by its exchange rate: 100 at
     * rate 2 plus 30 at rate 1 gives 80.
     */
    private void updateSummary(String date) {

        List<Expense> expenses = getExpensesByDate(date);
        double amt = 0;

        Map<String, Double> amountMap = new HashMap<>();
        for (Expense le : expenses) {
            amt = amt + le.getAmount() / le.getExchRate();
            Double a = amountMap.get(date);
            if (a == null) {
                a = (double) 0;
            }
            amountMap.put(date, a + le.getAmount() / le.getExchRate());
        }

        // The plural form is picked by entry count and then formatted with that same count, so one
        // entry and five entries get different wording.
        String recordString = resources.getQuantityString(R.plurals.entry, expenses.size());
        recordString = String.format(recordString, expenses.size());
        recordLabel.setText(recordString);
        amountLabel.setText(moneyFormat.format(amt));
    }

    private void updateDateTitle(String date) {
        // The title always follows baseDate, the page's month, not the selected day.
        String str = DateFormats.monthYearLabel(hostActivity, date);
        dateTitle.setText(str);
    }

    /**
     * A day's middle text shows its converted total, only when non-zero. Entries that cancel
     * out, such as +20 and -20, hide it just as an empty day does.
     */
    private void updateDayVisibility() {
        // Every day cell the calendar built is visited, and each visit rescans the whole month's
        // expense list, so the cost grows with days times entries.
        Map<String, CalendarWeekView.DayViewHolder> viewHolderMap = calendarView.getDayViewHolderMap();
        for (String date : viewHolderMap.keySet()) {
            CalendarWeekView.DayViewHolder viewHolder = viewHolderMap.get(date);
            List<Travel> tempTravels = getTravelsByDate(date);

            List<Expense> expenses = getExpensesByDate(date);
            double amt = 0;
            for (Expense e : expenses) {
                amt = amt + e.getAmount() / e.getExchRate();
            }
            if (amt != 0) {
                viewHolder.middleText.setText(moneyFormat.format(amt));
                viewHolder.middleText.setVisibility(View.VISIBLE);
            } else {
                viewHolder.middleText.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Matching uses exact string equality, so expense dates must use the same text form as the
     * calendar's date keys.
     */
    private List<Expense> getExpensesByDate(String date) {
        List<Expense> tempList = new ArrayList<>();
        for (Expense e : expenses) {
            if (e.getDate().equals(date)) {
                tempList.add(e);
            }
        }
        return tempList;
    }

    /**
     * Only the start date is compared, so a travel spanning several days is listed only on its
     * first day.
     */
    private List<Travel> getTravelsByDate(String date) {
        List<Travel> tempList = new ArrayList<>();
        for (Travel e : travels) {
            if (e.getStartDate().equals(date)) {
                tempList.add(e);
            }
        }
        return tempList;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments bundle must be set; a missing monthOffset key reads as 0, which is the
        // current month.
        monthOffset = getArguments().getInt("monthOffset");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_calendar_expense, container, false);


        dateTitle = view.findViewById(R.id.dateTitle);
        calendarLayout = view.findViewById(R.id.layoutCalendar);
        weekDayLayout = view.findViewById(R.id.weekDay);
        recyclerView = view.findViewById(R.id.recyclerView);
        // improve performance if you know that changes in content
        // do not change the size of the RecyclerView
        recyclerView.setHasFixedSize(true);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(hostActivity);
        recyclerView.setLayoutManager(layoutManager);

        DividerItemDecoration itemDecoration = new DividerItemDecoration(hostActivity, DividerItemDecoration.VERTICAL);
        recyclerView.addItemDecoration(itemDecoration);

        recordLabel = view.findViewById(R.id.lbRecord);
        amountLabel = view.findViewById(R.id.lbAmount);
        return view;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // The host must be a TravelHostActivity or this cast throws; onCreateView and the load
        // code use hostActivity, so it has to be set here first.
        this.hostActivity = (TravelHostActivity) activity;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        DaoSession session = new DaoSession();
        travelDao = session.getTravelDao();
        expenseDao = session.getExpenseDao();

        DisplayNameResolver displayNameResolver = new DisplayNameResolver(hostActivity);
        dayColors = new DayColors(hostActivity);

        // A month offset of -1 moves today into the previous month; offset 0 skips addMonths and
        // keeps today.
        baseDate = DateUtils2.dateFromToday(0);
        if (monthOffset != 0) {
            baseDate = DateUtils2.addMonths(baseDate, monthOffset);
        }

        // Element 0 of the range is the month's first date and element 1 its last; both are used
        // as query bounds.
        String[] dateRange = MonthBounds.getMonthRange("1", baseDate);
        startDate = dateRange[0];
        endDate = dateRange[1];

        // The week-day header row follows the first-day-of-week setting.
        LabelRowFiller.fillLabels(hostActivity, weekDayLayout, settings.getFirstDayOfWeek());


        calendarView = new CalendarWeekView(hostActivity, baseDate, false);
        calendarView.setCalendarListener(this);
        // make the calendars match their parent
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        calendarView.setLayoutParams(params);

        calendarLayout.addView(calendarView);

        // Pages that are not currently shown skip loading at this point.
        if (hostActivity.getCurrentFragment() == this) {
            refresh();
        }
    }

    @Override
    public void refresh() {
        LoadCallback loadCallback = new LoadCallback() {
            @Override
            public void onLoadFinished() {
                updateDateTitle(baseDate);
                updateDayVisibility();
                updateSummary(hostActivity.selectedDate);
            }

            @Override
            public void loadInBackground() {
                // A travel counts only if it both starts and ends inside the month, so one that
                // crosses a month boundary is left out of travels.
                String where = " startDate>='" + startDate + "' and endDate<='" + endDate + "'";
                travels = travelDao.getTravelsWhere(where, null);

                String expenseWhere = " and date>='" + startDate + "' and date<='" + endDate + "'";
                expenses = expenseDao.getExpenses(expenseWhere, null);

            }
        };

        LoadTask loadTask = new LoadTask(loadCallback, hostActivity, true);
        // The thread-pool executor lets loads from several pages run side by side instead of
        // queuing one after another.
        loadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, null);
    }

    /**
     * These three accessors read and write the selection on the host activity, so it survives
     * moving between month pages.
     */
    @Override
    public String getSelectedDate() {
        return hostActivity.selectedDate;
    }

    @Override
    public CalendarWeekView.DayViewHolder getSelectedDayViewHolder() {
        return hostActivity.selectedDayViewHolder;
    }

    @Override
    public void setSelectedDayViewHolder(CalendarWeekView.DayViewHolder selectedDayViewHolder) {
        hostActivity.selectedDayViewHolder = selectedDayViewHolder;
    }

    /**
     * A layout change on the calendar reloads the data and redraws every day cell.
     */
    @Override
    public void onLayoutChanged() {
        refresh();
    }

    /**
     * Tapping the already-selected day has no effect.
     */
    @Override
    public void onDayReselected(String date) {

    }

    @Override
    public void onDayPicked(String date) {
        // The summary is recomputed from the expenses already in memory; picking a day runs no new
        // query.
        hostActivity.selectedDate = date;
        updateSummary(date);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            // Only a successful result with request code 20 reloads the page; every other result
            // is ignored.
            if (requestCode == 20) {
                refresh();
            }
        }
    }
}
