package app.res;

import com.dormevo.lite.tvlexpense.R;

/**
 * Layout ids of the rating dialog.
 */
public final class Layouts {
    public static final int rate_dialog = R.layout.rate_dialog;
}
