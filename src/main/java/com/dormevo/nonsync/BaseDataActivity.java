/*
 * Runs the shared base setup, including any login prompt, then sets the data screen title.
 */
package com.dormevo.nonsync;

import android.os.Bundle;

import f2.StringIds;

public abstract class BaseDataActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(StringIds.titleData);
    }
}
