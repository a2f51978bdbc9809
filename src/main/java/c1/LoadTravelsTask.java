/*
 * Adapts a TravelsListener to LoadTask. loadTravels becomes the LoadCallback's background step and
 * showTravels its finish step, with showProgress passed through.
 */
package c1;

import android.app.Activity;

import app.load.LoadCallback;
import app.load.LoadTask;

/**
 * Loads the trips off the UI thread.
 */
public class LoadTravelsTask extends LoadTask {

    public LoadTravelsTask(Activity activity, final TravelsListener listener, boolean showProgress) {
        super(new LoadCallback() {
            @Override
            public void loadInBackground() {
                listener.loadTravels();
            }

            @Override
            public void onLoadFinished() {
                listener.showTravels();
            }
        }, activity, showProgress);
    }
}
