/*
 * Creates a new travel, or edits an existing one (action type 2), with start and end dates and
 * times, a currency, a budget and a remark. onCreate loads the travel or builds defaults, then
 * binds the views and shows its values. Date, time and currency changes go through dialog listener
 * classes given this activity, and deletion goes through a confirmation dialog. Saving runs
 * validateInput, which copies the editable fields into travel, then updates or inserts the travel
 * and closes the screen.
 */
package com.dormevo.lite.tvlexpense;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dormevo.finance.library.dao.CurrencyDao;
import com.dormevo.finance.library.dialog.ConfirmDialog;
import com.dormevo.finance.library.dialog.CurrencyDialog;
import com.dormevo.finance.library.dialog.DateDialog;
import com.dormevo.finance.library.dialog.LoginErrorDialog;
import com.dormevo.finance.library.dialog.TimeDialog;
import com.dormevo.finance.library.util.DateUtil;
import com.dormevo.finance.library.util.NumberFormatter;
import com.dormevo.finance.library.util.NumberParser;
import com.dormevo.lite.tvlexpense.bean.Travel;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

public class AddTravelActivity extends TravelExpenseActivity implements View.OnClickListener {

	private int actionType;
	/**
	 * Package-visible, like the date, time and currency text views; it is loaded or given defaults
	 * in onCreate.
	 */
	Travel travel;

