/*
 * Exposes the app's matchStrings array id under the w0 package.
 */
package w0;

import com.dormevo.lite.tvlexpense.R;

/**
 * Array ids that ResourceStringMatcher reads.
 */
public final class ResourceIds {
    public static final int matchStrings = R.array.matchStrings;
}
