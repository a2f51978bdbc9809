/*
 * Application base class that wraps the base context with LocaleHelper.wrap when attached and
 * calls it again on configuration changes, then in onCreate passes itself and the subclass's
 * language to AppSetup.init.
 */
package com.dormevo.finance.library;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

import util.AppSetup;
import util.LocaleHelper;

/**
 * Base Application to setup and common Methods required
 */

public abstract class BaseFinanceApp extends Application {

    public static boolean enabled = true;

    @Override
    protected void attachBaseContext(Context context) {
        super.attachBaseContext(LocaleHelper.wrap(context));
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        LocaleHelper.wrap(BaseFinanceApp.this);
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        AppSetup.init(BaseFinanceApp.this, getLanguage());
    }

    /**
     * Called from onCreate after super.onCreate, so its value must be ready before a subclass's
     * own onCreate body runs.
     */
    protected abstract String getLanguage();
}
