/*
 * Stores the activity itself as context after the base setup runs, for subclasses that hand it to
 * dialogs.
 */
package j1;

import android.content.Context;
import android.os.Bundle;

import com.dormevo.tvlexpense.BaseActivity;

/**
 * The base of list screens, which hand themselves to dialogs as context.
 */
public abstract class BaseListActivity extends BaseActivity {

    protected Context context;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
    }
}
