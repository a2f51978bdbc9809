/*
 * Builds a travel's expense report as a CSV, Excel or HTML file in the cache directory, zips any
 * receipt files beside it, and then emails both files or copies them to a folder the user picked.
 * prepareExport loads the expenses and sets hasMixedCurrencies, which decides whether headerRow
 * and dataRows add two currency columns. Each writer sets exportPath and then calls
 * attachReceipts. sendByEmail and saveToSdCard then read exportPath and receiptsZipPath, so a
 * writer must run before either of them. onCreate fixes travel, baseFileName, dateRangeText and
 * receiptsZipPath before any of this happens.
 */
package com.dormevo.tvlexpense;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import app.csv.CsvWriter;
import app.database.DaoSession;
import app.database.ExpenseDao;
import app.expense.DisplayNameResolver;
import app.settings.DataExportActivity;
import app.settings2.CrashReporter;
import app.settings2.DateFormats;
import app.settings2.NumberFormats;
import app.settings2.StringUtils;
import app.settings2.SystemIntents;
import app.util2.DocumentTreeHelper;
import app.util2.FileUtils;
import dialog.ActionDialog;
import dialog.BaseDialog;
import dialog.MessageDialog;

import com.dormevo.lite.tvlexpense.R;
import com.dormevo.tvlexpense.bean.Expense;
import com.dormevo.tvlexpense.bean.Travel;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import jxl.Workbook;
import jxl.write.Label;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;
import jxl.write.WriteException;
import jxl.write.biff.RowsExceededException;

public class ExportEmailActivity extends DataExportActivity {

    private List<Expense> expenses;
    private DisplayNameResolver nameResolver;
    private Travel travel;
    private ExpenseDao expenseRepository;
    private String exportPath;
    private String receiptsZipPath;
    /**
     * Set only in prepareExport; it controls the column count in both headerRow and dataRows, so
     * the two always agree.
     */
    private boolean hasMixedCurrencies;
    private String dateRangeText;

    /**
     * Sums each amount divided by its exchange rate, the same value dataRows puts in the amount
     * column; for example, 100 at rate 2 plus 30 at rate 1 gives 80.
     */
    private double totalAmount() {
        double t = 0;
        for (Expense exp : expenses) {
            t += exp.getAmount() / exp.getExchRate();
        }
        return t;
    }

    /**
     * Gives 6 columns normally, or 8 when currencies are mixed. The order must match dataRows cell
     * for cell, and writeHtml relies on receipt being second to last and note last.
     */
    private String[] headerRow() {
        List<String> h = new ArrayList<>();
        h.add(getString(R.string.lbDate));
        h.add(getString(R.string.lbExpense));
        if (hasMixedCurrencies) {
            h.add(getString(R.string.lbLocalCurrency));
            h.add(getString(R.string.lbExchRate));
        }
        h.add(getString(R.string.amount));
        h.add(getString(R.string.lbAccount));
        h.add(getString(R.string.lbReceipt));
        h.add(getString(R.string.lbNote));
        return h.toArray(new String[0]);
    }

    /**
     * Builds one string row per expense, in the same column order as headerRow. A null receipt
     * name or comment becomes an empty string, so every row has the full column count.
     */
    private List<String[]> dataRows() {
        List<String[]> rows = new ArrayList<>();
        for (Expense exp : expenses) {
            List<String> r = new ArrayList<>();
            r.add(DateFormats.reformatDate(exp.getDate(), dateFormat)
                    + " " + DateFormats.reformatTime(exp.getTime(), timeFormat));
            r.add(nameResolver.getCategoryName(exp.getCategoryId()));
            if (hasMixedCurrencies) {
                r.add(exp.getCurrency() + " " + NumberFormats.formatCurrency(exp.getAmount()));
                r.add(NumberFormats.formatOrEmpty(exp.getExchRate(), 8));
            }
            r.add(NumberFormats.formatCurrency(exp.getAmount() / exp.getExchRate()));
            r.add(nameResolver.getAccountFieldName(exp.getAccountId()));
            r.add(StringUtils.nullToEmpty(exp.getReceiptFileName()));
            r.add(StringUtils.nullToEmpty(exp.getComment()));
            rows.add(r.toArray(new String[0]));
        }
        return rows;
    }

