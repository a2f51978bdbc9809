/*
 * Stores string preferences in the PREFERENCE table, one row per key holding its value and a type,
 * and reads them back into a map from key to a two-element array of value then type.
 * savePreferences only inserts, so any rows already in the table stay; clearPreferences deletes
 * every row.
 */
package app.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.base.BaseDao;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class PreferenceDao extends BaseDao {

  private static final String[] PREFERENCE_COLUMNS = { "keyName","keyValue","type"};
	

	public PreferenceDao(SQLiteDatabase db) {
		super(db);
	}



	/**
	 * save all the preferences back to database.
	 * @param preferences the preference map
	 */
	public void savePreferences(Map<String, String[]> preferences) {
		Iterator<Map.Entry<String, String[]>> entries = preferences.entrySet().iterator();
		String[] data;
		ContentValues args = new ContentValues();
		Map.Entry<String, String[]> entry;
		while (entries.hasNext()) {
			entry = entries.next();
			data = entry.getValue();
			// One ContentValues is reused for all entries and cleared first, so no column from the
			// previous entry leaks into the next insert.
			args.clear();
			args.put("keyName", entry.getKey());
			// Each array must have at least two elements: index 0 is the stored value and index 1
			// the type; a shorter array throws.
			args.put("keyValue", data[0]);
			args.put("type", data[1]);
			database.insert("PREFERENCE", null, args);
		}
	}


    public void clearPreferences(){
        database.delete("PREFERENCE", null, null);

    }


	/**
	 * read all the preferences.
	 * @return preference map
	 */
	public Map<String, String[]> loadPreferences() {
		Map<String, String[]> preMap = new HashMap<String, String[]>();

		Cursor c = database.query(false, "PREFERENCE",PREFERENCE_COLUMNS, null,null, null, null, null, null);

		String[] preValue;
		if (c.moveToFirst()) {
			do {
				preValue = new String[2];
				// Indexes follow PREFERENCE_COLUMNS: 0 key, 1 value, 2 type. If two rows share a
				// key, the one read later replaces the earlier in the map.
				preValue[0] = c.getString(1);
				preValue[1] = c.getString(2);
				preMap.put(c.getString(0), preValue);
			} while (c.moveToNext());
		}
        c.close();
        return preMap;
	}
	
}
