/*
 * Abstract base that gives subclasses a TravelDao, an ExpenseDao and an ExpenseFormatter, all
 * created after the base onCreate. Subclasses must call super.onCreate before using them.
 */
package com.dormevo.lite.tvlexpense;

import android.os.Bundle;

import com.dormevo.finance.library.BaseActivity;
import com.dormevo.lite.tvlexpense.dao.ExpenseDao;
import com.dormevo.lite.tvlexpense.db.TravelDao;
import com.dormevo.lite.tvlexpense.util.ExpenseFormatter;

/**
 * Base tvl expense activity, contain common object and method.
 * 
 */

public abstract class TravelExpenseActivity extends BaseActivity {

	protected TravelDao travelDao;
	protected ExpenseDao expenseDao;
	protected ExpenseFormatter nameResolver;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		travelDao = new TravelDao();
		expenseDao = new ExpenseDao();
		nameResolver = new ExpenseFormatter(this);
	}

}
