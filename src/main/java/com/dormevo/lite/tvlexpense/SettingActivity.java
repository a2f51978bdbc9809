/*
 * Settings screen that wires the category, account and currency preferences to this class's click
 * handler and styles the list divider. Category and account both open FieldActivity and are told
 * apart by field_type 1 or 2, while currency opens CurrencyActivity. Each resume rebuilds the
 * currency title.
 */
package com.dormevo.lite.tvlexpense;

import android.content.Intent;
import android.os.Bundle;
import android.preference.Preference;

import com.dormevo.finance.library.BaseSettingActivity;
import com.dormevo.finance.library.util.Settings;

/**
 * The settings screen: categories, accounts and currency.
 */
public class SettingActivity extends BaseSettingActivity {

	private Preference categoryPref;
	private Preference accountPref;
	private Preference currencyPref;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// findPreference returns null for a key not found in the loaded preferences, and the next
		// call would then throw.
		categoryPref = (Preference) findPreference("prefCategory");
		categoryPref.setOnPreferenceClickListener(this);

		accountPref = (Preference) findPreference("prefAccount");
		accountPref.setOnPreferenceClickListener(this);

		currencyPref = (Preference) findPreference("prefCurrency");
		currencyPref.setOnPreferenceClickListener(this);

		getListView().setDivider(resources.getDrawable(R.drawable.divider_list));
		getListView().setDividerHeight(1);
	}

	@Override
	protected void onResume() {
		super.onResume();
		Settings settings = new Settings(this);
		String currencyCode = settings.getCurrencyCode();
		String currencySymbol = settings.getCurrencySymbol();
		// The title appends "(symbol code)", for example "($ USD)", so a currency chosen in
		// CurrencyActivity shows on return.
		currencyPref.setTitle(resources.getString(R.string.preferenceCurrencyTitle)
				+ "(" + currencySymbol + " " + currencyCode + ")");
	}

	@Override
	public boolean onPreferenceClick(Preference preference) {
		// The base handling runs first, and every click is reported as handled, including clicks
		// this class ignores.
		super.onPreferenceClick(preference);
		if (preference == categoryPref) {
			Intent intent = new Intent();
			intent.setClass(this, FieldActivity.class);

			Bundle bundle = new Bundle();
			bundle.putInt("field_type", 1);
			intent.putExtras(bundle);

			startActivity(intent);
		} else if (preference == accountPref) {
			Intent intent = new Intent();
			intent.setClass(this, FieldActivity.class);

			Bundle bundle = new Bundle();
			bundle.putInt("field_type", 2);
			intent.putExtras(bundle);

			startActivity(intent);
		} else if (preference == currencyPref) {
			Intent intent = new Intent();
			intent.setClass(this, CurrencyActivity.class);
			startActivity(intent);
		}
		return true;
	}

}
