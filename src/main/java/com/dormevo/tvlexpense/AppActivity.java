/*
 * Activity base class that, after the base setup, loads the default shared preferences and builds
 * an ActivityHelper for this activity; helper stays null until onCreate runs.
 */
package com.dormevo.tvlexpense;

import android.os.Bundle;
import android.preference.PreferenceManager;

import c2.ActivityHelper;

import com.dormevo.nonsync.BaseActivity;

public abstract class AppActivity extends BaseActivity {

    public ActivityHelper helper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getResources();
        PreferenceManager.getDefaultSharedPreferences(this);
        helper = new ActivityHelper(this);
    }

}
