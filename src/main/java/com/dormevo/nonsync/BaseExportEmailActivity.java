/*
 * Screen where the user picks a date range, report title and file name, then a CSV, HTML or Excel
 * format, and either saves or emails the report. exportType holds the mode, 1 for saving and 2 for
 * email; it is read from and written to the prefLastExportAction preference. A format click runs
 * the subclass hooks in a fixed order: prepareExport, then the matching writer once mimeType and
 * fileName are set, then saveFile or sendEmail. The date and name dialogs write back into the
 * fromDate, toDate, reportTitle and reportFileName fields.
 */
package com.dormevo.nonsync;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import a3.StringUtils;

import f2.FileNameListener;
import f2.LayoutIds;
import f2.ReportTitleListener;
import f2.StringIds;
import f2.ViewIds;

import n2.DateFormatter;
import n2.FileChooser;

import z2.FileNameDialog;
import z2.ReportTitleDialog;

/**
 * send email activity.
 *
 */
public abstract class BaseExportEmailActivity extends BaseActivity implements View.OnClickListener {

	public Button exportButton, emailButton, fromDateButton, toDateButton;
	public TextView tvReportTitle, tvReportFileName;
	public LinearLayout layoutCsv, layoutHtml, layoutExcel;
	public TextView tvCsv, tvHtml, tvExcel;
	
	/**
	 * Set on each format click from reportFileName plus the format extension, before the writer
	 * runs.
	 */
	public String fileName;
	public String fromDate, toDate;
	public String reportTitle, reportFileName;
	
	public String mimeType;
	
