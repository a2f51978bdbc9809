/*
 * Lets the user create a new trip or edit an existing one. onCreate reads the optional extras
 * ('action_type' and a 'travel' parcel), or builds a default trip, then bindViews wires the
 * widgets and showTravel fills them. The date, time and currency pickers write straight into
 * travel and their labels. Save copies the typed fields into travel, validates, and either updates
 * (action_type 2) or inserts before closing. Delete asks for confirmation first.
 */
package com.dormevo.tvlexpense;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dormevo.lite.tvlexpense.R;
import com.dormevo.tvlexpense.bean.Travel;

import app.database.CurrencyDao;
import app.database.DaoSession;
import app.database.TravelDao;
import app.expense.PrefsHelper;
import app.settings2.DateFormats;
import app.settings2.DatePickerHelper;
import app.settings2.DateUtils2;
import app.settings2.NumberFormats;
import app.settings2.TimePickerHelper;

import java.util.List;

import dialog.ActionDialog;
import dialog.ListPickerDialog;
import dialog.ListenerDialog;
import dialog.MessageDialog;

/**
 * This activity allow users to add a trip
 */
public class AddTravelActivity extends BaseActivity implements View.OnClickListener {

    private TravelDao travelDao;

    /**
     * Trip being edited: it comes from the 'travel' extra or is built with defaults in onCreate,
     * and the picker callbacks and validateInput write into it before it is stored.
     */
    private Travel travel;
    private LinearLayout fromDateLayout;
    private LinearLayout fromTimeLayout;
    private LinearLayout toDateLayout;
    private LinearLayout toTimeLayout;
    private LinearLayout currencyLayout;
    private LinearLayout deleteLayout;
    private EditText travelNameInput;
    private EditText budgetInput;
    private EditText remarkInput;
    private TextView fromDateView;
    private TextView fromTimeView;
    private TextView toDateView;
    private TextView toTimeView;
    private TextView currencyView;

    private Button saveButton;

    /**
     * Mode flag from the 'action_type' extra. 2 means editing an existing trip, so save updates
     * and the delete row is shown; any other value, including the default 0 when no extras arrive,
     * means adding.
     */
    private int actionType;
    /**
     * Read in onCreate for a new trip's default currency and written after each save with the
     * trip's currency.
     */
    private PrefsHelper preferences;
    private Button deleteButton;

    /**
     * Delete button.
     */
    private void deleteTravel() {
        // Deletion waits for confirmation. Only the OK callback deletes by the trip's id and
        // closes the screen, so cancelling leaves the trip as it was. The button is reachable only
        // in edit mode, where travel came from the list with its id.
        ActionDialog confirmDialog = new ActionDialog(this);
        confirmDialog.setMessage(getString(R.string.msgDeleteTravel));
        confirmDialog.setOkCallback(new ActionDialog.OkCallback() {
            @Override
            public void onConfirm() {
                travelDao.deleteTravel(travel.getId());
                confirmDialog.dismiss();
                finish();
            }
        });
        confirmDialog.show();
    }

    /**
     * 添加旅行
     */
    private void insertTravel() {
        // validateInput first copies the text fields into travel, so the insert stores what is on
        // screen; on failure the activity stays open showing the errors.
        if (validateInput()) {
            travelDao.insertTravel(travel);
            finish();
        }
    }

    /**
     * Copy the input values into the travel.
     */
    private void updateTravelFromInputs() {
        // Only the typed fields are copied here; dates and times were already written into travel
        // by the picker callbacks in onClick.
        String name = travelNameInput.getText().toString();
        travel.setName(name);
        String budgetStr = budgetInput.getText().toString();
        double budget = NumberFormats.parseDouble(budgetStr);
        travel.setBuget(budget);
        String comment = remarkInput.getText().toString();
        travel.setComment(comment);
        // The currency is read back from its label rather than kept only in travel, so the label's
        // text is what gets saved.
        String currency = currencyView.getText().toString();
        travel.setCurrency(currency);

    }

