/*
 * The start screen does first-run setup or restores a backup, then routes its buttons to the
 * travel list, reports, charts, settings, data, help and exit. On first run it opens the user
 * guide and seeds currency, date, number and paper preferences from the device locale. A return
 * from settings restarts this screen, and the rating prompt is configured on every creation.
 */
package com.dormevo.tvlexpense;

import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.dormevo.finance.bean.Currency;
import com.dormevo.lite.tvlexpense.R;

import app.backup.BackupHelper;
import app.backup.FirstRunPrefs;
import app.currency.CurrencyDao;
import app.expense.ExpenseNavigator;
import app.rate.AppRater;
import app.settings.BaseApplication;
import app.settings.BaseMenuActivity;
import app.settings2.AnalyticsHelper;
import app.travel.TravelHostActivity;
import app.util2.FinanceLocale;
import app.util2.LocaleFactory;

public class MainActivity extends BaseMenuActivity {

    private static final byte[] KEY = new byte[]{
            0, 0, 0, 0, 0, 0, 0,
            0, 0, 0, 0, 0, 0, 0,
            0, 0, 0, 0, 0, 0
    };
    private Button listButton;
    private Button reportsButton;
    private Button chartsButton;
    private Button settingsButton;
    private Button dataButton;
    private Button aboutButton;
    private Button exitButton;

    /**
     * Registers this activity as every button's click listener. onClick tells the buttons apart by
     * comparing against these fields, so this method must run before any click.
     */
    private void bindButtons() {
        listButton = findViewById(R.id.btnList);
        listButton.setOnClickListener(this);

        reportsButton = findViewById(R.id.btnReports);
        reportsButton.setOnClickListener(this);

        chartsButton = findViewById(R.id.btnCharts);
        chartsButton.setOnClickListener(this);

        settingsButton = findViewById(R.id.btnSetting);
        settingsButton.setOnClickListener(this);

        dataButton = findViewById(R.id.btnData);
        dataButton.setOnClickListener(this);

        aboutButton = findViewById(R.id.btnAbout);
        aboutButton.setOnClickListener(this);

        exitButton = findViewById(R.id.btnExit);
        exitButton.setOnClickListener(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Intent intent = getIntent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        finish();
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        if (v == listButton) {
            ExpenseNavigator.openTravelList(this);
        } else if (v == reportsButton) {
            Intent intent = new Intent();
            intent.setClass(this, TravelHostActivity.class);
            startActivity(intent);
        } else if (v == chartsButton) {
            Intent intent = new Intent();
            intent.setClass(this, PieChartActivity.class);
            startActivity(intent);
        } else if (v == settingsButton) {
            Intent intent = new Intent();
            intent.setClass(this, SettingActivity.class);
            startActivityForResult(intent, 0);
        } else if (v == dataButton) {
            Intent intent = new Intent();
            intent.setClass(this, DataActivity.class);
            startActivity(intent);
        } else if (v == aboutButton) {
            ExpenseNavigator.openHelp(this);
        } else if (v == exitButton) {
            onSetupViews();
            // The restart flag is set before finishing, so it is already in place as the screen
            // closes.
            BaseApplication.pendingRestart = true;
            finish();
        }
    }

    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        setTitle(R.string.app_name);
        BackupHelper backupHelper = new BackupHelper(this);

        FirstRunPrefs firstRunPrefs = new FirstRunPrefs(this);
        // Only on first run are defaults seeded. On later runs the backup is restored instead.
        if (firstRunPrefs.isFirstRun()) {
            ExpenseNavigator.openUserGuide(this);

            // With readAgain false, the XML defaults are applied only if they have not been
            // applied before, so existing values are kept.
            PreferenceManager.setDefaultValues(this, R.xml.preference_setting, false);
            FinanceLocale finLocale = LocaleFactory.createDefaultLocale(this);

            CurrencyDao currencyRepo = new CurrencyDao(this);
            // The currency is looked up from the locale's currency code, and its code and sign are
            // stored below, so this lookup must find a match.
            Currency c = currencyRepo.findByCode(finLocale.getCurrencyCode());

            settings.putString("prefCurrencyCode", c.getCode());
            settings.putString("prefCurrencySign", c.getSign());
            settings.putString("prefDateFormat", finLocale.getDateFormat());
            settings.putBoolean("prefTimeFormat", finLocale.isTimeFormat24());
            settings.putString("prefFirstDayOfWeek", "" + finLocale.getFirstDayOfWeek());
            settings.putInt("prefAmountFormatType", finLocale.getCurrencyFormat());
            settings.putInt("prefDecimalPlace", finLocale.getDecimalPlace());
            settings.putInt("prefPaperSize", finLocale.getPageSize());
        } else {
            backupHelper.restore();
        }

        bindButtons();

        String appVersion = String.format(getString(R.string.versionNum), "14.12.16-inApp");
        ((TextView) findViewById(R.id.tvVersion)).setText(appVersion);

        AppRater rater = new AppRater(this);
        // Set to zero days and five launches, with no crash handler installed.
        rater.setDaysUntilPrompt(0L).setLaunchesUntilPrompt(5L).setInstallCrashHandler(false)
                .showIfNeeded(false);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        // The same menu resource name is passed for all three analytics fields.
        AnalyticsHelper.logContentSelected(resources.getResourceName(item.getItemId()),
                resources.getResourceName(item.getItemId()),
                resources.getResourceName(item.getItemId()));
        // Only help and contact-us are handled here; every other item goes to the superclass.
        if (itemId == R.id.menuHelp) {
            ExpenseNavigator.openHelp(this);
            return true;
        } else if (itemId == R.id.menuContactUs) {
            ExpenseNavigator.contactUs(this, getString(R.string.app_name) + " - "
                    + getString(R.string.titleHelp));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
