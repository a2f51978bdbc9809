/*
 * Empties the travel, expense, category and ACCOUNT tables in one deleteAll call, leaving exchange
 * rates, preferences and the table definitions untouched.
 */
package app.database;

import android.database.sqlite.SQLiteDatabase;

import app.base.BaseDao;

public class ResetDao extends BaseDao {


    public ResetDao(SQLiteDatabase database) {
        super(database);
    }

    public void deleteAll() {
        database.delete("travel", null, null);
        database.delete("expense", null, null);
        database.delete("category", null, null);
        database.delete("ACCOUNT", null, null);
    }
}
