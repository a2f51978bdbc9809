/*
 * Turns the pager position from the arguments into a month offset stored in periodCount, which
 * subclasses read after onCreate. The nested Reloadable lets callers ask a page to reload.
 */
package app.fragment;

import android.app.Activity;
import android.os.Bundle;

public abstract class PagedFragment extends BaseExpenseFragment {

    int periodCount;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // page positions are counted from 1000
        if (getArguments() != null) {
            int currentPage = getArguments().getInt("page_position");
            // Position 1000 gives 0, 1003 gives 3 and 997 gives -3.
            periodCount = currentPage - 1000;
        } else {
            periodCount = 0;
        }
    }

    public interface Reloadable {
        void reload();
    }
}
