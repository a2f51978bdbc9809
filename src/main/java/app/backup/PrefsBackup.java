/*
 * Exports the default SharedPreferences to a map from each key to a {value text, type name} pair,
 * and restores such a map back into preferences. The type tag lets a restore call the matching
 * typed put. Device-specific keys in excludedKeys are skipped in both directions.
 */
package app.backup;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class PrefsBackup {

    //keys excluded from backup
    private static final ArrayList excludedKeys = new ArrayList<>(Arrays.asList(
            "prefAutoBackupSd",
            "prefSdcardUri",
            "prefExportFolderUri",
            "prefExportShow",
            "prefExportSort",
            "prefInvoiceData",
            "prefAutoBackupGoogleDrive"
    ));

    public static Map<String, String[]> getPreferencesMap(Context context) {

        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);

        //store preference type along with value, needed while re-importing
        Map<String, String[]> preferencesMap = new HashMap<>();
        for (Map.Entry<String, ?> entry : sp.getAll().entrySet()) {
            if (excludedKeys.contains(entry.getKey()))
                continue;
            // Values of any other type, such as string sets, keep the "String" tag with their
            // toString text, so they come back as plain strings.
            String type = "String";
            if (entry.getValue() instanceof String) {
                type = "String";
            } else if (entry.getValue() instanceof Boolean) {
                type = "Boolean";
            } else if (entry.getValue() instanceof Float) {
                type = "Float";
            } else if (entry.getValue() instanceof Integer) {
                type = "Integer";
            } else if (entry.getValue() instanceof Long) {
                type = "Long";
            }
            // For example, Integer 5 becomes {"5", "Integer"} and Boolean true becomes {"true",
            // "Boolean"}.
            String[] valueWithType = new String[]{"" + entry.getValue(), type};
            preferencesMap.put(entry.getKey(), valueWithType);
        }
        return preferencesMap;
    }

    public static void restorePreferences(Context context, Map<String, String[]> preferencesMap) {
        // Defaults to clearing existing keys first.
        restorePreferences(context, preferencesMap, true);
    }

    public static void restorePreferences(Context context, Map<String, String[]> preferencesMap, boolean clear) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sp.edit();
        // clear removes every existing key but the excluded (device-local) ones, so after apply
        // only those and the non-excluded entries of the map remain; without it, the keys that
        // the map lacks stay as they are.
        if (clear) {
            for (String key : sp.getAll().keySet())
                if (!excludedKeys.contains(key)) editor.remove(key);
        }
        for (Map.Entry<String, String[]> entry : preferencesMap.entrySet()) {
            String[] valueTypeArray = entry.getValue();
            String key = entry.getKey();
            // Excluded keys are ignored even when the map carries them.
            if (excludedKeys.contains(key))
                continue;
            // Each array needs at least two elements; a malformed number makes the parse throw
            // before apply, so none of the queued edits are written.
            String value = valueTypeArray[0];
            String type = valueTypeArray[1];
            // An unknown type tag is skipped without error.
            if ("String".equals(type)) {
                editor.putString(key, value);
            } else if ("Boolean".equals(type)) {
                editor.putBoolean(key, Boolean.parseBoolean(value));
            } else if ("Float".equals(type)) {
                editor.putFloat(key, Float.parseFloat(value));
            } else if ("Integer".equals(type)) {
                editor.putInt(key, Integer.parseInt(value));
            } else if ("Long".equals(type)) {
                editor.putLong(key, Long.parseLong(value));
            }
        }
        // apply writes to disk asynchronously; the in-memory values change at once.
        editor.apply();
    }
}
