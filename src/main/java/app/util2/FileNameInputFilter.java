/*
 * Drops a typed character from a fixed set of file-name symbols by returning the source without
 * its last character. Returning null tells Android to accept the edit unchanged.
 */
package app.util2;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Input filter to hinder inupt of special chars in file names
 */
public class FileNameInputFilter implements InputFilter {

    @Override
    public CharSequence filter(CharSequence source, int start, int end, android.text.Spanned dest, int dstart, int dend) {
        if (source.length() < 1) {
            return null;
        } else {
            String special = "|\\?*<\":>+[]/'";
            // Only the last character of source is tested; start and end are not used.
            if (special.indexOf(source.charAt((source.length() - 1))) > -1) {
                return source.subSequence(0, source.length() - 1);
            }
            return null;
        }
    }
}
