/*
 * The field is unset until a subclass assigns it and can be reassigned.
 */
package app.base;

import android.database.sqlite.SQLiteDatabase;

/**
 * Holds the database handle that a session's DAOs share.
 */
public abstract class BaseSession {

    protected SQLiteDatabase database;
}
