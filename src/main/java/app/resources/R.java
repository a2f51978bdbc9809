package app.resources;

/**
 * The theme attribute whose color ThemeUtils reads.
 */
public final class R {

    public static final class attr {
        public static final int themeAttribute = android.R.attr.colorForeground;
    }
}
