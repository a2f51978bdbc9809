/*
 * AsyncTask fixes the order of the steps: onPreExecute shows the optional dialog, doInBackground
 * runs the load, and onPostExecute closes the dialog and delivers the result.
 */
package app.load;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;

/**
 * Runs a load off the UI thread, with a progress dialog while it runs when asked, and hands the
 * result to the UI thread unless the activity is finishing.
 */
public class LoadTask extends AsyncTask<Void, Void, Void> {

    private final LoadCallback callback;
    private final Activity activity;
    private final boolean showProgress;
    private ProgressDialog progress;

    public LoadTask(LoadCallback callback, Activity activity, boolean showProgress) {
        this.callback = callback;
        this.activity = activity;
        this.showProgress = showProgress;
    }

    @Override
    protected void onPreExecute() {
        if (showProgress) {
            // Indeterminate, with no title or message; when not requested, progress stays null,
            // which onPostExecute checks.
            progress = ProgressDialog.show(activity, null, null, true);
        }
    }

    @Override
    protected Void doInBackground(Void... params) {
        callback.loadInBackground();
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        if (progress != null && progress.isShowing()) {
            progress.dismiss();
        }
        // A finishing activity gets no callback, so onLoadFinished does not have to handle a
        // screen that is being torn down.
        if (!activity.isFinishing()) {
            callback.onLoadFinished();
        }
    }
}
