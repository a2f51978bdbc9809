/*
 * Base for fragment-backed screens. onCreate enables the action bar's up arrow and caches the
 * resources, the default shared preferences and a Settings object. It then copies the user's
 * formatting choices into public fields, so subclasses read them directly instead of going back to
 * Settings. The options menu closes the screen on the home item and shows the raw help text in a
 * HelpDialog on the help item. onStart and onStop mirror the lifecycle to EasyTracker, so each
 * start is paired with a stop.
 */
package com.dormevo.finance.library;

import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.preference.PreferenceManager;

import com.dormevo.finance.library.dialog.ActionListener;
import com.dormevo.finance.library.dialog.HelpDialog;
import com.dormevo.finance.library.util.Settings;
import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.MenuItem;
import com.b.a.d;
import com.google.analytics.tracking.android.EasyTracker;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public abstract class BaseFragmentActivity extends SherlockFragmentActivity
		implements ActionListener {

	public Resources resources;
	public SharedPreferences preferences;
	public Settings settings;
	public String dateFormat;
	public String currencySymbol;
	public String decimalSeparator;
	/**
	 * Default 24-hour pattern; onCreate swaps it for the 12-hour "h:mm a" only when Settings
	 * reports 24-hour format is off.
	 */
	public String timeFormat = "HH:mm";
	public int weekStartDay;
	public int fiscalYearStart;
	public String language;
	public boolean showDecimals;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		d.a(this, "YOUR_API_KEY");
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		resources = getResources();
		preferences = PreferenceManager.getDefaultSharedPreferences(this);
		settings = new Settings(this);
		// Within this class these fields are assigned only here, so they keep the values read at
		// creation for the life of the activity.
		dateFormat = settings.getDateFormat();
		currencySymbol = settings.getCurrencySymbol();
		decimalSeparator = settings.getDecimalSeparator();

		if (!settings.is24HourFormat()) {
			timeFormat = "h:mm a";
		}

		weekStartDay = settings.getWeekStartDay();
		fiscalYearStart = settings.getFiscalYearStart();
		language = settings.getLanguage();
		showDecimals = settings.isShowDecimals();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			finish();
		} else if (item.getItemId() == R.id.menu_help) {
			// Each readLine strips its line terminator and nothing is appended between lines, so
			// the help text reaches the dialog as one run with no newlines.
			InputStream inputStream = getResources().openRawResource(
					R.raw.help);
			BufferedReader in = new BufferedReader(new InputStreamReader(
					inputStream));
			String line;
			StringBuffer text = new StringBuffer();
			try {
				while ((line = in.readLine()) != null)
					text.append(line);
				// The dialog is built and shown only if the whole resource was read without an
				// IOException; on failure no dialog appears.
				HelpDialog helpDialog = new HelpDialog(this);
				helpDialog.setDialogTitle(R.string.titleHelp);
				helpDialog.setContent(text.toString());
				helpDialog.show();
			} catch (IOException e) {
				d.a(e);
				e.printStackTrace();
			}
		}
		// Both handled items still fall through to the superclass, so its return value is what the
		// menu framework receives.
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onBackPressed() {
		// Back always reports RESULT_OK, so a caller waiting for a result cannot tell leaving by
		// back from any other finish.
		setResult(RESULT_OK);
		finish();
	}

	@Override
	public void onStart() {
		super.onStart();
		EasyTracker.getInstance().activityStart(this);
	}

	@Override
	public void onStop() {
		super.onStop();
		EasyTracker.getInstance().activityStop(this);
	}

}
