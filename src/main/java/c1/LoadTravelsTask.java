package c1;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;

/**
 * Loads the trips off the UI thread, with a progress dialog while it runs when asked.
 */
public class LoadTravelsTask extends AsyncTask<Void, Void, Void> {

    private final Activity activity;
    private final TravelsListener listener;
    private final boolean showProgress;
    private ProgressDialog progress;

    public LoadTravelsTask(Activity activity, TravelsListener listener, boolean showProgress) {
        this.activity = activity;
        this.listener = listener;
        this.showProgress = showProgress;
    }

    @Override
    protected void onPreExecute() {
        if (showProgress) {
            progress = ProgressDialog.show(activity, null, null, true);
        }
    }

    @Override
    protected Void doInBackground(Void... params) {
        listener.loadTravels();
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        if (progress != null && progress.isShowing()) {
            progress.dismiss();
        }
        if (!activity.isFinishing()) {
            listener.showTravels();
        }
    }
}
