/*
 * Decides when to ask the user to rate the app, keeping all of its state in the "apprate_prefs"
 * preferences that CrashFlagHandler and RateSnackbar also use. showIfNeeded stops early once
 * "dont_show_again" or the crash flag is set. Otherwise it counts the launch and stamps the first
 * launch time, and once both the launch and day thresholds pass it shows a prompt. That prompt is
 * the store prompt when an earlier rating of 4 or more is stored, and a feedback dialog with a
 * rating bar otherwise. In the feedback dialog, a rating of 4 or more opens a review prompt, while
 * a lower rating delays the prompts the first time and stops them the second time.
 */
package app.rate;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;
import android.content.DialogInterface.OnClickListener;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RatingBar;
import android.widget.RatingBar.OnRatingBarChangeListener;
import android.widget.TextView;

import java.lang.Thread.UncaughtExceptionHandler;

import app.res.Ids;
import app.res.Layouts;
import app.settings2.CrashReporter;
import app.text.Strings;

public class AppRater implements OnClickListener, OnCancelListener
{
    private final SharedPreferences prefs;
    private final Activity activity;
    private AlertDialog dialog;
    private OnClickListener clickListener;

    //Set default criteria for showing Dialog
    private long minLaunches = 0L;
    private long minDays = 0L;
    private boolean installCrashHandler = true;

    public AppRater(Activity activity)
    {
        this.activity = activity;
        this.prefs = activity.getSharedPreferences("apprate_prefs", Context.MODE_PRIVATE);
    }

    /**
     * If a CrashFlagHandler is already the default handler, the chain is left unchanged, so
     * repeated calls do not stack wrappers.
     */
    private void installCrashHandlerIfNeeded()
    {
        UncaughtExceptionHandler defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        if(!(defaultHandler instanceof CrashFlagHandler))
        {
            Thread.setDefaultUncaughtExceptionHandler(new CrashFlagHandler(defaultHandler, this.activity));
        }
    }

    private void showFeedbackDialog()
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setCancelable(false);
        View view = LayoutInflater.from(activity).inflate(Layouts.rate_dialog, null);

