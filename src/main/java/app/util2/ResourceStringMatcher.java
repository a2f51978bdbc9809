/*
 * Returns the first entry of a string-array resource that occurs inside the input, scanning in
 * array order. Null or empty input, or no match, gives "".
 */
package app.util2;

import android.content.res.Resources;
import android.text.TextUtils;

import w0.ResourceIds;

/**
 * matches strings from the resources and returns them
 */
public class ResourceStringMatcher {

    public static String findContainedString(Resources res, String input) {
        if (!TextUtils.isEmpty(input)) {
            String[] matchStrings = res.getStringArray(ResourceIds.matchStrings);
            for (int i = 0; i < matchStrings.length; i++) {
                String match = matchStrings[i];
                if (input.contains(match)) {
                    return match;
                }
            }
        }
        return "";
    }
}