	private LinearLayout fromDateRow;
	private LinearLayout fromTimeRow;
	private LinearLayout toDateRow;
	private LinearLayout toTimeRow;
	private LinearLayout currencyRow;
	private EditText nameEdit;
	private EditText budgetEdit;
	private EditText remarkEdit;
	private Button saveButton;
	private Button deleteButton;
	private Button cancelButton;
	TextView fromDateText;
	TextView fromTimeText;
	TextView toDateText;
	TextView toTimeText;
	TextView currencyText;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.travel_add);
		setTitle(R.string.dlgTitleTvlAdd);

		Bundle extras = getIntent().getExtras();

		// Any extras switch the title to modify and look the travel up by tranx_id; if that lookup
		// returns null, the defaults below apply.
		if (extras != null) {
			actionType = extras.getInt("action_type");
			long tranxId = extras.getLong("tranx_id");
			travel = travelDao.getById(tranxId);
			setTitle(R.string.dlgTitleTvlModify);
		}
		// Defaults: the travel starts now and ends at the current time one day later, in
		// baseCurrency; the end date is built with Calendar and formatted as year-month-day.
		if (travel == null) {
			travel = new Travel();
			travel.setFromDate(DateUtil.today());
			travel.setFromTime(DateUtil.now());
			Calendar c = Calendar.getInstance();
            c.add(Calendar.DATE, 1);
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
            String endDate = df.format(c.getTime());
            travel.setToDate(endDate);
			travel.setToTime(DateUtil.now());
			travel.setCurrency(baseCurrency);
		}

		fromDateRow = (LinearLayout) findViewById(R.id.btnFromDate);
		fromDateRow.setOnClickListener(this);
		fromTimeRow = (LinearLayout) findViewById(R.id.btnFromTime);
		fromTimeRow.setOnClickListener(this);
		toDateRow = (LinearLayout) findViewById(R.id.btnToDate);
		toDateRow.setOnClickListener(this);
		toTimeRow = (LinearLayout) findViewById(R.id.btnToTime);
		toTimeRow.setOnClickListener(this);
		currencyRow = (LinearLayout) findViewById(R.id.btnCurrency);
		currencyRow.setOnClickListener(this);
		// Save button
		saveButton = (Button) findViewById(R.id.btnSave);
		saveButton.setOnClickListener(this);
		// Delete button
		deleteButton = (Button) findViewById(R.id.btnDelete);
		deleteButton.setOnClickListener(this);
		// Cancel button
		cancelButton = (Button) findViewById(R.id.btnCancel);
		cancelButton.setOnClickListener(this);

		nameEdit = (EditText) findViewById(R.id.valTvlName);
		budgetEdit = (EditText) findViewById(R.id.valBuget);
		remarkEdit = (EditText) findViewById(R.id.valRemark);
		fromDateText = (TextView) findViewById(R.id.valFromDate);
		fromTimeText = (TextView) findViewById(R.id.valFromTime);
		toDateText = (TextView) findViewById(R.id.valToDate);
		toTimeText = (TextView) findViewById(R.id.valToTime);
		currencyText = (TextView) findViewById(R.id.valCurrency);

		// Only edit mode shows the delete button.
		if (2 == actionType) {
			deleteButton.setVisibility(View.VISIBLE);
		}

		nameEdit.setText(travel.getName());
		budgetEdit.setText(NumberFormatter.formatAmount(travel.getBudget()));
		fromDateText.setText(DateUtil.formatDate(travel.getFromDate(), currencyFormat));
		fromTimeText.setText(DateUtil.formatTime(travel.getFromTime(), timeFormat));
		toDateText.setText(DateUtil.formatDate(travel.getToDate(), currencyFormat));
		toTimeText.setText(DateUtil.formatTime(travel.getToTime(), timeFormat));
		remarkEdit.setText(travel.getRemark());
		// A travel with no currency leaves the currency text as the layout set it, and
		// validateInput later copies whatever that text is into travel.
		if (travel.getCurrency() != null) {
			currencyText.setText(travel.getCurrency());
		}

	}

	@Override
	public void onClick(View v) {
		if (v == saveButton) {
			// Action type 2 updates the loaded row and anything else inserts a new one; the screen
			// closes only when validation passes.
			if (2 == actionType) {
				if (validateInput()) {
					travelDao.update(travel);
					finish();
				}
			} else {
				if (validateInput()) {
					travelDao.save(travel);
					finish();
				}
			}
		} else if (v == deleteButton) {

			// The delete itself is left to DeleteTravelListener, which receives both this activity
			// and the dialog.
			ConfirmDialog cDialog = new ConfirmDialog(this);
			cDialog.setTitle(R.string.msgDeleteTravel);
			cDialog.setListener(new DeleteTravelListener(this, cDialog));
			cDialog.show();

		} else if (v == cancelButton) {
			finish();
		}else if(v == fromDateRow){
			DateDialog dateDialog = new DateDialog(this,travel.getFromDate());
			dateDialog.setListener(new FromDateListener(this));
			dateDialog.show();
		}else if(v == fromTimeRow){
			TimeDialog timeDialog = new TimeDialog(this,travel.getFromTime());
			timeDialog.setListener(new FromTimeListener(this));
			timeDialog.show();
		}else if(v == toDateRow){
			DateDialog dateDialog = new DateDialog(this,travel.getToDate());
			dateDialog.setListener(new ToDateListener(this));
			dateDialog.show();
		}else if(v == toTimeRow){
			TimeDialog timeDialog = new TimeDialog(this,travel.getToTime());
			timeDialog.setListener(new ToTimeListener(this));
			timeDialog.show();
		}else if(v == currencyRow){
			CurrencyDao currDao = new CurrencyDao(this);
			List currencies = currDao.getAll();
			CurrencyDialog currencyDialog =new CurrencyDialog(this,currencies);
			currencyDialog.setTitle(R.string.dlgTitleCurrency);
			currencyDialog.setListener(new TravelCurrencyListener(this));
			// The currency list has already been fetched, so the DAO is closed before the dialog
			// is shown.
			currDao.close();
			currencyDialog.show();
		}
	}

	/**
	 * Validate user input.
	 */
	private boolean validateInput() {
		// Copies the name, budget, remark and currency text into travel, then checks both the name
		// and the date range, so both problems can be reported in one pass. Returns true only when
		// the name is not empty and DateUtil.isInvalidRange is false for the from and to dates and
		// times.
		boolean validate = false;
		boolean tag = true;
		travel.setName(nameEdit.getText().toString());
		travel.setBudget(NumberParser.parse(budgetEdit.getText().toString()));
		travel.setRemark(remarkEdit.getText().toString());
		travel.setCurrency(currencyText.getText().toString());
		if (travel.getName() == null || "".equals(travel.getName())) {
			nameEdit.setError(getString(R.string.errorInputTvl));
			nameEdit.requestFocus();
			tag = false;
		}
		if (DateUtil.isInvalidRange(travel.getFromDate(), travel.getFromTime(), travel.getToDate(), travel.getToTime())) {
			LoginErrorDialog alert = new LoginErrorDialog(this);
			alert.setMessage(getString(R.string.errorDate));
			alert.show();
		} else {
			validate = tag;
		}
		return validate;

	}
}