        TextView ratingPrompt = view.findViewById(Ids.rating_feedback_text);
        ratingPrompt.setText(activity.getString(Strings.rating_prompt));
        RatingBar ratingBar = view.findViewById(Ids.rating_bar);
        ratingBar.setOnRatingBarChangeListener(new OnRatingBarChangeListener()
        {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser)
            {
                // Any rating change triggers a branch and closes the dialog; fromUser is not
                // checked.
                if(rating >= 4)
                {
                    showReviewDialog();
                }
                else
                {
                    recordBadFeedback();
                }
                Editor editor = prefs.edit();
                // Stored so that the next showIfNeeded shows the store prompt instead of this
                // dialog when the rating is 4 or more.
                editor.putFloat("five_star", rating);
                editor.commit();
                // Uses the field set at the end of showFeedbackDialog.
                dialog.dismiss();
            }
        });

        builder.setNeutralButton(Strings.later_button, new OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                Editor editor = prefs.edit();
                // Restarts both the day count and the launch count, so the prompt waits for the
                // full thresholds again.
                editor.putLong("date_firstlaunch", System.currentTimeMillis());
                editor.putLong("launch_count", 0);
                editor.commit();
                AppRater.this.dialog.dismiss();
            }
        });

        // Never stops the prompts (onClick, BUTTON_NEGATIVE).
        builder.setNegativeButton(Strings.never_button, this);
        builder.setView(view);
        dialog = builder.create();
        dialog.show();
    }

    /**
     * Example with minLaunches 5: the first bad rating stores launch_count -10, and showIfNeeded
     * then counts -9, -8 and so on, so 15 more calls are needed to reach 5.
     */
    private void recordBadFeedback()
    {
        // a second bad rating stops the prompts, the first one only delays them
        if(prefs.getBoolean("bad_feedback", false))
        {
            Editor editor = prefs.edit();
            editor.putBoolean("dont_show_again", true);
            editor.commit();
        }
        else
        {
            Editor editor = prefs.edit();
            editor.putLong("date_firstlaunch", System.currentTimeMillis());
            editor.putLong("launch_count", -10);
            editor.putBoolean("bad_feedback", true);
            editor.commit();
        }
    }

    /**
     * Opens the store page by its market URI. If no activity handles it, the exception is logged
     * and the stop flag is still set.
     */
    private void showStoreDialog()
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setCancelable(false)
                .setMessage(Strings.store_message)
                .setOnCancelListener(this);
        builder.setPositiveButton(Strings.rate_now_button, new OnClickListener()
        {
            public void onClick(DialogInterface dialog, int which)
            {
                try
                {
                    AppRater.this.activity.startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=" + AppRater.this.activity.getPackageName())));
                }
                catch(ActivityNotFoundException e)
                {
                    CrashReporter.logException(e);
                }
                Editor editor = AppRater.this.prefs.edit();
                editor.putBoolean("dont_show_again", true);
                editor.commit();
            }
        });
        builder.create().show();
    }

    /**
     * Same store action as showStoreDialog, with an added title. It follows a fresh rating of 4 or
     * more.
     */
    private void showReviewDialog()
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setCancelable(false)
                .setTitle(Strings.review_title)
                .setMessage(Strings.review_message)
                .setOnCancelListener(this);
        builder.setPositiveButton(Strings.rate_now_button, new OnClickListener()
        {
            public void onClick(DialogInterface dialog, int which)
            {
                try
                {
                    AppRater.this.activity.startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=" + AppRater.this.activity.getPackageName())));
                }
                catch(ActivityNotFoundException e)
                {
                    CrashReporter.logException(e);
                }
                Editor editor = AppRater.this.prefs.edit();
                editor.putBoolean("dont_show_again", true);
                editor.commit();
            }
        });
        builder.create().show();
    }

    /**
     * Show the rate dialog if the criteria is satisfied
     */
    public void showIfNeeded(boolean forceRate)
    {
        // forceRate skips both stop flags, leaves the stored launch count unchanged and bypasses
        // both thresholds.
        if(!forceRate && prefs.getBoolean("dont_show_again", false))
        {
            return;
        }
        // The crash flag blocks prompting only while the crash handler is enabled.
        if(!forceRate && prefs.getBoolean("pref_app_has_crashed", false) && installCrashHandler)
        {
            return;
        }
        if(installCrashHandler)
        {
            installCrashHandlerIfNeeded();
        }

        Editor editor = prefs.edit();

        // Increment launch counter
        long launch_count = prefs.getLong("launch_count", 0) + 1;
        if(!forceRate)
        {
            editor.putLong("launch_count", launch_count);
        }

        // Get date of first launch
        Long date_firstLaunch = prefs.getLong("date_firstlaunch", 0);
        // Zero means no first launch has been recorded yet, so the current time becomes the start
        // of the day count.
        if(date_firstLaunch == 0)
        {
            date_firstLaunch = System.currentTimeMillis();
            editor.putLong("date_firstlaunch", date_firstLaunch);
        }

        // Wait for enough launches and days before opening
        if((launch_count >= minLaunches || forceRate) && (System.currentTimeMillis() >= date_firstLaunch + (minDays * 86400000) || forceRate))
        {
            if(prefs.getFloat("five_star", 0.0f) >= 4)
            {
                showStoreDialog();
            }
            else
            {
                showFeedbackDialog();
            }
        }
        // Runs after the dialog is shown. The dialog's callbacks fire on later user input and
        // commit their own changes separately.
        editor.commit();
    }

    /**
     * The setters return this, so they can be chained before showIfNeeded.
     */
    public AppRater setDaysUntilPrompt(long value)
    {
        this.minDays = value;
        return this;
    }

    public AppRater setLaunchesUntilPrompt(long value)
    {
        this.minLaunches = value;
        return this;
    }

    public AppRater setInstallCrashHandler(boolean value)
    {
        this.installCrashHandler = value;
        return this;
    }

    /**
     * Cancelling counts like "later": the day count and the launch count both restart.
     */
    public void onCancel(DialogInterface dialogInterface)
    {
        Editor editor = prefs.edit();
        editor.putLong("date_firstlaunch", System.currentTimeMillis());
        editor.putLong("launch_count", 0);
        editor.commit();
    }

    // Handles the dialog buttons.
    public void onClick(DialogInterface dialog, int which)
    {
        // Positive opens the store and stops the prompts, neutral restarts the counters, and
        // negative stops the prompts. The dialog is dismissed in every case.
        Editor editor = prefs.edit();
        switch(which)
        {
        case Dialog.BUTTON_POSITIVE:
            try
            {
                activity.startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=" + activity.getPackageName())));
            }
            catch(ActivityNotFoundException e)
            {
                CrashReporter.logException(e);
            }
            editor.putBoolean("dont_show_again", true);
            break;
        case Dialog.BUTTON_NEUTRAL:
            editor.putLong("date_firstlaunch", System.currentTimeMillis());
            editor.putLong("launch_count", 0);
            break;
        case Dialog.BUTTON_NEGATIVE:
            editor.putBoolean("dont_show_again", true);
            break;
        }

        editor.commit();
        dialog.dismiss();
        if(clickListener != null)
        {
            clickListener.onClick(dialog, which);
        }
    }
}