	/**
	 * 1 means save to file. In onCreate any value other than 2 selects the save button, while
	 * updateExportType treats any value other than 1 as email.
	 */
	public int exportType;
	/**
	 * Set to the clicked format layout before prepareExport runs, then read again after it to
	 * choose the format branch.
	 */
	public View clickedView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds.report_export_email);
		setTitle(StringIds.app_name);
		
		layoutCsv = (LinearLayout) findViewById(ViewIds.btnCsv);
		layoutHtml = (LinearLayout) findViewById(ViewIds.btnHtml);
		layoutExcel = (LinearLayout) findViewById(ViewIds.btnExcel);
		exportButton = (Button) findViewById(ViewIds.btnExport);
		emailButton = (Button) findViewById(ViewIds.btnEmail);
		tvReportTitle = (TextView) findViewById(ViewIds.tvReportTitle);
		tvReportFileName = (TextView) findViewById(ViewIds.tvReportFileName);
		
		View layoutTitle = findViewById(ViewIds.layoutTitle);
		layoutTitle.setVisibility(View.GONE);
		
		layoutCsv.setOnClickListener(this);
		layoutHtml.setOnClickListener(this);
		layoutExcel.setOnClickListener(this);
		exportButton.setOnClickListener(this);
		emailButton.setOnClickListener(this);
		tvReportTitle.setOnClickListener(this);
		tvReportFileName.setOnClickListener(this);
		
		fromDateButton = (Button) findViewById(ViewIds.btnFromDate);
		fromDateButton.setOnClickListener(this);
		toDateButton = (Button) findViewById(ViewIds.btnToDate);
		toDateButton.setOnClickListener(this);
		
		tvHtml = (TextView) findViewById(ViewIds.tvHtml);
		tvExcel = (TextView) findViewById(ViewIds.tvExcel);
		tvCsv = (TextView) findViewById(ViewIds.tvCsv);

		// Without extras the activity closes at once; the views are already bound, but no dates or
		// names are set.
		Bundle  bundle = this.getIntent().getExtras();
		if (bundle == null) {
			finish();
			return;
		}
		fromDate = bundle.getString("fromDate");
		toDate = bundle.getString("toDate");
		// Dates are shown only when both are supplied; otherwise the buttons keep their layout
		// text.
		if (fromDate != null && toDate != null) {
			fromDateButton.setText(DateFormatter.format(fromDate, dateFormat));
			toDateButton.setText(DateFormatter.format(toDate, dateFormat));
		}
		String exportAction = appPrefs.prefs.getString("prefLastExportAction", "EMAIL");
		exportType = StringUtils.parseExportAction(exportAction);
		// Only the button selection is restored here; the format labels keep their layout text
		// until a mode toggle calls updateExportType.
		if (exportType == 2) {
			emailButton.setSelected(true);
		} else {
			exportButton.setSelected(true);
		}
		if (TextUtils.isEmpty(reportTitle)) {
			String title = resources.getString(StringIds.app_name);
			reportTitle = title + " - " + resources.getString(StringIds.prefExportTitle);
		}
		tvReportTitle.setText(reportTitle);
		// The default name drops every non-word character and keeps letters, digits and
		// underscores, so "My Log_a-b_c-d" becomes "MyLog_ab_cd"; a missing date shows up as the
		// text "null".
		if (TextUtils.isEmpty(reportFileName)) {
			String name = resources.getString(StringIds.app_name);
			String fullName = name + "_" + fromDate + "_" + toDate;
			reportFileName = fullName.replaceAll("[\\W]", "");
		}
		tvReportFileName.setText(reportFileName);
	}

	public final void updateExportType() {
		if (exportType == 1) {
			emailButton.setSelected(false);
			exportButton.setSelected(true);
			tvCsv.setText(StringIds.eptCsv);
			tvHtml.setText(StringIds.eptHtml);
			tvExcel.setText(StringIds.eptExcel);
		} else {
			emailButton.setSelected(true);
			exportButton.setSelected(false);
			tvCsv.setText(StringIds.emailCsv);
			tvHtml.setText(StringIds.emailHtml);
			tvExcel.setText(StringIds.emailExcel);
		}
	}

    @Override
    public void onClick(View v) {

        if (v == layoutCsv || v == layoutHtml || v == layoutExcel) {

            // Stored before prepareExport so the subclass can see the chosen format; the branch
            // below reads the field again after the hook returns.
            clickedView = v;
            //subclass run before export or email
            prepareExport();

            if (clickedView == layoutCsv) {
                mimeType = "text/csv";
                StringBuilder sb = new StringBuilder();
                fileName = StringUtils.buildFileName(sb, reportFileName, ".csv");
                writeCsv();
            } else if (clickedView == layoutHtml) {
                mimeType = "text/html";
                StringBuilder sb = new StringBuilder();
                fileName = StringUtils.buildFileName(sb, reportFileName, ".html");
                writeHtml();
            } else if (clickedView == layoutExcel) {
                mimeType = "application/vnd.ms-excel";
                StringBuilder sb = new StringBuilder();
                fileName = StringUtils.buildFileName(sb, reportFileName, ".xls");
                writeExcel();
            }

            //save the last used export action
            SharedPreferences.Editor editor = appPrefs.prefs.edit();
            editor.putString("prefLastExportAction", StringUtils.exportActionName(exportType));
            // commit writes synchronously, so the chosen mode is stored before saveFile or
            // sendEmail runs.
            editor.commit();

            // Only mode 1 saves a file; every other value sends an email.
            if (exportType == 1) {
                saveFile();
            } else {
                sendEmail();
            }

        } else if (v == exportButton) {
            exportType = 1;
            updateExportType();
        } else if (v == emailButton) {
            exportType = 2;
            updateExportType();
        } else if (v == fromDateButton) {
            // fromDate changes only when the callback fires; the button then shows the new value
            // through DateFormatter using the user's date format.
            FileChooser.choose(this, fromDate, new FileChooser.FileChosenCallback() {
                public void onFileChosen(String date) {
                    fromDateButton.setText(DateFormatter.format(date, dateFormat));
                    fromDate = date;
                }
            });
        } else if (v == toDateButton) {
            FileChooser.choose(this, toDate, new FileChooser.FileChosenCallback() {
                public void onFileChosen(String date) {
                    toDateButton.setText(DateFormatter.format(date, dateFormat));
                    toDate = date;
                }
            });
        } else if (v == tvReportTitle) {
            final ReportTitleDialog builder = new ReportTitleDialog(this, reportTitle);
            builder.setTitle(StringIds.reportTitle);
            builder.inputListener = new ReportTitleListener(this);
            builder.show();
        } else if (v == tvReportFileName) {
            final FileNameDialog builder = new FileNameDialog(this, reportFileName);
            builder.setTitle(StringIds.reportFileName);
            builder.inputListener = new FileNameListener(this);
            builder.show();
        }
    }

    //run before export or send email
    public abstract void prepareExport();

    //write csv file
    public abstract void writeCsv();
    //write html file
    public abstract void writeHtml();
    //write excel file
    public abstract void writeExcel();
    //run after write file and export
    public abstract void saveFile();
    //run after write file and email
    public abstract void sendEmail();
}
