package app.database;

import android.database.sqlite.SQLiteDatabase;

import app.base.BaseDao;

public class ResetDao extends BaseDao {


    public ResetDao(SQLiteDatabase database) {
        super(database);
    }

    public void deleteAll() {
        // Deletes the rows of travel, expense, category and ACCOUNT but keeps their schemas.
        // EXRATE and PREFERENCE are left untouched.
        String table = "travel";
        database.delete(table, null, null);
        table = "expense";
        database.delete(table, null, null);
        table = "category";
        database.delete(table, null, null);
        table = "ACCOUNT";
        database.delete(table, null, null);
    }
}
