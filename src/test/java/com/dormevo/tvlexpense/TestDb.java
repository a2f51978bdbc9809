package com.dormevo.tvlexpense;

import org.robolectric.RuntimeEnvironment;

import androidx.core.content.FileProvider;

import java.lang.reflect.Field;
import java.util.Map;

import app.database.DatabaseManager;

/**
 * Each Robolectric test has a new application and data folder, while DatabaseManager and
 * FileProvider's folder cache are process-wide: this drops them, so the next test's FinanceApp
 * opens its own database and shares its own files.
 */
final class TestDb {

    static void reset() {
        try {
            Field instance = DatabaseManager.class.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
            Field folders = FileProvider.class.getDeclaredField("sCache");
            folders.setAccessible(true);
            ((Map<?, ?>) folders.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    static void restart() {
        reset();
        DatabaseManager.initializeInstance2(RuntimeEnvironment.getApplication());
    }
}
