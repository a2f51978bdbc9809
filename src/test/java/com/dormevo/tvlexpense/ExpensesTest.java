/*
 * Robolectric tests of adding, listing, filtering, editing and removing expenses on one USD trip
 * named Paris. The editor is driven as a user would: it opens with the travel, optional expense,
 * action_type and date extras, list dialogs are answered by clicking matching rows, and saves go
 * to the database, which expenses() reads back in insertion order. shownRows opens the expense
 * list, binds every adapter item to text and keeps the activity in the list field for later
 * checks. Stored rates USD 1 and EUR 0.5 set the conversions, and the default category and account
 * preferences let a bare amount save.
 */
package com.dormevo.tvlexpense;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dormevo.lite.tvlexpense.R;
import com.dormevo.tvlexpense.bean.ExRate;
import com.dormevo.tvlexpense.bean.Expense;
import com.dormevo.tvlexpense.bean.Travel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.database.DaoSession;
import app.database.DatabaseManager;
import app.database.ExRateDao;
import app.expense.ExpenseNavigator;

@RunWith(RobolectricTestRunner.class)
public class ExpensesTest {

    private Travel travel;

    @Before
    public void setUp() {
        // TestDb.trip creates the Paris trip in USD, the currency the totals are shown in.
        travel = TestDb.trip("Paris", "USD");
        SQLiteDatabase db = DatabaseManager.getInstance().acquire();
        // At a rate of 0.5, €10 converts to 10 / 0.5 = $20.
        new ExRateDao(db).saveRates(Arrays.asList(new ExRate("USD", 1), new ExRate("EUR", 0.5)));
        DatabaseManager.getInstance().release();
        // The last chosen category (Airfare) and account (Cash) are the editor's defaults.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putLong("prefDefCategoryId", 1).putLong("prefDefPaymentId", 1).commit();
    }

    @After
    public void tearDown() {
        TestDb.reset();
    }

    private static List<Expense> expenses() {
        // An empty condition selects all expenses. Ordering by a.rowid gives insertion order, so
        // get(0) is the first one saved.
        return new DaoSession().getExpenseDao().getExpenses("", "a.rowid");
    }

    /** Opens the editor as the expense list's add button does. */
    private AddExpenseActivity openEditor(Expense expense, String date) {
        // action_type 1 adds a new expense; 2 edits the one passed in.
        Intent intent = new Intent().putExtra("travel", travel).putExtra("expense", expense)
                .putExtra("action_type", expense == null ? 1 : 2).putExtra("chooseDate", date);
        return Robolectric.buildActivity(AddExpenseActivity.class, intent).setup().get();
    }

