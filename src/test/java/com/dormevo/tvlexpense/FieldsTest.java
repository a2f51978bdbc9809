/*
 * Exercises the category list of FieldActivity against the real database. The open helper starts
 * it with field_type 1 and an action_type: the tests use 0 to add, rename and delete entries, and
 * 1 to pick one and return it. Every check reads the category table afresh through categories(),
 * so the assertions see what was stored, not what the list shows. Dialog steps must idle the main
 * looper before ShadowDialog can return the dialog that a click just opened. tearDown drops the
 * process-wide database, so each test starts from the default categories.
 */
package com.dormevo.tvlexpense;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.dormevo.lite.tvlexpense.R;
import com.dormevo.nonsync.bean.Field;
import com.dormevo.tvlexpense.bean.Expense;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import app.database.DaoSession;
import app.database.FieldDao;

@RunWith(RobolectricTestRunner.class)
public class FieldsTest {

    @After
    public void tearDown() {
        TestDb.reset();
    }

    /**
     * Points a new FieldDao at the category table and returns every stored name in the order
     * getAll gives them.
     */
    private static List<String> categories() {
        FieldDao dao = new DaoSession().getFieldDao();
        dao.setTableName("category");
        List<String> names = new ArrayList<>();
        for (Field field : dao.getAll()) {
            names.add(field.getName());
        }
        return names;
    }

    private static FieldActivity open(int actionType) {
        Intent intent = new Intent().putExtra("field_type", 1).putExtra("action_type", actionType);
        return Robolectric.buildActivity(FieldActivity.class, intent).setup().get();
    }

    /**
     * Returns the adapter row whose toString equals the name. When no row matches, it throws an
     * AssertionError carrying the name, so a missing category fails the test with that name rather
     * than with an index error.
     */
    private static int position(FieldActivity activity, String name) {
        ListView list = activity.findViewById(R.id.listView);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (name.equals(list.getAdapter().getItem(i).toString())) {
                return i;
            }
        }
        throw new AssertionError(name);
    }

    private static AlertDialog typeInDialog(String text) {
        // Idling first lets the dialog posted by the preceding click or menu action show before it
        // is fetched as the latest one.
        ShadowLooper.idleMainLooper();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edit_text)).setText(text);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        return dialog;
    }

    @Test
    public void addRenameAndPickACategory() {
        FieldActivity activity = open(0);
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.menuAdd));
        typeInDialog("Taxi");
        assertTrue(categories().contains("Taxi"));

        ListView list = activity.findViewById(R.id.listView);
        // In manage mode a row click opens the same text dialog, and confirming it replaces Taxi
        // by Cab instead of adding a second entry.
        list.performItemClick(null, position(activity, "Taxi"), 0);
        typeInDialog("Cab");
        assertTrue(categories().contains("Cab"));
        assertTrue(!categories().contains("Taxi"));

        FieldActivity picker = open(1);
        ListView pickList = picker.findViewById(R.id.listView);
        pickList.performItemClick(null, position(picker, "Cab"), 0);
        // In pick mode the click ends the activity with RESULT_OK and puts the chosen name in the
        // name extra.
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(picker).getResultCode());
        assertEquals("Cab", Shadows.shadowOf(picker).getResultIntent().getStringExtra("name"));
        assertTrue(picker.isFinishing());
    }

    @Test
    public void categoryInUseIsNotDeleted() {
        // An expense with category 2, which this list shows as Hotel, puts that category in use.
        Expense expense = new Expense();
        expense.setTravelId(1);
        expense.setCategoryId(2);
        expense.setAccountId(1);
        new DaoSession().getExpenseDao().insert(expense);

        FieldActivity activity = open(0);
        ListView list = activity.findViewById(R.id.listView);
        list.performItemClick(null, position(activity, "Hotel"), 0);
        ShadowLooper.idleMainLooper();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        ShadowLooper.idleMainLooper();

        AlertDialog message = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("It is in use and cannot be deleted(Hotel)",
                ((TextView) message.findViewById(android.R.id.message)).getText().toString());
        assertTrue(categories().contains("Hotel"));

        // No expense uses Miscellaneous, so the same delete path removes it without a message.
        list.performItemClick(null, position(activity, "Miscellaneous"), 0);
        ShadowLooper.idleMainLooper();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        assertTrue(!categories().contains("Miscellaneous"));
    }
}
