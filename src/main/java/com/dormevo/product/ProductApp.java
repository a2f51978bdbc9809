/*
 * Application base class: onCreate runs bootstrap then analytics setup, printing rather than
 * rethrowing any exception, and configuration changes go through ConfigurationHandler before
 * reaching the framework.
 */
package com.dormevo.product;

import android.app.Application;
import android.content.res.Configuration;

import n2.Analytics;
import n2.ConfigurationHandler;

import w6.AppBootstrap;

/**
 * App's product specific initialization.
 */
public abstract class ProductApp extends Application {

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        ConfigurationHandler.apply(this);
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        getClass().asSubclass(getClass());
        try {
            // Both calls share one try block, so a failure in the bootstrap skips analytics
            // initialization.
            AppBootstrap.initialize(this);
            Analytics.initialize(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
