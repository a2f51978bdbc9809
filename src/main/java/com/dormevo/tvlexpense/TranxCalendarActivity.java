/*
 * Shows a month calendar of expenses with a list for the chosen day, and lets the user add or edit
 * expenses from it. Expenses for the month and its neighbouring week are loaded into the expenses
 * field. Each day cell's total and the day list are then filtered from that cache in memory. The
 * chooseDate field drives what is shown: it is set by day picks, moved by the previous and next
 * menu items, and kept across recreation. Returning with RESULT_OK from the add or edit screen
 * reloads the cache and redraws the totals.
 */
package com.dormevo.tvlexpense;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dormevo.lite.tvlexpense.R;
import com.dormevo.tvlexpense.bean.Expense;
import com.dormevo.tvlexpense.bean.Travel;

import adapter.ExpenseAdapter;
import app.calendar.CalendarWeekView;
import app.database.DaoSession;
import app.database.ExpenseDao;
import app.settings2.DateFormats;
import app.settings2.DateUtils2;
import app.settings2.MonthBounds;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Displays a month calendar to browse expenses for a date range.
 */
public class TranxCalendarActivity extends BaseActivity
        implements AdapterView.OnItemClickListener, CalendarWeekView.CalendarListener {

    private ListView listView;
    private TextView recordLabel;
    private TextView amountLabel;
    private TextView dateTitle;

    /**
     * Cache of every expense in the loaded range; both the day list and the per-cell totals read
     * only from here, so it must be reloaded after any edit.
     */
    private List<Expense> expenses;
    /**
     * Currently selected date, and the anchor from which month navigation, reselection and saved
     * state work.
     */
    private String chooseDate;
    private CalendarWeekView calendarView;
    private CalendarWeekView.DayViewHolder selectedDayViewHolder;

    private Travel travel;
    private String today;
    private ExpenseDao expenseRepository;

    /**
     * Matches by exact string equality, so a day's expenses are found only if their stored date
     * uses the same format as the calendar's date strings; the cache order is kept.
     */
    private List<Expense> findExpensesByDate(String date) {
        List<Expense> matchingExpenses = new ArrayList<>();
        for (Expense expense : expenses) {
            if (expense.getDate().equals(date)) {
                matchingExpenses.add(expense);
            }
        }
        return matchingExpenses;
    }

    private void loadExpensesAroundDate(String date) {
        String startDate;
        String endDate;
        // Element 0 is taken as the range start and element 1 as the end; both bounds are
        // inclusive in the query below.
        String[] dateRange = MonthBounds.getMonthRange("1", date);
        startDate = dateRange[0];
        endDate = dateRange[1];
        // widen the range by one week on each side unless firstDayOfWeek is 2
        if (2 != firstDayOfWeek) {
            startDate = DateUtils2.addDays(startDate, -7);
            endDate = DateUtils2.addDays(endDate, 7);
        }
        String whereConditions = " and date>='" + startDate + "' and date<='" + endDate + "'";
        // Replaces the whole cache, so any day outside the new range stops matching.
        expenses = expenseRepository.getExpenses(whereConditions, null);
    }

    private void showDayExpenses(String date) {
        List<Expense> matchingExpenses = findExpensesByDate(date);
        // Only the given date is ever a key, so the map ends up holding the same converted sum as
        // totalAmount, for the adapter's use.
        Map<String, Double> amountByDate = new HashMap<String, Double>();
        double totalAmount = 0.0d;
        for (Expense expense : matchingExpenses) {
            // Each amount is divided by its exchange rate before summing: 100 at rate 2 plus 30 at
            // rate 1 gives 80.
            totalAmount += expense.getAmount() / expense.getExchRate();
            Double currentAmount = amountByDate.get(date);
            if (currentAmount == null) {
                currentAmount = 0.0d;
            }
            amountByDate.put(date, currentAmount + (expense.getAmount() / expense.getExchRate()));
        }

        String recordString = String.format(
                resources.getQuantityString(R.plurals.entry, matchingExpenses.size()), matchingExpenses.size());
        recordLabel.setText(recordString);
        String totalString = amountFormatter.format(totalAmount);
        amountLabel.setText(totalString);

        ExpenseAdapter adapter = new ExpenseAdapter(this, amountByDate, travel, matchingExpenses, false);
        listView.setAdapter(adapter);
        // The list is rebuilt with a new adapter on every call, so no old rows carry over.
        listView.setOnItemClickListener(this);
    }

    private void buildWeekDayHeader() {
        LinearLayout monthHeaderLayout = findViewById(R.id.weekDay);
        String[] weekDayNames = resources.getStringArray(R.array.shortWeekDayName);
        int weekStartDay = settings.getFirstDayOfWeek();
        // Cleared first so a second call does not append a second row of names.
        monthHeaderLayout.removeAllViews();
        // Rotates the names so the chosen first day leads. With start s, entries s to the end come
        // first, then entries 1 to s-1; entry 0 is never shown.
        for (int index = weekStartDay; index < weekDayNames.length; index++) {
            TextView headerText = new TextView(this);
            headerText.setText(weekDayNames[index]);
            headerText.setLayoutParams(new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.FILL_PARENT,
                    LinearLayout.LayoutParams.FILL_PARENT, 1f));
            headerText.setTextSize(12);
            headerText.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
            monthHeaderLayout.addView(headerText);
        }
        for (int index = 1; index < weekStartDay; index++) {
            TextView headerText = new TextView(this);
            headerText.setText(weekDayNames[index]);
            headerText.setLayoutParams(new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.FILL_PARENT,
                    LinearLayout.LayoutParams.FILL_PARENT, 1f));
            headerText.setTextSize(12);
            headerText.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
            monthHeaderLayout.addView(headerText);
        }
    }

    @Override
    public void onDayPicked(String date) {
        // Stored before the list refresh so later month moves and saved state start from this day.
        chooseDate = date;
        showDayExpenses(date);
    }

    /**
     * A tap on the already selected day adds an expense on that day.
     */
    @Override
    public void onDayReselected(String date) {
        Bundle bundle = new Bundle();
        // Action type 1 passes the tapped date; request code 20 makes a successful return reload
        // the cache and totals.
        bundle.putInt("action_type", 1);
        bundle.putString("chooseDate", date);
        bundle.putParcelable("travel", travel);

        Intent intent = new Intent();
        intent.setClass(this, AddExpenseActivity.class);
        intent.putExtras(bundle);
        startActivityForResult(intent, 20);
    }

    /**
     * Once the grid has bound its cells, each day shows its total.
     */
    @Override
    public void onLayoutChanged() {
        // The loop runs on a later pass of the view's message queue, not inside this callback.
        calendarView.post(new Runnable() {
            @Override
            public void run() {
                // Every bound cell is refreshed, and its total comes from the cached expenses, so
                // cells outside the loaded range show nothing.
                for (Map.Entry<String, CalendarWeekView.DayViewHolder> day : calendarView.getDayViewHolderMap().entrySet()) {
                    updateDayTotal(day.getKey(), day.getValue());
                }
            }
        });
    }

    @Override
    public void setSelectedDayViewHolder(CalendarWeekView.DayViewHolder dayHolder) {
        // Cleared by showMonth so a new grid does not keep a cell from the old one.
        selectedDayViewHolder = dayHolder;
    }

    @Override
    public String getSelectedDate() {
        return chooseDate;
    }

    @Override
    public CalendarWeekView.DayViewHolder getSelectedDayViewHolder() {
        return selectedDayViewHolder;
    }

    private void updateDayTotal(String date, CalendarWeekView.DayViewHolder dayCell) {
        List<Expense> matchingExpenses = findExpensesByDate(date);
        double totalAmount = 0.0d;
        for (Expense expense : matchingExpenses) {
            totalAmount += (expense.getAmount() / expense.getExchRate());
        }

        TextView totalView = dayCell.bottomText;
        // A zero total, including one where positive and negative entries cancel, hides the text,
        // and GONE frees its space in the cell.
        if (totalAmount != 0.0d) {
            totalView.setText(amountFormatter.format(totalAmount));
            totalView.setVisibility(View.VISIBLE);
        } else {
            totalView.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the month that lies the given number of months from the shown one.
     */
    private void showMonth(int months) {
        // The shift starts from element 0 of the current date's month range, so the new chooseDate
        // is that date moved by the given number of months.
        chooseDate = DateUtils2.addMonths(MonthBounds.getMonthRange("1", chooseDate)[0], months);
        selectedDayViewHolder = null;
        addCalendarView();
        onMonthChanged(chooseDate);
    }

    private void addCalendarView() {
        LinearLayout calendar = findViewById(R.id.layoutCalendar);
        // Only one grid is kept; each call replaces it with a fresh view built around chooseDate.
        calendar.removeAllViews();
        calendarView = new CalendarWeekView(this, chooseDate, false);
        calendarView.setCalendarListener(this);
        calendarView.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.FILL_PARENT));
        calendar.addView(calendarView);
    }

    public void onMonthChanged(String calendarMonthDate) {
        dateTitle.setText(DateFormats.monthYearLabel(this, calendarMonthDate));
        loadExpensesAroundDate(calendarMonthDate);
        // The labels take the new date's count and total, but the list is then emptied until a day
        // is picked.
        showDayExpenses(calendarMonthDate);
        listView.setAdapter(null);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled returns and other request codes leave the screen unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 20:
                    loadExpensesAroundDate(chooseDate);
                    showDayExpenses(chooseDate);
                    dateTitle.setText(DateFormats.monthYearLabel(this, chooseDate));
                    // Redraws every cell's total from the reloaded cache, since the grid itself is
                    // not rebuilt.
                    onLayoutChanged();
                    break;
                default:
                    break;
            }

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // set layout
        setContentView(R.layout.tranx_calendar);
        setTitle(R.string.menuCalendar);

        // The repository must exist before loadExpensesAroundDate runs below.
        expenseRepository = new DaoSession().getExpenseDao();
        listView = findViewById(R.id.listView);
        dateTitle = findViewById(R.id.dateTitle);
        recordLabel = findViewById(R.id.lbRecord);
        amountLabel = findViewById(R.id.lbAmount);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Without extras, travel stays null and is passed on as such to the adapter and the
            // add screen.
            travel = bundle.getParcelable("travel");
        }
        today = DateUtils2.dateFromToday(0);
        chooseDate = today;
        if (savedInstanceState != null) {
            // A restored date replaces today, so the shown month survives recreation.
            chooseDate = savedInstanceState.getString("chooseDate");
        }
        dateTitle.setText(DateFormats.monthYearLabel(this, chooseDate));
        buildWeekDayHeader();
        // Loaded before the grid is added so its cell totals read a filled cache.
        loadExpensesAroundDate(chooseDate);

        addCalendarView();
        showDayExpenses(chooseDate);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.tranx_prev_next, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The list shows the chosen day's expenses, so the row's own expense is opened.
        Expense expense = (Expense) parent.getItemAtPosition(position);
        Intent intent = new Intent();
        intent.setClass(this, AddExpenseActivity.class);
        Bundle bundle = new Bundle();
        // Action type 2 passes the row's expense for editing; request code 20 reloads on success.
        bundle.putInt("action_type", 2);
        bundle.putParcelable("expense", expense);
        bundle.putParcelable("travel", travel);
        intent.putExtras(bundle);
        startActivityForResult(intent, 20);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        // Previous and next shift by one month; any other item is left to the base class.
        if (itemId == R.id.menuPrev) {
            showMonth(-1);
            return true;
        } else if (itemId == R.id.menuNext) {
            showMonth(1);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Read back in onCreate under the same key.
        outState.putString("chooseDate", chooseDate);
        super.onSaveInstanceState(outState);
    }
}