    /**
     * Finds the row in the newest dialog's list whose adapter item equals the text, then clicks
     * the view the adapter builds for that row. A missing entry fails the test with an
     * AssertionError.
     */
    private static void pickInDialog(String text) {
        ListView list = ShadowDialog.getLatestDialog().findViewById(R.id.list_view);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (text.equals(list.getAdapter().getItem(i))) {
                list.getAdapter().getView(i, null, list).performClick();
                return;
            }
        }
        throw new AssertionError(text + " not in the list");
    }

    private void addExpense(String date, String currency, String amount) {
        AddExpenseActivity editor = openEditor(null, date);
        // A null currency keeps the editor's default, which is the last saved currency.
        if (currency != null) {
            editor.findViewById(R.id.btnCurrency).performClick();
            pickInDialog(currency);
        }
        if ("EUR".equals(currency)) {
            // Choosing EUR must fill the rate field from the stored 0.5.
            assertEquals("0.5", ((EditText) editor.findViewById(R.id.valExchRate)).getText().toString());
        }
        ((EditText) editor.findViewById(R.id.valAmt)).setText(amount);
        editor.findViewById(R.id.btnSaveDone).performClick();
        // A finishing editor is the sign that the save went through.
        assertTrue(editor.isFinishing());
    }

    private List<String> shownRows() throws InterruptedException {
        ListExpenseActivity list = Robolectric.buildActivity(ListExpenseActivity.class,
                new Intent().putExtra("travel", travel)).setup().get();
        RecyclerView view = list.findViewById(R.id.recyclerView);
        // The adapter may not be set yet right after setup, so this polls up to 200 × 10 ms and
        // idles the main looper each time.
        for (int i = 0; i < 200 && view.getAdapter() == null; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < view.getAdapter().getItemCount(); i++) {
            // Each item is created and bound by hand rather than through layout, so every row
            // becomes text: a header row as "date = subtotal", any other row as its amount.
            RecyclerView.ViewHolder holder = view.getAdapter().createViewHolder(view, view.getAdapter().getItemViewType(i));
            view.getAdapter().bindViewHolder(holder, i);
            TextView header = holder.itemView.findViewById(R.id.tvHeader);
            rows.add(header != null
                    ? header.getText() + " = " + ((TextView) holder.itemView.findViewById(R.id.tvSubtotal)).getText()
                    : ((TextView) holder.itemView.findViewById(R.id.tvAmount)).getText().toString());
        }
        // Tests read totals and the filter label from this activity, so shownRows must run before
        // list is used.
        this.list = list;
        return rows;
    }

    private ListExpenseActivity list;

    @Test
    public void expensesInTwoCurrenciesAreGroupedByDayWithSubtotals() throws Exception {
        addExpense("2026-05-02", null, "30");
        addExpense("2026-05-02", "EUR", "10");
        // The last saved currency is the next default, so USD is picked again.
        addExpense("2026-05-03", "USD", "5");

        // May 2 totals 30 + 10 / 0.5 = 50, May 3 totals 5, and the trip totals 55. The EUR row
        // shows its own amount with the converted one in brackets.
        assertEquals(Arrays.asList("2026-05-02 = $50.00", "$30.00", "€10.00 ($20.00)",
                "2026-05-03 = $5.00", "$5.00"), shownRows());
        assertEquals("Paris", ((TextView) list.findViewById(R.id.tvlName)).getText().toString());
        assertEquals("$55.00", ((TextView) list.findViewById(R.id.totalAmt)).getText().toString());
    }

    @Test
    public void accountFilterShowsOnlyThatAccount() throws Exception {
        addExpense("2026-05-02", null, "30");
        // The saved expense is changed to account id 3 and amount 7, then inserted as a second
        // row.
        Expense card = expenses().get(0);
        card.setAccountId(3);
        card.setAmount(7);
        new DaoSession().getExpenseDao().insert(card);
        shownRows();

        list.onOptionsItemSelected(new RoboMenuItem(R.id.menu_filter));
        pickInDialog("Credit Card");
        ShadowLooper.idleMainLooper();
        RecyclerView view = list.findViewById(R.id.recyclerView);
        // Two adapter items mean one day header plus the single Credit Card expense. The view is
        // looked up again on each pass.
        for (int i = 0; i < 200 && view.getAdapter().getItemCount() != 2; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
            view = list.findViewById(R.id.recyclerView);
        }
        assertEquals(2, view.getAdapter().getItemCount());
        assertEquals("Account: \u201CCredit Card\u201D", ((TextView) list.findViewById(R.id.tvFilter)).getText().toString());

        // An account with no expenses leaves the list empty and the total at zero.
        list.onOptionsItemSelected(new RoboMenuItem(R.id.menu_filter));
        pickInDialog("Check");
        // Check has no expenses, so the wait is for an empty adapter.
        for (int i = 0; i < 200 && view.getAdapter().getItemCount() != 0; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
            view = list.findViewById(R.id.recyclerView);
        }
        assertEquals("$0.00", ((TextView) list.findViewById(R.id.totalAmt)).getText().toString());
    }

    @Test
    public void editDuplicateAndDelete() {
        addExpense("2026-05-02", null, "30");
        AddExpenseActivity editor = openEditor(expenses().get(0), null);
        // In edit mode the add buttons are hidden.
        assertEquals(View.GONE, editor.findViewById(R.id.layoutAdd).getVisibility());
        ((EditText) editor.findViewById(R.id.valAmt)).setText("42");
        editor.findViewById(R.id.btnUpdate).performClick();
        // Update changes the stored amount in place.
        assertEquals(42, expenses().get(0).getAmount(), 0);

        // Duplicate adds a second expense. Delete then removes the first, leaving one.
        openEditor(expenses().get(0), null).findViewById(R.id.btnDup).performClick();
        assertEquals(2, expenses().size());

        openEditor(expenses().get(0), null).findViewById(R.id.btnDelete).performClick();
        assertEquals(1, expenses().size());
    }

    @Test
    public void emptyAmountIsRefused() {
        AddExpenseActivity editor = openEditor(null, "2026-05-02");
        editor.findViewById(R.id.btnSaveDone).performClick();
        // Saving with no amount sets an error on the amount field and stores nothing.
        assertEquals("Enter the amount", ((EditText) editor.findViewById(R.id.valAmt)).getError().toString());
        assertTrue(expenses().isEmpty());
    }

    @Test
    public void categoryRowPicksFromTheCategoryScreen() {
        AddExpenseActivity editor = openEditor(null, "2026-05-02");
        editor.findViewById(R.id.btnExpense).performClick();
        Intent pick = org.robolectric.Shadows.shadowOf(editor).getNextStartedActivity();
        assertEquals(FieldActivity.class.getName(), pick.getComponent().getClassName());
        // field_type 1 with action_type 1 asks FieldActivity to pick a category.
        assertEquals(1, pick.getIntExtra("field_type", 0));
        assertEquals(1, pick.getIntExtra("action_type", 0));
    }

    @Test
    public void navigatorOpensTheEditorInEditModeForAnExpense() {
        addExpense("2026-05-02", null, "30");
        AddExpenseActivity host = openEditor(null, null);
        // Given an expense, the navigator starts an editor that is filled in with that expense and
        // shows the update layout.
        ExpenseNavigator.openExpenseAdd(host, travel, expenses().get(0));
        Intent intent = org.robolectric.Shadows.shadowOf(host).getNextStartedActivity();
        AddExpenseActivity editor = Robolectric.buildActivity(AddExpenseActivity.class, intent).setup().get();
        assertEquals("30", ((EditText) editor.findViewById(R.id.valAmt)).getText().toString());
        assertEquals(View.VISIBLE, editor.findViewById(R.id.layoutUpdate).getVisibility());
    }

    /** The camera writes the photo into the file behind EXTRA_OUTPUT. */
    private static File writePhoto(Activity editor, Intent camera) throws Exception {
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The test expects the provider's Uri to end in the photo's file name inside
        // getFilesDir().
        File photo = new File(editor.getFilesDir(), output.getLastPathSegment());
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // Any valid image will do, so a blank 40 × 40 PNG is written.
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return photo;
    }

    @Test
    public void receiptPhotoComesFromTheCameraAndIsKept() throws Exception {
        ActivityController<AddExpenseActivity> controller = Robolectric.buildActivity(AddExpenseActivity.class,
                new Intent().putExtra("travel", travel).putExtra("action_type", 1).putExtra("chooseDate", "2026-05-02")).setup();
        controller.get().findViewById(R.id.btnCamera).performClick();
        Intent camera = org.robolectric.Shadows.shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The camera is given a content Uri under the app's provider authority rather than a file
        // path.
        assertEquals("com.dormevo.lite.tvlexpense.provider", ((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getAuthority());
        File photo = writePhoto(controller.get(), camera);

        // The system recreates the editor, a second later, while the camera is open.
        Thread.sleep(1100);
        // recreate rebuilds the editor while the camera result is still pending, so the photo
        // target must survive recreation.
        controller.recreate();
        AddExpenseActivity editor = controller.get();
        // The result data is null, so the photo must come from the file already written, not from
        // the Intent.
        org.robolectric.Shadows.shadowOf(editor).receiveResult(camera, Activity.RESULT_OK, null);
        ((EditText) editor.findViewById(R.id.valAmt)).setText("12");
        editor.findViewById(R.id.btnSaveDone).performClick();
        assertEquals(photo.getName(), expenses().get(0).getReceiptFileName());

        // Editing: a typed amount stays when the receipt is removed, and a new photo is kept.
        editor = openEditor(expenses().get(0), null);
        ((EditText) editor.findViewById(R.id.valAmt)).setText("15");
        editor.findViewById(R.id.btnCamera).performClick();
        // Removing the receipt must not reset the amount of 15 typed before it.
        pickInDialog("Remove receipt");
        assertEquals("15", ((EditText) editor.findViewById(R.id.valAmt)).getText().toString());
        editor.findViewById(R.id.btnCamera).performClick();
        camera = org.robolectric.Shadows.shadowOf(editor).getNextStartedActivity();
        File retaken = writePhoto(editor, camera);
        org.robolectric.Shadows.shadowOf(editor).receiveResult(camera, Activity.RESULT_OK, null);
        editor.findViewById(R.id.btnUpdate).performClick();
        assertEquals(retaken.getName(), expenses().get(0).getReceiptFileName());
        // The new photo's file is still present after the update.
        assertTrue(retaken.exists());

        // A duplicate gets its own copy of the receipt, so deleting one keeps the other's.
        Thread.sleep(1100);
        openEditor(expenses().get(0), null).findViewById(R.id.btnDup).performClick();
        String copy = expenses().get(1).getReceiptFileName();
        // The duplicate points at a different receipt file name.
        assertTrue(!retaken.getName().equals(copy));
        openEditor(expenses().get(0), null).findViewById(R.id.btnDelete).performClick();
        // Deleting the original expense leaves the duplicate's receipt file in place.
        assertTrue(new File(editor.getFilesDir(), copy).exists());
    }
}
