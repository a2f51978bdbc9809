/*
 * Nine string ids for the rating prompt: its text, the later, never and rate-now buttons, a store
 * message, a review title and message, and a snackbar message with its action.
 */
package app.text;

import com.dormevo.lite.tvlexpense.R;

/**
 * String ids of the rating prompts.
 */
public final class Strings {
    public static final int rating_prompt = R.string.rating_prompt;
    public static final int later_button = R.string.later_button;
    public static final int never_button = R.string.never_button;
    public static final int store_message = R.string.store_message;
    public static final int rate_now_button = R.string.rate_now_button;
    public static final int review_title = R.string.review_title;
    public static final int review_message = R.string.review_message;
    public static final int snackbar_message = R.string.snackbar_message;
    public static final int snackbar_action = R.string.snackbar_action;
}
