/*
 * Base for the main screen. onCreate inflates the main layout and hides the up arrow, then has the
 * subclass build its views through setupViews, and may open the login flow. showLoginDialog counts
 * attempts: the first three calls show a LoginDialog, and any later call shows a LoginErrorDialog
 * instead. Back backs up the database before finishing, using paths that subclasses must fill in.
 */
package com.dormevo.finance.library;

import android.os.Bundle;
import android.os.Environment;
import android.view.View;

import com.dormevo.finance.library.dialog.LoginDialog;
import com.dormevo.finance.library.dialog.LoginErrorDialog;
import com.dormevo.finance.library.util.BackupFileUtil;
import com.b.a.d;

import java.io.File;

/**
 * This is the activity for showing main page.
 * 
 */
public abstract class BaseMainActivity extends BaseActivity implements
		View.OnClickListener {

	/**
	 * Incremented each time a login dialog is shown and never reset in this class, so it counts
	 * attempts for the life of the activity.
	 */
	private int loginAttempts;

	protected String dbPath;

	protected String backupPath;

	protected String backupDir;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);

		getSupportActionBar().setDisplayHomeAsUpEnabled(false);

		setupViews();

		// show login dialog if currencyCode is not empty
		if (!"".equals(currencyCode)) {
			showLoginDialog();
		}

	}

	/**
	 * Called from onCreate after the layout is set and before any login dialog, so views can be
	 * looked up here.
	 */
	protected abstract void setupViews();

	/**
	 * Attempt 0 gets the plain login title. Attempts 1 and 2 get the retry title with "(2/3)" and
	 * "(3/3)". From attempt 3 on, the error dialog with its own listener is shown instead.
	 */
	final void showLoginDialog() {
		if (loginAttempts < 3) {
			LoginDialog dialog = new LoginDialog(this);
			if (loginAttempts == 0) {
				dialog.setTitle(resources.getString(R.string.titleLogin));
			} else {
				dialog.setTitle(resources.getString(R.string.titleLoginTry)
						+ " (" + (loginAttempts + 1) + "/3)");
			}
			dialog.setListener(new LoginListener(this, dialog));

			// The counter is bumped before show, so when LoginListener calls back in, the next
			// title and the limit check already see this attempt.
			loginAttempts++;
			dialog.show();
		} else {
			LoginErrorDialog dialogError = new LoginErrorDialog(this);
			dialogError.setDialogTitle(R.string.titleLoginError);
			dialogError.setListener(new LoginErrorListener(this, dialogError));
			dialogError.show();
		}
	}

	@Override
	public void onBackPressed() {
		backupData();
		finish();
	}
	
	/**
	 * Copies dbPath to backupPath only if auto-backup is on, the database file exists and the
	 * external storage root is writable. The backup directory is created first, and any exception
	 * is swallowed so that back navigation still finishes.
	 */
	protected final void backupData() {
		// backup the database
		try {
			if (settings.isAutoBackup()) {
				File db = new File(dbPath);
				if (db.exists()) {
					if (Environment
							.getExternalStorageDirectory().canWrite()) {
						new File(backupDir).mkdirs();
						BackupFileUtil.copyFile(dbPath, backupPath);
					}
				}
			}
		} catch (Exception e) {
			d.a(e);
			e.printStackTrace();
		}
	}


	
}