    /**
     * 绑定视图
     */
    private void bindViews() {
        fromDateLayout = findViewById(R.id.btnFromDate);
        fromDateLayout.setOnClickListener(this);
        fromTimeLayout = findViewById(R.id.btnFromTime);
        fromTimeLayout.setOnClickListener(this);

        toDateLayout = findViewById(R.id.btnToDate);
        toDateLayout.setOnClickListener(this);
        toTimeLayout = findViewById(R.id.btnToTime);
        toTimeLayout.setOnClickListener(this);

        currencyLayout = findViewById(R.id.btnCurrency);
        currencyLayout.setOnClickListener(this);

        saveButton = findViewById(R.id.btnSave);
        saveButton.setOnClickListener(this);
        deleteButton = findViewById(R.id.btnDelete);
        deleteButton.setOnClickListener(this);

        travelNameInput = findViewById(R.id.valTvlName);
        budgetInput = findViewById(R.id.valBuget);
        remarkInput = findViewById(R.id.valRemark);
        fromDateView = findViewById(R.id.valFromDate);
        fromTimeView = findViewById(R.id.valFromTime);
        toDateView = findViewById(R.id.valToDate);
        toTimeView = findViewById(R.id.valToTime);
        currencyView = findViewById(R.id.valCurrency);

        TextView titleView = findViewById(R.id.tvTvlName);
        // The asterisk marks the name as the one required field, which validateInput enforces.
        titleView.setText("*" + getString(R.string.lbTvlName));

        deleteLayout = findViewById(R.id.layoutDelete);
        // The delete row is made visible only in edit mode; otherwise it keeps the visibility set
        // in the layout.
        if (2 == actionType) {
            deleteLayout.setVisibility(View.VISIBLE);
        }

    }

    /**
     * 显示旅行
     */
    private void showTravel() {
        // Fills every widget from travel. Dates and times are reformatted for display with
        // dateFormat and timeFormat, while travel keeps the strings the pickers return.
        travelNameInput.setText(travel.getName());
        budgetInput.setText(NumberFormats.formatDecimal(travel.getBuget()));
        fromDateView.setText(DateFormats.reformatDate(travel.getStartDate(), dateFormat));
        fromTimeView.setText(DateFormats.reformatTime(travel.getStartTime(), timeFormat));
        toDateView.setText(DateFormats.reformatDate(travel.getEndDate(), dateFormat));
        toTimeView.setText(DateFormats.reformatTime(travel.getEndTime(), timeFormat));
        remarkInput.setText(travel.getComment());
        currencyView.setText(travel.getCurrency());
    }

    /**
     * Edit travel.
     */
    private void updateTravel() {
        // Same flow as insertTravel, but it overwrites the existing row instead of adding one.
        if (validateInput()) {
            travelDao.updateTravel(travel);
            finish();
        }
    }

    /**
     * Validate input.
     *
     * @return true, if successful
     */
    private boolean validateInput() {
        // Copying the inputs first means the checks below test what the user typed, not stale
        // values.
        updateTravelFromInputs();

        boolean isValid = false;
        // title filed must filled in.
        if (travel.getName() == null || "".equals(travel.getName())) {
            isValid = false;
            travelNameInput.setError(getString(R.string.errorInputTvl));
            travelNameInput.requestFocus();
        } else {
            isValid = true;
        }
        // the from/to date and time must form a valid range
        if (!DateUtils2.isAfterOrEqual(travel.getEndDate(), travel.getEndTime(),
                travel.getStartDate(), travel.getStartTime())) {
            // The end must be at or after the start. For example, a start at 10:00 and an end at
            // 09:00 on the same day fails and shows this dialog, while equal start and end pass.
            MessageDialog dialog = new MessageDialog(this);
            dialog.setMessage(getString(R.string.errorDate));
            dialog.show();
            isValid = false;
        }
        return isValid;
    }

