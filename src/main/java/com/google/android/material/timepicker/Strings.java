package com.google.android.material.timepicker;

import com.dormevo.lite.tvlexpense.R;

/**
 * String ids of the password lock.
 */
public final class Strings {
    public static final int passwordLocked = R.string.passwordLocked;
    public static final int passwordPrompt = R.string.passwordPrompt;
    public static final int passwordWrong = R.string.passwordWrong;
}
