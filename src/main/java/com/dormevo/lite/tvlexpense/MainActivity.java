/*
 * Launcher screen whose six tiles open the travel list, pie chart, settings, data and help
 * screens, or back up the data and then close. onCreate starts the ExRateIntent service and shows
 * the change log when ChangeLogDialog says it should. If StorageChecker reports that storage is
 * ready, it also prepares the database and creates the backup folder. setupViews sets dbPath,
 * backupDir and backupPath, so it must have run before onCreate reaches the storage step, which
 * builds a File from backupDir.
 */
package com.dormevo.lite.tvlexpense;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.LinearLayout;

import com.dormevo.finance.library.BaseMainActivity;
import com.dormevo.finance.library.util.ChangeLogDialog;
import com.dormevo.finance.library.util.StorageChecker;
import com.actionbarsherlock.view.Menu;

import java.io.File;

/**
 * The launching page of the application.
 * It opens the travel list, charts, settings,
 * data and help screens.
 */
public class MainActivity extends BaseMainActivity {

	private LinearLayout listButton;
	private LinearLayout chartsButton;
	private LinearLayout settingButton;
	private LinearLayout dataButton;
	private LinearLayout helpButton;
	private LinearLayout exitButton;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Home clicks on the action bar are switched off on this screen.
		getSupportActionBar().setHomeButtonEnabled(false);

		listButton = (LinearLayout) findViewById(R.id.btnList);
		listButton.setOnClickListener(this);

		chartsButton = (LinearLayout) findViewById(R.id.btnCharts);
		chartsButton.setOnClickListener(this);

		settingButton = (LinearLayout) findViewById(R.id.btnSetting);
		settingButton.setOnClickListener(this);

		dataButton = (LinearLayout) findViewById(R.id.btnData);
		dataButton.setOnClickListener(this);

		helpButton = (LinearLayout) findViewById(R.id.btnHelp);
		helpButton.setOnClickListener(this);

		exitButton = (LinearLayout) findViewById(R.id.btnExit);
		exitButton.setOnClickListener(this);

		// Starts the exchange-rate service each time this screen is created.
		startService(new Intent(this, ExRateIntent.class));

		// show change log
		ChangeLogDialog cld = new ChangeLogDialog(this);
		if (cld.shouldShow()) {
			cld.createDialog().show();
		}

		// When storage is not ready, both database preparation and creation of the backup folder
		// are skipped.
		if (new StorageChecker(this).isStorageReady()) {
			prepareDatabase();
			File file = new File(backupDir);
			// mkdirs creates any missing parent folders and does nothing harmful if the folder
			// already exists.
			file.mkdirs();
		}

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getSupportMenuInflater().inflate(com.dormevo.lite.tvlexpense.R.menu.help,
				menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public void onClick(View v) {
		if (v == listButton) {
			Intent intent = new Intent();
			intent.setClass(MainActivity.this, ListTravelActivity.class);
			startActivity(intent);
		} else if (v == chartsButton) {
			Intent intent = new Intent();
			intent.setClass(MainActivity.this, PieChartActivity.class);
			startActivity(intent);
		} else if (v == settingButton) {
			Intent intent = new Intent();
			intent.setClass(MainActivity.this, SettingActivity.class);
			startActivity(intent);
		} else if (v == dataButton) {
			Intent intent = new Intent();
			intent.setClass(MainActivity.this, DataActivity.class);
			startActivity(intent);
		} else if (v == helpButton) {
			Intent intent = new Intent();
			intent.setClass(MainActivity.this, HelpActivity.class);
			startActivity(intent);
		} else if (v == exitButton) {
			// The backup runs before finish, so exiting through this tile saves the data first.
			backupData();
			finish();
		}
	}

	/**
	 * These three fields are read by the storage step in onCreate and by backupData.
	 */
	@Override
	protected final void setupViews() {
		//set database path
		dbPath = this.getDatabasePath("tvlexpense.db").getAbsolutePath();
		//set backup directory
		backupDir = Environment.getExternalStorageDirectory()
				.getAbsolutePath() + "/ExampleTravel";
		//set backup file path
		backupPath = backupDir + "/TravelExpense.db";
	}
}