    /**
     * Returns true at the first expense whose currency differs from the travel's currency. An
     * empty expense list gives false.
     */
    private boolean checkMixedCurrencies() {
        for (Expense e : expenses) {
            if (!travel.getCurrency().equals(e.getCurrency())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Deletes the old zip first, so a zip from an earlier export is never attached when no expense
     * now has a receipt. Blank and null receipt names are skipped. The zip is created only when at
     * least one name remains, and those names are resolved against the app's files directory.
     */
    private void attachReceipts() throws IOException {
        FileUtils.deleteFileAt(receiptsZipPath);
        List<String> fileList = new ArrayList<>();
        for (Expense exp : expenses) {
            String fn = exp.getReceiptFileName();
            if (fn != null && !"".equals(fn)) {
                fileList.add(fn);
            }
        }
        if (!fileList.isEmpty()) {
            String[] inputFiles = fileList.toArray(new String[0]);
            FileUtils.zipFiles(receiptsZipPath, getFilesDir() + "/", inputFiles);
        }
    }

    @Override
    protected void sendByEmail() {
        String[] to = new String[] {settings.getDefaultEmail()};
        Intent emailIntent = new Intent(Intent.ACTION_SEND_MULTIPLE);
        emailIntent.setType(mimeType);
        emailIntent.putExtra(Intent.EXTRA_EMAIL, to);
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.emailSubject));
        ArrayList<Uri> fileList = new ArrayList<>();
        fileList.add(FileProvider.getUriForFile(this,
                "com.dormevo.lite.tvlexpense.provider", new File(exportPath)));
        if (FileUtils.fileExists(receiptsZipPath)) {
            fileList.add(FileProvider.getUriForFile(this,
                    "com.dormevo.lite.tvlexpense.provider", new File(receiptsZipPath)));
        }
        emailIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, fileList);
        startActivity(Intent.createChooser(emailIntent, getString(R.string.emailChooser)));
    }

    @Override
    protected void writeCsv() {
        // Any earlier file at this path is deleted first, so the new export replaces it.
        File folder = getCacheDir();
        exportPath = folder.getPath() + "/" + baseFileName + ".csv";
        FileUtils.deleteFileAt(exportPath);

        List<String[]> headerRows = new ArrayList<>();
        headerRows.add(new String[]{travel.getName()});
        headerRows.add(new String[]{String.format(getString(R.string.dateRange), dateRangeText)});
        headerRows.add(new String[]{
                getString(R.string.lbCurrency) + ": " + travel.getCurrency()});
        headerRows.add(new String[]{getString(R.string.lbDescription) + ": " + travel.getComment()});
        headerRows.add(headerRow());

        List<String[]> dataRows = dataRows();
        try {
            CsvWriter.write(exportPath, headerRows, dataRows);
            attachReceipts();
        } catch (IOException e) {
            CrashReporter.logException(e);
        }
    }

    @Override
    protected void writeExcel() {
        File folder = getCacheDir();
        exportPath = folder.getPath() + "/" + baseFileName + ".xls";
        FileUtils.deleteFileAt(exportPath);

        File file = new File(exportPath);
        int r;
        try {
            WritableWorkbook wb = Workbook.createWorkbook(file);
            WritableSheet sheet = wb.createSheet(getString(R.string.app_name), 0);

            sheet.addCell(new Label(0, 0, travel.getName()));
            sheet.addCell(new Label(0, 1, String.format(getString(R.string.dateRange), dateRangeText)));
            sheet.addCell(new Label(0, 2, getString(R.string.lbCurrency) + ": " + travel.getCurrency()));
            sheet.addCell(new Label(0, 3, getString(R.string.lbDescription) + ": " + travel.getComment()));

            String[] header = headerRow();
            List<String[]> dataRows = dataRows();

            r = 4;
            for (int j = 0; j < header.length; j++) {
                Label cell = new Label(j, r, header[j]);
                sheet.addCell(cell);
            }

            for (int i = 0; i < dataRows.size(); i++) {
                // The row counter goes up before each data row is written, so the first data row
                // lands just below the header at row 4.
                r++;
                String[] row = dataRows.get(i);
                for (int j = 0; j < row.length; j++) {
                    Label cell = new Label(j, r, row[j]);
                    sheet.addCell(cell);
                }
            }

            // The workbook is written and closed before the receipts are zipped. Any earlier
            // exception skips the zip step.
            wb.write();
            wb.close();
            attachReceipts();
        } catch (IOException e) {
            CrashReporter.logException(e);
        } catch (RowsExceededException e) {
            CrashReporter.logException(e);
        } catch (WriteException e) {
            CrashReporter.logException(e);
        }
    }

