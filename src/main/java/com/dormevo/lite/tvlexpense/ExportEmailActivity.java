/*
 * Builds a travel expense report as CSV, HTML or spreadsheet XML on external storage, then shows
 * its path or emails it. onCreate loads the expenses for the passed condition and the report name
 * for the passed travel id. Each export method writes the report under the fixed directory,
 * records its path in outputPath and rebuilds receipts.zip from the same expenses. exportFile and
 * emailFile only read outputPath and check that the file exists, so they act on whichever report
 * was exported last. All three formats share one column order and compute the main-currency amount
 * as the amount divided by the rate.
 */
package com.dormevo.lite.tvlexpense;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;

import au.com.bytecode.opencsv.CSVWriter;

import com.dormevo.finance.library.BaseExportEmailActivity;
import com.dormevo.finance.library.util.BackupFileUtil;
import com.dormevo.finance.library.util.DateTimeUtil;
import com.dormevo.finance.library.util.NumberFormatUtil;
import com.dormevo.finance.library.util.StringUtil;
import com.dormevo.finance.library.dialog.LoginErrorDialog;
import com.dormevo.lite.tvlexpense.bean.Expense;
import com.dormevo.lite.tvlexpense.db.ExpenseDao;
import com.dormevo.lite.tvlexpense.util.ExpenseFormatter;
import com.b.a.d;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Export and email activity.
 */
public class ExportEmailActivity extends BaseExportEmailActivity {

    /**
     * fixed output directory.
     */
    private static String exportDir;
    /**
     * Loaded once in onCreate and shared by every export and by the receipt zip, so all outputs
     * describe the same expenses; elements are cast to Expense when read.
     */
    private List expenses;

    /**
     * Resolves category and account ids to names, and the travel id to the report name.
     */
    private ExpenseFormatter formatter;
    /**
     * Travel id from the tranx_id extra; it is used only to look up reportName.
     */
    private long tranxId;
    /**
     * outputPath holds the file written by the last export and is what exportFile and emailFile
     * check and send. reportName is the base file name: a name Paris gives Paris.csv, Paris.html
     * or Paris.xml.
     */
    private String outputPath, reportName;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // exportDir is static and assigned only here, so every export method depends on onCreate
        // having run first.
        super.onCreate(savedInstanceState);

        // Set fixed output directory, all output file is under this
        exportDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/SampleTravel";

        formatter = new ExpenseFormatter(this);
        Bundle bundle = this.getIntent().getExtras();

        // The condition string is passed unchanged to ExpenseDao.getExpenses, which selects the
        // expenses to export.
        String condition = bundle.getString("condition");
        tranxId = bundle.getLong("tranx_id");

        ExpenseDao dao = new ExpenseDao();
        expenses = dao.getExpenses(condition);
        reportName = formatter.getTravelName(tranxId);

