/*
 * Hosts the backup settings fragment. When the folder picker returns, it keeps the access grant
 * for the chosen folder through IntentUris.
 */
package com.dormevo.tvlexpense;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import app.expense.IntentUris;
import app.fragment.BackupSettingsFragment;
import app.settings.TitledActivity;

/**
 * The data screen: backup and restore of the preferences, reset, auto backup and the folder.
 */
public class DataActivity extends TitledActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment is added only on first creation, because after recreation the fragment
        // manager restores the existing one and adding again would stack a second.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(android.R.id.content, new BackupSettingsFragment()).commit();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 201: the folder the user picked for reports and backups.
        if (requestCode == 201 && resultCode == Activity.RESULT_OK) {
            // A cancel or any other request code leaves the stored folder untouched.
            IntentUris.persistUriPermission(this, data, settings);
        }
    }
}
