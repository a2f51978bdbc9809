/*
 * Base for the main screen. It loads the main layout without an up arrow, handles the help and
 * contact menu entries, and on back press may back up the database before finishing. The back
 * press also sets BaseFinanceApp.loginRequired, so BaseActivity shows the password prompt again on
 * the next launch.
 */
package com.dormevo.nonsync;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import f2.LayoutIds;
import f2.MenuIds;
import f2.RawIds;
import f2.StringIds;
import f2.ViewIds;

import n2.Analytics;
import n2.Mailer;

public abstract class BaseMainActivity extends BaseActivity implements View.OnClickListener {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.main);

        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
    }

    /**
     * {@inheritDoc}
     */
	@Override
	public final boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(MenuIds.main, menu);
		return super.onCreateOptionsMenu(menu);
	}
	
	@Override
	public final boolean onOptionsItemSelected(MenuItem item) {
		int itemId = item.getItemId();
		// Help opens the raw help text under the plain help title, not the user guide title.
		if (itemId == ViewIds.menuHelp) {
				showHelp(RawIds.help, false);
			return true;
		} else if (itemId == ViewIds.menuContactUs) {
			Mailer.compose(this, getString(StringIds.app_name) + " - " + getString(StringIds.titleHelp));
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

    @Override
    public final void onBackPressed() {
        //Auto backup when quitting, if enabled
        boolean autoBackupGoogleDrive = appPrefs.prefs.getBoolean("prefAutoBackupGoogleDrive", false);
        if (autoBackupGoogleDrive) {
            Analytics.trackEvent("auto_event", "autoBackupDB", "autobackup db");
            // backupDatabase is called within the back press itself, before finish, and only when
            // the auto-backup preference is on.
            backupDatabase();
        }
        BaseFinanceApp.loginRequired = true;
        finish();
    }

    public abstract void backupDatabase();
}
