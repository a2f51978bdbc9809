/*
 * Lists the device's accounts in a text view on creation. The login button requests an auth token
 * of type "mail" for the first account. AccountManager hands the outcome to TokenCallback, which
 * either starts the intent returned for user confirmation or shows the token in the result view.
 * Every exception is caught and its text shown in place of the list or the result.
 */
package com.dormevo.nonsync;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.accounts.AccountManagerCallback;
import android.accounts.AccountManagerFuture;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import f2.LayoutIds;
import f2.ViewIds;

public class SigninGoogle extends Activity {

    public AccountManager accountManager = null;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.sign_in_google);

        // If AccountManager.get fails, accountManager stays null; the click handler's later
        // dereference then throws, and its catch shows the error as text.
        try {
            accountManager = AccountManager.get(this);
            Account[] accounts = accountManager.getAccounts();
            String message = "Accounts: " + accounts.length + "\n";

            for(Account account : accounts) {
                message += account.toString() + "\n";
            }

            ((TextView) findViewById(ViewIds.message)).setText(message);

        } catch (Exception e) {
            String msg = e.toString();
            ((TextView) findViewById(ViewIds.message)).setText(msg);
        }


        Button login = (Button) findViewById(ViewIds.login);
        login.setOnClickListener(clickListener);
    }

    public final View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View arg0) {

            try {

                Account[] accounts = accountManager.getAccounts();
                // With no accounts the handler shows a notice and stops before any token request.
                if ((accounts.length) == 0) {
                    TextView tvTokenRxed = (TextView) findViewById(ViewIds.result);
                    tvTokenRxed.setText("No Accounts");
                    return;
                }

                //Use the first account.
                Account account = accounts[0];

                // notifyAuthFailure is false and the handler is null, so the callback runs on the
                // main thread and can update views directly.
                accountManager.getAuthToken(
                        account,
                        "mail",            //Auth token type
                        false,
                        new TokenCallback(),
                        null);

            } catch (Exception e) {
                String errMsg = e.toString();
                TextView tvTokenRxed = (TextView) findViewById(ViewIds.result);
                tvTokenRxed.setText(errMsg);
                return;
            }
        }
    };

    public final class TokenCallback implements AccountManagerCallback<Bundle> {

        @Override
        public final void run(AccountManagerFuture<Bundle> result) {

            try {

                //You have to use Bundle here because getResult()
                //returns a Bundle, NOT an authentication token.
                Bundle bundle = result.getResult();

                //Check for a launch intent in the bundle. If found,
                //launch the intent to prompt the user for his/her credentials.
                Intent launch = (Intent) bundle.get(AccountManager.KEY_INTENT);
                // A KEY_INTENT entry means the account needs user input first; this branch only
                // starts that screen and requests no token afterwards.
                if (launch != null) {
                    startActivity(launch);
                } else {
                    String token =
                            bundle.getString(AccountManager.KEY_AUTHTOKEN);

                    TextView tvTokenRxed = (TextView) findViewById(ViewIds.result);
                    tvTokenRxed.setText("Token: " + token);

                }
            } catch (Exception e) {
                // getResult throws when the request was cancelled or failed; the exception text
                // replaces the result view's content.
                String errMsg = e.toString();
                TextView tvTokenRxed = (TextView) findViewById(ViewIds.result);
                tvTokenRxed.setText(errMsg);
            }
        }
    }

}
