package app.backup;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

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
     * Puts back the backed-up keys that the preferences lack; the values set since stay.
     */
    public void restore() {
        Map<String, String[]> backup = loadPreferences();
        if (backup.isEmpty()) {
            return;
        }
        backup.putAll(PrefsBackup.getPreferencesMap(context));
        PrefsBackup.restorePreferences(context, backup);
    }
}
