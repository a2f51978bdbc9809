/*
 * Shows a snackbar inviting the user to rate the app, unless the prompts were stopped or a bad
 * rating was recorded. It appears at most once per five minutes, measured from the last dismissal,
 * and its action forces AppRater's prompt.
 */
package app.rate;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.Gravity;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.snackbar.Snackbar;

import java.util.concurrent.TimeUnit;

import app.text.Strings;

public class RateSnackbar
{
    public static void show(final Activity activity, View coordinatorLayout, int gravity)
    {
        final SharedPreferences prefs = activity.getSharedPreferences("apprate_prefs", Context.MODE_PRIVATE);
        boolean dontShowAgain = prefs.getBoolean("dont_show_again", false);
        boolean badFeedback = prefs.getBoolean("bad_feedback", false);
        // Either flag hides the snackbar for good, even though AppRater still prompts again after
        // a single bad rating.
        if(dontShowAgain || badFeedback)
        {
            return;
        }

        long snackbarShowTime = prefs.getLong("snackbar_show_time", 0L);
        // show at most every 5 minutes
        if(System.currentTimeMillis() - snackbarShowTime > TimeUnit.MINUTES.toMillis(5))
        {
            Snackbar snackbar = Snackbar.make(coordinatorLayout, activity.getString(Strings.snackbar_message), Snackbar.LENGTH_INDEFINITE);
            snackbar.setAction(Strings.snackbar_action, new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    AppRater rater = new AppRater(activity);
                    // Passing true skips AppRater's stop flags and thresholds, so a dialog always
                    // appears.
                    rater.showIfNeeded(true);
                }
            });
            snackbar.addCallback(new Snackbar.Callback()
            {
                @Override
                public void onDismissed(Snackbar snackbar, int event)
                {
                    SharedPreferences.Editor editor = prefs.edit();
                    // The time is stamped on dismissal, so the five-minute gap counts from when
                    // the snackbar went away.
                    editor.putLong("snackbar_show_time", System.currentTimeMillis());
                    editor.commit();
                }
            });
            // Replaces LENGTH_INDEFINITE with 60000 ms, one minute.
            snackbar.setDuration(60000);

            View view = snackbar.getView();
            // The cast assumes Snackbar.make placed the view in a CoordinatorLayout, so
            // coordinatorLayout has to be one or sit inside one.
            CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams)view.getLayoutParams();
            // Keeps the caller's gravity and stretches the snackbar across the full width.
            params.gravity = gravity | Gravity.FILL_HORIZONTAL;
            params.width = CoordinatorLayout.LayoutParams.MATCH_PARENT;
            view.setLayoutParams(params);

            snackbar.show();
        }
    }
}
