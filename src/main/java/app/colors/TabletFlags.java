/*
 * Its one id names a bool resource that can differ by screen size.
 */
package app.colors;

import com.dormevo.lite.tvlexpense.R;

/**
 * Boolean resources that differ by screen size.
 */
public final class TabletFlags {
    public static final int tablet = R.bool.tablet;
}
