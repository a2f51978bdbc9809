package com.dormevo.tvlexpense;

import android.content.SharedPreferences;
import android.os.Bundle;

import app.settings.PasswordProtectedActivity;

/**
 * The base of the program's plain screens: the password lock, with the default preferences as
 * prefs.
 */
public abstract class BaseActivity extends PasswordProtectedActivity {

    protected SharedPreferences prefs;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        prefs = preferences;
    }
}