        // mimeType is the inherited field that emailFile uses as the type of the email intent.
        mimeType = "text/plain";

    }

    @Override
    protected final void exportCsvFile() {

        // file path
        outputPath = exportDir + "/" + reportName + ".csv";

        // In case directory does not exist, create it.
        File file = new File(exportDir);
        // mkdirs returns false when the directory already exists, and the result is ignored. If
        // the directory cannot be made, the later FileWriter fails and exportFile or emailFile
        // then reports a missing file.
        file.mkdirs();

        // Delete output file if exist.
        BackupFileUtil.deleteFile(outputPath);

        // header row
        String headerRow[] =
                { "Expense", "Local  Currency", "FxRate", "Main Currency", "Date", "Account",
                        "Receipt", "Comment" };
        // data rows
        List dataRows = new ArrayList();

        // The delete above matters here: if writing fails, the IOException is caught and no report
        // exists, so exportFile and emailFile report failure instead of sending a stale file.
        try {

            Iterator iter = expenses.iterator();
            while (iter.hasNext()) {
                Expense expense = (Expense) iter.next();

                // prepare each CSV cell
                String col[] = new String[8];
                // Eight cells per row, in the same order as headerRow.
                col[0] = formatter.getCategoryName(expense.getCategoryId());
                col[1] = expense.getCurrency() + " " + NumberFormatUtil.formatAmount(expense.getAmount());
                col[2] = NumberFormatUtil.formatRate(expense.getFxRate());
                // The main-currency amount is the amount divided by the rate: 100 at rate 2 gives
                // 50.
                col[3] = numberFormat + " " + NumberFormatUtil.formatAmount(expense.getAmount() / expense.getFxRate());
                col[4] =
                        DateTimeUtil.formatDate(expense.getDate(), currencyFormat) + " "
                                + DateTimeUtil.formatTime(expense.getTime(), timeFormat);
                col[5] = formatter.getAccountName(expense.getAccountId());
                // nullToEmpty keeps the receipt and comment cells filled for expenses that have
                // none.
                col[6] = StringUtil.nullToEmpty(expense.getReceipt());
                col[7] = StringUtil.nullToEmpty(expense.getComment());
                dataRows.add(col);
            }

            // create CVS file
            CSVWriter csv = new CSVWriter(new FileWriter(outputPath));
            // All rows are built before the file is opened; the header goes first, and close
            // flushes the buffered output to disk.
            csv.writeNext(headerRow);
            csv.writeAll(dataRows);
            csv.close();

        } catch (IOException e) {
            // The exception is passed to d.a and printed. The method then goes on to rebuild the
            // receipt zip, even though no CSV was written.
            d.a(e);
            e.printStackTrace();
        }

        // The receipt zip is rebuilt after every export, whether or not the report itself was
        // written.
        updateModeButtons();

    }

    /**
     * Packs the receipts of the exported expenses into receipts.zip.
     */
    private void updateModeButtons() {
        // zip path
        String zipPath = exportDir + "/receipts.zip";
        // Delete output file if exist.
        BackupFileUtil.deleteFile(zipPath);

        // The zip is deleted before receipts are collected. If the current expenses have no
        // receipts, emailFile then finds no zip and does not attach one left from an earlier
        // export.
        List receiptUris = new ArrayList();

        Iterator iter = expenses.iterator();
        while (iter.hasNext()) {
            Expense expense = (Expense) iter.next();
            String receiptUri = expense.getReceipt();
            // Null and empty receipts are skipped; a receipt shared by two expenses is added
            // twice.
            if (receiptUri != null && (!"".equals(receiptUri))) {
                receiptUris.add(receiptUri);
            }

        }

        // With no receipts, nothing is zipped. Otherwise the receipts folder under exportDir and
        // the collected receipt strings go to BackupFileUtil.zip.
        if (!receiptUris.isEmpty()) {
            BackupFileUtil.zip(zipPath, exportDir + "/receipts/",
                    (String[]) receiptUris.toArray(new String[0]));
        }
    }

    @Override
    protected final void exportHtmlFile() {

        // As for the CSV, the directory is created and an old report deleted, so a failed write
        // leaves no stale file to send.
        outputPath = exportDir + "/" + reportName + ".html";
        new File(exportDir).mkdirs();
        BackupFileUtil.deleteFile(outputPath);

        // The template is copied into this buffer with its placeholder lines replaced. It is
        // written to disk only after the whole report is built.
        StringBuffer buff = new StringBuffer();
        String str = null;
        BufferedReader in =
                new BufferedReader(new InputStreamReader(resources
                        .openRawResource(R.raw.html_report)));
        // readLine drops line endings, so each copied line gets a newline appended. A line
        // containing a placeholder is replaced as a whole, including any other text on it.
        try {
            while (true) {
                str = in.readLine();
                if (str == null) {
                    break;
                } else if (str.indexOf("REPORT_TITLE") >= 0) {
                    // replace title
                    buff.append("<title>Travel Expense Report</title>\n");
                } else if (str.indexOf("REPORT_CONTENT") >= 0) {
                    // replace content of the report

                    buff.append("<h2>" + this.getString(R.string.app_name) + "(" + reportName
                            + ")" + "</h2>");
                    // table
                    buff.append("<table cellpadding='2' border='0' width='100%'>");
                    // Eight header cells, matching the eight cells of each data row and the
                    // footer's column spans of 3 plus 5.
                    buff.append("<tr><td nowrap='nowrap' class='table-header'>Expense</td><td nowrap='nowrap' class='table-header'>Local Currency</td><td nowrap='nowrap' class='table-header'>FxRate</td><td nowrap='nowrap' class='table-header'>Main Currency</td><td nowrap='nowrap' class='table-header'>Date</td><td nowrap='nowrap' class='table-header'>Account</td><td nowrap='nowrap' class='table-header'>Receipt</td><td nowrap='nowrap' class='table-header'>Comment</td></tr>");

                    // Running sum of main-currency amounts: rows of 100 at rate 2 and 30 at rate 1
                    // give a total of 80.
                    double total = 0;
                    for (int i = 0; i < expenses.size(); i++) {
                        Expense expense = (Expense) expenses.get(i);
                        total += expense.getAmount() / expense.getFxRate();
                        // tr
                        if (i % 2 == 1) {
                            // Index 0 counts as even, so the first data row gets row-even and
                            // later rows alternate.
                            buff.append("<tr class='row-odd'>");
                        } else {
                            buff.append("<tr class='row-even'>");
                        }
                        // td values
                        buff.append("<td class='td-bg' >" + formatter.getCategoryName(expense.getCategoryId())
                                + "</td>");
                        buff.append("<td class='td-bg'>" + expense.getCurrency() + " "
                                + NumberFormatUtil.formatAmount(expense.getAmount()) + "</td>");
                        buff.append("<td class='td-bg'>" + NumberFormatUtil.formatRate(expense.getFxRate())
                                + "</td>");
                        buff.append("<td class='td-bg'>"
                                + numberFormat
                                + " "
                                + NumberFormatUtil.formatAmount(expense.getAmount() / expense.getFxRate())
                                + "</td>");
                        buff.append("<td class='td-bg'>"
                                + DateTimeUtil.formatDate(expense.getDate(), currencyFormat) + " "
                                + DateTimeUtil.formatTime(expense.getTime(), timeFormat) + "</td>");
                        buff.append("<td class='td-bg'>" + formatter.getAccountName(expense.getAccountId())
                                + "</td>");
                        // A non-empty receipt becomes a link that opens in a new window. An empty
                        // one becomes a non-breaking space, so the cell still renders.
                        String receiptUri = StringUtil.nullToEmpty(expense.getReceipt());
                        if (!"".equals(receiptUri)) {
                            buff.append("<td class='td-bg'><a href='" + receiptUri
                                    + "' target='_blank'>" + receiptUri + "</a></td>");
                        } else {
                            buff.append("<td class='td-bg'>" + "&nbsp;" + "</td>");
                        }
                        String comment = expense.getComment();
                        // A null or whitespace-only comment becomes &nbsp; so the cell is never
                        // empty. Any other comment is inserted escaped.
                        if (comment == null || "".equals(comment.trim())) {
                            comment = "&nbsp;";
                        } else {
                            comment = TextUtils.htmlEncode(comment);
                        }
                        buff.append("<td class='td-bg'>" + comment + "</td>");
                        // </tr>
                        buff.append("</tr>");
                    }

                    // tr footer
                    buff.append("<tr>");
                    // The total label spans the first three columns, and the summed amount spans
                    // the remaining five.
                    buff.append("<td colspan='3' align='right' class='table-footer'>" + getString(R.string.total)
                            + "</td>");
                    buff.append("<td colspan='5' align='left' class='table-footer'>"
                            + numberFormat + " " + NumberFormatUtil.formatAmount(total)
                            + "</td>");
                    // </tr>
                    buff.append("</tr>");
                    // </table>
                    buff.append("	</table>");
                } else {
                    buff.append(str + "\n");
                }
            }

            in.close();

            // The file is opened only after the whole template has been read; close flushes the
            // buffered writer.
            BufferedWriter o = new BufferedWriter(new FileWriter(outputPath));
            o.write(buff.toString());
            o.close();
        } catch (java.lang.NumberFormatException e) {
            // Both caught exceptions are passed to d.a. A failed write leaves no HTML file,
            // because the old one was deleted first.
            d.a(e);
        } catch (java.io.IOException e) {
            d.a(e);
        }

        updateModeButtons();

    }

    /**
     * transfer local xml template into final result.
     */
    @Override
    protected final void exportExcelFile() {

        // The spreadsheet report is plain XML text built from the excel_xml_report template. As
        // for the other formats, the directory is created and any old report is deleted first.
        outputPath = exportDir + "/" + reportName + ".xml";
        new File(exportDir).mkdirs();
        BackupFileUtil.deleteFile(outputPath);

        StringBuffer buff = new StringBuffer();
        String str = null;
        BufferedReader in =
                new BufferedReader(new InputStreamReader(resources
                        .openRawResource(R.raw.excel_xml_report)));
        try {
            // Only a line containing REPORT_CONTENT is replaced; every other template line is
            // copied with its newline restored.
            while (true) {
                str = in.readLine();
                if (str == null) {
                    break;
                } else if (str.indexOf("REPORT_CONTENT") >= 0) {
                    // replace content of the report
                    buff.append("<Worksheet ss:Name='" + this.getString(R.string.app_name)
                            + "'>\n");
                    // Eight Column elements, one per cell of each row; those with AutoFitWidth 0
                    // get the fixed width given.
                    buff.append("<Table>\n");
                    buff.append("<Column ss:AutoFitWidth='1'/>\n");
                    buff.append("<Column ss:AutoFitWidth='0' ss:Width='90'/>\n");
                    buff.append("<Column ss:AutoFitWidth='0' ss:Width='70'/>\n");
                    buff.append("<Column ss:AutoFitWidth='0' ss:Width='100'/>\n");
                    buff.append("<Column ss:AutoFitWidth='0' ss:Width='120' />\n");
                    buff.append("<Column ss:AutoFitWidth='1'/>\n");
                    buff.append("<Column ss:AutoFitWidth='0' ss:Width='110'/>\n");
                    buff.append("<Column ss:AutoFitWidth='1'/>\n");
                    // header- set min height of row
                    buff.append("<Row ss:AutoFitHeight='0' ss:Height='28' ss:StyleID='s64'>\n");
                    // heading - set autofit width and break line
                    buff.append(" <Cell ss:StyleID='s64'><Data ss:Type='String'>Expense</Data></Cell>\n");
                    buff.append(" <Cell ss:StyleID='s64'><Data ss:Type='String'>Local Currency</Data></Cell>\n");
                    buff.append(" <Cell ss:StyleID='s64'><Data ss:Type='String'>FxRate</Data></Cell>\n");
                    buff.append(" <Cell ss:StyleID='s64'><Data ss:Type='String'>Main Currency</Data></Cell>\n");
                    buff.append(" <Cell ss:StyleID='s64'><Data ss:Type='String'>Date</Data></Cell>\n");
                    buff.append(" <Cell ss:StyleID='s64'><Data ss:Type='String'>Account</Data></Cell>\n");
                    buff.append(" <Cell ss:StyleID='s64'><Data ss:Type='String'>Receipt</Data></Cell>\n");
                    buff.append(" <Cell ss:StyleID='s64'><Data ss:Type='String'>Comment</Data></Cell>\n");
                    // close row for header
                    buff.append("</Row>");

                    Iterator iterator = expenses.iterator();
                    // accumulate the total amount.
                    double total = 0;
                    // save all the expenses to the result.
                    while (iterator.hasNext()) {
                        Expense e = (Expense) iterator.next();
                        // Same total as in the HTML report: each amount divided by its rate,
                        // summed in the main currency.
                        total += e.getAmount() / e.getFxRate();
                        // start a row
                        buff.append("<Row ss:AutoFitHeight='0' ss:Height='22'>\n");
                        // Category, account and comment text pass through htmlEncode, so
                        // characters such as & or < do not break the XML. Amounts and dates are
                        // inserted as formatted.
                        buff.append(" <Cell><Data ss:Type='String'>" + TextUtils.htmlEncode(String.valueOf(formatter.getCategoryName(e.getCategoryId())))
                                + "</Data></Cell>\n");
                        buff.append(" <Cell><Data ss:Type='String'>" + e.getCurrency() + " "
                                + NumberFormatUtil.formatAmount(e.getAmount()) + "</Data></Cell>\n");
                        buff.append(" <Cell><Data ss:Type='String'>"
                                + NumberFormatUtil.formatRate(e.getFxRate()) + "</Data></Cell>\n");
                        buff.append(" <Cell><Data ss:Type='String'>"
                                + numberFormat
                                + " "
                                + NumberFormatUtil.formatAmount(e.getAmount() / e.getFxRate())
                                + "</Data></Cell>\n");
                        buff.append(" <Cell><Data ss:Type='String'>"
                                + DateTimeUtil.formatDate(e.getDate(), currencyFormat)
                                + " "
                                + DateTimeUtil.formatTime(e.getTime(), timeFormat)
                                + "</Data></Cell>\n");
                        buff.append(" <Cell><Data ss:Type='String'>" + TextUtils.htmlEncode(String.valueOf(formatter.getAccountName(e.getAccountId())))
                                + "</Data></Cell>\n");

                        String receiptUri = StringUtil.nullToEmpty(e.getReceipt());
                        if (!"".equals(receiptUri)) {
                            // A non-empty receipt becomes a hyperlinked cell in style s68. An
                            // empty one still emits an empty cell, so the comment stays in the
                            // eighth column.
                            buff.append(" <Cell ss:StyleID='s68' ss:HRef='" + receiptUri
                                    + "'><Data ss:Type='String'>" + receiptUri
                                    + "</Data></Cell>\n");
                        } else {
                            buff.append(" <Cell><Data ss:Type='String'></Data></Cell>\n");
                        }
                        buff.append(" <Cell><Data ss:Type='String'>"
                                + TextUtils.htmlEncode(StringUtil.nullToEmpty(e.getComment())) + "</Data></Cell>\n");
                        // close the row
                        buff.append("</Row>\n");
                    }

                    // add the last row. which include the sum of the total
                    // amount.
                    buff.append("<Row ss:AutoFitHeight='0' ss:Height='28'>\n");
                    // Total row: two empty cells, the label under FxRate, the sum under Main
                    // Currency, then four empty cells, eight in all.
                    buff.append(" <Cell><Data ss:Type='String'></Data></Cell>\n");
                    buff.append(" <Cell><Data ss:Type='String'></Data></Cell>\n");
                    buff.append(" <Cell ss:StyleID='s65'><Data ss:Type='String'>"
                            + getString(R.string.total) + "</Data></Cell>\n");
                    buff.append(" <Cell ss:StyleID='s66'><Data ss:Type='String'>"
                            + numberFormat + " " + NumberFormatUtil.formatAmount(total) + "</Data></Cell>\n");
                    buff.append(" <Cell><Data ss:Type='String'></Data></Cell>\n");
                    buff.append(" <Cell><Data ss:Type='String'></Data></Cell>\n");
                    buff.append(" <Cell><Data ss:Type='String'></Data></Cell>\n");
                    buff.append(" <Cell><Data ss:Type='String'></Data></Cell>\n");
                    // close the row
                    buff.append("</Row>");
                    // close the table.
                    buff.append("	</Table>\n");
                } else {
                    buff.append(str + "\n");
                }
            }

            in.close();

            BufferedWriter o = new BufferedWriter(new FileWriter(outputPath));
            o.write(buff.toString());
            o.close();
        } catch (java.lang.NumberFormatException e) {
            d.a(e);
        } catch (java.io.IOException e) {
            d.a(e);
        }

        updateModeButtons();
    }

    @Override
    protected final void exportFile() {

        // Only checks that a file exists at the path of the last export. The dialog shows that
        // path on success and SDFailMsg otherwise.
        if (BackupFileUtil.exists(outputPath)) {
            LoginErrorDialog dialog = new LoginErrorDialog(this);
            dialog.setMessage(resources.getString(R.string.exportSucessMsg) + " "
                    + outputPath);
            dialog.show();
        } else {
            LoginErrorDialog dialog = new LoginErrorDialog(this);
            dialog.setMessage(resources.getString(R.string.SDFailMsg));
            dialog.show();
        }

    }

    @Override
    protected final void emailFile() {

        // The last exported report is sent only if it is still on disk; otherwise the failure
        // dialog shows and no intent is started.
        if (BackupFileUtil.exists(outputPath)) {

            // A single recipient: the email address from settings.
            final String[] emails = new String[1];
            emails[0] = settings.getEmail();
            // SEND_MULTIPLE lets the report and the receipt zip go together as a list of streams.
            Intent emailIntent =
                    new Intent("android.intent.action.SEND_MULTIPLE");
            emailIntent.setType(mimeType);
            emailIntent.putExtra(Intent.EXTRA_EMAIL, emails);
            emailIntent.putExtra(Intent.EXTRA_SUBJECT,
                    getString(R.string.emailSubject));

            // attached the zip file with receipts if exists.
            ArrayList uris = new ArrayList();
            // The report is always the first attachment. The zip is added only if it exists, which
            // after an export means the exported expenses had receipts.
            Uri u1 = Uri.fromFile(new File(outputPath));
            uris.add(u1);
            if (BackupFileUtil.exists(exportDir + "/receipts.zip")) {
                Uri u2 = Uri.fromFile(new File(exportDir + "/receipts.zip"));
                uris.add(u2);
            }

            emailIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
            // createChooser lets the user pick which app sends the message.
            startActivity(Intent.createChooser(emailIntent,
                    getString(R.string.emailChooser)));
        } else {
            LoginErrorDialog dialog = new LoginErrorDialog(this);
            dialog.setMessage(getString(R.string.SDFailMsg));
            dialog.show();
        }
    }
}
