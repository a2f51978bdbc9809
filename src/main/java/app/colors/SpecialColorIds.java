/*
 * Holds one array resource id, not a single color.
 */
package app.colors;

import com.dormevo.lite.tvlexpense.R;

/**
 * The colors that DayColors treats apart from the palette.
 */
public final class SpecialColorIds {
    public static final int specialColorsArray = R.array.specialColors;
}
