package app.util2;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class SqliteTableChecker {

    /**
     * The first argument is compared with sqlite_master.name. sqlPart is wrapped in % for a LIKE
     * on the stored sql text, so any % or _ inside it act as wildcards.
     */
    public static boolean hasSchemaObjectMatching(SQLiteDatabase db, String tableName, String sqlPart){
        // eg query select * from sqlite_master where name = 'table-name' and sql like '%column-name%'
        String query = "select * from sqlite_master where name = ? and sql like ? ";

        Cursor cur = db.rawQuery(query, new String[]{tableName, "%" + sqlPart + "%"});
        boolean found = cur.moveToFirst();
        cur.close();
        return found;
    }

    /**
     * "=" uses binary collation, so tableName must match the case used when the table was created.
     */
    public static boolean tableExists(SQLiteDatabase db, String tableName){
        String query = "SELECT name FROM sqlite_master WHERE type='table' AND name=?";

        Cursor cur = db.rawQuery(query, new String[]{tableName});
        boolean found = cur.moveToFirst();
        cur.close();
        return found;
    }
}
