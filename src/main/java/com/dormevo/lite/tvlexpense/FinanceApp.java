/*
 * Opens one writable database when the application starts and keeps it and its helper in static
 * fields for all callers. reopenDatabase fetches a new writable database only if the current one
 * is closed.
 */
package com.dormevo.lite.tvlexpense;

import android.app.Application;
import android.database.sqlite.SQLiteDatabase;

import com.dormevo.lite.tvlexpense.db.DatabaseHelper;

/**
 * Application class holding the shared database.
 */
public class FinanceApp extends Application {
    private static SQLiteDatabase database;
    private static DatabaseHelper dbHelper;

    @Override
    public void onCreate() {
        super.onCreate();
        dbHelper = DatabaseHelper.getInstance(this);
        database = dbHelper.getWritableDatabase();

    }

    public static SQLiteDatabase getDatabase() {

        return database;
    }

    public static void reopenDatabase() {
        if (!database.isOpen()) {
            database = dbHelper.getWritableDatabase();
        }

    }

    public static void closeDatabase() {
        dbHelper.close();
    }

}
