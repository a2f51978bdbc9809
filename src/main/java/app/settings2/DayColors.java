/*
 * Maps a color value to one of two resource colors: colorA when the value is in the special-colors
 * integer array, and colorR otherwise. Both lookup tables are read once in the constructor from
 * the context's resources, and colorFor scans them linearly. The ordinary-color check runs last,
 * so a value found in both tables gets colorR.
 */
package app.settings2;

import android.content.Context;
import android.content.res.Resources;

import app.colors.ColorIds;
import app.colors.SpecialColorIds;

/**
 * Picks the display color for a given color value.
 */
public class DayColors {

    private final Resources resources;
    private final int[] ordinaryColors;
    private final int[] specialColors;

    public DayColors(Context context) {
        resources = context.getResources();

        this.specialColors = resources.getIntArray(SpecialColorIds.specialColorsArray);
        // Sixteen fixed palette entries. A value that matches any of them forces the colorR
        // result, even if it is also special.
        this.ordinaryColors = new int[]{
                resources.getColor(ColorIds.colorH),
                resources.getColor(ColorIds.colorL),
                resources.getColor(ColorIds.colorO),
                resources.getColor(ColorIds.colorP),
                resources.getColor(ColorIds.colorQ),
                resources.getColor(ColorIds.colorB),
                resources.getColor(ColorIds.colorC),
                resources.getColor(ColorIds.colorD),
                resources.getColor(ColorIds.colorE),
                resources.getColor(ColorIds.colorM),
                resources.getColor(ColorIds.colorN),
                resources.getColor(ColorIds.colorF),
                resources.getColor(ColorIds.colorG),
                resources.getColor(ColorIds.colorI),
                resources.getColor(ColorIds.colorJ),
                resources.getColor(ColorIds.colorK),

        };
    }

    private boolean contains(int[] array, int color) {
        for (int i : array) {
            if (i == color) {
                return true;
            }
        }
        return false;
    }

    /**
     * A value found only in specialColors returns colorA. A value found nowhere keeps the default
     * colorR.
     */
    public int colorFor(int color) {
        int result = resources.getColor(ColorIds.colorR);
        if (contains(specialColors, color)) {
            result = resources.getColor(ColorIds.colorA);
        }
        if (contains(ordinaryColors, color)) {
            result = resources.getColor(ColorIds.colorR);
        }
        return result;
    }
}
