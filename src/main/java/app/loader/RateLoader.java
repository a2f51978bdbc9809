/*
 * Calls onStart before the background step and onLoad during it; it has no completion step, so the
 * callback is not told when the load ends.
 */
package app.loader;

import android.os.AsyncTask;

/**
 * Runs a LoadCallback's load off the UI thread.
 */
public class RateLoader extends AsyncTask<Void, Void, Void> {

    private final LoadCallback callback;

    public RateLoader(LoadCallback callback) {
        this.callback = callback;
    }

    @Override
    protected void onPreExecute() {
        callback.onStart();
    }

    @Override
    protected Void doInBackground(Void... params) {
        callback.onLoad();
        return null;
    }
}
