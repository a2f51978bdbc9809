/*
 * Preference screen for data tasks: backup, restore, CSV export, emailing and deleting all data.
 * Every click arrives in onPreferenceClick, which opens a location chooser for backup and restore
 * and passes the other actions to abstract methods the subclass implements. Backup copies the
 * database file at dbPath to backupFilePath inside backupDir, and can then share the copy with a
 * cloud app; restore copies a chosen file back over dbPath. This class reads dbPath, backupDir and
 * backupFilePath but never assigns them, so a subclass must set them before any backup or restore.
 * Opening the activity with a data URI restores from that path at once.
 */
package com.dormevo.finance.library;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.preference.Preference;

import com.dormevo.finance.library.dialog.ChoiceDialog;
import com.dormevo.finance.library.dialog.LoginErrorDialog;
import com.dormevo.finance.library.util.BackupFileUtil;
import com.actionbarsherlock.view.MenuItem;
import com.dormevo.lite.tvlexpense.R;
import com.b.a.d;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

@SuppressWarnings("deprecation")
public abstract class BaseDataActivity extends BillingPreferenceActivity implements Preference.OnPreferenceClickListener {

    public Preference csvPref, backupPref, restorePref, deleteAllPref, emailPref, signinPref;

    public String backupName, backupFilePath, dbPath, backupDir;

    /**
     * Zero, the default, shows success dialogs after backup and restore, while any other value
     * hides them; failure dialogs always appear.
     */
    int showMessages;