    @Override
    public void onClick(View v) {
        // Save picks update or insert by actionType. After either branch returns, whether or not
        // the trip was stored, the trip's currency is written as the default for the next new
        // trip.
        if (v == saveButton) {
            if (2 == actionType) {
                updateTravel();
            } else {
                insertTravel();
            }
            // Update default travel currency.
            preferences.putString("prefDefTravelCurrency", travel.getCurrency());

        } else if (v == deleteButton) {
            deleteTravel();
        } else if (v == fromDateLayout) {
            // Each picker opens at the value held in travel. Its callback updates both the label
            // and travel, so validateInput later reads the picked values from travel.
            DatePickerHelper.show(this, travel.getStartDate(), new DatePickerHelper.DateSelectListener() {
                @Override
                public void onDateSelected(String date) {
                    fromDateView.setText(DateFormats.reformatDate(date, dateFormat));
                    travel.setStartDate(date);
                }
            });
        } else if (v == fromTimeLayout) {

            TimePickerHelper.showTimePicker(this, travel.getStartTime(),
                    settings.isTimeFormat(), new TimePickerHelper.TimeCallback() {
                        @Override
                        public void onTimeSelected(String time) {
                            fromTimeView.setText(DateFormats.reformatTime(time, timeFormat));
                            travel.setStartTime(time);
                        }
                    });

        } else if (v == toDateLayout) {
            DatePickerHelper.show(this, travel.getEndDate(), new DatePickerHelper.DateSelectListener() {
                @Override
                public void onDateSelected(String date) {
                    toDateView.setText(DateFormats.reformatDate(date, dateFormat));
                    travel.setEndDate(date);
                }
            });
        } else if (v == toTimeLayout) {

            TimePickerHelper.showTimePicker(this, travel.getEndTime(),
                    settings.isTimeFormat(), new TimePickerHelper.TimeCallback() {
                        @Override
                        public void onTimeSelected(String time) {
                            toTimeView.setText(DateFormats.reformatTime(time, timeFormat));
                            travel.setEndTime(time);
                        }
                    });

        } else if (v == currencyLayout) {
            // Currency codes are loaded on each tap and the DAO is closed straight away. The list
            // is turned into an array so the picked index maps back to a code.
            CurrencyDao currencyLoader = new CurrencyDao(this);
            List<String> currencyCodes = currencyLoader.getAllCodes();
            currencyLoader.close();
            final String[] currencies = currencyCodes.toArray(new String[currencyCodes.size()]);
            ListPickerDialog selectDialog = new ListPickerDialog(this, currencies);
            selectDialog.setTitleRes(R.string.dialogCurrencyTitle);
            selectDialog.setListener(new ListenerDialog.Listener() {
                @Override
                public void onResult(Object object) {
                    // The dialog returns the chosen row's index into currencies; for example,
                    // index 2 picks the third code loaded.
                    int pos = (Integer) object;
                    travel.setCurrency(currencies[pos]);
                    currencyView.setText(travel.getCurrency());
                }
            });
            selectDialog.show();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.travel_add);
        setTitle(R.string.dlgTitleTvlAdd);

        travelDao = new DaoSession().getTravelDao();
        preferences = new PrefsHelper(this);

        // Get the bundle
        Bundle bundle = getIntent().getExtras();
        // Getting the currently selected travel, which is passed as extra when
        // user wanted to update it.
        if (bundle != null) {
            // Any extras bundle switches the title to the modify title. The trip list's add action
            // sends none, so a new trip keeps the add title.
            actionType = bundle.getInt("action_type");
            travel = bundle.getParcelable("travel");
            setTitle(R.string.dlgTitleTvlModify);
        }

        // travel is still null when there were no extras or no 'travel' parcel. A fresh trip then
        // starts on day offset 0 at the current HH:mm and ends on day offset 1 at the same time,
        // in the default currency from preferences.
        if (travel == null) {
            travel = new Travel();
            travel.setStartDate(DateUtils2.dateFromToday(0));
            travel.setStartTime(DateFormats.formatMillisPattern(System.currentTimeMillis(), "HH:mm"));
            travel.setEndDate(DateUtils2.dateFromToday(1));
            travel.setEndTime(travel.getStartTime());
            travel.setCurrency(preferences.getDefaultCurrency());
        }

        // bindViews must run before showTravel, which writes into the views it looks up; both rely
        // on travel and actionType being set above.
        bindViews();
        showTravel();
    }
}
