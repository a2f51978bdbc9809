/*
 * Menu screen base: it shows the menu layout and options menu with no up arrow, and re-arms the
 * password prompt when it is destroyed.
 */
package app.settings;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;

public abstract class BaseMenuActivity extends PasswordProtectedActivity implements View.OnClickListener {

    protected void onSetupViews() { }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(Layouts.menuScreen);
        // This runs after super, so it undoes the up arrow that PasswordProtectedActivity.onCreate
        // turns on.
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        MenuInflater inflater = getMenuInflater();

        inflater.inflate(MenuIds.menuId, menu);

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onDestroy() {
        // Makes the next protected screen that is created ask for the password again.
        BaseApplication.pendingRestart = true;

        super.onDestroy();
    }
}
