/*
 * Each method takes the shared database from DatabaseManager and releases it in a finally block,
 * so a DAO call that fails still hands the database back. The stored copy maps each preference key
 * to a value and type pair, and restore passes its filtered copy on to PrefsBackup.
 */
package app.backup;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.preference.PreferenceManager;

import java.util.Map;

import app.database.DatabaseManager;
import app.database.PreferenceDao;

/**
 * Keeps a copy of the preferences in the PREFERENCE table (PreferenceDao) and puts it back into
 * the shared preferences (PrefsBackup).
 */
public class BackupHelper {

    private final Context context;

    public BackupHelper(Context context) {
        this.context = context;
    }

    /**
     * Replaces the stored copy with the given map of key to {value, type}.
     */
    public void savePreferences(Map<String, String[]> preferences) {
        SQLiteDatabase db = DatabaseManager.getInstance().acquire();
        try {
            PreferenceDao dao = new PreferenceDao(db);
            // Clearing first makes the table hold exactly the given map, so keys left out of it do
            // not linger from an earlier save.
            dao.clearPreferences();
            dao.savePreferences(preferences);
        } finally {
            DatabaseManager.getInstance().release();
        }
    }

    public Map<String, String[]> loadPreferences() {
        SQLiteDatabase db = DatabaseManager.getInstance().acquire();
        try {
            return new PreferenceDao(db).loadPreferences();
        } finally {
            DatabaseManager.getInstance().release();
        }
    }

    /**
     * Puts back the backed-up keys that the preferences lack; every current key stays as it is.
     */
    public void restore() {
        Map<String, String[]> backup = loadPreferences();
        // Dropping the keys that already exist leaves only the missing ones, e.g. a backup of a
        // and b with only a present restores b alone.
        backup.keySet().removeAll(PreferenceManager.getDefaultSharedPreferences(context).getAll().keySet());
        PrefsBackup.restorePreferences(context, backup, false);
    }
}
