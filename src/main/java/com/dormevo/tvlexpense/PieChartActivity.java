/*
 * Draws a pie chart of expense totals by category. onCreate reads all categories into a map by id
 * and gets the totals from the expense DAO. Both go to ExpensePieChartBinder, which calls
 * onChartReady back with the built chart and the categories to list. onChartReady then places the
 * chart and fills a legend of names and color swatches.
 */
package com.dormevo.tvlexpense;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dormevo.lite.tvlexpense.R;
import com.dormevo.tvlexpense.bean.ExpenseCategory;
import com.github.mikephil.charting.charts.Chart;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.database.DaoSession;
import app.expense.ExpensePieChartBinder;
import dao.ExpenseCategoryDao;

/**
 * The expenses of all trips by category: a pie chart and its legend.
 */
public class PieChartActivity extends BaseActivity implements ExpensePieChartBinder.ChartListener {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pie_chart);
        setTitle(R.string.btnCharts);

        // Map keyed by category id; a repeated id would keep only the last row read.
        Map<Long, ExpenseCategory> categoryMap = new HashMap<>();
        for (ExpenseCategory category : new ExpenseCategoryDao(this).getCategories()) {
            categoryMap.put(category.getId(), category);
        }
        // One total per category, each amount converted by its exchange rate.
        new ExpensePieChartBinder(this, false, this)
                .showExpenseChart(new DaoSession().getExpenseDao().getTotalsByCategory(null), categoryMap);
    }

    @Override
    public void onChartReady(Chart chart, List<ExpenseCategory> categories) {
        FrameLayout chartLayout = findViewById(R.id.chart);
        // Cleared first, so a repeated callback replaces the chart instead of adding a second one.
        chartLayout.removeAllViews();
        chartLayout.addView(chart);
        ListView legend = findViewById(R.id.legend);
        // The legend lists only the categories the binder passes back, in its order, not
        // necessarily every category read in onCreate.
        legend.setAdapter(new ArrayAdapter<ExpenseCategory>(this, R.layout.legend_item, R.id.legendText, categories) {
            @Override
            public View getView(int position, View view, ViewGroup parent) {
                // super.getView inflates or reuses the row and fills the text from toString.
                // ExpenseCategory has no toString of its own, so the name is set explicitly next.
                view = super.getView(position, view, parent);
                ExpenseCategory category = getItem(position);
                ((TextView) view.findViewById(R.id.legendText)).setText(category.getName());
                // The stored color int is used as-is for the swatch background.
                view.findViewById(R.id.legendColor).setBackgroundColor(category.getColor());
                return view;
            }
        });
    }
}
