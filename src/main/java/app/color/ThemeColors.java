/*
 * Turns theme attributes into color ints and ColorStateLists, and offers small color arithmetic
 * helpers. Every lookup goes through AttributeResolver to get a TypedValue. resolveColorValue or
 * resolveColorStateListValue then picks the result: a nonzero resourceId is loaded through
 * ContextCompat, otherwise the raw data field is taken as the color. The compositing and alpha
 * helpers build on ColorUtils, and blendViewColors feeds two view lookups into applyAlphaOverlay.
 */
package app.color;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;

import app.resources.AttributeResolver;

public class ThemeColors {

    /**
     * Falls back to defaultColor only when the attribute resolves to nothing; a resolved value of
     * 0 is returned as is.
     */
    public static int resolveColor(Context context, int attrResId, int defaultColor) {
        Integer resolved = resolveThemeColor(context, attrResId);
        return resolved != null ? resolved : defaultColor;
    }

    public static int resolveColorFromName(Context context, int fallbackAttrResId, String attrName) {
        // Expects resolveNamed to return a TypedValue, since resolveColorValue reads its fields
        // without a null check.
        TypedValue value = AttributeResolver.resolveNamed(context, fallbackAttrResId, attrName);
        return resolveColorValue(context, value);
    }

    public static int resolveViewColor(View view, int fallbackAttrResId) {
        TypedValue value = AttributeResolver.resolveForView(view, fallbackAttrResId);
        return resolveColorValue(view.getContext(), value);
    }

    public static int resolveViewColorOrDefault(
        View view,
        int fallbackAttrResId,
        int defaultColor
    ) {
        // Reads the attribute through the view's context theme via resolveColor, not through
        // AttributeResolver.resolveForView as resolveViewColor does.
        return resolveColor(view.getContext(), fallbackAttrResId, defaultColor);
    }

    public static Integer resolveThemeColor(Context context, int attrResId) {
        TypedValue value = AttributeResolver.resolve(context, attrResId);
        if (value == null) {
            return null;
        }
        return resolveColorValue(context, value);
    }

    public static ColorStateList resolveColorStateListOrDefault(
        Context context,
        int attrResId,
        ColorStateList defaultColors
    ) {
        TypedValue value = AttributeResolver.resolve(context, attrResId);
        ColorStateList resolved = value != null ? resolveColorStateListValue(context, value) : null;
        return resolved != null ? resolved : defaultColors;
    }

    public static ColorStateList resolveColorStateList(Context context, int attrResId) {
        TypedValue value = AttributeResolver.resolve(context, attrResId);
        if (value == null) {
            return null;
        }
        // Unlike resolveColorStateListOrDefault, a value with no resource and data 0 gives null
        // here, so a fully transparent inline color resolves to null.
        if (value.resourceId != 0) {
            return ContextCompat.getColorStateList(context, value.resourceId);
        }
        if (value.data != 0) {
            return ColorStateList.valueOf(value.data);
        }
        return null;
    }

    public static boolean isLight(int color) {
        // A color counts as light when its relative luminance exceeds 0.5; white gives 1.0 and is
        // light, black gives 0 and is not.
        return color != Color.TRANSPARENT && ColorUtils.calculateLuminance(color) > 0.5d;
    }

    public static int compositeColors(int background, int foreground) {
        // ColorUtils.compositeColors takes the foreground first, so the arguments are swapped to
        // keep the background-first order for callers.
        return ColorUtils.compositeColors(foreground, background);
    }

    public static int applyAlphaOverlay(int baseColor, int overlayColor, float overlayAlpha) {
        // overlayAlpha scales the overlay's own alpha: an opaque overlay with overlayAlpha 0.5
        // gets round(127.5) = 128 before it is drawn over baseColor.
        return compositeColors(
            baseColor,
            ColorUtils.setAlphaComponent(overlayColor, Math.round(overlayAlpha * Color.alpha(overlayColor)))
        );
    }

    public static int blendViewColors(
        View view,
        int baseAttrResId,
        int overlayAttrResId,
        float overlayAlpha
    ) {
        return applyAlphaOverlay(
            resolveViewColor(view, baseAttrResId),
            resolveViewColor(view, overlayAttrResId),
            overlayAlpha
        );
    }

    public static int modulateAlpha(int color, int alpha) {
        // Scales the existing alpha by alpha/255 with integer division: alpha 128 on an opaque
        // color gives 128, and on a color with alpha 128 it gives 16384/255 = 64.
        return ColorUtils.setAlphaComponent(color, alpha * Color.alpha(color) / 255);
    }

    private static int resolveColorValue(Context context, TypedValue value) {
        // A resource reference wins over inline data, so a color defined as a resource is loaded
        // through the context.
        if (value.resourceId != 0) {
            return ContextCompat.getColor(context, value.resourceId);
        }
        return value.data;
    }

    private static ColorStateList resolveColorStateListValue(Context context, TypedValue value) {
        if (value.resourceId != 0) {
            return ContextCompat.getColorStateList(context, value.resourceId);
        }
        return ColorStateList.valueOf(value.data);
    }
}
