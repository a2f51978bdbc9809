package com.dormevo.tvlexpense;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

import app.database.DatabaseManager;

/**
 * Each Robolectric test has a new application and data folder, while DatabaseManager is a
 * process-wide singleton: this drops it, so the next test's FinanceApp opens its own database.
 */
final class TestDb {

    static void reset() {
        try {
            Field instance = DatabaseManager.class.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    static void restart() {
        reset();
        DatabaseManager.initializeInstance2(RuntimeEnvironment.getApplication());
    }
}
