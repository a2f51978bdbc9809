/*
 * Supplies this app's paths and names to the inherited data screen, asks for confirmation before
 * deleting all data, resets the remembered expense defaults, and shows a payment message in place
 * of CSV export and email.
 */
package com.dormevo.lite.tvlexpense;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;

import com.dormevo.finance.library.BaseDataActivity;
import com.dormevo.finance.library.dialog.ConfirmDialog;
import com.dormevo.finance.library.dialog.MessageDialog;
import com.dormevo.lite.tvlexpense.bean.Expense;

/**
 * Display and process data operations such as restore, delete and so on.
 *
 */
public class DataActivity extends BaseDataActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public final void refreshBackupSummary() {
        // Records the absolute path of the app's tvlexpense.db database for the backup entry.
        dbPath = getDatabasePath("tvlexpense.db").getAbsolutePath();
    }

    @Override
    public final void refreshRestoreSummary() {
        // The backup file is TravelExpense.db inside the DormevoTravel folder on external storage.
        backupFilePath = Environment.getExternalStorageDirectory().getAbsolutePath()
                + "/DormevoTravel/TravelExpense.db";
    }

    @Override
    public final void refreshCsvSummary() {
        // The CSV hook only sets the backup name to the database file name.
        backupName = "tvlexpense.db";
    }

    @Override
    public final void refreshDeleteSummary() {
        // Deletion targets the app's folder on external storage, the same folder that holds the
        // restore file.
        backupDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/DormevoTravel";
    }

    @Override
    public final String getBackupTime() {
        // Returns the app name rather than a time.
        return getString(R.string.app_name);
    }

    @Override
    public final String getBackupName() {
        return "TravelExpense.db";
    }

    @Override
    public final void deleteAllData() {
        // The delete itself is left to DeleteAllListener, which receives this activity and the
        // dialog.
        ConfirmDialog cDialog = new ConfirmDialog(this);
        cDialog.setTitle(R.string.prefDeleteAllSummary);
        cDialog.setListener(new DeleteAllListener(this, cDialog));
        cDialog.show();
    }

    /**
     * Resets the expense defaults that saveDefaults stores, so the next add form starts without a
     * category, account, currency, amount or comment; the remembered date and time keys are left
     * unchanged.
     */
    public final void backupData() {
        SharedPreferences.Editor prefsEditor;
        prefsEditor = PreferenceManager.getDefaultSharedPreferences(this).edit();
        prefsEditor.putLong(Expense.PREF_CATEGORY_ID, 0);
        prefsEditor.putLong(Expense.PREF_ACCOUNT_ID, 0);
        prefsEditor.putString(Expense.PREF_CURRENCY, "");
        prefsEditor.putString(Expense.PREF_AMOUNT, "0");
        prefsEditor.putString(Expense.PREF_COMMENT, "");
        prefsEditor.commit();
    }

    @Override
	public final void exportCsv() {
		// Export and email both show the same payment message instead of producing any file.
		MessageDialog paydialog = new MessageDialog(this);
		paydialog.setMessage(resources.getString(R.string.msgPay));
		paydialog.show();
    }

    @Override
	public final void emailData() {
		MessageDialog paydialog = new MessageDialog(this);
		paydialog.setMessage(resources.getString(R.string.msgPay));
		paydialog.show();
    }

}
