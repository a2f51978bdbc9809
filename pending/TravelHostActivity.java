package app.travel;

import com.dormevo.tvlexpense.BaseActivity;

/**
 * Pending: an empty screen that stands in until its own issue lands (see README).
 */
public class TravelHostActivity extends BaseActivity {
}
