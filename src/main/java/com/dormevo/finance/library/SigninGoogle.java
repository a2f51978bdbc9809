/*
 * Shows the accounts that AccountManager reports: a count line, then each account's toString on
 * its own line in the message view. If the lookup throws, the exception text is shown instead. The
 * login button goes to LoginClickListener, and showResult writes text into the result view.
 */
package com.dormevo.finance.library;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public class SigninGoogle extends Activity {

	AccountManager accountManager = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.sign_in_google);

		try {
			accountManager = AccountManager.get(this);

			Account[] accounts = accountManager.getAccounts();

			String strName = "Accounts: " + accounts.length + "\n";
			for (Account account : accounts) {
				strName = strName + account.toString() + "\n";
			}

			showMessage(strName);
		} catch (Exception e) {
			// Any failure, such as a denied permission, is shown on screen instead of crashing the
			// activity.
			showMessage(e.toString());
		}

		Button loginButton = (Button) findViewById(R.id.login);
		// clickListener is a field initializer, so it is already set when onCreate runs.
		loginButton.setOnClickListener(clickListener);
	}

	public final void showResult(String strResult) {
		TextView edittextResult = (TextView) findViewById(R.id.result);
		edittextResult.setText(strResult);
	}

	private View.OnClickListener clickListener = new LoginClickListener(this);

	private void showMessage(String strMsg) {
		TextView edittextMessage = (TextView) findViewById(R.id.message);
		edittextMessage.setText(strMsg);
	}
}
