/*
 * Export screen for a report covering a date range. The user picks export or email mode, then taps
 * CSV, HTML or Excel. A format tap sets mimeType and calls the subclass's method for that format,
 * then exportFile or emailFile depending on the mode. The date range and sort order come from the
 * launching intent's extras, and the date buttons open a DateDialog seeded with the current value.
 * The mode starts as Export each time the activity is created.
 */
package com.dormevo.finance.library;

import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dormevo.finance.library.dialog.DateDialog;
import com.dormevo.finance.library.dialog.LoginErrorDialog;
import com.dormevo.lite.tvlexpense.R;

import java.io.File;

public abstract class BaseExportEmailActivity extends BaseActivity implements View.OnClickListener {

    private LinearLayout htmlButton;
    private LinearLayout csvButton;
    private LinearLayout excelButton;
    private Button exportButton;
    private Button emailButton;
    Button fromDateButton;
    Button toDateButton;
    private TextView htmlLabel;
    private TextView excelLabel;
    private TextView csvLabel;

    private ExportMode exportMode;
    /**
     * Read from the intent extras named fromDate, toDate and sort; any of them is null if the
     * caller left it out.
     */
    protected String fromDate, toDate, sortOrder;
    /**
     * Set just before each format's export call, so the export and email methods see the mime type
     * of the format just tapped.
     */
    public String mimeType;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.report_export_email);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        csvButton = (LinearLayout) findViewById(R.id.btnCsv);
        htmlButton = (LinearLayout) findViewById(R.id.btnHtml);
        excelButton = (LinearLayout) findViewById(R.id.btnExcel);
        exportButton = (Button) findViewById(R.id.btnExport);
        emailButton = (Button) findViewById(R.id.btnEmail);
        csvButton.setOnClickListener(this);
        htmlButton.setOnClickListener(this);
        excelButton.setOnClickListener(this);
        exportButton.setOnClickListener(this);
        emailButton.setOnClickListener(this);

        fromDateButton = (Button) findViewById(R.id.btnFromDate);
        fromDateButton.setOnClickListener(this);
        toDateButton = (Button) findViewById(R.id.btnToDate);
        toDateButton.setOnClickListener(this);

        htmlLabel = (TextView) findViewById(R.id.tvHtml);
        excelLabel = (TextView) findViewById(R.id.tvExcel);
        csvLabel = (TextView) findViewById(R.id.tvCsv);

        // getExtras returns null when the intent carries no extras at all, so this screen must be
        // launched with a bundle.
        Bundle extras = getIntent().getExtras();
        fromDate = extras.getString("fromDate");
        toDate = extras.getString("toDate");
        sortOrder = extras.getString("sort");

        // The date buttons keep their layout text unless both dates are present.
        if (fromDate != null && toDate != null) {
            fromDateButton.setText(fromDate);
            toDateButton.setText(toDate);
        }
        exportMode = ExportMode.Export;
        exportButton.setSelected(true);
    }

    protected abstract void emailFile();

    protected abstract void exportFile();

    protected abstract void exportCsvFile();

    protected abstract void exportHtmlFile();

    protected abstract void exportExcelFile();



    @Override
    public void onClick(View v) {
        if (v == csvButton || v == htmlButton || v == excelButton) {
            // Check if external drive available for export
            File sd = Environment.getExternalStorageDirectory();
            // Both modes need writable external storage; when it is not writable, no format method
            // runs and an error dialog appears instead.
            if (sd.canWrite() == true) {
                if (v == csvButton) {
                    mimeType = "text/csv";
                    exportCsvFile();
                } else if (v == htmlButton) {
                    mimeType = "text/html";
                    exportHtmlFile();
                } else if (v == excelButton) {
                    // The Excel option is written with an XML mime type.
                    mimeType = "text/xml";
                    exportExcelFile();
                }
                // The mode is checked only after the format step, so the format-specific call
                // always runs before exportFile or emailFile.
                if (exportMode == ExportMode.Export) {
                    exportFile();
                } else {
                    emailFile();
                }
            } else {
                LoginErrorDialog dialog = new LoginErrorDialog(this);
                dialog.setMessage(getString(R.string.SDFailMsg));
                dialog.show();
            }
        } else if (v == exportButton) {
            exportMode = ExportMode.Export;
            updateModeButtons();
        } else if (v == emailButton) {
            exportMode = ExportMode.Email;
            updateModeButtons();
        } else if (v == fromDateButton) {
            // The dialog is seeded with the current fromDate, which is null if the caller sent
            // none.
            DateDialog repeatDialog = new DateDialog(this, fromDate);
            repeatDialog.setListener(new FromDateListener(this));
            repeatDialog.show();
        } else if (v == toDateButton) {
            DateDialog repeatDialog = new DateDialog(this, toDate);
            repeatDialog.setListener(new ToDateListener(this));
            repeatDialog.show();
        }

    }

    
    /**
     * Keeps only one of the two mode buttons selected and switches the three format labels between
     * export and email wording to match exportMode.
     */
    private void updateModeButtons() {
        if (exportMode == ExportMode.Export) {
            emailButton.setSelected(false);
            exportButton.setSelected(true);
            csvLabel.setText(R.string.eptCsv);
            htmlLabel.setText(R.string.eptHtml);
            excelLabel.setText(R.string.eptExcel);
        } else {
            emailButton.setSelected(true);
            exportButton.setSelected(false);
            csvLabel.setText(R.string.emailCsv);
            htmlLabel.setText(R.string.emailHtml);
            excelLabel.setText(R.string.emailExcel);
        }

    }

}
