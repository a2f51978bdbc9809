/*
 * Base for chart screens: subclasses supply loadData and getTitleText, and can build text in the
 * shared output buffer.
 */
package com.dormevo.finance.library;

import android.os.Bundle;

public abstract class DataChartActivity extends BaseActivity {

	public StringBuilder output;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);	
	}

	abstract protected void loadData();
	
	abstract protected String getTitleText();
	
}
