/*
 * Builds a fresh pie chart for a list of expenses and passes it, with a matching list of labelled
 * categories, to a ChartListener. showExpenseChart styles the chart and sums the amounts. For a
 * nonzero total it turns each expense into a cloned category holding its percent share and a
 * label, and after sorting, that list drives the slice entries and the colors in the same order.
 * The categories list is a field reused by every call and cleared at the start of each, so a list
 * a listener received earlier changes on the next call.
 */
package app.expense;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Paint;
import android.widget.FrameLayout;

import com.dormevo.lite.tvlexpense.R;
import com.dormevo.tvlexpense.bean.Expense;
import com.dormevo.tvlexpense.bean.ExpenseCategory;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;

import currency.AmountFormatter;
import app.settings2.NumberFormats;
import app.ui.ThemeUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * Builds a pie chart with one slice per expense given (per category, when the expenses are a
 * category's totals), sized by its share of the total. Hands the chart and the labelled categories
 * to the listener.
 */
public class ExpensePieChartBinder {
    private final Context context;
    private final Resources resources;
    private final AmountFormatter amountFormatter;
    private final int textColor;
    private final List<ExpenseCategory> categories;
    private final ChartListener listener;

    /**
     * True gives black text; false takes the color from the theme attribute. The Boolean is
     * unboxed, so it must not be null.
     */
    public ExpensePieChartBinder(Context context, Boolean colorPrimary, ChartListener listener) {
        this.context = context;
        this.resources = context.getResources();
        this.amountFormatter = new AmountFormatter(context);
        // Filled by buildCategoryList for each showExpenseChart call.
        this.categories = new ArrayList<>();
        this.listener = listener;

        if (!colorPrimary) {
            textColor = ThemeUtils.getThemeAttributeData(context);
        } else {
            textColor = Color.BLACK;
        }
    }

    private void styleChart(PieChart pieChart) {
        // The entries already hold percents, so each slice's share equals its value: entries of 30
        // and 70 stay 30 and 70.
        pieChart.setUsePercentValues(true);
        pieChart.getDescription().setEnabled(false);
        pieChart.setExtraOffsets(22, 0, 22, 0);

        pieChart.setDragDecelerationFrictionCoef(0.95f);
        // Slices under 4 degrees are drawn at 4, so very small shares stay visible and tappable.
        pieChart.setMinAngleForSlices(4f);
        pieChart.setDrawHoleEnabled(true);
        pieChart.setHoleColor(resources.getColor(R.color.transparent));
        pieChart.setTransparentCircleColor(Color.WHITE);
        pieChart.setTransparentCircleAlpha(110);

        pieChart.setHoleRadius(42f);
        pieChart.setTransparentCircleRadius(54f);
        pieChart.setRotationAngle(0);
        pieChart.setHighlightPerTapEnabled(true);
        pieChart.setDrawEntryLabels(false);
        pieChart.setDescription(null);
        pieChart.setCenterTextColor(textColor);
        pieChart.setCenterText(context.getString(R.string.lbExpense));
        pieChart.setNoDataText(context.getString(R.string.empty));

        // PAINT_INFO is the paint for the no-data text, so these lines size and color the
        // empty-state message.
        Paint textPaint = pieChart.getPaint(Chart.PAINT_INFO);
        textPaint.setTextSize(38f);
        textPaint.setColor(resources.getColor(R.color.secondary_text));

        pieChart.getLegend().setEnabled(false);
    }

    public void showExpenseChart(List<Expense> expenses, Map<Long, ExpenseCategory> categoryMap) {
        // A new chart is made on each call; this method never adds it to a view.
        PieChart pieChart = new PieChart(context);
        pieChart.setLayoutParams(
            new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

        styleChart(pieChart);

        categories.clear();
        // An empty list, or one that sums to zero, sets no data, so the no-data text shows. The
        // listener still runs, with no categories then.
        double totalAmount = calculateTotalAmount(expenses);
        // Exact comparison: amounts that cancel out, such as 50 and -50, also count as zero and
        // show no data.
        if (totalAmount != 0) {
            buildCategoryList(expenses, categoryMap, totalAmount);
            List<PieEntry> pieEntries = createPieEntries();
            ArrayList<Integer> colors = extractColors();

            PieDataSet pieDataSet = createPieDataSet(pieEntries, colors);
            PieData pieData = createPieData(pieDataSet);
            pieChart.setData(pieData);
        }

        pieChart.invalidate();
        listener.onChartReady(pieChart, categories);
    }

    private double calculateTotalAmount(List<Expense> expenses) {
        double total = 0;
        for (Expense expense : expenses) {
            total += expense.getAmount();
        }
        return total;
    }

    private void buildCategoryList(List<Expense> expenses,
                                   Map<Long, ExpenseCategory> categoryMap,
                                   double totalAmount) {
        for (Expense expense : expenses) {
            double expenseTotal = expense.getAmount();
            // Every expense's category id must be in categoryMap, else get returns null. The clone
            // keeps the renaming and the percent below from altering the map's shared objects.
            ExpenseCategory category = categoryMap.get(expense.getCategoryId()).clone();
            String description = category.getName() + " " + amountFormatter.format(expenseTotal);

            // Example: 25 out of a 200 total gives 12.5, stored as a float and then formatted for
            // the label.
            category.setAmount((float) ((expenseTotal / totalAmount) * 100.0));
            String sumPercent = NumberFormats.formatOneDecimal(category.getAmount()) + "%";

            // Labels read: name, formatted amount, then the percent in brackets.
            category.setName(description + "(" + sumPercent + ")");
            categories.add(category);
        }

        // Sorting by the finished label orders by category name first, with null names placed
        // first. Entries and colors are built from this sorted list afterwards, so slice i matches
        // category i.
        Collections.sort(categories, new Comparator<ExpenseCategory>() {
            @Override
            public int compare(ExpenseCategory cat1, ExpenseCategory cat2) {
                if (cat1.getName() == null) {
                    return -1;
                }
                if (cat2.getName() == null) {
                    return 1;
                }
                // String.compareTo is case sensitive, so names starting in uppercase sort before
                // lowercase ones.
                return cat1.getName().compareTo(cat2.getName());
            }
        });
    }

    private List<PieEntry> createPieEntries() {
        List<PieEntry> entries = new ArrayList<>();
        for (ExpenseCategory category : categories) {
            entries.add(new PieEntry(category.getAmount(), category.getName()));
        }
        return entries;
    }

    private ArrayList<Integer> extractColors() {
        ArrayList<Integer> colors = new ArrayList<>();
        for (ExpenseCategory category : categories) {
            colors.add(category.getColor());
        }
        return colors;
    }

    private PieDataSet createPieDataSet(List<PieEntry> entries,
                                         ArrayList<Integer> colors) {
        PieDataSet dataSet = new PieDataSet(entries, "");
        dataSet.setDrawIcons(false);

        // Values and labels are both drawn outside the slices; the 22-unit left and right offsets
        // in styleChart leave room for them.
        dataSet.setXValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
        dataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);

        dataSet.setForm(Legend.LegendForm.CIRCLE);
        dataSet.setSliceSpace(2f);
        dataSet.setSelectionShift(4f);
        dataSet.setColors(colors);
        dataSet.setValueTextColor(textColor);

        return dataSet;
    }

    private PieData createPieData(PieDataSet dataSet) {
        PieData pieData = new PieData(dataSet);
        // Slice values print through PercentValueFormatter, so 12.5 shows as "12.5 %".
        pieData.setValueFormatter(new PercentValueFormatter());
        pieData.setValueTextSize(13f);
        return pieData;
    }

    public interface ChartListener {
        void onChartReady(Chart chart, List<ExpenseCategory> categories);
    }
}
