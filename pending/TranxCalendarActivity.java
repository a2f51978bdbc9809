package com.dormevo.tvlexpense;

/**
 * Pending: an empty screen that stands in until its own issue lands (see README).
 */
public class TranxCalendarActivity extends BaseActivity {
}
