/*
 * Builds PieChartActivity over stored expenses and reads the legend rows, whose ExpenseCategory
 * names carry the total and the share. add stores USD expenses for trip 1 with no date or note.
 */
package com.dormevo.tvlexpense;

import static org.junit.Assert.assertEquals;

import android.widget.FrameLayout;
import android.widget.ListView;

import com.dormevo.lite.tvlexpense.R;
import com.dormevo.tvlexpense.bean.ExpenseCategory;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;


@RunWith(RobolectricTestRunner.class)
public class PieChartTest {

    @After
    public void tearDown() {
        TestDb.reset();
    }

    private static void add(long category, double amount, double rate) {
        TestDb.expense(1, category, null, "USD", amount, rate, null);
    }

    private static List<String> legend(PieChartActivity activity) {
        ListView legend = activity.findViewById(R.id.legend);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < legend.getAdapter().getCount(); i++) {
            names.add(((ExpenseCategory) legend.getAdapter().getItem(i)).getName());
        }
        return names;
    }

    @Test
    public void twoCategoriesGiveTwoSlicesWithTheirShares() {
        // Amounts are divided by the rate. Airfare gets 20/1 + 20/2 = 30 and Hotel gets 10, so out
        // of 40 in all the shares are 75% and 25%.
        add(1, 20, 1);
        add(1, 20, 2);
        add(2, 10, 1);
        PieChartActivity activity = Robolectric.buildActivity(PieChartActivity.class).setup().get();

        assertEquals(Arrays.asList("Airfare $30.00(75%)", "Hotel $10.00(25%)"), legend(activity));
        // The chart frame holds one child whether or not there are expenses.
        assertEquals(1, ((FrameLayout) activity.findViewById(R.id.chart)).getChildCount());
    }

    @Test
    public void noExpensesGiveAnEmptyChart() {
        PieChartActivity activity = Robolectric.buildActivity(PieChartActivity.class).setup().get();
        // With no expenses the legend is empty, but the chart view is still added.
        assertEquals(0, legend(activity).size());
        assertEquals(1, ((FrameLayout) activity.findViewById(R.id.chart)).getChildCount());
    }
}
