/*
 * Exposes the month names array id outside the app's R class.
 */
package app.months;

import com.dormevo.lite.tvlexpense.R;

/**
 * Array ids of month names.
 */
public final class ResourceIds {
    public static final int monthNames = R.array.monthNames;
}
