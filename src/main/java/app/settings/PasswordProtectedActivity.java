/*
 * Activity base that applies the chosen language, loads shared settings into public fields for
 * subclasses, and guards the screen with a stored password. The static
 * BaseApplication.pendingRestart flag decides whether onCreate prompts. It is read and then
 * cleared, so only the first protected screen after it is set asks. promptPassword repeats on
 * wrong answers through its own callback and counts the prompts in failedAttempts. It ends in a
 * locked message that finishes the activity.
 */
package app.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;

import app.settings2.AppPreferences;
import app.settings2.LocaleContextWrapper;
import app.util2.ResourceStringMatcher;
import dialog.FormDialog;
import dialog.MessageDialog;
import lock.PasswordPromptDialog;
import com.google.android.material.timepicker.Strings;

public abstract class PasswordProtectedActivity extends AppCompatActivity {

    /**
     * These are filled in onCreate after super, so subclasses can read them only after calling
     * super.onCreate.
     */
    public Resources resources;
    public AppPreferences settings;
    public SharedPreferences preferences;
    public String dateFormat;
    public String timeFormat;
    public String localizedLanguage;
    public int firstDayOfWeek;
    public int defaultPeriod;
    public String password;
    /**
     * Counts the prompts shown on this activity instance.
     */
    private int failedAttempts;

    /**
     * Screens show the language chosen in the settings.
     */
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(LocaleContextWrapper.wrapContext(base));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Subclasses that want no up arrow turn it off after calling super.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        resources = getResources();
        preferences = PreferenceManager.getDefaultSharedPreferences(this);

        settings = new AppPreferences(this);

        dateFormat = settings.getDateFormat();
        timeFormat = settings.getTimeFormatPattern();
        localizedLanguage = ResourceStringMatcher.findContainedString(resources, dateFormat);
        firstDayOfWeek = settings.getFirstDayOfWeek();
        defaultPeriod = settings.getDefaultPeriod();
        password = settings.getPassword();

        // An empty or missing password never prompts. The flag is cleared either way, so later
        // protected screens do not prompt until something sets it again.
        if (BaseApplication.pendingRestart && !TextUtils.isEmpty(password)) promptPassword();

        BaseApplication.pendingRestart = false;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        } else return super.onOptionsItemSelected(item);
    }

    protected void promptPassword() {

        // Worked trace: the first call shows the plain prompt and raises the count to 1. Two wrong
        // answers show wrong (2/3) and wrong (3/3) and raise it to 3. A third wrong answer lands
        // here and locks.
        if (failedAttempts >= 3) {
            MessageDialog msgDialog = new MessageDialog(this);

            msgDialog.setTitleRes(Strings.passwordLocked);

            msgDialog.setCallback(
                    new MessageDialog.DismissCallback() {
                        @Override
                        public void onDismiss() {
                            // Re-arms the prompt so that the next protected screen asks again
                            // after this one closes.
                            BaseApplication.pendingRestart = true;
                            finish();
                        }
                    });

            msgDialog.show();

            return;
        } else {
            final PasswordPromptDialog passwordDialog = new PasswordPromptDialog(this);

            if (failedAttempts == 0) {
                passwordDialog.setPromptText(resources.getString(Strings.passwordPrompt));
            } else
                passwordDialog.setPromptText(
                        resources.getString(Strings.passwordWrong)
                                + " ("
                                + (failedAttempts + 1)
                                + "/3)");

            passwordDialog.setCallback(
                    new FormDialog.ResultCallback<String>() {
                        @Override
                        public void onResult(String result) {

                            // A match just closes the dialog and leaves the activity usable; a
                            // mismatch calls this method again with the raised count.
                            if (password.equals(result)) passwordDialog.dismiss();
                            else {
                                passwordDialog.dismiss();
                                promptPassword();
                            }
                        }
                    });

            // Cancelling the prompt ends the same way as running out of tries: a locked message,
            // then finish.
            passwordDialog.setCancelListener(
                    new PasswordPromptDialog.CancelListener() {
                        @Override
                        public void onCancel() {
                            MessageDialog msgDialog = new MessageDialog(PasswordProtectedActivity.this);

                            msgDialog.setTitleRes(Strings.passwordLocked);

                            msgDialog.setCallback(
                                    new MessageDialog.DismissCallback() {
                                        @Override
                                        public void onDismiss() {
                                            BaseApplication.pendingRestart = true;
                                            finish();
                                        }
                                    });

                            msgDialog.show();
                        }
                    });

            // Raised before the dialog is shown, so the count already includes this prompt when
            // its callback calls back in.
            failedAttempts++;

            passwordDialog.show();
        }
    }
}
