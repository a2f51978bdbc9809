/*
 * Drives the trip screens under Robolectric against the app's database. Trips are added through
 * the edit form; the list screen is then checked for rows, totals, long-press editing and
 * tap-through to a trip's expenses, and the form for deletion and input checks. The list screens
 * load in the background, so tests poll the main looper until data appears. Every test expects no
 * stored trips at its start, which is why tearDown resets after each one.
 */
package com.dormevo.tvlexpense;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.dormevo.lite.tvlexpense.R;
import com.dormevo.tvlexpense.bean.Expense;
import com.dormevo.tvlexpense.bean.Travel;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

import app.database.DaoSession;
import app.database.DatabaseManager;
import app.database.ExpenseDao;

@RunWith(RobolectricTestRunner.class)
public class TripsTest {

    @After
    public void tearDown() {
        TestDb.reset();
    }

    /**
     * The first test takes element 0 as Paris while Tokyo is also stored, so it relies on the
     * "name" argument putting Paris first.
     */
    static List<Travel> travels() {
        return new DaoSession().getTravelDao().getTravels("name");
    }

    /**
     * Checking isFinishing catches a save refused by the input checks, which leaves the form open,
     * as the input-check test shows.
     */
    private static void addTrip(String name, String budget) {
        AddTravelActivity editor = Robolectric.buildActivity(AddTravelActivity.class).setup().get();
        ((EditText) editor.findViewById(R.id.valTvlName)).setText(name);
        ((EditText) editor.findViewById(R.id.valBuget)).setText(budget);
        editor.findViewById(R.id.btnSave).performClick();
        assertTrue(editor.isFinishing());
    }

    /** Waits for the list's background load and returns its rows' texts. */
    static ListView loadedList(ListTravelActivity activity) throws InterruptedException {
        ListView list = activity.findViewById(R.id.listView);
        // Polls at most 200 times with 10 ms sleeps, about 2 s, idling the main looper each time
        // so the posted load result can set the adapter; on timeout the list comes back without
        // one and callers' getAdapter() calls throw NullPointerException.
        for (int i = 0; i < 200 && list.getAdapter() == null; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        return list;
    }

    private static String rowText(ListView list, int position) {
        // A null reused view makes the adapter inflate a fresh row, giving text such as "Paris
        // 50.00 USD / 500.00".
        View row = list.getAdapter().getView(position, null, list);
        return ((TextView) row.findViewById(R.id.tvTvlName)).getText() + " "
                + ((TextView) row.findViewById(R.id.tvTvlAmount)).getText();
    }

    @Test
    public void addedTripsAreListedWithTheirTotals() throws Exception {
        addTrip("Paris", "500");
        addTrip("Tokyo", "");
        Travel paris = travels().get(0);
        Expense expense = new Expense();
        expense.setTravelId(paris.getId());
        // Amount 100 at rate 2 is expected as 50.00 below, so the listed total is the amount
        // divided by the rate; 500.00 is Paris's budget.
        expense.setAmount(100);
        expense.setExchRate(2);
        // The expense is inserted straight through ExpenseDao inside one acquire/release pair,
        // bypassing the expense screens.
        SQLiteDatabase db = DatabaseManager.getInstance().acquire();
        new ExpenseDao(db).insert(expense);
        DatabaseManager.getInstance().release();

        ListTravelActivity activity = Robolectric.buildActivity(ListTravelActivity.class).setup().get();
        ListView list = loadedList(activity);

        assertEquals(2, list.getAdapter().getCount());
        assertEquals(View.GONE, activity.findViewById(R.id.emptyView).getVisibility());
        // Both rows are joined because their order is not asserted, and the joined text serves as
        // the failure message.
        String rows = rowText(list, 0) + " | " + rowText(list, 1);
        assertTrue(rows, rows.contains("Paris 50.00 USD / 500.00"));
        assertTrue(rows, rows.contains("Tokyo 0.00 USD"));
    }

    @Test
    public void longPressEditsTheTrip() throws Exception {
        addTrip("Paris", "");
        ListTravelActivity activity = Robolectric.buildActivity(ListTravelActivity.class).setup().get();
        ListView list = loadedList(activity);
        // The listener is called directly with a null view; position 0 is the only trip.
        list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);

        Intent edit = Shadows.shadowOf(activity).getNextStartedActivity();
        // 2 is the action type for editing; the delete test builds the same extra by hand.
        assertEquals(2, edit.getIntExtra("action_type", 0));
        AddTravelActivity editor = Robolectric.buildActivity(AddTravelActivity.class, edit).setup().get();
        assertEquals("Paris", ((EditText) editor.findViewById(R.id.valTvlName)).getText().toString());
        ((EditText) editor.findViewById(R.id.valTvlName)).setText("Rome");
        editor.findViewById(R.id.btnSave).performClick();

        assertEquals(1, travels().size());
        assertEquals("Rome", travels().get(0).getName());
    }

    @Test
    public void deleteAsksThenRemovesTheTrip() {
        addTrip("Paris", "");
        Intent edit = new Intent().putExtra("travel", travels().get(0)).putExtra("action_type", 2);
        AddTravelActivity editor = Robolectric.buildActivity(AddTravelActivity.class, edit).setup().get();
        assertEquals(View.VISIBLE, editor.findViewById(R.id.layoutDelete).getVisibility());
        editor.findViewById(R.id.btnDelete).performClick();
        // Idling lets the confirmation dialog appear before it is fetched.
        ShadowLooper.idleMainLooper();

        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(travels().isEmpty());
        assertTrue(editor.isFinishing());
    }

    @Test
    public void inputChecksRefuseEmptyNameAndEndBeforeStart() {
        AddTravelActivity editor = Robolectric.buildActivity(AddTravelActivity.class).setup().get();
        // With no name, saving stops at the field error without a dialog.
        editor.findViewById(R.id.btnSave).performClick();
        assertEquals("Enter the trip name", ((EditText) editor.findViewById(R.id.valTvlName)).getError().toString());

        ((EditText) editor.findViewById(R.id.valTvlName)).setText("Paris");
        editor.findViewById(R.id.btnToDate).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from 0, so this is January 1, 2020; the test relies on the
        // form's start date being later.
        picker.updateDate(2020, 0, 1);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("2020-01-01", ((TextView) editor.findViewById(R.id.valToDate)).getText().toString());
        editor.findViewById(R.id.btnSave).performClick();

        AlertDialog message = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("The end is before the start",
                ((TextView) message.findViewById(android.R.id.message)).getText().toString());
        assertFalse(editor.isFinishing());
        assertTrue(travels().isEmpty());
    }

    @Test
    public void tapOpensTheTappedTripsExpenses() throws Exception {
        addTrip("Paris", "");
        addTrip("Tokyo", "");
        ListTravelActivity activity = Robolectric.buildActivity(ListTravelActivity.class).setup().get();
        ListView list = loadedList(activity);
        // Tokyo's position is found by name, since the test does not rely on the list order.
        int tokyo = ((Travel) list.getAdapter().getItem(0)).getName().equals("Tokyo") ? 0 : 1;
        list.performItemClick(null, tokyo, 0);

        Intent open = Shadows.shadowOf(activity).getNextStartedActivity();
        ListExpenseActivity expenses = Robolectric.buildActivity(ListExpenseActivity.class, open).setup().get();
        for (int i = 0; i < 200 && ((TextView) expenses.findViewById(R.id.tvlName)).getText().length() == 0; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        assertEquals("Tokyo", ((TextView) expenses.findViewById(R.id.tvlName)).getText().toString());
    }
}
