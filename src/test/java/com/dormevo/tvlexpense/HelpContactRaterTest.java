/*
 * Covers the help page, the contact mail and the rating prompt driven from MainActivity. Tests
 * that start MainActivity first mark the app as set up with PREFS_INITIAL_KEY. That keeps the
 * first-start path, and the user guide it opens, out of the way. The rater counts launches across
 * separately built activities, so its state outlives each activity. ShadowAlertDialog.reset clears
 * the remembered dialog before a check that none appears. tearDown drops the process-wide database
 * between tests.
 */
package com.dormevo.tvlexpense;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.webkit.WebView;
import android.widget.RatingBar;

import com.dormevo.lite.tvlexpense.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import app.rate.AppRater;

@RunWith(RobolectricTestRunner.class)
public class HelpContactRaterTest {

    @After
    public void tearDown() {
        TestDb.reset();
    }

    @Test
    public void helpShowsTheHelpPageWithItsTitle() {
        HelpActivity help = Robolectric.buildActivity(HelpActivity.class,
                new Intent().putExtra("isUserGuide", true)).setup().get();
        assertEquals("User Guide", help.getTitle().toString());
        WebView page = help.findViewById(R.id.msgContent);
        // The help text is loaded into the WebView as HTML data, and the shadow keeps the last
        // loadDataWithBaseURL call so its content can be searched.
        assertTrue(Shadows.shadowOf(page).getLastLoadDataWithBaseURL().data.contains("<h3>Trips</h3>"));
    }

    @Test
    public void contactUsStartsAnEmailWithTheSubjectAndPurchaseState() {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("PREFS_INITIAL_KEY", "1").commit();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // With the first-start guide suppressed, the next started activity is the mail intent
        // itself.
        main.onOptionsItemSelected(new RoboMenuItem(R.id.menuContactUs));

        Intent email = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, email.getAction());
        assertEquals("Travel Expense - Help", email.getStringExtra(Intent.EXTRA_SUBJECT));
        // The mail body reports the purchase state, which is 0 here.
        assertTrue(email.getStringExtra(Intent.EXTRA_TEXT).contains("Purchased: 0"));
    }

    @Test
    public void raterAsksOnTheFifthLaunchAndNeverAgainAfterNever() {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("PREFS_INITIAL_KEY", "1").commit();
        // Launches one to four show no dialog; the fifth, built below, is the first to prompt.
        for (int launch = 1; launch < 5; launch++) {
            Robolectric.buildActivity(MainActivity.class).setup();
            assertNull(ShadowAlertDialog.getLatestAlertDialog());
        }
        Robolectric.buildActivity(MainActivity.class).setup();
        AlertDialog rater = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(rater.isShowing());
        assertTrue(rater.findViewById(R.id.rating_bar) != null);

        // Negative is the never choice. After it, six more launches, numbered six through eleven,
        // must not prompt again.
        rater.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(!rater.isShowing());
        // Clears the remembered dialog so the null check below only sees dialogs opened by the
        // later launches.
        ShadowAlertDialog.reset();
        for (int launch = 6; launch < 12; launch++) {
            Robolectric.buildActivity(MainActivity.class).setup();
        }
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void raterWithItsCrashHandlerStaysAwayAfterACrash() {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("PREFS_INITIAL_KEY", "1").commit();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The current default handler is saved and a no-op one is set before the rater is created.
        // The saved handler is restored in finally. This keeps the simulated crash away from the
        // runner's own handler, and the process-wide setting does not leak into other tests.
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> { });
        try {
            new AppRater(main).showIfNeeded(false);
            assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
            // Hands an exception to whatever default handler is current after the rater was shown,
            // as an uncaught crash would. The second rater then stays silent.
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), new RuntimeException());
            ShadowAlertDialog.reset();
            new AppRater(main).showIfNeeded(false);
            assertNull(ShadowAlertDialog.getLatestAlertDialog());
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
    }

    @Test
    public void aHighRatingOffersTheStoreLink() {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("PREFS_INITIAL_KEY", "1").commit();
        MainActivity main = null;
        // Five launches bring the rating prompt up. main keeps the last activity, which receives
        // the store intent.
        for (int launch = 1; launch <= 5; launch++) {
            main = Robolectric.buildActivity(MainActivity.class).setup().get();
        }
        ((RatingBar) ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.rating_bar)).setRating(5);
        AlertDialog review = ShadowAlertDialog.getLatestAlertDialog();
        review.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();

        Intent store = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.dormevo.lite.tvlexpense", store.getDataString());
    }
}
