/*
 * Base for screens behind the password lock. Once the parent's setup has run, it exposes the
 * inherited preferences as prefs and builds an AmountFormatter for subclasses.
 */
package com.dormevo.tvlexpense;

import android.content.SharedPreferences;
import android.os.Bundle;

import app.settings.PasswordProtectedActivity;
import currency.AmountFormatter;

/**
 * The base of the program's plain screens: the password lock, with the default preferences as
 * prefs and the stored amount format.
 */
public abstract class BaseActivity extends PasswordProtectedActivity {

    protected SharedPreferences prefs;
    protected AmountFormatter amountFormatter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read after super.onCreate, so the parent's setup has already run.
        prefs = preferences;
        amountFormatter = new AmountFormatter(this);
    }
}