    public Resources resources;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.preference_data);
        setTitle(R.string.titleData);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        resources = getResources();
        getListView().setBackgroundResource(android.R.color.white);
        // A cache colour hint of 0 stops the list from drawing a dark fill behind its rows while
        // scrolling over the white background.
        getListView().setCacheColorHint(0);
        Drawable divider = resources.getDrawable(R.drawable.divider_list);
        getListView().setDivider(divider);
        getListView().setDividerHeight(1);

        csvPref = findPreference("prefCsv");
        csvPref.setOnPreferenceClickListener(this);
        backupPref = findPreference("prefBackup");
        backupPref.setOnPreferenceClickListener(this);
        restorePref = findPreference("prefRestore");
        restorePref.setOnPreferenceClickListener(this);
        deleteAllPref = findPreference("prefDeleteAll");
        deleteAllPref.setOnPreferenceClickListener(this);
        emailPref = findPreference("prefEmail");
        emailPref.setOnPreferenceClickListener(this);
        refreshBackupSummary();
        refreshRestoreSummary();
        refreshCsvSummary();
        refreshDeleteSummary();
        // A file opened with this activity arrives as the intent's data, and its path is restored
        // straight away, overwriting the current database without asking first.
        Uri uri = getIntent().getData();
        if (uri != null) {
            restoreBackup(uri.getPath());
        }
        
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        // Up finishes the screen but still falls through to the parent's handler, and the parent's
        // result is returned.
        return super.onOptionsItemSelected(item);
    }

    public abstract void refreshBackupSummary();

    public abstract void refreshRestoreSummary();

    public abstract void refreshDeleteSummary();

    public abstract void refreshCsvSummary();

    public abstract String getBackupName();

    public abstract String getBackupTime();

    public abstract void deleteAllData();

    public abstract void exportCsv();

    public abstract void emailData();

    @Override
    public boolean onPreferenceClick(Preference preference) {
        if (preference == backupPref) {
            // Backup is offered only when the database file exists; otherwise the user sees the
            // no-records message.
            File file = new File(dbPath);
            if (file.exists()) {
                String items[] = resources.getStringArray(R.array.menuLocation);
                int icons[] = new int[] { 0, 1, 2 };
                ChoiceDialog build = new ChoiceDialog(this, items, icons);
                build.setTitle(R.string.dbBackupChoose);
                build.setListener(new BackupChoiceListener(this));
                build.show();
            } else {
                LoginErrorDialog dialog = new LoginErrorDialog(this);
                dialog.setMessage(resources.getString(R.string.noRecordMsg));
                dialog.show();
            }

        } else if (preference == restorePref) {
            String items[] = resources.getStringArray(R.array.menuLocation);
            int icons[] = new int[] { 0, 1, 2 };
            ChoiceDialog build = new ChoiceDialog(this, items, icons);
            build.setTitle(R.string.dbRestoreChoose);
            build.setListener(new RestoreChoiceListener(this));
            build.show();
        } else if (preference == deleteAllPref) {
            deleteAllData();
        } else if (preference == csvPref) {
            exportCsv();
        } else if (preference == emailPref) {
            emailData();
        } else if (preference == signinPref) {
            Intent intent = new Intent();
            intent.setClass(this, SigninGoogle.class);
            startActivity(intent);
        }
        // Returns true for every preference, which marks the click as handled even when it matched
        // none of the branches.
        return true;
    }

    /**
     * Back up the DB file and send the backup to the Dropbox app.
     */
    void backupToDropbox() {
        // The copy is made first so the shared stream points at a fresh backup; backupData catches
        // its own errors, so the intent is sent with the same path either way.
        backupData();
        Intent intent = new Intent(Intent.ACTION_SEND);
        // Setting the package limits the share to that one app.
        intent.setPackage("com.dropbox.android");
        intent.setType("application/db");
        intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.dbUploadSubDropbox));
        intent.putExtra(Intent.EXTRA_STREAM, Uri.parse("file://" + backupFilePath));
        startActivity(Intent.createChooser(intent, getString(R.string.dbUploadChooseDropbox)));
    }

    /**
     * Back up the DB file and send the backup to the Google Drive app.
     */
    void backupToGoogleDrive() {
        backupData();
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setPackage("com.google.android.apps.docs");
        intent.setType("application/db");
        intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.dbUploadSubGoogle));
        intent.putExtra(Intent.EXTRA_STREAM, Uri.parse("file://" + backupFilePath));
        startActivity(Intent.createChooser(intent, getString(R.string.dbUploadChooseGoogle)));
    }

    /**
     * Explain how to restore a backup kept in Dropbox.
     */
    void showRestoreDropboxMsg() {
        LoginErrorDialog dialog = new LoginErrorDialog(this);
        // The format string takes two arguments from the subclass, the backup name and then the
        // backup time.
        dialog.setMessage(String.format(getString(R.string.dbRestoreDropboxMsg), getBackupName(), getBackupTime()));
        dialog.show();
    }

    /**
     * Explain how to restore a backup kept in Google Drive.
     */
    void showRestoreGoogleMsg() {
        LoginErrorDialog dialog = new LoginErrorDialog(this);
        dialog.setMessage(String.format(getString(R.string.dbRestoreGoogleMsg), getBackupName(), getBackupTime()));
        dialog.show();
    }

    /**
     * Copy the DB file to Backup folder.
     */
    private void backupData() {
        try {
            File sd = Environment.getExternalStorageDirectory();
            // The copy is attempted only when external storage is writable; otherwise a failure
            // message naming the intended path is shown.
            if (sd.canWrite() == true) {
                // mkdirs creates backupDir along with any missing parents and does nothing if it
                // already exists.
                new File(backupDir).mkdirs();
                BackupFileUtil.copyFile(dbPath, backupFilePath);
                if (showMessages == 0) {
                    LoginErrorDialog dialog = new LoginErrorDialog(this);
                    dialog.setMessage(resources.getString(R.string.dbBackupSucessMsg) + backupFilePath);
                    dialog.show();
                }
            } else {
                LoginErrorDialog dialog = new LoginErrorDialog(this);
                dialog.setMessage(resources.getString(R.string.dbBackupFailMsg) + backupFilePath);
                dialog.show();
            }
        } catch (Exception e) {
            d.a(e);
            e.printStackTrace();
        }
    }



    /**
     * Restore DB file from backup folder.
     */
    final void restoreBackup(String backupPath) {
        try {
            // Only a path that BackupFileUtil accepts is copied; any other path gets a
            // file-not-found message with the path appended.
            if (BackupFileUtil.isValidBackup(backupPath)) {
                InputStream in = new FileInputStream(backupPath);
                OutputStream out = new FileOutputStream(dbPath);

                try {
                    // Copies in 1024-byte chunks until read returns -1 at end of file, so a
                    // 2500-byte backup is written as 1024, 1024 and 452 bytes.
                    byte[] buf = new byte[1024];
                    int len;
                    while ((len = in.read(buf)) > 0) {
                        out.write(buf, 0, len);
                    }
                    out.flush();
                } finally {
                    // The output is closed before the input, and both are closed even if a write
                    // throws, which leaves the outer catch to report the error.
                    out.close();
                    in.close();
                }
                if (showMessages == 0) {
                    LoginErrorDialog dialog = new LoginErrorDialog(this);
                    dialog.setMessage(R.string.dbRestoreSucessMsg);
                    dialog.show();
                }
            } else {
                LoginErrorDialog dialog = new LoginErrorDialog(this);
                dialog.setMessage(getString(R.string.fileNotFoundMsg) + " " + backupPath);
                dialog.show();
            }

        } catch (Exception e) {
            d.a(e);
            e.printStackTrace();
            // The database may be partly written, so the user is told the restore failed.
            LoginErrorDialog dialog = new LoginErrorDialog(this);
            dialog.setMessage(e.toString());
            dialog.show();
        }

    }

}
