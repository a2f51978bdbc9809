/*
 * RateLoader calls onStart and then onLoad; nothing is called after the load ends.
 */
package app.loader;

/**
 * onStart runs on the UI thread before the load, onLoad on a worker thread.
 */
public interface LoadCallback {

    void onStart();

    void onLoad();
}
