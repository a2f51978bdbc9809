package app.ui;

import android.content.Context;
import android.util.TypedValue;

import app.resources.R;

public class ThemeUtils {

  /** Resolves a theme attribute in the context's theme and returns its data. */
  public static int getThemeAttributeData(Context context) {
    // With resolveRefs true, references are followed to the final value. Whether the attribute
    // resolved is not checked.
    TypedValue value = new TypedValue();
    context.getTheme().resolveAttribute(R.attr.themeAttribute, value, true);
    return value.data;
  }
}
