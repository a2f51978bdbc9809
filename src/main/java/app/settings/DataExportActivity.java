/*
 * Export screen base that collects a format, a delivery target, a date range, a sheet title and a
 * base file name, then leaves the writing and the delivery to subclass hooks. Choosing a format
 * starts the export at once. applyFormatSelection calls prepareExport, sets mimeType and fileName,
 * calls the matching writer, stores the target in settings, and then calls saveToSdCard or
 * sendByEmail. The protected fields are the state that subclasses read while writing. The date
 * strings arrive as intent extras, and the target starts from the last one saved.
 */
package app.settings;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.settings2.DateFormats;
import app.settings2.DatePickerHelper;
import app.settings2.ExportAction;
import app.settings2.StringUtils;
import core.ExportStrings;
import dialog.FormDialog;
import dialog.LengthLimitedDialog;
import dialog.OptionalInputDialog;

public abstract class DataExportActivity extends PasswordProtectedActivity implements View.OnClickListener {

    /**
     * Set by applyFormatSelection before the writer hook runs, so writers and senders can read the
     * chosen type and the full file name.
     */
    protected String mimeType;
    protected String fileName;
    protected String sheetTitle;
    /**
     * Name without an extension; onCreate gives it a default, and the file name dialog can change
     * it.
     */
    protected String baseFileName;

    /**
     * Raw date strings as given by the intent or the picker; the buttons show them reformatted
     * with dateFormat.
     */
    private String fromDate;
    private String toDate;
    private View selectedOption;
    private LinearLayout csvOption;
    private LinearLayout htmlOption;
    private LinearLayout excelOption;
    private Button sdcardButton;
    private Button emailButton;
    private TextView sheetNameText;
    private TextView fileNameText;
    /**
     * Where a finished export goes; read back from settings in onCreate and stored again on every
     * export.
     */
    private ExportAction storageTarget;
    private TextView subtitleText;
    private TextView detailText;
    private Button fromDateButton;
    private Button toDateButton;
    private TextView titleText;

    protected abstract void writeCsv();

    protected abstract void writeHtml();

    protected abstract void writeExcel();

    protected abstract void prepareExport();

    protected abstract void sendByEmail();

    protected abstract void saveToSdCard();

    private void applyFormatSelection() {

        // Runs before mimeType and fileName are set for this export.
        prepareExport();

        // For example, baseFileName Report with the CSV row gives text/csv and Report.csv before
        // writeCsv runs.
        if (selectedOption == csvOption) {
            mimeType = "text/csv";
            fileName = baseFileName + ".csv";
            writeCsv();
        } else if (selectedOption == htmlOption) {
            mimeType = "text/html";
            fileName = baseFileName + ".html";
            writeHtml();
        } else if (selectedOption == excelOption) {
            mimeType = "application/vnd.ms-excel";
            fileName = baseFileName + ".xls";
            writeExcel();
        }

        // Saved before delivery, so the next visit starts on the same target even if the delivery
        // hook throws.
        settings.setLastExportAction(storageTarget);

        if (storageTarget == ExportAction.SDCARD) saveToSdCard();
        else sendByEmail();
    }

    private void updateStorageUi() {

        // Selects exactly one of the two buttons and switches the three describing texts to match
        // the target.
        if (storageTarget == ExportAction.SDCARD) {
            emailButton.setSelected(false);
            sdcardButton.setSelected(true);
            titleText.setText(ExportStrings.sdcardTitle);
            subtitleText.setText(ExportStrings.sdcardSubtitle);
            detailText.setText(ExportStrings.sdcardDetail);
        } else {
            emailButton.setSelected(true);
            sdcardButton.setSelected(false);
            titleText.setText(ExportStrings.emailTitle);
            subtitleText.setText(ExportStrings.emailSubtitle);
            detailText.setText(ExportStrings.emailDetail);
        }
    }

    private void showBaseNameDialog() {
        // The dialog opens with the current name; only its callback changes baseFileName and the
        // text shown.
        LengthLimitedDialog dialog = new LengthLimitedDialog(this, baseFileName);

        dialog.setTitleRes(ExportStrings.fileNameDialogTitle);
        dialog.setCallback(new FormDialog.ResultCallback<String>() {
            @Override
            public void onResult(String result) {
                baseFileName = result;
                fileNameText.setText(baseFileName);
            }
        });

        dialog.show();
    }