    @Override
    protected void writeHtml() {
        File folder = getCacheDir();
        exportPath = folder.getPath() + "/" + baseFileName + ".html";
        FileUtils.deleteFileAt(exportPath);

        BufferedReader h = new BufferedReader(new InputStreamReader(
                resources.openRawResource(R.raw.html_report)));
        StringBuffer sb = new StringBuffer();

        String line;
        try {
            while ((line = h.readLine()) != null) {
                if (line.contains("REPORT_TITLE")) {
                    sb.append("<title>" + getString(R.string.app_name) + "</title>\n");
                } else if (line.contains("REPORT_CONTENT")) {
                    String[] header = headerRow();
                    List<String[]> dataRows = dataRows();
                    sb.append("<h2>" + getString(R.string.app_name)
                            + " - " + travel.getName() + "</h2>");
                    sb.append("<h3>" + String.format(getString(R.string.dateRange), dateRangeText)
                            + "</h3>");
                    sb.append("<h3>" + getString(R.string.lbCurrency)
                            + ": " + travel.getCurrency() + "</h3>");
                    sb.append("<h3>" + getString(R.string.lbDescription)
                            + ": " + travel.getComment() + "</h3>");
                    sb.append("<table cellpadding='2' border='0' width='100%'>");
                    sb.append("<tr>");
                    for (String aHeader : header) {
                        sb.append("<td nowrap='nowrap' class='table-header'>" + aHeader + "</td>");
                    }
                    sb.append("</tr>");
                    double totalAmount = totalAmount();
                    for (int i = 0; i < dataRows.size(); i++) {
                        // i starts at zero, so the first data row gets the row-even class and the
                        // rows alternate after it.
                        if (i % 2 == 1) {
                            sb.append("<tr class='row-odd'>");
                        } else {
                            sb.append("<tr class='row-even'>");
                        }
                        String[] row = dataRows.get(i);
                        for (int j = 0; j < row.length; j++) {
                            String c = row[j];
                            // The receipt column is rendered as a link
                            if (j == row.length - 2) {
                                if (!TextUtils.isEmpty(c)) {
                                    sb.append("<td class='td-bg'>")
                                            .append("<a href='" + c + "' target='_blank'>" + c + "</a></td>");
                                } else {
                                    sb.append("<td class='td-bg'>&nbsp;</td>");
                                }
                            } else {
                                // Every cell except the receipt column is HTML-encoded before it
                                // is inserted.
                                sb.append("<td class='td-bg' >" + TextUtils.htmlEncode(String.valueOf(c)) + "</td>");
                            }
                        }
                        sb.append("</tr>");
                    }
                    // The total label spans the columns before the amount and the figure spans the
                    // remaining four. With mixed currencies that is 4 + 4 = 8 columns, otherwise 2
                    // + 4 = 6, matching headerRow.
                    int footerCol = hasMixedCurrencies ? 4 : 2;
                    sb.append("<tr>");
                    sb.append("<td colspan='" + footerCol + "' align='right' class='table-footer'>" + getString(R.string.total) + "</td>");
                    sb.append("<td colspan='4' align='left' class='table-footer'>" + NumberFormats.formatCurrency(totalAmount)
                            + "</td>");
                    sb.append("</tr>");
                    sb.append("\t</table>");
                } else {
                    sb.append(line + "\n");
                }
            }
            h.close();

            // The finished page is written in one go after the template has been read in full.
            FileWriter fw = new FileWriter(exportPath);
            BufferedWriter bw = new BufferedWriter(fw);
            bw.write(sb.toString());
            bw.close();
            attachReceipts();
        } catch (NumberFormatException e) {
            CrashReporter.logException(e);
        } catch (IOException e) {
            CrashReporter.logException(e);
        }
    }

