/*
 * LoadTask calls onLoadFinished only if its activity is not finishing.
 */
package app.load;

/**
 * loadInBackground runs on a worker thread, onLoadFinished afterwards on the UI thread.
 */
public interface LoadCallback {

    void loadInBackground();

    void onLoadFinished();
}
