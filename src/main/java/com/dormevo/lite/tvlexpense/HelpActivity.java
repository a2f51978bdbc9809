/*
 * Shows the help screen by building the inherited about-screen layout through initLayout.
 */
package com.dormevo.lite.tvlexpense;

import android.os.Bundle;

import com.dormevo.finance.library.BaseAboutActivity;

/**
 * Help screen.
 */
public class HelpActivity extends BaseAboutActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.initLayout(savedInstanceState);
    }
}
