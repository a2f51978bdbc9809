/*
 * Lets the user add an expense to a travel, or edit, duplicate or delete an existing one; action
 * type 2 means edit. onCreate loads or builds the shared tranx Expense, fills in defaults
 * remembered in preferences, binds the views and calls showExpense to render it. The category and
 * account pickers return through onActivityResult. Currency, date, time and camera choices go
 * through dialog listener classes that are given this activity. Every save, update and duplicate
 * first runs validateInput, which copies the form back into tranx before checking it, and
 * saveDefaults stores the last values for the next add.
 */
package com.dormevo.lite.tvlexpense;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dormevo.finance.library.dao.CurrencyDao;
import com.dormevo.finance.library.dialog.ChoiceDialog;
import com.dormevo.finance.library.dialog.CurrencyDialog;
import com.dormevo.finance.library.dialog.DateDialog;
import com.dormevo.finance.library.dialog.LoginErrorDialog;
import com.dormevo.finance.library.dialog.TimeDialog;
import com.dormevo.finance.library.util.BackupFileUtil;
import com.dormevo.finance.library.util.BitmapUtil;
import com.dormevo.finance.library.util.DateUtil;
import com.dormevo.finance.library.util.NumberFormatter;
import com.dormevo.finance.library.util.NumberParser;
import com.dormevo.lite.tvlexpense.bean.ExchangeRate;
import com.dormevo.lite.tvlexpense.bean.Expense;
import com.dormevo.lite.tvlexpense.bean.Travel;
import com.dormevo.lite.tvlexpense.dao.ExRateStore;
import com.dormevo.lite.tvlexpense.util.AppStorage;

import java.io.File;
import java.util.List;

