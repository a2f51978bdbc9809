/*
 * Common setup for the app's activities. onCreate loads preferences, works out the date format,
 * time format and default period, and asks for the stored password when the static
 * BaseFinanceApp.loginRequired flag is set. It clears the flag right after, so only the first
 * activity created while the flag is set shows the prompt. BaseMainActivity's back press and the
 * lockout dialog here set the flag again. promptLogin chains dialogs by calling itself after each
 * wrong entry, and showHelp passes raw resource text to HelpActivity through intent extras.
 */
package com.dormevo.nonsync;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.MenuItem;

import com.dormevo.ui.UIActivity;

import f2.StringIds;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import k2.AlertDialogBuilder;

import n2.CalendarSettings;

import y1.DateFormatIds;

import z2.ConfirmDialog;
import z2.DialogShowListener;
import z2.PromptDialog;

public abstract class BaseActivity extends UIActivity {

    public SharedPreferences sharedPrefs;
    public CalendarSettings appPrefs;
	public String timeFormat;

    /**
     * Counts the password dialogs shown so far by promptLogin; it rises before each dialog, so the
     * third dialog opens with value 2 and the fourth call shows the lockout instead.
     */
    public int loginAttempts;

    public String password;
    public int defaultPeriod;

    public String dateFormat;

    public Resources resources;

    @Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        resources = getResources();
        sharedPrefs = PreferenceManager.getDefaultSharedPreferences(this);
        appPrefs = new CalendarSettings(this);

        //set date format
        dateFormat = appPrefs.prefs.getString("prefDateFormat", "yyyy-MM-dd");
        // The matching sample is found by index in the parallel short-format array, which needs at
        // least as many entries as dateFormatValues.
        if (!TextUtils.isEmpty(dateFormat)) {
            String[] dateFormatValues = resources.getStringArray(DateFormatIds.dateFormatValues);
            String[] dateFormatShowSamples = resources.getStringArray(DateFormatIds.dateShortFormat);
            for (int i = 0; i < dateFormatValues.length; i++) {
                if (dateFormat.equals(dateFormatValues[i])) {
                    String dateFormatShowSample = dateFormatShowSamples[i];
                    break;
                }
            }
        }

        //set time format
        timeFormat = appPrefs.prefs.getBoolean("prefTimeFormat", false) ? "HH:mm" : "h:mm a";

        //run init
        appPrefs.init();

        //default period
        defaultPeriod = Integer.parseInt(appPrefs.prefs.getString("prefDefaultPeriod", "2"));

        //Security - prompt for password
        password = appPrefs.prefs.getString("prefPassword", "");
        // Prompts only when a password is stored; with an empty password no dialog appears, but
        // the flag is still cleared below.
        if (BaseFinanceApp.loginRequired && !TextUtils.isEmpty(password)) {
            promptLogin();
        }
        BaseFinanceApp.loginRequired = false;
    }

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

    	switch (item.getItemId()) {
            case android.R.id.home:
    	        finish();
    	        return true;

         	default:
         		return super.onOptionsItemSelected(item);
         }
	}
	
	/**
	 * show help content from a raw resource in the help activity.
	 * @param isUserGuide whether to use the user guide title.
	 */
	public final void showHelp(int idRaw, boolean isUserGuide) {
		String  content;
		InputStream iS = resources.openRawResource(idRaw);
		BufferedReader bR = new BufferedReader(new InputStreamReader(iS));
		StringBuffer rowRead = new StringBuffer();
		try {
			// readLine drops line terminators and nothing puts them back, so lines are joined
			// directly: lines "a" and "b" become "ab".
			while((content = bR.readLine()) != null) {
				rowRead.append(content);
			}
			int title;
			if (isUserGuide) {
				title = StringIds.helpUserGuide;
			} else {
				title = StringIds.titleHelp;
			}
			Intent myIntent = new Intent();
			myIntent.setClass(this, HelpActivity.class);
			myIntent.putExtra("title", title);
			myIntent.putExtra("content", rowRead.toString());
			startActivity(myIntent);
		} catch (IOException e) {
			// On a read error the stack trace is printed and no help screen opens.
			e.printStackTrace();
		}
   
	}

    public final void promptLogin() {
        // Three password dialogs are allowed; from the second on the title reads "(2/3)" and then
        // "(3/3)", because the earlier dialog already raised loginAttempts.
        if (loginAttempts < 3) {
            final AlertDialogBuilder builder = new AlertDialogBuilder(this);
            if (loginAttempts == 0) {
                builder.setTitle(resources.getString(StringIds.titleLogin));
            } else {
                builder.setTitle(resources.getString(StringIds.titleLoginTry) + " (" + (loginAttempts + 1) + "/" + 3 + ")");
            }
            builder.inputListener = new PromptDialog.PromptCallback() {
                @Override
                public void onInput(Object input) {
                    // A wrong entry dismisses this dialog and recurses, so the next dialog shows
                    // the higher count; a correct entry only dismisses it.
                    if (password.equals(input)) {
                        builder.dismiss();
                    } else {
                        builder.dismiss();
                        promptLogin();
                    }
                }
            };
            builder.dismissListener = new AlertDialogBuilder.DismissListener() {};

            loginAttempts++;
            builder.show();
        } else {
            //Reached 3 failed attempts
            ConfirmDialog builder = new ConfirmDialog(this);
            builder.setTitle(StringIds.titleLoginError);
            ConfirmDialog.ConfirmCallback callback = new ConfirmDialog.ConfirmCallback() {
                @Override
                public void onConfirm() {
                    // Confirming the lockout sets the login flag again and closes this activity,
                    // so the next activity created prompts again.
                    BaseFinanceApp.loginRequired = true;
                    finish();
                }
            };
            builder.dialog.setOnShowListener(new DialogShowListener(builder, callback));
            builder.show();
        }
    }
}
