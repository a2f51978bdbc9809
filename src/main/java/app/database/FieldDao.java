/*
 * Keeps a simple list of named rows, identified by rowid, in a table chosen at run time, and maps
 * them to Field objects sorted by name.
 */
package app.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.dormevo.nonsync.bean.Field;

import app.base.BaseDao;

import java.util.ArrayList;
import java.util.List;

public class FieldDao extends BaseDao {
    private static final String[] columns = new String[] { "rowid as _id", "name" };
    /**
     * Must be set with setTableName before any other call, since every query uses it; DaoSession
     * sets ACCOUNT for its account DAO.
     */
    private String tableName;
    
    public FieldDao(SQLiteDatabase database) {
        super(database);
    }
    
    public void setTableName(String tableName) {
        this.tableName=tableName;
    }
    
    public void insert(String name) {
        ContentValues cv = new ContentValues();
        cv.put("name",name);
    	database.insert(tableName, null, cv);
    }
    
    public void deleteById(long id) {
    	database.delete(tableName, "rowid=" + id, null);
    }
    
    public List<Field> getAll() {
        List<Field> fields = new ArrayList<Field>();
    	// Results are sorted by name, so rowid order is not kept.
    	Cursor cursor = database.query(false, tableName, columns, null, null, null, null,
    			"name", null);
    	if (cursor.moveToFirst()) {
    		do {
    			long id = cursor.getLong(0);
    			String name = cursor.getString(1);
                Field field = new Field(id, name);
                fields.add(field);
    		}
    		while (cursor.moveToNext());
    	}
    	cursor.close();
    	return fields;
    }

    public void update(Field field) {
        ContentValues cv = new ContentValues();
        cv.put("name",field.getName());
        long id = field.getId();
        // Only the name changes; the row is located by the Field's id as rowid.
        database.update(tableName, cv, "rowid=" + id, null);
    }
}
