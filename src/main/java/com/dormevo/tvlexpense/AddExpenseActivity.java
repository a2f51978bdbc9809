/*
 * Adds a new expense to a trip or edits, duplicates or deletes an existing one, depending on the
 * "action_type" extra (2 means edit). onCreate takes the trip and any expense from the intent
 * extras, then builds a default expense outside edit mode, or takes the saved bean after
 * recreation. Values from pickers and dialogs go straight into the shared expense bean. Typed
 * fields are copied in by readInputFields only when validating, removing a receipt or saving
 * state. Receipt photos are files in getFilesDir, written by the camera app through a FileProvider
 * URI under tempReceiptFileName.
 */
package com.dormevo.tvlexpense;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.dormevo.lite.tvlexpense.R;
import com.dormevo.tvlexpense.bean.ExRate;
import com.dormevo.tvlexpense.bean.Expense;
import com.dormevo.tvlexpense.bean.Travel;

import app.database.CurrencyDao;
import app.database.DaoSession;
import app.database.ExRateDao;
import app.database.ExpenseDao;
import app.database.TravelDao;
import app.expense.DisplayNameResolver;
import app.expense.PrefsHelper;
import app.settings2.CrashReporter;
import app.settings2.DateFormats;
import app.settings2.DatePickerHelper;
import app.settings2.DateUtils2;
import app.settings2.NumberFormats;
import app.settings2.ThumbnailLoader;
import app.settings2.TimePickerHelper;
import app.util2.FileUtils;

import java.io.File;
import java.io.IOException;
import java.util.List;

import dialog.ListPickerDialog;
import dialog.ListenerDialog;
import dialog.MessageDialog;

/*
 * This activity is responsible for adding/updating expense.
 */