    private void showSheetTitleDialog() {
        OptionalInputDialog dialog = new OptionalInputDialog(this, sheetTitle);

        dialog.setTitleRes(ExportStrings.sheetTitleDialogTitle);
        dialog.setCallback(new FormDialog.ResultCallback<String>() {
            @Override
            public void onResult(String result) {
                sheetTitle = result;
                sheetNameText.setText(sheetTitle);
            }
        });

        dialog.show();
    }

    private void bindViews() {
        csvOption = findViewById(ViewIds.csvOption);
        htmlOption = findViewById(ViewIds.htmlOption);
        excelOption = findViewById(ViewIds.excelOption);
        sdcardButton = findViewById(ViewIds.sdcardButton);
        emailButton = findViewById(ViewIds.emailButton);
        sheetNameText = findViewById(ViewIds.sheetTitle);
        fileNameText = findViewById(ViewIds.fileName);

        findViewById(ViewIds.extraSection).setVisibility(View.GONE);

        csvOption.setOnClickListener(this);
        htmlOption.setOnClickListener(this);
        excelOption.setOnClickListener(this);
        sdcardButton.setOnClickListener(this);
        emailButton.setOnClickListener(this);
        sheetNameText.setOnClickListener(this);
        fileNameText.setOnClickListener(this);

        fromDateButton = findViewById(ViewIds.fromDate);

        fromDateButton.setOnClickListener(this);

        toDateButton = findViewById(ViewIds.toDate);

        toDateButton.setOnClickListener(this);

        subtitleText = findViewById(ViewIds.targetSubtitle);
        detailText = findViewById(ViewIds.targetDetail);
        titleText = findViewById(ViewIds.targetTitle);
    }

    @Override
    public void onClick(View v) {

        // Any format row starts an export at once, using the current target, dates and names.
        if (v == csvOption || v == htmlOption || v == excelOption) {
            selectedOption = v;
            applyFormatSelection();
        } else if (v == sdcardButton) {
            storageTarget = ExportAction.SDCARD;
            updateStorageUi();
        } else if (v == emailButton) {
            storageTarget = ExportAction.EMAIL;
            updateStorageUi();
        } else if (v == fromDateButton) {
            // The picker opens at the current fromDate. The button shows the reformatted value,
            // while the raw result is kept for the export.
            DatePickerHelper.show(this, fromDate,
                    new DatePickerHelper.DateSelectListener() {
                        @Override
                        public void onDateSelected(String result) {
                            fromDateButton.setText(DateFormats.reformatDate(result, dateFormat));
                            fromDate = result;
                        }
                    });
        } else if (v == toDateButton) {
            DatePickerHelper.show(this, toDate,
                    new DatePickerHelper.DateSelectListener() {
                        @Override
                        public void onDateSelected(String result) {
                            toDateButton.setText(DateFormats.reformatDate(result, dateFormat));
                            toDate = result;
                        }
                    });
        } else if (v == sheetNameText) {
            showSheetTitleDialog();
        } else if (v == fileNameText) {
            showBaseNameDialog();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(Layouts.exportScreen);
        setTitle(ExportStrings.exportTitle);
        // Views are bound before the extras check, so every view field is assigned even on the
        // path that finishes at once.
        bindViews();

        Bundle extras = getIntent().getExtras();

        // Without extras there are no dates to export, so the screen closes and skips all the
        // defaults below.
        if (extras == null) { finish(); return; }

        fromDate = extras.getString("fromDate");
        toDate = extras.getString("toDate");

        // The buttons keep their layout text unless both dates are present.
        if (fromDate != null && toDate != null) {
            fromDateButton.setText(DateFormats.reformatDate(fromDate, dateFormat));
            toDateButton.setText(DateFormats.reformatDate(toDate, dateFormat));
        }

        storageTarget = settings.getLastExportAction();

        if (storageTarget == ExportAction.EMAIL) emailButton.setSelected(true);
        else sdcardButton.setSelected(true);
        // Sets the describing texts and the button selection from storageTarget.
        updateStorageUi();

        // Applies only while no title is set yet; the default reads as the export title, a dash,
        // then the report name.
        if (TextUtils.isEmpty(sheetTitle)) {
            sheetTitle = resources.getString(ExportStrings.exportTitle) + " - " + resources.getString(ExportStrings.reportName);
        }

        sheetNameText.setText(sheetTitle);

        if (TextUtils.isEmpty(baseFileName)) {
            // For example, title Export with dates d1 and d2 gives Export_d1_d2 before
            // stripNonWord filters it; a missing date is joined in as the text null.
            baseFileName = StringUtils.stripNonWord(
                    resources.getString(ExportStrings.exportTitle) + "_" + fromDate + "_" + toDate);
        }

        fileNameText.setText(baseFileName);
    }
}
