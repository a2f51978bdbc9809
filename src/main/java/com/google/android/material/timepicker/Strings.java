/*
 * Re-exports string resource ids for the password lock and settings screens as constants.
 * settingsTitle, screenTitle and versionFormat point at resources with different names.
 */
package com.google.android.material.timepicker;

import com.dormevo.lite.tvlexpense.R;

/**
 * String ids of the password lock and the settings screens.
 */
public final class Strings {
    public static final int passwordLocked = R.string.passwordLocked;
    public static final int passwordPrompt = R.string.passwordPrompt;
    public static final int passwordWrong = R.string.passwordWrong;
    public static final int settingsTitle = R.string.btnSetting;
    public static final int screenTitle = R.string.btnData;
    public static final int versionFormat = R.string.versionNum;
}
