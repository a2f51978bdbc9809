/*
 * Gives the pager one ExpenseListFragment per trip, with the trip passed under the travel
 * argument. Only the current page's fragment is resumed.
 */
package k1;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.dormevo.tvlexpense.bean.Travel;

import java.util.List;

import app.fragment.ExpenseListFragment;

/**
 * A page of expenses per trip. notifyDataSetChanged rebuilds every page, so each reloads.
 */
public class ExpensePagerAdapter extends FragmentStatePagerAdapter {

    /**
     * The caller's list is kept by reference, so any change to it must be followed by
     * notifyDataSetChanged before the pager reads it again.
     */
    private final List<Travel> travels;

    public ExpensePagerAdapter(FragmentManager fm, List<Travel> travels) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.travels = travels;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = new ExpenseListFragment();
        Bundle args = new Bundle();
        // The trip travels in the fragment's arguments, so it comes back with the fragment's saved
        // state after recreation.
        args.putParcelable("travel", travels.get(position));
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public int getCount() {
        return travels.size();
    }
}
