package app.res;

import com.dormevo.lite.tvlexpense.R;

/**
 * View ids of the rating dialog.
 */
public final class Ids {
    public static final int rating_feedback_text = R.id.rating_feedback_text;
    public static final int rating_bar = R.id.rating_bar;
}
