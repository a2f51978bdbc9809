package app.settings;

import android.os.Bundle;

import com.google.android.material.timepicker.Strings;

public class ResultActivity extends PasswordProtectedActivity {

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setTitle(Strings.settingsTitle);
    }
}
