/*
 * Robolectric tests of the expense calendar. They insert expenses through TestDb for travel 1,
 * open TranxCalendarActivity for a USD trip, and read day cells by date key from the first
 * CalendarWeekView in layoutCalendar. Each day's total is amount divided by rate, a chosen day
 * lists its expenses, month paging rebuilds the grid, and the overview reached from MainActivity
 * shows the current month only. TestDb.reset after each test keeps data from leaking into the
 * next.
 */
package com.dormevo.tvlexpense;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dormevo.lite.tvlexpense.R;
import com.dormevo.tvlexpense.bean.Expense;
import com.dormevo.tvlexpense.bean.Travel;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowLooper;

import app.calendar.CalendarWeekView;
import app.travel.TravelHostActivity;
import app.settings2.DateUtils2;

@RunWith(RobolectricTestRunner.class)
public class CalendarTest {

    @After
    public void tearDown() {
        TestDb.reset();
    }

    /**
     * Every expense goes to travel 1 in USD. The rate divides the amount, so 20 at rate 2 counts
     * as 10.
     */
    private static void expense(String date, double amount, double rate) {
        TestDb.expense(1, 1, date, "USD", amount, rate, null);
    }

    private static TranxCalendarActivity open() {
        Travel travel = new Travel();
        travel.setId(1);
        travel.setCurrency("USD");
        // Running setup, making the activity visible and idling the main looper let the grid and
        // totals load before any cell is read.
        ActivityController<TranxCalendarActivity> controller = Robolectric.buildActivity(TranxCalendarActivity.class,
                new Intent().putExtra("travel", travel)).setup();
        controller.visible();
        ShadowLooper.idleMainLooper();
        return controller.get();
    }

    private static CalendarWeekView.DayViewHolder cell(TranxCalendarActivity activity, String date) {
        LinearLayout layout = activity.findViewById(R.id.layoutCalendar);
        return ((CalendarWeekView) layout.getChildAt(0)).getDayViewHolderMap().get(date);
    }

    @Test
    public void dayTotalsAndTheChosenDaysList() {
        String today = DateUtils2.dateFromToday(0);
        // Keeps the second date in the same month: on the 1st it takes the next day, otherwise the
        // previous one.
        String other = today.endsWith("-01") ? DateUtils2.addDays(today, 1) : DateUtils2.addDays(today, -1);
        expense(today, 20, 2);
        expense(today, 5, 1);
        expense(other, 7, 1);
        TranxCalendarActivity activity = open();

        // Today's total is 20 / 2 + 5 / 1 = 15. The other day shows 7 / 1 = 7.
        assertEquals("$15.00", cell(activity, today).bottomText.getText().toString());
        assertEquals(View.VISIBLE, cell(activity, today).bottomText.getVisibility());
        assertEquals("$7.00", cell(activity, other).bottomText.getText().toString());
        // The list starts on today, which holds two of the three expenses.
        assertEquals("2 entries", ((TextView) activity.findViewById(R.id.lbRecord)).getText().toString());

        // Choosing the other day switches the list and its amount to that day's single expense.
        cell(activity, other).container.performClick();
        ListView list = activity.findViewById(R.id.listView);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("$7.00", ((TextView) activity.findViewById(R.id.lbAmount)).getText().toString());

        // A tap on the listed expense opens that expense, not the first loaded one.
        list.performItemClick(null, 0, 0);
        Intent edit = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(7, ((Expense) edit.getParcelableExtra("expense")).getAmount(), 0);
        // action_type 2 opens the editor on an existing expense.
        assertEquals(2, edit.getIntExtra("action_type", 0));
    }

    @Test
    public void nextMonthMovesTheGridAndATapOnTheChosenDayAdds() {
        TranxCalendarActivity activity = open();
        // Takes the first date of the current month range and moves it one month ahead.
        String firstOfNext = DateUtils2.addMonths(app.settings2.MonthBounds.getMonthRange("1", DateUtils2.dateFromToday(0))[0], 1);
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.menuNext));
        ShadowLooper.idleMainLooper();

        CalendarWeekView.DayViewHolder first = cell(activity, firstOfNext);
        assertEquals("1", first.dayNumber.getText().toString());
        assertEquals(app.settings2.DateFormats.monthYearLabel(activity, firstOfNext),
                ((TextView) activity.findViewById(R.id.dateTitle)).getText().toString());

        // The first click selects the day. The second click, on the already chosen day, starts the
        // editor in add mode (action_type 1) for that date.
        first.container.performClick();
        first.container.performClick();
        Intent add = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(firstOfNext, add.getStringExtra("chooseDate"));
        assertEquals(1, add.getIntExtra("action_type", 0));

        // Once saved, the new expense shows in that month's grid.
        expense(firstOfNext, 5, 1);
        // RESULT_OK makes the calendar reload, and the idle lets that reload finish.
        Shadows.shadowOf(activity).receiveResult(add, android.app.Activity.RESULT_OK, new Intent());
        ShadowLooper.idleMainLooper();
        assertEquals("$5.00", cell(activity, firstOfNext).bottomText.getText().toString());
    }

    @Test
    public void monthOverviewShowsThisMonthsExpenses() throws Exception {
        String today = DateUtils2.dateFromToday(0);
        expense(today, 12, 1);
        // An expense one month back must stay out of this month's overview.
        expense(DateUtils2.addMonths(today, -1), 99, 1);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Drops the activities started while MainActivity set up, so the next one read comes from
        // the Reports click.
        Shadows.shadowOf(main).clearNextStartedActivities();
        main.findViewById(R.id.btnReports).performClick();
        Intent overview = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(TravelHostActivity.class.getName(), overview.getComponent().getClassName());
        ActivityController<TravelHostActivity> controller = Robolectric.buildActivity(TravelHostActivity.class, overview).setup();
        controller.visible();
        TravelHostActivity host = controller.get();
        TextView record = host.findViewById(R.id.lbRecord);
        // Polls up to 200 times, 10 ms apart, for the background load to fill in the entry count.
        for (int i = 0; i < 200 && record.getText().length() == 0; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }

        assertEquals("1 entry", record.getText().toString());
        assertEquals("$12.00", ((TextView) host.findViewById(R.id.lbAmount)).getText().toString());
        assertEquals(app.settings2.DateFormats.monthYearLabel(host, today),
                ((TextView) host.findViewById(R.id.dateTitle)).getText().toString());
        LinearLayout layout = host.findViewById(R.id.layoutCalendar);
        CalendarWeekView.DayViewHolder cell = ((CalendarWeekView) layout.getChildAt(0)).getDayViewHolderMap().get(today);
        // The overview shows each day's total in middleText rather than bottomText.
        assertEquals(View.VISIBLE, cell.middleText.getVisibility());
        assertEquals("$12.00", cell.middleText.getText().toString());
    }
}
