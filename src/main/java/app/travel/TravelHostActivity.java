/*
 * Hosts a ViewPager of 2000 month pages whose adapter builds a CalendarExpenseFragment2 for each
 * position, with its month offset as an argument. The pager starts on the middle page, so the user
 * can page about 1000 months back or forward. selectedDate starts as today and lives on the
 * activity, so the pages read and set it through their host. Each page change asks the newly shown
 * page to refresh.
 */
package app.travel;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.dormevo.lite.tvlexpense.R;
import com.dormevo.tvlexpense.BaseActivity;

import app.calendar.CalendarWeekView;
import app.fragment.BaseFragment;
import app.fragment.CalendarExpenseFragment2;
import app.settings2.DateUtils2;

/**
 * Month overview: a page per month (CalendarExpenseFragment2), the current month in the middle.
 * The selected day is kept here, so every page shares it.
 */
public class TravelHostActivity extends BaseActivity {

    /**
     * The page of the current month; a page's month offset is its position less this.
     */
    private static final int CURRENT_MONTH_PAGE = 1000;

    public String selectedDate;
    public CalendarWeekView.DayViewHolder selectedDayViewHolder;
    private ViewPager pager;
    private FragmentStatePagerAdapter pagerAdapter;

    public Fragment getCurrentFragment() {
        // instantiateItem returns the fragment already created for that position, so this yields
        // the live page rather than a new one.
        return (Fragment) pagerAdapter.instantiateItem(pager, pager.getCurrentItem());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_expense_list);
        setTitle(R.string.titleOverview);
        selectedDate = DateUtils2.dateFromToday(0);

        pagerAdapter = new FragmentStatePagerAdapter(getSupportFragmentManager(),
                FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                Fragment fragment = new CalendarExpenseFragment2();
                Bundle args = new Bundle();
                // e.g. position 999 gives -1, the month before, and position 1001 gives +1, the
                // month after.
                args.putInt("monthOffset", position - CURRENT_MONTH_PAGE);
                fragment.setArguments(args);
                return fragment;
            }

            @Override
            public int getCount() {
                return 2 * CURRENT_MONTH_PAGE;
            }
        };
        pager = findViewById(R.id.pager);
        pager.setAdapter(pagerAdapter);
        pager.setCurrentItem(CURRENT_MONTH_PAGE);
        // The cast requires every page to implement RefreshListener; a page that does not throws
        // ClassCastException when it is selected.
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                ((BaseFragment.RefreshListener) getCurrentFragment()).refresh();
            }
        });
    }
}
