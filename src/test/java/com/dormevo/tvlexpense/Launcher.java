/*
 * Brings up one screen while a canned exchange-rate reply is available, waits briefly for
 * background work, and then renders the window and any open dialog into a single PNG. It also
 * lists the visible texts, so a screen can be inspected without a device.
 */
package com.dormevo.tvlexpense;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.AsyncTask;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.FileOutputStream;
import java.util.concurrent.ThreadPoolExecutor;

/**
 * Starts the program in Robolectric: FinanceApp, then MainActivity or the activity named by
 * -Dlaunch.activity; writes target/screen.png and prints the texts shown. The rate source is a
 * server on this machine. Run: mvn -B test -Dtest=Launcher [-Dlaunch.activity=...]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher {

    @Test
    public void launch() throws Exception {
        // The canned reply is based on USD with three rates, and every request gets status 200.
        HttpServer server = TestDb.rateServer(() -> 200, "{\"base\":\"USD\",\"rates\":{\"EUR\":0.92,\"GBP\":0.79,\"JPY\":151.2}}");
        ThreadPoolExecutor pool = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
        // Counting completed AsyncTask jobs from before start-up lets the loop below tell when at
        // least one background job, such as the rate download, has finished.
        long before = pool.getCompletedTaskCount();
        // This runs after rateServer has written its URL into the preferences, so start-up work
        // reaches the local server.
        RuntimeEnvironment.getApplication().onCreate();

        String name = System.getProperty("launch.activity", MainActivity.class.getName());
        Activity activity = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class)).setup().get();
        // Waits at most 200 × 25 ms, about five seconds, and carries on even if nothing has
        // finished.
        for (int i = 0; i < 200 && pool.getCompletedTaskCount() == before; i++) {
            Thread.sleep(25);
        }
        // Runs whatever the finished jobs posted to the main thread before anything is drawn.
        ShadowLooper.idleMainLooper();
        server.stop(0);

        View root = activity.getWindow().getDecorView();
        // The bitmap takes the size of the window's decor view, and any dialog is drawn onto the
        // same bitmap.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            View dialogRoot = dialog.getWindow().getDecorView();
            Canvas canvas = new Canvas(bitmap);
            // Centres the dialog on the window: a 900-wide dialog on a 1080-wide window is shifted
            // right by 90.
            canvas.translate((root.getWidth() - dialogRoot.getWidth()) / 2f, (root.getHeight() - dialogRoot.getHeight()) / 2f);
            dialogRoot.draw(canvas);
        }
        // FileOutputStream fails if the target folder does not exist, so the test has to run from
        // the project root after a build.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen: " + name + " (" + activity.getTitle() + ")");
        printTexts(root);
        if (dialog != null && dialog.isShowing()) {
            System.out.println("Dialog:");
            printTexts(dialog.getWindow().getDecorView());
        }
        System.out.println("Written: target/screen.png");
    }

    /**
     * Prints the non-empty TextView texts depth first, in child order. An invisible or gone view
     * is skipped together with its whole subtree.
     */
    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
