/*
 * Typed getters and setters over the shared preferences inherited from PreferenceHelper, each tied
 * to one fixed key, with a default used when the key is absent. Some settings are stored as
 * strings and parsed to int on read, while others are stored as ints, so a value written under a
 * key must keep the type its getter reads. Setters use apply(), which updates the in-memory values
 * at once and writes to disk in the background.
 */
package app.settings2;

import android.content.Context;
import android.content.SharedPreferences;

import app.util2.PreferenceHelper;

public class AppPreferences extends PreferenceHelper {
    public AppPreferences(Context context) {
        super(context);
    }

    public boolean isAutoBackupGoogleDrive() {
        return preferences.getBoolean("prefAutoBackupGoogleDrive", false);
    }

    public boolean isAutoBackupSd() {
        return preferences.getBoolean("prefAutoBackupSd", false);
    }

    public String getAutoBackupTime() {
        return preferences.getString("prefAutoBackupTime", "02:00");
    }

    public String getSdcardUri() {
        return preferences.getString("prefSdcardUri", null);
    }

    public int getFirstDayOfWeek() {
        // Integer.parseInt throws NumberFormatException if the stored string is not a whole
        // number; with nothing stored, "1" gives 1.
        return Integer.parseInt(preferences.getString("prefFirstDayOfWeek", "1"));
    }

    public int getNewHourFormat() {
        return preferences.getInt("prefNewHourFormat", 0);
    }

    public int getLang() {
        return Integer.parseInt(preferences.getString("prefLang", "0"));
    }

    public boolean isTimeFormat() {
        return preferences.getBoolean("prefTimeFormat", false);
    }

    public String getTimeFormatPattern(){
        // With isTimeFormat false, 14:05 is shown as "2:05 PM" in an English locale; with it true,
        // as "14:05".
        return isTimeFormat() ? "HH:mm":"h:mm a";
    }

    public String getPassword() {
        return preferences.getString("prefPassword", "");
    }

    public int getDefaultPeriod() {
        return Integer.parseInt(preferences.getString("prefDefaultPeriod", "3"));
    }

    public int getTheme() {
        int theme = preferences.getInt("prefTheme", -1);
        // Only values above 2 are reset to -1; the default -1 and values 0 to 2 pass through, and
        // values below -1 are returned unchanged.
        return theme > 2 ? -1 : theme;
    }

    public String getDateFormat() {
        return preferences.getString("prefDateFormat", "yyyy-MM-dd");
    }

    public String getDefaultEmail() {
        return preferences.getString("prefDefaultEmail", "");
    }

    public ExportAction getLastExportAction() {
        // valueOf needs the stored text to be exactly SDCARD or EMAIL, the names
        // setLastExportAction writes; any other text throws IllegalArgumentException.
        return ExportAction.valueOf(preferences.getString("prefLastExportAction",  ExportAction.EMAIL.toString()));
    }

    public String getExportFolderUri() {
        return preferences.getString("prefExportFolderUri", null);
    }

    public void setAutoBackupTime(String time) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("prefAutoBackupTime", time);
        editor.apply();
    }

    public void setSdcardUri(String uri) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("prefSdcardUri", uri);
        editor.apply();
    }
    public void setLastExportAction(ExportAction exportAction) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("prefLastExportAction", exportAction.toString());
        editor.apply();
    }
    public void setExportFolderUri(String uri) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("prefExportFolderUri", uri);
        editor.apply();
    }
}
