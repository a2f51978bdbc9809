package com.dormevo.nonsync;

import android.app.Activity;
import android.os.Bundle;

import f2.StringIds;

/**
 * Setting preference activity class.
 *
 */
public class BaseSettingActivity extends BaseActivity {


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitle(StringIds.titleSetting);
    }

	/**
	 * Leaving by back always reports RESULT_OK to the caller, whether or not any setting changed.
	 */
	@Override
	public final void onBackPressed() {
        // the result must be set before the activity finishes
        setResult(Activity.RESULT_OK);
        super.onBackPressed();
	}
}
