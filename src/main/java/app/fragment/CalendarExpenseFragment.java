/*
 * Shows one month of a trip as a calendar page and lists the expenses of the selected day.
 * onActivityCreated derives the month from the trip start date plus the page offset and builds the
 * calendar. reload then queries that month's trip expenses on a background thread and, back on the
 * UI thread, refreshes the title, each day cell and the day list. The selected date and day cell
 * live on the host activity, so every page shares them. A reload runs at creation only for the
 * current page, on a layout change and after an OK result for request code 20.
 */
package app.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dormevo.lite.tvlexpense.R;
import com.dormevo.tvlexpense.CalendarExpenseActivity;
import com.dormevo.tvlexpense.bean.Expense;
import com.dormevo.tvlexpense.bean.Travel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.calendar.CalendarWeekView;
import app.expense.DisplayNameResolver;
import app.expense.ExpenseNavigator;
import app.settings2.DateFormats;
import app.settings2.DateUtils2;
import app.settings2.DayColors;
import app.settings2.MonthBounds;
import app.ui.LabelRowFiller;
import recycler.ClickableAdapter;
import task.LoadCallback;
import task.LoadTask;
import adapter.ExpenseAdapter;
import dao.ExpenseDao;

public class CalendarExpenseFragment extends PagedFragment implements CalendarWeekView.CalendarListener, PagedFragment.Reloadable {
    private ExpenseDao expenseRepo;
    private CalendarExpenseActivity activity;

    private String currencyCode;
    private String startDate;
    private String queryStart;
    private String queryEnd;
    private Travel travel;
    /**
     * Expenses of the trip between queryStart and queryEnd, replaced by each reload's background
     * step. It is null until the first load has finished, and getList iterates it.
     */
    private List<Expense> expenses;
    private LinearLayout calendarLayout;
    private LinearLayout weekDayLayout;
    private CalendarWeekView calendarView;
    private TextView dateTitle;
    private DayColors colorHelper;
    private RecyclerView expenseList;
    private TextView recordLabel;
    private TextView amountLabel;


    /**
     * Collects the loaded expenses whose date string equals s exactly, keeping load order. A date
     * with no match gives an empty list.
     */
    private List<Expense> getList(String s) {
        List<Expense> list = new ArrayList<>();
        for (Expense expense : expenses) {
            if (expense.getDate().equals(s)) {
                list.add(expense);
            }
        }
        return list;
    }

    /**
     * Fills the record count, the converted total and the list for one day. Each amount is divided
     * by its exchange rate before summing, e.g. 50 at rate 2 plus 10 at rate 1 gives 35.
     */
    private void showDay(final String dateStr) {
        final List<Expense> list = getList(dateStr);
        Map<String, Double> map = new HashMap<>();
        double amtTotal = 0;
        for (Expense exp : list) {
            amtTotal = amtTotal + exp.getAmount() / exp.getExchRate();
            Double v = map.get(dateStr);
            if (v == null) {
                v = 0D;
            }
            map.put(dateStr, v + exp.getAmount() / exp.getExchRate());
        }

        // The plural form is picked by the count and then formatted with that same count.
        String noOfRecords = String.format(resources.getQuantityString(R.plurals.entry, list.size()), list.size());
        recordLabel.setText(noOfRecords);
        amountLabel.setText(amountFormatter.formatWithSign(amtTotal, currencyCode));

        ClickableAdapter expListAdapter = new ExpenseAdapter(activity, travel, list);

        // The click handler indexes the same list handed to the adapter, so a position maps to the
        // expense shown in that row.
        expListAdapter.setItemClickListener(
                new ClickableAdapter.ItemClickListener() {
                    @Override
                    public void onItemClick(View v, int position) {
                        ExpenseNavigator.openExpenseEditor(activity, travel, list.get(position), null);
                    }
                });
        expenseList.setAdapter(expListAdapter);
    }


    private void showTitle(String startDate) {
        dateTitle.setText(DateFormats.monthYearLabel(activity, startDate));
    }

