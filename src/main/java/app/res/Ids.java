/*
 * Twelve view ids: the first two belong to the rating dialog and the rest to the calendar cells.
 */
package app.res;

import com.dormevo.lite.tvlexpense.R;

/**
 * View ids of the rating dialog and the calendar cells.
 */
public final class Ids {
    /**
     * The rating dialog's feedback text and its rating bar.
     */
    public static final int rating_feedback_text = R.id.rating_feedback_text;
    public static final int rating_bar = R.id.rating_bar;
    /**
     * From here on the ids find views inside the calendar's day and week cells.
     */
    public static final int top_text = R.id.top_text;
    public static final int middle_text = R.id.middle_text;
    public static final int bottom_text = R.id.bottom_text;
    public static final int container = R.id.container;
    public static final int details_layout = R.id.details_layout;
    public static final int tags_layout = R.id.tags_layout;
    public static final int day_number = R.id.day_number;
    public static final int highlight = R.id.highlight;
    public static final int detail_text = R.id.detail_text;
    public static final int week_number = R.id.week_number;
}
