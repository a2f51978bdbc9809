/*
 * Shows the HTML passed by BaseActivity.showHelp in a WebView, titled by the string resource id in
 * the title extra.
 */
package com.dormevo.nonsync;

import android.os.Bundle;
import android.webkit.WebView;

import f2.LayoutIds;
import f2.ViewIds;

/**
 * help activity.
 * 
 */
public class HelpActivity extends BaseActivity {

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        setContentView(LayoutIds.dialog_help);
		// If the activity starts without extras, mExtras is null and the next line throws.
		Bundle mExtras = getIntent().getExtras();

		setTitle(mExtras.getInt("title"));
		String sText = mExtras.getString("content");
		WebView wv = (WebView) findViewById(ViewIds.msgContent);
		wv.setBackgroundColor(0);
		wv.loadDataWithBaseURL(null, sText, "text/html", "UTF-8", null);
	}

}