    /**
     * Updates every cell the calendar holds with a trip label, shown only on days inside the trip
     * dates, and with that day's converted total.
     */
    private void refreshDayViews() {
        Map<String, CalendarWeekView.DayViewHolder> map = calendarView.getDayViewHolderMap();
        for (String date : map.keySet()) {
            CalendarWeekView.DayViewHolder dayHolder = map.get(date);
            if (DateUtils2.isOnOrBefore(travel.getStartDate(), date)
                    && DateUtils2.isOnOrAfter(travel.getEndDate(), date)) {
                dayHolder.topText.setVisibility(View.VISIBLE);
                dayHolder.topText.setText(travel.getName());
                int color = travel.getColor();
                // A color of 0 falls back to white text on a black background. Any other color
                // tints the label background and takes its text color from DayColors.
                if (color == 0) {
                    dayHolder.topText.setTextColor(resources.getColor(R.color.white_text));
                    dayHolder.topText.getBackground().setColorFilter(resources.getColor(R.color.black_text), PorterDuff.Mode.SRC_IN);
                } else {
                    dayHolder.topText.setTextColor(colorHelper.colorFor(color));
                    dayHolder.topText.getBackground().setColorFilter(color, PorterDuff.Mode.SRC_IN);
                }
            } else {
                dayHolder.topText.setVisibility(View.GONE);
            }

            List<Expense> list = getList(date);
            double amtTotal = 0;
            for (Expense exp : list) {
                amtTotal = amtTotal + exp.getAmount() / exp.getExchRate();
            }
            // A day with no entries, or with entries whose converted amounts sum to exactly 0,
            // shows no total.
            if (amtTotal != 0) {
                dayHolder.middleText.setText(amountFormatter.formatWithSign(amtTotal, currencyCode));
                dayHolder.middleText.setVisibility(View.VISIBLE);
            } else {
                dayHolder.middleText.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void reload() {

        LoadCallback loadCallback =
                new LoadCallback() {

                    @Override
                    public void onPostExecute() {
                        showTitle(startDate);
                        refreshDayViews();
                        showDay(activity.selectedDate);
                    }

                    @Override
                    public void doInBackground() {
                        // reload must follow onActivityCreated, which sets queryStart and
                        // queryEnd. Both bounds are inclusive in this clause.
                        String whereClause =
                                " and travelId = " + travel.getId() + " and date>='" + queryStart + "' and date<='" + queryEnd + "'";
                        expenses = expenseRepo.getExpenses(whereClause);
                    }
                };

        LoadTask task = new LoadTask(loadCallback, activity, true);
        // The thread pool executor lets this load run alongside other tasks instead of queueing on
        // the serial default executor.
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, null);
    }

    @Override
    public CalendarWeekView.DayViewHolder getSelectedDayViewHolder() {
        return activity.selectedDayHolder;
    }

    @Override
    public void setSelectedDayViewHolder(CalendarWeekView.DayViewHolder dayViewHolder) {
        activity.selectedDayHolder = dayViewHolder;
    }


    @Override
    public void onLayoutChanged() {
        reload();
    }

    @Override
    public void onDayReselected(String date) {
        if (DateUtils2.isOnOrBefore(date, travel.getEndDate())) {
            ExpenseNavigator.openExpenseEditor(activity, travel, null, date);
        } else {
            Toast.makeText(activity, R.string.errorInputDate, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onDayPicked(String date) {
        activity.selectedDate = date;
        showDay(date);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // super must run first, because it fills settings, resources and amountFormatter used
        // below. travel comes from onCreate and activity from onAttach.
        super.onActivityCreated(savedInstanceState);

        expenseRepo = new ExpenseDao(activity);
        DisplayNameResolver helper = new DisplayNameResolver(activity);
        currencyCode = helper.getCurrencySign(travel.getCurrency());
        colorHelper = new DayColors(activity);
        startDate = travel.getStartDate();
        // periodCount is the pager offset, e.g. position 1002 gives 2, so this page moves two
        // months past the trip start date.
        if (periodCount != 0) {
            startDate = DateUtils2.addMonths(startDate, periodCount);
        }
        // The two returned bounds become the inclusive date range of the expense query in reload.
        String[] monthRange = MonthBounds.getMonthRange("1", startDate);
        queryStart = monthRange[0];
        queryEnd = monthRange[1];

        LabelRowFiller.fillLabels(
                activity, weekDayLayout, settings.getWeekDayStart());

        calendarView = new CalendarWeekView(activity,startDate,false);


        calendarView.setCalendarListener(this);
        calendarView.setLayoutParams(
                new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.MATCH_PARENT));
        calendarLayout.addView(calendarView);

        // Pages built off-screen skip the load here and are filled when reload is called on them
        // later.
        if (activity.getCurrentFragment() == this) {
            reload();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful result for request code 20 triggers a reload; other results are
        // ignored.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 20) {
                reload();
            }
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host must be a CalendarExpenseActivity, or this cast throws.
        this.activity = (CalendarExpenseActivity) activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // travel is read from the arguments under the key "travel", and every later step reads it.
        Bundle bundle = getArguments();
        if (bundle != null) {
            travel = bundle.getParcelable("travel");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_calendar_expense, container, false);

        dateTitle = view.findViewById(R.id.dateTitle);

        calendarLayout = view.findViewById(R.id.layoutCalendar);
        weekDayLayout = view.findViewById(R.id.weekDay);
        expenseList = view.findViewById(R.id.recyclerView);
        // A fixed size lets the list skip relayout when only its contents change.
        expenseList.setHasFixedSize(true);
        expenseList.setLayoutManager(new LinearLayoutManager(activity));
        DividerItemDecoration dividerItemDecoration =
                new DividerItemDecoration(
                        activity, DividerItemDecoration.VERTICAL);

        expenseList.addItemDecoration(dividerItemDecoration);

        recordLabel = view.findViewById(R.id.lbRecord);
        amountLabel = view.findViewById(R.id.lbAmount);

        return view;
    }

    @Override
    public String getSelectedDate() {
        return activity.selectedDate;
    }

}
