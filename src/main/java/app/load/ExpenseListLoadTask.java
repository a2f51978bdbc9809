/*
 * Adapts an ExpenseLoadListener to LoadTask: loadExpenses is the background step and
 * onExpensesLoaded the finish step, which LoadTask skips while the activity is finishing.
 */
package app.load;

import android.app.Activity;

/**
 * Loads a page's expenses off the UI thread.
 */
public class ExpenseListLoadTask extends LoadTask {

    public ExpenseListLoadTask(Activity activity, final ExpenseLoadListener listener, boolean showProgress) {
        super(new LoadCallback() {
            @Override
            public void loadInBackground() {
                listener.loadExpenses();
            }

            @Override
            public void onLoadFinished() {
                listener.onExpensesLoaded();
            }
        }, activity, showProgress);
    }
}
