/*
 * Shows the about screen by passing the bundled raw about resource to the base about-screen setup.
 */
package com.dormevo.tvlexpense;

import android.os.Bundle;

import com.dormevo.finance.library.BaseAboutActivity;
import com.dormevo.lite.tvlexpense.R;

public class AboutActivity extends BaseAboutActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreateAbout(savedInstanceState,R.raw.about);
    }
}
