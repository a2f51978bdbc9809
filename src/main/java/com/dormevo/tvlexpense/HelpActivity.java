/*
 * Shows the bundled help page in a WebView, titled either as the user guide or as help depending
 * on the isUserGuide extra.
 */
package com.dormevo.tvlexpense;

import android.os.Bundle;
import android.webkit.WebView;

import com.dormevo.lite.tvlexpense.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import app.settings2.CrashReporter;

public class HelpActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_help);

        Bundle bundle = getIntent().getExtras();
        setTitle(bundle.getBoolean("isUserGuide") ? R.string.helpUserGuide : R.string.titleHelp);

        InputStream html = resources.openRawResource(R.raw.help);
        BufferedReader h = new BufferedReader(new InputStreamReader(html));
        String line;
        StringBuffer sb = new StringBuffer();
        try {
            while ((line = h.readLine()) != null) {
                // Lines are joined without newlines. If reading fails part-way, the text read so
                // far is still shown.
                sb.append(line);
            }
        } catch (IOException e) {
            CrashReporter.logException(e);
        }

        WebView wv = findViewById(R.id.msgContent);
        // A colour of 0 is fully transparent, so the screen background shows through the page.
        wv.setBackgroundColor(0);
        wv.loadDataWithBaseURL(null, sb.toString(), "text/html", "UTF-8", null);

    }
}