public class AddExpenseActivity extends TravelExpenseActivity implements
		View.OnClickListener {

	/**
	 * The expense being edited; package-visible rather than private, like photoFileName,
	 * currencyText and the date and time buttons.
	 */
	Expense tranx;
	/**
	 * 2 means edit an existing expense; any other value, including the 0 left when there are no
	 * extras, means add.
	 */
	private int actionType;
	private long travelId;
	private Travel travel;
	/**
	 * File name inside AppStorage.photoDir that the next camera capture writes to; tranx takes
	 * this name only after a capture succeeds.
	 */
	private String photoName;
	String photoFileName;
	private LinearLayout expenseRow;
	private LinearLayout currencyRow;
	private LinearLayout accountRow;
	private LinearLayout exchRateRow;
	private EditText exchRateEdit;
	private EditText amountEdit;
	private EditText commentEdit;
	private Button saveNewButton;
	private Button saveDoneButton;
	private Button updateButton;
	private Button deleteButton;
	private Button dupButton;
	private ImageButton cameraButton;
	private TextView expenseText;
	TextView currencyText;
	private TextView accountText;
	Button dateButton;
	Button timeButton;
	/**
	 * Supplies the stored exchange rate pairs used to derive tranx's rate against baseCurrency.
	 */
	private ExRateStore rateCalc;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tranx_add);
		setTitle(R.string.dlgTitleExpenseModify);

		Bundle extras = getIntent().getExtras();

		rateCalc = new ExRateStore();

		if (extras != null) {
			actionType = extras.getInt("action_type");
			travelId = extras.getLong("travel_id");
			long expenseId = extras.getLong("expense_id");
			travel = travelDao.getById(travelId);
			// An expense id of 0 means none was passed, so tranx stays null here.
			if (expenseId != 0) {
				tranx = expenseDao.getById(expenseId);
			}
		}
		// Add mode starts from a fresh or prefilled expense; edit mode keeps the loaded one as it
		// is.
		if (actionType != 2) {
			setTitle(R.string.dlgTitleExpenseAdd);
			// When showDecimals is set, the form is prefilled from the values saveDefaults stored
			// after the last save.
			if (showDecimals) {
				Expense expense = new Expense();
				expense.setCategoryId(prefs.getLong(Expense.PREF_CATEGORY_ID, 0));
				expense.setAccountId(prefs.getLong(Expense.PREF_ACCOUNT_ID, 0));
				expense.setCurrency(prefs.getString(Expense.PREF_CURRENCY, ""));
				ExchangeRate fromRate;
				ExchangeRate toRate;
				ExchangeRate[] rates = rateCalc.getRates(baseCurrency, expense.getCurrency());
				fromRate = rates[0];
				toRate = rates[1];
				if (fromRate != null && toRate != null) {
					double fromAmt = fromRate.getRate();
					double toAmt = toRate.getRate();
					// The rate is the second value divided by the first, e.g. 1.25 / 0.5 gives
					// 2.5; a missing rate leaves 0, which validateInput rejects until the user
					// types one.
					double finalRate = toAmt / fromAmt;
					expense.setExchangeRate(finalRate);
				} else {
					expense.setExchangeRate(0);
				}
				// The amount is kept in preferences as text, so it is parsed back here; the
				// default "0" gives 0.0.
				expense.setAmount(Double.parseDouble(prefs.getString(Expense.PREF_AMOUNT, "0")));
				expense.setComment(prefs.getString(Expense.PREF_COMMENT, ""));
				tranx = expense;
			} else {
				if (tranx == null) {
					tranx = new Expense();
				}
			}
			// When showCurrencySymbol is set, the last saved date and time are reused, falling
			// back to the current date and time.
			if (showCurrencySymbol) {
				tranx.setDate(prefs.getString(Expense.PREF_DATE, DateUtil.today()));
				tranx.setTime(prefs.getString(Expense.PREF_TIME, DateUtil.now()));
			} else {
				tranx.setDate(DateUtil.today());
				tranx.setTime(DateUtil.now());
			}
			// The currency is replaced by the travel's currency, or baseCurrency when it has none,
			// so the prefilled rate above may no longer match; refreshExchRate below recomputes
			// it.
			if (travel.getCurrency() != null) {
				tranx.setCurrency(travel.getCurrency());
			} else {
				tranx.setCurrency(baseCurrency);
			}

			// In add mode the account id is forced to 1, replacing any remembered account.
			tranx.setAccountId(1);
		}
		// Runs in both modes, so the expense is always tied to the travel id that was passed in.
		tranx.setTravelId(travelId);
		// retrieve photo file name if there's one, create a new photo file name
		// otherwise
		if (tranx.getPhoto() != null && !"".equals(tranx.getPhoto())) {
			this.photoName = tranx.getPhoto();
		} else {
			this.photoName = BackupFileUtil.newFileName();
		}

		expenseRow = (LinearLayout) findViewById(R.id.btnExpense);
		expenseRow.setOnClickListener(this);
		currencyRow = (LinearLayout) findViewById(R.id.btnCurrency);
		currencyRow.setOnClickListener(this);
		accountRow = (LinearLayout) findViewById(R.id.btnAccount);
		accountRow.setOnClickListener(this);

		expenseText = (TextView) findViewById(R.id.valExpense);
		currencyText = (TextView) findViewById(R.id.valCurrency);
		exchRateEdit = (EditText) findViewById(R.id.valExchRate);
		accountText = (TextView) findViewById(R.id.valAccount);
		amountEdit = (EditText) findViewById(R.id.valAmt);
		commentEdit = (EditText) findViewById(R.id.valComment);

		dateButton = (Button) findViewById(R.id.btnDate);
		dateButton.setOnClickListener(this);
		timeButton = (Button) findViewById(R.id.btnTime);
		timeButton.setOnClickListener(this);

		exchRateRow = (LinearLayout) findViewById(R.id.rowExchRate);
		cameraButton = (ImageButton) findViewById(R.id.btnCamera);
		cameraButton.setOnClickListener(this);
		saveNewButton = (Button) findViewById(R.id.btnSaveNew);
		saveNewButton.setOnClickListener(this);
		saveDoneButton = (Button) findViewById(R.id.btnSaveDone);
		saveDoneButton.setOnClickListener(this);
		updateButton = (Button) findViewById(R.id.btnUpdate);
		updateButton.setOnClickListener(this);
		// Delete button
		deleteButton = (Button) findViewById(R.id.btnDelete);
		deleteButton.setOnClickListener(this);
		dupButton = (Button) findViewById(R.id.btnDup);
		dupButton.setOnClickListener(this);

		// Edit mode swaps the two save buttons for update, delete and duplicate.
		if (2 == actionType) {
			deleteButton.setVisibility(View.VISIBLE);
			updateButton.setVisibility(View.VISIBLE);
			dupButton.setVisibility(View.VISIBLE);

			saveNewButton.setVisibility(View.GONE);
			saveDoneButton.setVisibility(View.GONE);
		}

		// Only add mode recomputes the rate; an edited expense keeps its stored rate.
		if (actionType != 2) {
			refreshExchRate();
		}
		showExpense();
	}

	/**
	 * Recomputes tranx's exchange rate after its currency changes. When the currency equals
	 * baseCurrency, the rate row is hidden and the rate is fixed at 1. Otherwise the row is shown,
	 * the rate is the store's second value over its first (or 0 when either is missing), and the
	 * result is written into the rate field, where validateInput reads it back.
	 */
	final void refreshExchRate() {
		if (baseCurrency.equals(tranx.getCurrency())) {
			exchRateRow.setVisibility(View.GONE);
			tranx.setExchangeRate(1);
		} else {
			exchRateRow.setVisibility(View.VISIBLE);
			// get the conversion amount for the base currency
			ExchangeRate fromRate;
			ExchangeRate toRate;
			ExchangeRate[] rates = rateCalc.getRates(baseCurrency, tranx.getCurrency());
			fromRate = rates[0];
			toRate = rates[1];
			if (fromRate != null && toRate != null) {
				double fromAmt = fromRate.getRate();
				double toAmt = toRate.getRate();
				double finalRate = toAmt / fromAmt;
				tranx.setExchangeRate(finalRate);
			} else {
				tranx.setExchangeRate(0);
			}
			exchRateEdit.setText(NumberFormatter.formatRate(tranx.getExchangeRate()));
		}
	}

	/**
	 * Go to different activity that matches the click view.
	 */
	@Override
	public void onClick(View view) {
		// Request codes tie each launch to its branch in onActivityResult: 3 for the category
		// picker (field type 1) and 2 for the account picker (field type 2).
		if (view == expenseRow) {
			Intent intent = new Intent();
			intent.setClass(this, FieldActivity.class);
			intent.putExtra("action_type", 1);
			intent.putExtra("field_type", 1);
			startActivityForResult(intent, 3);
		} else if (view == accountRow) {
			Intent intent = new Intent();
			intent.setClass(this, FieldActivity.class);
			intent.putExtra("field_type", 2);
			intent.putExtra("action_type", 1);
			startActivityForResult(intent, 2);
		} else if (view == currencyRow) {
			// Currency, date and time are picked in dialogs whose listeners receive this activity,
			// not through activity results.
			CurrencyDao currDao = new CurrencyDao(this);
			List currencies = currDao.getAll();
			CurrencyDialog currencyDialog = new CurrencyDialog(this, currencies);
			currencyDialog.setTitle(R.string.dlgTitleCurrency);
			currencyDialog.setListener(new ExpenseCurrencyListener(this));
			currencyDialog.show();
		} else if (view == dateButton) {
			DateDialog dateDialog = new DateDialog(this, tranx.getDate());
			dateDialog.setListener(new ExpenseDateListener(this));
			dateDialog.show();
		} else if (view == timeButton) {
			TimeDialog timeDialog = new TimeDialog(this, tranx.getTime());
			timeDialog.setListener(new ExpenseTimeListener(this));
			timeDialog.show();
		} else if (view == saveNewButton) {
			// Save and new stores tranx, shows a confirmation and keeps the form open; only action
			// type 1 attaches SaveSuccessListener to that dialog.
			if (validateInput()) {
				expenseDao.save(tranx);
				LoginErrorDialog alert = new LoginErrorDialog(this);
				alert.setMessage(R.string.msgSaveTranxSuccess);
				if (actionType == 1) {
					alert.setListener(new SaveSuccessListener(this, alert));
				}
				// clear photo data
				tranx.setPhoto("");
				// tranx's photo is cleared and photoName is replaced, so the next capture goes to
				// the name newFileName returns.
				this.photoName = BackupFileUtil.newFileName();
				// refresh the camera button image
				if (tranx.getPhoto() != null && !"".equals(tranx.getPhoto())) {
					Bitmap photo = null;
					photo = BitmapUtil.load(AppStorage.photoDir + "/" + tranx.getPhoto());
					if (photo != null) {
						cameraButton.setImageBitmap(photo);
					} else {
						cameraButton.setImageDrawable(resources.getDrawable(R.drawable.camera));
					}
				} else {
					cameraButton.setImageDrawable(resources.getDrawable(R.drawable.camera));
				}
				alert.show();
			}
			// Runs even when validation fails; validateInput has already copied the amount,
			// comment and rate into tranx, so these are remembered either way.
			saveDefaults(tranx);
		} else if (view == saveDoneButton) {
			if (validateInput()) {
				expenseDao.save(tranx);
				setResult(RESULT_OK);
				finish();
			}
			saveDefaults(tranx);
		} else if (view == updateButton) {
			if (validateInput()) {
				expenseDao.update(tranx);
				// delete the old one
				if (photoFileName != null && !"".equals(photoFileName)) {
					File f = new File(AppStorage.photoDir + "/" + photoFileName);
					f.delete();
				}
				setResult(RESULT_OK);
				finish();
			}
			saveDefaults(tranx);
		} else if (view == deleteButton) {
			// Delete needs no validation: it removes the row and then the photo file, and
			// File.delete just returns false when there is no such file.
			expenseDao.delete(tranx.getId());
			File f = new File(AppStorage.photoDir + "/" + tranx.getPhoto());
			f.delete();
			setResult(RESULT_OK);
			finish();
		} else if (view == dupButton) {
			// Duplicate calls save, not update, on the loaded expense with its edited fields.
			if (validateInput()) {
				expenseDao.save(tranx);
				setResult(RESULT_OK);
				finish();
			}
		} else if (view == cameraButton) {
			// If a photo is already attached, a three-option choice dialog handled by
			// CameraOptionListener is shown; if not, the camera opens at once.
			if (tranx.getPhoto() != null && !"".equals(tranx.getPhoto())) {
				String[] menuCamera = resources.getStringArray(R.array.menuCamera);
				ChoiceDialog chDialog = new ChoiceDialog(this, menuCamera, new int[]{0, 1, 2});
				chDialog.setTitle(R.string.dlgTitleCameraOption);
				chDialog.setListener(new CameraOptionListener(this));
				chDialog.show();
			} else {
				this.takePhoto();
			}
		}
	}

	/**
	 * Makes sure the photo folder exists, then asks a camera app, through EXTRA_OUTPUT, to write
	 * the full image to photoName in that folder. The result arrives under request code 1, and the
	 * image is read from disk rather than from the returned intent.
	 */
	final void takePhoto() {
		File f = new File(AppStorage.photoDir);
		f.mkdirs();
		Uri uri = Uri.fromFile(new File(AppStorage.photoDir, photoName));
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
		startActivityForResult(intent, 1);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Cancelled results are ignored, so tranx keeps its previous values.
		if (RESULT_OK == resultCode) {
			if (1 == requestCode) {
				// Only after a successful capture does tranx point at the new file; a file that is
				// missing or can't be read falls back to the camera icon.
				tranx.setPhoto(photoName);
				Bitmap photo = BitmapUtil.load(AppStorage.photoDir + "/" + tranx.getPhoto());
				if (photo != null) {
					cameraButton.setImageBitmap(photo);
				} else {
					cameraButton.setImageDrawable(resources.getDrawable(R.drawable.camera));
				}
			} else if (requestCode == 3) {
				// Pickers return the chosen row's id and name; an absent id defaults to 0, which
				// validateInput then reports as unset.
				long ctgId = data.getLongExtra("id", 0);
				String ctg = data.getStringExtra("name");
				expenseText.setText(ctg);
				tranx.setCategoryId(ctgId);
			} else if (requestCode == 2) {
				long actId = data.getLongExtra("id", 0);
				String act = data.getStringExtra("name");
				accountText.setText(act);
				tranx.setAccountId(actId);
			} else if (requestCode == 4) {
				long curId = data.getLongExtra("id", 0);
				String curCode = data.getStringExtra("name");
				currencyText.setText(curCode);
				tranx.setCurrency(curCode);
				refreshExchRate();
			}
		}
	}
	/**
	 * Copies the rate, amount and comment from the form into tranx, then checks the fields in a
	 * fixed order and flags only the first failure: category, amount, currency, rate, account,
	 * then DateUtil.isDateInRange on the date against the travel's end date. For example, an
	 * amount typed as 0 with a category set stops at the amount check. The rate is read from the
	 * field only for a foreign currency; for baseCurrency it is forced to 1.
	 */
	private boolean validateInput() {
		boolean validate = false;
		if (!baseCurrency.equals(tranx.getCurrency())) {
			tranx.setExchangeRate(NumberParser.parse(exchRateEdit.getText().toString()));
		} else {
			tranx.setExchangeRate(1);
		}
		tranx.setAmount(NumberParser.parse(amountEdit.getText().toString()));
		tranx.setComment(commentEdit.getText().toString());

		if (tranx.getCategoryId() == 0) {
			expenseText.setError(getString(R.string.errorInputCtg));
			expenseText.requestFocus();
		} else if (tranx.getAmount() == 0) {
			amountEdit.setError(getString(R.string.errorInputAmount));
			amountEdit.requestFocus();
		} else if (tranx.getCurrency() == null || "".equals(tranx.getCurrency())) {
			currencyText.setError(getString(R.string.errorInputCurrency));
			currencyText.requestFocus();
		} else if (tranx.getExchangeRate() == 0) {
			exchRateEdit.setError(getString(R.string.errorInputExchangeRate));
			exchRateEdit.requestFocus();
		} else if (tranx.getAccountId() == 0) {
			accountText.setError(getString(R.string.errorInputAccount));
			accountText.requestFocus();
		} else if (!DateUtil.isDateInRange(tranx.getDate(), travel.getToDate())) {
			LoginErrorDialog alert = new LoginErrorDialog(this);
			alert.setMessage(R.string.errorInputDate);
			alert.show();
		} else {
			validate = true;
		}
		return validate;
	}
	/**
	 * Display the tranx information in the UI.
	 */
	final void showExpense() {
		expenseText.setText(NameHelper.categoryName(tranx.getCategoryId()));
		accountText.setText(NameHelper.accountName(tranx.getAccountId()));
		currencyText.setText(tranx.getCurrency());
		exchRateEdit.setText(NumberFormatter.formatRate(tranx.getExchangeRate()));
		amountEdit.setText(NumberFormatter.formatAmount(tranx.getAmount()));
		commentEdit.setText(tranx.getComment());
		// Dates are formatted with currencyFormat, as AddTravelActivity also does, and times with
		// timeFormat.
		dateButton.setText(DateUtil.formatDate(tranx.getDate(), currencyFormat));
		timeButton.setText(DateUtil.formatTime(tranx.getTime(), timeFormat));
		// The rate row is hidden for an empty currency as well as for baseCurrency.
		if (tranx.getCurrency() == null || "".equals(tranx.getCurrency()) || baseCurrency.equals(tranx.getCurrency())) {
			exchRateRow.setVisibility(View.GONE);
		} else {
			exchRateRow.setVisibility(View.VISIBLE);
		}
		// A photo that fails to load shows the default camera icon instead.
		if (tranx.getPhoto() != null && !"".equals(tranx.getPhoto())) {
			Bitmap photo = null;
			photo = BitmapUtil.load(AppStorage.photoDir + "/" + tranx.getPhoto());
			if (photo != null) {
				cameraButton.setImageBitmap(photo);
			} else {
				cameraButton.setImageDrawable(resources.getDrawable(R.drawable.camera));
			}
		} else {
			cameraButton.setImageDrawable(resources.getDrawable(R.drawable.camera));
		}
	}

	/**
	 * Stores the fields that onCreate reads back in add mode. The amount is stored as text (12.5
	 * becomes "12.5") because onCreate parses it with Double.parseDouble, and commit writes
	 * synchronously.
	 */
	private void saveDefaults(Expense tranx) {
		SharedPreferences.Editor prefsEditor = prefs.edit();
		prefsEditor.putLong(Expense.PREF_CATEGORY_ID, tranx.getCategoryId());
		prefsEditor.putLong(Expense.PREF_ACCOUNT_ID, tranx.getAccountId());
		prefsEditor.putString(Expense.PREF_CURRENCY, tranx.getCurrency());
		prefsEditor.putString(Expense.PREF_AMOUNT, tranx.getAmount() + "");
		prefsEditor.putString(Expense.PREF_COMMENT, tranx.getComment());
		prefsEditor.putString(Expense.PREF_DATE, tranx.getDate());
		prefsEditor.putString(Expense.PREF_TIME, tranx.getTime());
		prefsEditor.commit();
	}
}