public class AddExpenseActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Typed values live only in these fields until readInputFields copies them into the expense
     * bean.
     */
    private EditText amountEdit, exchRateEdit, commentEdit;
    private Button timeButton, dateButton;
    private Button saveNewButton, saveDoneButton, updateButton, deleteButton, duplicateButton;

    private TextView expenseText;
    private TextView currencyText;
    private TextView accountText;

    private LinearLayout expenseRow;
    private LinearLayout currencyRow;
    private LinearLayout accountRow;
    private LinearLayout exchRateRow;
    private LinearLayout layoutUpdate;
    private LinearLayout layoutAdd;

    private ImageButton cameraButton;


    // the default view mode
    private int actionType;

    // The expense bean for UI to display
    private Expense expense;

    /**
     * Trip the expense belongs to; its currency is the base for the exchange rate and its end date
     * is the latest date validateInput accepts. It comes from the extras, and onCreate
     * dereferences it without a null check.
     */
    private Travel travel;

    /**
     * Date for a new expense, taken from the extras or set to today in onCreate.
     */
    private String chooseDate;

    /**
     * Request codes that onActivityResult uses to tell the camera result apart from the category,
     * account and currency pickers.
     */
    private int requestCameraCode = 1;
    private int requestAccountCode = 2;
    private int requestCategoryCode = 3;
    private int requestCurrencyCode = 4;

    /**
     * File name under getFilesDir that the camera writes into. In edit mode it equals the existing
     * receipt name, so a retake overwrites that file; it is kept in the saved instance state.
     */
    private String tempReceiptFileName;
    /**
     * Set only by the remove-receipt option, so that updateExpense can delete that file once the
     * change is saved.
     */
    private String oldReceiptFileName;

    /**
     * All three DAOs come from the single DaoSession created in onCreate.
     */
    private ExpenseDao expenseDao;
    private ExRateDao exRateDao;
    private TravelDao travelDao;

    private DisplayNameResolver nameResolver;
    private PrefsHelper settings;



    /**
     * Launch camera/camera app and pass temp file name through intent.
     */
    private void launchCamera() {
        // create a temp uri file to receive receipt from camera
        File filePath = new File(getFilesDir(), tempReceiptFileName);
        // getUriForFile needs a provider declared with this authority (package name plus
        // ".provider"); the URI lets the camera app write into app-private storage.
        Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".provider", filePath);

        //使用指定的保存
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // With EXTRA_OUTPUT the camera writes the image to this file, so onActivityResult takes
        // the name from tempReceiptFileName and not from the returned intent.
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        startActivityForResult(cameraIntent, requestCameraCode);
    }

    /**
     * Delete the current expense, delete corresponding receipt, and then quit
     * activity.
     */
    private void deleteExpense() {
        // Deletes with no validation or confirmation; the result of the file delete is ignored.
        expenseDao.deleteById(expense.getId());
        File file = new File(getFilesDir() + "/" + expense.getReceiptFileName());
        file.delete();
        // finishWithResult reads the date from the bean, which is still in memory after the row is
        // deleted.
        finishWithResult();
    }

    /**
     * Duplicate the current expense and then quit activity.
     */
    private void duplicateExpense() {
        // validate before save
        boolean isValid = validateInput();
        // validateInput also copies the typed fields into the bean, so the copy carries any edits
        // on screen.
        if (isValid) {
             // The copy gets its own receipt file, so deleting or retaking the receipt of one
             // leaves the other's.
             if (!TextUtils.isEmpty(expense.getReceiptFileName())) {
                 // A fresh name, so the copy and the original each own a separate file.
                 String copyName = FileUtils.generatePhotoFileName();
                 try {
                     FileUtils.copyFile(getFilesDir() + "/" + expense.getReceiptFileName(), new File(getFilesDir(), copyName));
                     expense.setReceiptFileName(copyName);
                 } catch (IOException e) {
                     // When the copy fails, the exception is logged, the bean keeps the original
                     // receipt name and the insert still runs.
                     CrashReporter.logException(e);
                 }
             }
             // update is never called here, so unsaved edits go only into the copy and the
             // original row is left as stored.
             expenseDao.insert(expense);
            finishWithResult();
        }
    }

    /**
     * Every save path ends here and returns the expense date under "chooseDate" with RESULT_OK.
     */
    private void finishWithResult() {
        Intent intent = new Intent();
        intent.putExtra("chooseDate", expense.getDate());
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * Generate default expense, and set some values.
     */
    private Expense createDefaultExpense() {
        // Category and account default to the ids stored by savePreferences; 0 means none stored,
        // and validateInput rejects 0.
        Expense expense = new Expense();

        expense.setCategoryId(prefs.getLong("prefDefCategoryId", 0));
        expense.setAccountId(prefs.getLong("prefDefPaymentId", 0));
        // With no stored currency, the default comes from PrefsHelper.
        expense.setCurrency(prefs.getString("prefDefCurrency", settings.getDefaultCurrency()));

        // set initial exchange rate when first open screen.
        ExRate[] array = exRateDao.getRates(travel.getCurrency(), expense.getCurrency());

        // Index 0 is the trip currency's rate and index 1 the expense currency's rate. Their ratio
        // is the conversion: from 0.5 and to 2.0 give 2.0 / 0.5 = 4.0. If either is missing the
        // rate becomes 0, which validateInput rejects until the user types one.
        ExRate exRateFrom = array[0];
        ExRate exRateTo = array[1];
        if (exRateFrom != null && exRateTo != null) {
            double ratFrom = exRateFrom.getRate();
            double ratTo = exRateTo.getRate();
            double rat = ratTo / ratFrom;
            expense.setExchRate(rat);
        } else {
            expense.setExchRate(0);
        }
        return expense;
    }

    /**
     * Save user's last choose into preference.
     *
     * @param expense default expense would be saved
     */
    private void savePreferences(Expense expense) {
        // Stores the last choices so that the next new expense starts from them.
        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong("prefDefCategoryId", expense.getCategoryId());
        editor.putLong("prefDefPaymentId", expense.getAccountId());
        editor.putString("prefDefCurrency", expense.getCurrency());

        // The amount is stored as a string by concatenation, for example 12.5 becomes "12.5".
        editor.putString("prefDefAmount", expense.getAmount() + "");
        editor.putString("prefDefComment", expense.getComment());
        // commit writes synchronously; its boolean result is ignored.
        editor.commit();
    }

    /**
     * Save the expense, and then quit activity
     */
    private void saveAndClose() {
        // The insert happens only after every check in validateInput passes; otherwise the first
        // failing field shows its error and the screen stays open.
        boolean isValid = validateInput();
        if (isValid) {
             expenseDao.insert(expense);
            savePreferences(expense);
            finishWithResult();
        }
    }

    /**
     * Save the expense, and stay on the screen for the next one
     */
    private void saveAndNew() {
        // The screen stays open and the same bean is reused, so category, account, currency, rate,
        // date and time carry over to the next entry.
        boolean isValid = validateInput();
        if (isValid) {
             expenseDao.insert(expense);

            // The success message appears only when actionType is 1.
            if (actionType == 1) {
                MessageDialog dialog = new MessageDialog(this);
                dialog.setMessage(getString(R.string.msgSaveTranxSuccess));
                dialog.show();
            }

            //anyway clear the data
            expense.setReceiptFileName("");
            // A new temp name makes the next photo a new file instead of overwriting the receipt
            // just saved.
            tempReceiptFileName = FileUtils.generatePhotoFileName();

            // refresh the image button
            if (expense.getReceiptFileName() != null && !"".equals(expense.getReceiptFileName())) {
                Bitmap bitmap = ThumbnailLoader.loadThumbnail(getFilesDir() + "/" + expense.getReceiptFileName());
                if (bitmap != null) {
                    cameraButton.setImageBitmap(bitmap);
                } else {
                    cameraButton.setImageDrawable(resources.getDrawable(R.drawable.camera));
                }
            } else {
                cameraButton.setImageDrawable(resources.getDrawable(R.drawable.camera));
            }
            // Preferences are saved after the receipt name is cleared; the receipt name is not
            // among the stored keys anyway.
            savePreferences(expense);

        }
    }

    /**
     * Read the data from ui and save them in the temp expense.
     */
    private void readInputFields() {
         // If the currencies differ, an empty or unparsable rate field gives whatever
         // NumberFormats.parseDouble returns, and validateInput rejects zero.
         if (!travel.getCurrency().equals(expense.getCurrency())) {
             // The rate is read from the field, not from the bean, so any code that sets the rate
             // must also write it into exchRateEdit.
             expense.setExchRate(NumberFormats.parseDouble(exchRateEdit.getText().toString()));
         } else {
             // When the expense currency matches the trip currency, the rate is fixed at 1
             // whatever the hidden field holds.
             expense.setExchRate(1f);
         }
         // A parsed amount of 0 makes validateInput reject the expense.
         expense.setAmount(NumberFormats.parseDouble(amountEdit.getText().toString()));
         expense.setComment(commentEdit.getText().toString());

    }

    /**
     * Setup the view for screen.
     */
    private void initViews() {
        // These rows, the buttons and the camera button all share this activity's onClick, which
        // tells them apart by view identity.
        expenseRow = findViewById(R.id.btnExpense);
        expenseRow.setOnClickListener(this);

        currencyRow = findViewById(R.id.btnCurrency);
        currencyRow.setOnClickListener(this);

        accountRow = findViewById(R.id.btnAccount);
        accountRow.setOnClickListener(this);

        expenseText = findViewById(R.id.valExpense);
        currencyText = findViewById(R.id.valCurrency);
        exchRateEdit = findViewById(R.id.valExchRate);
        accountText = findViewById(R.id.valAccount);
        amountEdit = findViewById(R.id.valAmt);
        commentEdit = findViewById(R.id.valComment);

        dateButton = findViewById(R.id.btnDate);
        dateButton.setOnClickListener(this);
        timeButton = findViewById(R.id.btnTime);
        timeButton.setOnClickListener(this);

        exchRateRow = findViewById(R.id.rowExchRate);

        cameraButton = findViewById(R.id.btnCamera);
        cameraButton.setOnClickListener(this);

        saveNewButton = findViewById(R.id.btnSaveNew);
        saveNewButton.setOnClickListener(this);
        saveDoneButton = findViewById(R.id.btnSaveDone);
        saveDoneButton.setOnClickListener(this);

        updateButton = findViewById(R.id.btnUpdate);
        updateButton.setOnClickListener(this);
        deleteButton = findViewById(R.id.btnDelete);
        deleteButton.setOnClickListener(this);
        duplicateButton = findViewById(R.id.btnDup);
        duplicateButton.setOnClickListener(this);

        TextView tvExpense = findViewById(R.id.tvExpense);
        // The asterisk marks each field that validateInput requires.
        tvExpense.setText("*" + getString(R.string.lbExpense));
        TextView tvAmt = findViewById(R.id.tvAmt);
        tvAmt.setText("*" + getString(R.string.amount));
        TextView tvCurrency = findViewById(R.id.tvCurrency);
        tvCurrency.setText("*" + getString(R.string.lbCurrency));
        TextView tvFXRate = findViewById(R.id.tvFXRate);
        tvFXRate.setText("*" + getString(R.string.lbExchRate));
        TextView tvAccount = findViewById(R.id.tvAccount);
        tvAccount.setText("*" + getString(R.string.lbAccount));

        layoutUpdate = findViewById(R.id.layoutUpdate);
        layoutAdd = findViewById(R.id.layoutAdd);
        // Edit mode (2) shows update, delete and duplicate; any other value shows the two save
        // buttons.
        if (2 == actionType) {
            layoutAdd.setVisibility(View.GONE);
        } else {
            layoutUpdate.setVisibility(View.GONE);
        }


    }

    /**
     * Update the exchange rate
     */

    private void updateExchRate() {
        // With the same currency the rate row is hidden and the rate is 1.
        if (travel.getCurrency().equals(expense.getCurrency())) {
            exchRateRow.setVisibility(View.GONE);
            expense.setExchRate(1);
        } else {
            exchRateRow.setVisibility(View.VISIBLE);
            // Same ratio as in createDefaultExpense: the expense currency's rate divided by the
            // trip currency's rate, or 0 when either is missing.
            ExRate[] array = exRateDao.getRates(travel.getCurrency(), expense.getCurrency());
            ExRate exRateFrom = array[0];
            ExRate exRateTo = array[1];
            if (exRateFrom != null && exRateTo != null) {
                double ratFrom = exRateFrom.getRate();
                double ratTo = exRateTo.getRate();
                double rat = ratTo / ratFrom;
                expense.setExchRate(rat);
            } else {
                expense.setExchRate(0);
            }

            // Written back into the field because readInputFields takes the rate from there at
            // save time.
            exchRateEdit.setText(NumberFormats.formatOrEmpty(expense.getExchRate(), 8));
        }
    }

    /**
     * Bind data from expense to view of UI.
     */
    private void bindExpenseToViews() {
         // Category and account ids are turned into display names by DisplayNameResolver.
         expenseText.setText(nameResolver.getCategoryName(expense.getCategoryId()));
        accountText.setText(nameResolver.getAccountFieldName(expense.getAccountId()));
        currencyText.setText(expense.getCurrency());
        exchRateEdit.setText(NumberFormats.formatOrEmpty(expense.getExchRate(), 8));
        amountEdit.setText(NumberFormats.formatDecimal(expense.getAmount()));

         // Date and time are kept as strings in the bean and reformatted for display only.
         dateButton.setText(DateFormats.reformatDate(expense.getDate(), dateFormat));
        timeButton.setText(DateFormats.reformatTime(expense.getTime(), timeFormat));
         commentEdit.setText(expense.getComment());


        // The rate row is shown only when a currency is set and it differs from the trip's.
        if (expense.getCurrency() != null && !"".equals(expense.getCurrency()) && !travel.getCurrency().equals(expense.getCurrency())) {
            exchRateRow.setVisibility(View.VISIBLE);
        } else {
            exchRateRow.setVisibility(View.GONE);
        }
        // Shows a thumbnail of the receipt, or the camera icon when there is no receipt or the
        // image does not load.
        if (expense.getReceiptFileName() != null && !"".equals(expense.getReceiptFileName())) {
            Bitmap bitmap = ThumbnailLoader.loadThumbnail(getFilesDir() + "/" + expense.getReceiptFileName());
            if (bitmap != null) {
                cameraButton.setImageBitmap(bitmap);
            } else {
                cameraButton.setImageDrawable(resources.getDrawable(R.drawable.camera));
            }
        } else {
            cameraButton.setImageDrawable(resources.getDrawable(R.drawable.camera));
        }

    }

    /**
     * Update the current expense, delete previous receipt, and then quit
     * activity.
     */
    private void updateExpense() {
        // validate before save
        boolean isValid = validateInput();
        if (isValid) {
             // The bean keeps the id it was loaded with, so update writes to the same row.
             expenseDao.update(expense);

            // This is set only by the remove option in the camera menu. A retake in edit mode
            // writes over the same file, so nothing else needs deleting, and a photo taken after
            // the remove is that file again, which is kept.
            if (oldReceiptFileName != null && !"".equals(oldReceiptFileName)
                    && !oldReceiptFileName.equals(expense.getReceiptFileName())) {
                // The delete happens only after the update has succeeded, so a failed validation
                // keeps the old receipt.
                File file = new File(getFilesDir() + "/" + oldReceiptFileName);
                file.delete();
            }
            // Edits also become the defaults for the next new expense.
            savePreferences(expense);
            finishWithResult();
        }
    }

    /**
     * validate the expense.
     *
     * @return true if valid or false.
     */
    private boolean validateInput() {
        // Checks run in a fixed order and only the first failure is reported. With category 0 and
        // amount 0, only the category error shows.
        boolean isValid = false;
        // read from UI
        readInputFields();

        // Id 0 means no category was chosen.
        if (expense.getCategoryId() == 0) {
            expenseText.setError(getString(R.string.errorInputCtg));
            expenseText.requestFocus();
        } else if (expense.getAmount() == 0) {
            amountEdit.setError(getString(R.string.errorInputAmount));
            amountEdit.requestFocus();
        } else if (expense.getCurrency() == null || "".equals(expense.getCurrency())) {
            currencyText.setError(getString(R.string.errorInputCurrency));
            currencyText.requestFocus();
        } else if (expense.getExchRate() == 0) {
            exchRateEdit.setError(getString(R.string.errorInputExchangeRate));
            exchRateEdit.requestFocus();
        } else if (expense.getAccountId() == 0) {
            accountText.setError(getString(R.string.errorInputAccount));
            accountText.requestFocus();
        } else if (!DateUtils2.isOnOrBefore(expense.getDate(), travel.getEndDate())) {
            MessageDialog dialog = new MessageDialog(this);
            dialog.setMessage(getString(R.string.errorInputDate));
            dialog.show();
        } else {
            isValid = true;
        }
        return isValid;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Cancelled or failed results change nothing.
        if (Activity.RESULT_OK == resultCode) {
            if (requestCameraCode == requestCode) {
                //now the camera has written the receipt into the temp file
                expense.setReceiptFileName(tempReceiptFileName);

                // The thumbnail is loaded from the file the camera wrote; if it cannot load, the
                // camera icon stays.
                Bitmap bitmap = ThumbnailLoader.loadThumbnail(getFilesDir() + "/" + expense.getReceiptFileName());
                if (bitmap != null) {
                    cameraButton.setImageBitmap(bitmap);
                } else {
                    cameraButton.setImageDrawable(resources.getDrawable(R.drawable.camera));
                }

            } else if (requestCode == requestCategoryCode) {
                //get result from category activity
                long id = intent.getLongExtra("id", 0);
                // The category picker returns its choice as "id" and "name" extras.
                String name = intent.getStringExtra("name");
                expenseText.setText(name);
                // Only the bean and label change here; the choice is stored when the expense is
                // saved.
                expense.setCategoryId(id);
            } else if (requestCode == requestAccountCode) {
                //get result from account activity
                long id = intent.getLongExtra("id", 0);
                String name = intent.getStringExtra("name");
                accountText.setText(name);
                expense.setAccountId(id);
            } else if (requestCode == requestCurrencyCode) {
                //get result from currency activity
                intent.getLongExtra("id", 0);
                // For currencies the "name" extra is the code stored in the bean.
                String name = intent.getStringExtra("name");
                currencyText.setText(name);
                expense.setCurrency(name);
                // update exchange rate
                updateExchRate();
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Category and account use FieldActivity with field_type 1 and 2; the currency row uses an
        // in-place list dialog instead.
        if (v == expenseRow) {
            Intent intentExpense = new Intent();
            intentExpense.setClass(this, FieldActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt("action_type", 1);
            bundle.putInt("field_type", 1);
            intentExpense.putExtras(bundle);
            startActivityForResult(intentExpense, requestCategoryCode);
        } else if (v == accountRow) {
            Intent intentAccount = new Intent();
            intentAccount.setClass(this, FieldActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt("action_type", 1);
            bundle.putInt("field_type", 2);
            intentAccount.putExtras(bundle);
            startActivityForResult(intentAccount, requestAccountCode);
        } else if (v == currencyRow) {
            // Currency codes are loaded on each click, and the DAO is closed as soon as they are
            // read.
            CurrencyDao loader = new CurrencyDao(this);
            List<String> currencies = loader.getAllCodes();
            loader.close();
            final String[] currency = currencies.toArray(new String[currencies.size()]);
            ListPickerDialog currencyDialog = new ListPickerDialog(this, currency);
            currencyDialog.setTitleRes(R.string.dialogCurrencyTitle);
            currencyDialog.setListener(new ListenerDialog.Listener() {
                @Override
                public void onResult(Object item) {
                    // The dialog reports the chosen position, which indexes the same array it was
                    // built from.
                    int i = (Integer) item;
                    expense.setCurrency(currency[i]);
                    currencyText.setText(expense.getCurrency());
                    // update exchange rate
                    updateExchRate();
                }
            });

            currencyDialog.show();
        } else if (v == dateButton) {
            // The picker starts from the bean's current date and writes the chosen date back to
            // the bean and the button.
            DatePickerHelper.show(this, expense.getDate(), new DatePickerHelper.DateSelectListener() {
                @Override
                public void onDateSelected(String date) {
                    dateButton.setText(DateFormats.reformatDate(date, dateFormat));
                    expense.setDate(date);
                }
            });
        } else if (v == timeButton) {
            // The picker receives the time-format setting from PrefsHelper.
            TimePickerHelper.showTimePicker(this, expense.getTime(), settings.isTimeFormat(), new TimePickerHelper.TimeCallback() {
                @Override
                public void onTimeSelected(String time) {
                    timeButton.setText(DateFormats.reformatTime(time, timeFormat));
                    expense.setTime(time);
                }
            });
        } else if (v == saveNewButton) {
            saveAndNew();
        } else if (v == saveDoneButton) {
            saveAndClose();
        } else if (v == updateButton) {
            // save editing for previous one
            updateExpense();
        } else if (v == deleteButton) {
            // remove current expense
            deleteExpense();
        } else if (v == duplicateButton) {
            // duplicate
            duplicateExpense();
        } else if (v == cameraButton) {
            // With a receipt, a menu offers view, retake or remove; without one, the camera opens
            // directly.
            if (!TextUtils.isEmpty(expense.getReceiptFileName())) {
                String[] menuItems = resources.getStringArray(R.array.menuCamera);
                // 0: view receipt, 1: retake receipt, 2: remove receipt
                final int[] values = new int[]{0, 1, 2};
                ListPickerDialog dialog = new ListPickerDialog(this, menuItems);
                dialog.setTitleRes(R.string.dlgTitleCameraOption);
                dialog.setListener(new ListenerDialog.Listener() {
                    @Override
                    public void onResult(Object item) {
                        int position = (Integer) item;
                        // Maps the list position to an option number.
                        int option = values[position];
                        if (option == 0) {
                            Intent viewerIntent = new Intent(Intent.ACTION_VIEW);
                            File file = new File(getFilesDir() + "/" + expense.getReceiptFileName());
                            // The read-permission flag lets the viewer app open the private file
                            // through the content URI.
                            Uri contentUri = FileProvider.getUriForFile(AddExpenseActivity.this, "com.dormevo.lite.tvlexpense.provider", file);
                            viewerIntent.setDataAndType(contentUri, "image/jpeg");
                            viewerIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            startActivity(viewerIntent);
                        } else if (option == 1) {
                            // A retake writes to tempReceiptFileName, which in edit mode is the
                            // existing receipt file.
                            launchCamera();
                        } else if (option == 2) {
                            // empty image name so it won't display
                            oldReceiptFileName = expense.getReceiptFileName();
                            // Clearing the name hides the receipt; the file stays until
                            // updateExpense deletes it.
                            expense.setReceiptFileName("");
                            // keep what was typed, then refresh the image button
                            readInputFields();
                            // readInputFields runs first so that rebinding does not overwrite
                            // typed amount, rate and comment with older bean values.
                            bindExpenseToViews();
                        }
                    }
                });
                dialog.show();
            } else {
                launchCamera();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The layout must be set before initViews looks up the views.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tranx_add);
        // set default title
        setTitle(R.string.dlgTitleExpenseModify);
        // Extras carry action_type, travel, expense and chooseDate.
        Bundle bundle = this.getIntent().getExtras();

        // initial all necessary Helpers
        settings = new PrefsHelper(this);
        nameResolver = new DisplayNameResolver(this);
        // One session supplies all the DAOs used by this screen.
        DaoSession session = new DaoSession();
        exRateDao = session.getExRateDao();
        travelDao = session.getTravelDao();
        expenseDao = session.getExpenseDao();



        // Without extras, actionType stays 0 (add mode) and travel stays null, but later code
        // dereferences travel.
        if (bundle != null) {
            actionType = bundle.getInt("action_type");
            travel = bundle.getParcelable("travel");
            expense = bundle.getParcelable("expense");
            chooseDate = bundle.getString("chooseDate");
        }

        // With no date supplied, a new expense defaults to today.
        if (chooseDate == null) {
            chooseDate = DateUtils2.dateFromToday(0);
        }
        // Outside edit mode, any passed expense is replaced by defaults from preferences, with the
        // chosen date and the current time.
        if (actionType != 2) {
            // only set default value for add mode
            setTitle(R.string.dlgTitleExpenseAdd);
            expense = createDefaultExpense();
            expense.setDate(chooseDate);
            expense.setTime(DateFormats.formatMillisPattern(System.currentTimeMillis(), "HH:mm"));
        }
        // Links the expense to the trip before any restore.
        expense.setTravelId(travel.getId());

        // After recreation, the saved bean replaces both the defaults and the passed expense, so
        // on-screen edits survive.
        if (savedInstanceState != null) {
            expense = savedInstanceState.getParcelable("tranx");
        }

        // In edit mode a retake reuses the current receipt name; otherwise a fresh name is
        // generated.
        if (expense.getReceiptFileName() != null && !"".equals(expense.getReceiptFileName())) {
            // default to use receipt if edit
            tempReceiptFileName = expense.getReceiptFileName();
        } else {
            tempReceiptFileName = FileUtils.generatePhotoFileName();
        }
        // A photo asked for before the screen was recreated is written to the saved name.
        if (savedInstanceState != null) {
            // A photo requested before recreation arrives under the saved name, so the restored
            // name wins over the one just computed.
            tempReceiptFileName = savedInstanceState.getString("tempReceiptFileName", tempReceiptFileName);
        }

        // initViews reads actionType, so it must run after the extras are read.
        initViews();
        // Add mode computes the rate and sets the rate row; edit mode keeps the stored rate.
        if (actionType != 2) {
            // set initial exchange rate value
            updateExchRate();
        }

        // Binding comes last so that the views show the final bean, including a restored one.
        bindExpenseToViews();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // read from UI
        readInputFields();
        // save all instances
        outState.putParcelable("tranx", expense);
        // Without this, a camera result after recreation would point to a newly generated name
        // instead of the file the camera wrote.
        outState.putString("tempReceiptFileName", tempReceiptFileName);
        // The expense is read from the views before the super call saves view state.
        super.onSaveInstanceState(outState);
    }

}