    @Override
    protected void saveToSdCard() {
        String treeUri = settings.getExportFolderUri();
        if (DocumentTreeHelper.isTreeUri(treeUri)) {
            try {
                DocumentTreeHelper.copyToTree(this, Uri.parse(treeUri), fileName, exportPath, mimeType);
                if (FileUtils.fileExists(receiptsZipPath)) {
                    DocumentTreeHelper.copyToTree(
                            this, Uri.parse(treeUri), baseFileName + "_receipts.zip", receiptsZipPath,
                            "application/octet-stream");
                }

                // The message shows the part after "tree/" (5 characters), decoded. For example, a
                // tree URI ending in tree/primary%3ADocs with fileName Trip.csv displays
                // primary:Docs/Trip.csv.
                String documentUri = treeUri + "/" + fileName;
                int index = documentUri.lastIndexOf("tree/");
                BaseDialog dialog = new MessageDialog(this);
                dialog.setTitle(resources.getString(R.string.exportSuccessMsg) + " "
                        + Uri.decode(documentUri.substring(index + 5)));
                dialog.show();
            } catch (IOException e) {
                CrashReporter.logException(e);
            }
        } else {
            ActionDialog dialog = new ActionDialog(this);
            dialog.setTitleRes(R.string.selectFolderSummary);
            dialog.setOkCallback(new ActionDialog.OkCallback() {
                @Override
                public void onConfirm() {
                    SystemIntents.requestFolder(ExportEmailActivity.this, null);
                }
            });
            dialog.show();
        }
    }

    @Override
    protected void prepareExport() {
        // The condition extra is passed straight to the query. Results are sorted by date, then
        // time, so every format lists expenses in time order.
        String condition = getIntent().getExtras().getString("condition");
        expenses = expenseRepository.getExpenses(condition, "a.date asc, a.time asc");
        // Must run after the expenses are loaded, since it scans them.
        hasMixedCurrencies = checkMixedCurrencies();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Handles a folder pick returned under request code 201. Other results only reach the
        // superclass call.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 201) {
                Uri treeUri = data.getData();
                if (treeUri != null) {
                    // Keeps only the read and write grant bits from the returned intent, which are
                    // the flags that can be persisted.
                    int takeFlags = data.getFlags()
                            & (Intent.FLAG_GRANT_READ_URI_PERMISSION
                            | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    // Persisting the grant keeps the folder usable in later sessions. Storing its
                    // URI then lets the saveToSdCard retry take the copy branch.
                    getContentResolver().takePersistableUriPermission(treeUri, takeFlags);
                    settings.setExportFolderUri(treeUri.toString());
                    saveToSdCard();
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The file name is set before the base screen shows it.
        travel = getIntent().getExtras().getParcelable("travel");
        // Spaces and slashes become underscores, so a travel named "Paris / Rome" gives
        // Paris___Rome. A slash would otherwise add a directory level to the cache paths.
        baseFileName = travel.getName()
                .replaceAll(" ", "_")
                .replaceAll("/", "_");
        super.onCreate(savedInstanceState);
        setTitle(R.string.prefExportTitle);
        nameResolver = new DisplayNameResolver(this);
        expenseRepository = new DaoSession().getExpenseDao();
        mimeType = "text/plain";
        // Reads as the start date, the localized word for "to", and the end date. It is used in
        // the date-range line of every format.
        dateRangeText = DateFormats.reformatDate(travel.getStartDate(), dateFormat)
                + " " + getString(R.string.to)
                + " " + DateFormats.reformatDate(travel.getEndDate(), dateFormat);
        File folder = getCacheDir();
        // The zip path is fixed once per screen. attachReceipts recreates or removes the zip at
        // this path on every export.
        receiptsZipPath = folder.getPath() + "/" + baseFileName + "_receipts.zip";
    }
}
