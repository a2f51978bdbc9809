/*
 * Settings screen built from preference_setting. It styles the list with a white background and a
 * one-pixel divider, and attaches itself as click listener to the password and default-email
 * preferences. onPreferenceClick opens a PasswordDialog or an EmailDialog prefilled from shared
 * preferences, each with its own listener. The home item finishes the screen, and onStart/onStop
 * report to EasyTracker.
 */
package com.dormevo.finance.library;

import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceManager;

import com.dormevo.finance.library.dialog.EmailDialog;
import com.dormevo.finance.library.dialog.PasswordDialog;
import com.actionbarsherlock.app.SherlockPreferenceActivity;
import com.actionbarsherlock.view.MenuItem;
import com.b.a.d;
import com.google.analytics.tracking.android.EasyTracker;

public class BaseSettingActivity extends SherlockPreferenceActivity implements
		Preference.OnPreferenceClickListener {

	protected Resources resources;
	protected Preference passwordPref;
	protected Preference emailPref;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle(R.string.titleSetting);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		d.a(this, "YOUR_API_KEY");
		addPreferencesFromResource(R.xml.preference_setting);
		resources = getResources();
		// A transparent cache color hint (0) keeps the list from drawing a dark background while
		// scrolling over the white background.
		getListView().setBackgroundResource(android.R.color.white);
		getListView().setCacheColorHint(0);
		getListView().setDivider(resources.getDrawable(R.drawable.divider_list));
		getListView().setDividerHeight(1);

		// Both keys must exist in preference_setting; findPreference returns null otherwise, and
		// the listener calls would throw.
		passwordPref = findPreference("prefPassword");
		passwordPref.setOnPreferenceClickListener(this);
		emailPref = findPreference("prefEmailDef");
		emailPref.setOnPreferenceClickListener(this);
	}

	@Override
	public boolean onPreferenceClick(Preference preference) {
		if (preference == passwordPref) {
			PasswordDialog dialog = new PasswordDialog(this);
			dialog.setListener(new PasswordListener(this, dialog));
			dialog.show();
		} else if (preference == emailPref) {
			SharedPreferences settings = PreferenceManager
					.getDefaultSharedPreferences(this);
			// Reads the stored default email, or an empty string if none is saved, to prefill the
			// dialog. EmailListener receives the same preferences, presumably to save the new
			// value.
			String email = settings.getString("prefEmailDef", "");
			EmailDialog emailDialog = new EmailDialog(this,
					R.layout.dialog_email_field, email);
			emailDialog.setTitle(R.string.prefEmailDefDialogTitle);
			emailDialog.setListener(new EmailListener(this, settings, emailDialog));
			emailDialog.show();
		}

		// Returns true for every preference, so each click counts as handled.
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			finish();
		}
		return super.onOptionsItemSelected(item);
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
