/*
 * Shared base for the app's screens. onCreate copies display settings from Settings into public
 * fields: date, number and currency formats, time format, first day of week, decimal places,
 * currency code and the decimal and symbol flags. Subclasses can read these fields once
 * super.onCreate has run. The class also shows a help dialog built from a raw resource, handles
 * the Up and help menu items, and reports activity start and stop to EasyTracker. The fields are
 * filled once in onCreate, so settings changed later are not seen until the activity is created
 * again.
 */
package com.dormevo.finance.library;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.preference.PreferenceManager;

import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.MenuItem;
import com.dormevo.finance.library.dialog.HelpDialog;
import com.dormevo.finance.library.util.Settings;
import com.dormevo.lite.tvlexpense.R;
import com.b.a.d;
import com.google.analytics.tracking.android.EasyTracker;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public abstract class BaseActivity extends SherlockActivity {

    public SharedPreferences    prefs;
    public Settings             settings;
    public String               dateFormat;

    public String               numberFormat;
    public String               currencyFormat;
    public String               currencyCode;
    public boolean              showCurrencySymbol;
    /**
     * Defaults to a 24-hour pattern, and onCreate swaps in the 12-hour pattern with AM/PM when
     * that setting is off, so 14:05 shows as 2:05 PM.
     */
    public String               timeFormat    = "HH:mm";
    public int                  firstDayOfWeek;
    public int                  decimalPlaces;

    public boolean              showDecimals;

    public Resources            resources;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        d.a(this, "YOUR_API_KEY");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        resources= getResources();
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        settings=new Settings(this);

        dateFormat = settings.getDateFormat();
        numberFormat = settings.getNumberFormat();
        currencyFormat = settings.getCurrencyFormat();
        if (!settings.is24HourFormat()) {
            timeFormat = "h:mm a";
        }
        firstDayOfWeek = settings.getFirstDayOfWeek();
        decimalPlaces = settings.getDecimalPlaces();
        currencyCode = settings.getCurrencyCode();
        showDecimals = settings.isShowDecimals();
        showCurrencySymbol = settings.isShowCurrencySymbol();
    }

    public final void showHelp() {
        InputStream is = getResources().openRawResource(R.raw.help);

        // The help text is joined without line breaks, and the dialog is built and shown only if
        // every read succeeds.
        BufferedReader input = new BufferedReader(new InputStreamReader(is));
        StringBuffer buffer = new StringBuffer();
        String line = "";
        try {

            while ((line = input.readLine()) != null) {
                buffer.append(line);
            }
            HelpDialog helpDialog = new HelpDialog(this);
            helpDialog.setHelpTitle(R.string.titleHelp);
            helpDialog.setMessage(buffer.toString());
            helpDialog.show();
        } catch (IOException e) {
            d.a(e);
            e.printStackTrace();
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returns false for any item other than Up and help, so a subclass can fall back to this
        // method and still tell whether the item was handled.
        boolean ret=true;
        if (item.getItemId() == android.R.id.home) {
            finish();
        } else if (item.getItemId() == R.id.menu_help) {
            showHelp();
        } else {
            ret=false;
        }
        return ret;
    }

    @Override
    public void onBackPressed() {
        // Back always reports RESULT_OK to the caller, whatever was done on the screen.
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public void onStart() {
        super.onStart();
        EasyTracker.getInstance().activityStart(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EasyTracker.getInstance().activityStop(this);
    }


}
