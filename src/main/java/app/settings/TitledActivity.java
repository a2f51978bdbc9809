/*
 * Protected activity base whose only addition is setting the title to Strings.screenTitle after
 * the common setup.
 */
package app.settings;

import android.os.Bundle;

import com.google.android.material.timepicker.Strings;

public abstract class TitledActivity extends PasswordProtectedActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setTitle(Strings.screenTitle);
    }
}
