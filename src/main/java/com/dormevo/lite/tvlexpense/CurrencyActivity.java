/*
 * Inflates the add menu into the options menu, then hands over to the inherited currency screen's
 * own menu handling.
 */
package com.dormevo.lite.tvlexpense;

import com.dormevo.finance.library.BaseCurrencyActivity;
import com.actionbarsherlock.view.Menu;

public class CurrencyActivity extends BaseCurrencyActivity {
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getSupportMenuInflater().inflate(R.menu.add, menu);
		return super.onCreateOptionsMenu(menu);
	}
}
