/*
 * Builds the about screen: initLayout loads an HTML page from a raw resource into the WebView,
 * then makes this activity the click listener for the rate, email and change-log buttons and the
 * logo. onClick matches the clicked view by identity against the stored fields. It passes rate,
 * email and logo clicks to an AboutActions helper and opens the change log in a dialog. initLayout
 * must run before any click, since it assigns both the fields and the helper that onClick reads.
 */
package com.dormevo.finance.library;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;

import com.dormevo.finance.library.util.AboutActions;
import com.dormevo.finance.library.util.ChangeLogDialog;
import com.dormevo.lite.tvlexpense.R;
import com.b.a.d;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class BaseAboutActivity extends BaseActivity implements View.OnClickListener {

    private ImageView logoImage;
    private Button emailButton;
    private Button rateReviewButton;
    private Button changeLogButton;
    private AboutActions helper;

    /**
     * Creates the activity and sets up the about page.
     * 
     * @param savedInstanceState saved instance state
     */
    public final void initLayout(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.about);
        setTitle(R.string.titleAbout);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        

        // Load the about page from the raw resource.
        InputStream is = getResources().openRawResource(R.raw.about);

        // Lines are appended with no separator, so the page reaches the WebView as a single line
        // of HTML.
        BufferedReader input = new BufferedReader(new InputStreamReader(is));
        StringBuffer buffer = new StringBuffer();

        String line = "";

        try {
            while ((line = input.readLine()) != null) {
                buffer.append(line);
            }
            WebView mWebView = (WebView) findViewById(R.id.helpContent);
            // A colour of 0 is fully transparent, which lets the layout's background show through
            // the page.
            mWebView.setBackgroundColor(0);
            mWebView.loadData(buffer.toString(), "text/html", "UTF-8");
        } catch (IOException e) {
            // If the read fails, the WebView is left unloaded, but the buttons below are still
            // wired.
            d.a(e);
            e.printStackTrace();
        }

        rateReviewButton = (Button) findViewById(R.id.btnRateReview);
        rateReviewButton.setOnClickListener(this);
        emailButton = (Button) findViewById(R.id.btnEmailUs);
        emailButton.setOnClickListener(this);
        changeLogButton = (Button) findViewById(R.id.btnChangeLog);
        changeLogButton.setOnClickListener(this);
        logoImage = (ImageView) findViewById(R.id.imgLogo);
        logoImage.setOnClickListener(this);
        helper = new AboutActions(this);
    }


    @Override
    public void onClick(View v) {
        // Views are compared by reference against the fields set in initLayout, so a click from
        // any other view does nothing.
        if (v == rateReviewButton) {
            helper.rateReview();
        } else if (v == emailButton) {
            helper.sendEmail();
        } else if (v == changeLogButton) {
            new ChangeLogDialog(this).create().show();
        } else if (v == logoImage) {
            helper.openSite();
        }

    }

}
