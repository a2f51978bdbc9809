/*
 * Settings host activity that takes its title from Strings.settingsTitle and returns RESULT_OK to
 * its caller when left with the back key.
 */
package app.settings;

import android.os.Bundle;

import com.google.android.material.timepicker.Strings;

public class ResultActivity extends PasswordProtectedActivity {

    @Override
    public void onBackPressed() {
        // The result is set before super finishes the activity, or the caller would not get it.
        setResult(RESULT_OK);
        super.onBackPressed();
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setTitle(Strings.settingsTitle);
    }
}
