/*
 * The two steps LoadTravelsTask calls, loading first and then showing.
 */
package c1;

/**
 * loadTravels runs on a worker thread, showTravels afterwards on the UI thread.
 */
public interface TravelsListener {

    void loadTravels();

    void showTravels();
}
