/*
 * Robolectric tests of report export. Each test creates a Paris trip in USD with a $30 taxi and a
 * €10 lunch at rate 0.5, worth $20, so reports total 50.00. Export is refused until a purchase is
 * cached in FinanceApp. Once bought, the export screen saves CSV and Excel files into a document
 * tree the user picks, or sends an HTML report by email through a chooser. tearDown clears the
 * cached purchases so each test starts unpaid.
 */
package com.dormevo.tvlexpense;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.android.billingclient.api.Purchase;
import com.dormevo.lite.tvlexpense.R;
import com.dormevo.tvlexpense.bean.Travel;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import jxl.Sheet;
import jxl.Workbook;

@RunWith(RobolectricTestRunner.class)
public class ExportTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private Travel travel;

    @Before
    public void setUp() {
        travel = TestDb.trip("Paris", "USD");
        TestDb.expense(travel.getId(), 1, "2026-05-02", "USD", 30, 1, "Taxi");
        TestDb.expense(travel.getId(), 1, "2026-05-03", "EUR", 10, 0.5, "Lunch");
    }

    @After
    public void tearDown() throws Exception {
        FinanceApp.cachePurchases(Collections.<Purchase>emptyList());
        TestDb.reset();
    }

    /**
     * Caches a purchase for the full-version product id, which unlocks export.
     */
    private static void buy() throws Exception {
        FinanceApp.cachePurchases(Collections.singletonList(new Purchase(
                "{\"productId\":\"com.dormevo.tvlexpense.purchased\",\"purchaseToken\":\"token\"}", "")));
    }

    private ExportEmailActivity openExport() {
        // The condition extra limits the report to this trip's expenses.
        Intent intent = new Intent().putExtra("travel", travel).putExtra("condition", " and travelId=" + travel.getId());
        return Robolectric.buildActivity(ExportEmailActivity.class, intent).setup().get();
    }

    @Test
    public void unpaidExportOffersThePurchase() throws Exception {
        ListExpenseActivity list = Robolectric.buildActivity(ListExpenseActivity.class,
                new Intent().putExtra("travel", travel)).setup().get();
        list.onOptionsItemSelected(new RoboMenuItem(R.id.menu_export));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Buy the full version to export reports.",
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // Without a purchase the dialog appears and no activity is started.
        assertEquals(null, Shadows.shadowOf(list).getNextStartedActivity());
        // No store answers here: Buy reports the failure, closes the dialog, and the app stays unpaid.
        ShadowLooper.idleMainLooper();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(!dialog.isShowing() && !FinanceApp.isPurchased());

        buy();
        list.onOptionsItemSelected(new RoboMenuItem(R.id.menu_export));
        // After buying, the same menu item starts ExportEmailActivity with the trip's condition.
        Intent export = Shadows.shadowOf(list).getNextStartedActivity();
        assertEquals(ExportEmailActivity.class.getName(), export.getComponent().getClassName());
        assertTrue(export.getStringExtra("condition").contains("travelId=" + travel.getId()));
    }

    @Test
    public void csvAndExcelAreSavedToTheChosenFolder() throws Exception {
        buy();
        // TestFolderProvider maps the temporary folder to a tree Uri that the activity can write
        // through.
        Uri tree = TestFolderProvider.install(folder.getRoot());
        ExportEmailActivity export = openExport();
        assertEquals("Paris", ((TextView) export.findViewById(R.id.fileName)).getText().toString());
        // Chooses saving to a folder rather than sending by email.
        export.findViewById(R.id.sdcardButton).performClick();

        // No folder yet: the app asks for one, then saves there.
        export.findViewById(R.id.csvOption).performClick();
        ShadowLooper.idleMainLooper();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Intent pick = Shadows.shadowOf(export).getNextStartedActivity();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, pick.getAction());
        // Returning the tree stores its Uri in prefExportFolderUri and completes the pending CSV
        // save.
        Shadows.shadowOf(export).receiveResult(pick, android.app.Activity.RESULT_OK, new Intent().setData(tree));
        assertEquals(tree.toString(), PreferenceManager.getDefaultSharedPreferences(export).getString("prefExportFolderUri", null));
        List<String> csv = Files.readAllLines(new File(folder.getRoot(), "Paris.csv").toPath(), StandardCharsets.UTF_8);
        // The CSV starts with the quoted trip name, and its sixth and seventh rows hold the two
        // expenses.
        assertEquals("\"Paris\"", csv.get(0));
        assertTrue(csv.get(5), csv.get(5).contains("\"30.00\"") && csv.get(5).contains("\"Taxi\""));
        // The EUR row keeps its original amount, "EUR 10.00", next to the converted 10 / 0.5 =
        // 20.00.
        assertTrue(csv.get(6), csv.get(6).contains("\"EUR 10.00\"") && csv.get(6).contains("\"20.00\""));
        assertEquals(7, csv.size());

        // The folder is now stored, so Excel saves straight to it without another prompt.
        export.findViewById(R.id.excelOption).performClick();
        Workbook workbook = Workbook.getWorkbook(new File(folder.getRoot(), "Paris.xls"));
        Sheet sheet = workbook.getSheet(0);
        assertEquals("Paris", sheet.getCell(0, 0).getContents());
        // getCell takes the column first, then the row. In the lunch row, column 4 holds the
        // converted amount and column 7 its note.
        assertEquals("20.00", sheet.getCell(4, 6).getContents());
        assertEquals("Lunch", sheet.getCell(7, 6).getContents());
        workbook.close();
    }

    @Test
    public void htmlReportByEmailAttachesTheFileWithItsTotal() throws Exception {
        buy();
        ExportEmailActivity export = openExport();
        export.findViewById(R.id.emailButton).performClick();
        export.findViewById(R.id.htmlOption).performClick();

        // The email Intent is wrapped in a chooser and carries one file stream.
        Intent chooser = Shadows.shadowOf(export).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/html", email.getType());
        ArrayList<Uri> files = email.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        assertEquals(1, files.size());
        // The HTML report is written to the cache directory under the trip name.
        String html = new String(Files.readAllBytes(new File(export.getCacheDir(), "Paris.html").toPath()), StandardCharsets.UTF_8);
        // The footer total is 30 + 20 = 50.00.
        assertTrue(html, html.contains("Total</td><td colspan='4' align='left' class='table-footer'>50.00"));
    }
}
