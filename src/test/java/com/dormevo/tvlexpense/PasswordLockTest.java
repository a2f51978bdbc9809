/*
 * Checks the start-up password prompt of MainActivity when a password is stored. setUp marks the
 * app as set up, stores the password and sets BaseApplication.pendingRestart, which makes this
 * start ask. Each try closes its dialog. A wrong one opens a new prompt with a count, and the
 * third failure opens a locked message whose button finishes the activity.
 */
package com.dormevo.tvlexpense;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.preference.PreferenceManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.dormevo.lite.tvlexpense.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import app.settings.BaseApplication;

@RunWith(RobolectricTestRunner.class)
public class PasswordLockTest {

    @Before
    public void setUp() {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("PREFS_INITIAL_KEY", "1").putString("prefPassword", "1234").commit();
        BaseApplication.pendingRestart = true;
    }

    @After
    public void tearDown() {
        TestDb.reset();
    }

    /**
     * Types the password into the latest dialog, confirms it, and idles the looper so any
     * follow-up dialog is shown before the caller reads it.
     */
    private static AlertDialog enter(String password) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.password)).setText(password);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        return dialog;
    }

    private static String prompt() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.password_prompt)).getText().toString();
    }

    @Test
    public void wrongPasswordAsksAgainAndRightOneUnlocks() {
        Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals("Enter your password", prompt());

        AlertDialog first = enter("0000");
        assertFalse(first.isShowing());
        // After one failure the new prompt shows the count 2/3.
        assertEquals("Wrong password (2/3)", prompt());

        AlertDialog second = enter("1234");
        assertFalse(second.isShowing());
        // No dialog follows the right password, so the latest dialog is still the one just closed.
        assertTrue(second == ShadowDialog.getLatestDialog());
    }

    @Test
    public void thirdFailureShowsLockedMessageAndCloses() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Three wrong passwords in a row use up every attempt.
        enter("1");
        enter("2");
        enter("3");

        AlertDialog locked = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(locked.isShowing());
        locked.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(activity.isFinishing());
    }
}
