/*
 * Subclasses run their queries on the database field, which the caller acquires and releases
 * around them, as BackupHelper does.
 */
package app.base;

import android.database.sqlite.SQLiteDatabase;

/**
 * A DAO works on the database handle it is given and never opens or closes it.
 */
public abstract class BaseDao {

    protected final SQLiteDatabase database;

    public BaseDao(SQLiteDatabase database) {
        this.database = database;
    }
}
