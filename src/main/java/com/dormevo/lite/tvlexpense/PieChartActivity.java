package com.dormevo.lite.tvlexpense;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.dormevo.finance.library.bean.FilterItem;
import com.dormevo.finance.library.util.AmountFormatter;
import com.dormevo.finance.library.util.NetworkUtils;
import com.dormevo.lite.tvlexpense.bean.Expense;
import com.dormevo.lite.tvlexpense.dao.ExpenseDao;
import com.dormevo.lite.tvlexpense.dialog.FilterDialog;
import com.dormevo.lite.tvlexpense.util.ExpenseFormatter;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;

import java.util.List;

/**
 * The pie chart activity. It display a chart pie in the screen.
 * 
 */
public class PieChartActivity extends TravelExpenseActivity {

	private final double maxPercent = 100;
	private final double minPercent = 0;
	/**
	 * RGB hex colour passed in the &chco parameter.
	 */
	private final String chartColor = "013B5B";

	/**
	 * Read from preferences, defaulting to 0. buildChart queries by account only for 1.
	 */
	int searchType;

	private String chartTitle;
	StringBuilder sliceValues;
	private StringBuilder percentLabels;
	private StringBuilder legendLabels;

	private int chartWidth;
	private int chartHeight;
	/**
	 * 0 means every travel: no selection and no travel name in the title.
	 */
	long travelId;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.chart);
		setTitle(R.string.titleCharts);

		Display display = ((WindowManager) getSystemService(Context.WINDOW_SERVICE))
				.getDefaultDisplay();
		DisplayMetrics metrics = resources.getDisplayMetrics();
		// get the window height in DP.
		chartWidth = (int) (display.getWidth() / (metrics.densityDpi / 160f));
		chartHeight = (int) (display.getHeight() / (metrics.densityDpi / 160f));

		// minus the left margin and right margin.
		chartWidth = chartWidth - 10;
		// minus action bar and bottom bar
		chartHeight = chartHeight - 80 - 60;

		// shrink the chart until it fits the size limits
		while (300000 < chartWidth * chartHeight
				|| chartWidth > 1000 || chartHeight > 1000) {
			chartWidth = (int) (chartWidth * 0.9f);
			chartHeight = (int) (chartHeight * 0.9f);
		}

		SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(this);
		searchType = settings.getInt("searchType", 0);

		// The chart is loaded only when online; offline nothing is loaded.
		if (NetworkUtils.isOnline(this)) {
			ChartLoadTask task = new ChartLoadTask(this);
			task.execute(null);
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getSupportMenuInflater().inflate(R.menu.filter, menu);

		return super.onCreateOptionsMenu(menu);
	}

	/**
	 * Use switch statement to handle multiple clicking on action items.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result = true;
		switch (item.getItemId()) {
		// show filter.
		case R.id.menu_filter:
			List<FilterItem> filterItems = travelDao.getTravelFilters();
			// "All" is put first with id 0, the same value buildChart treats as no travel filter.
			filterItems.add(0, new FilterItem(0L, resources
					.getString(R.string.all)));
			FilterDialog fd = new FilterDialog(this, filterItems);
			fd.setTitle(R.string.dlgTitlSelectFilter);
			fd.setOnFilterListener(new FilterListener(this));
			fd.show();
			break;
		default:
			result = super.onOptionsItemSelected(item);
		}
		return result;
	}

	public final void buildChart() {
		sliceValues = new StringBuilder();
		percentLabels = new StringBuilder();
		legendLabels = new StringBuilder();

		ExpenseDao tranxDao = new ExpenseDao();
		ExpenseFormatter formatter = new ExpenseFormatter(this);
		double totalAmount = 0;
		String selection = null;
		if (0 != travelId) {
			// A SQL condition fragment; null selects expenses from every travel.
			selection = " travelid =" + travelId;
		}
		// summary by account or by category
		List summaries;
		if (searchType == 1) {
			summaries = tranxDao.getSumByAccount(selection);
		} else {
			summaries = tranxDao.getSumByCategory(selection);
		}
		// An empty list leaves all strings empty. Amounts that sum to 0 give 0/0, i.e. NaN, in the
		// percentages below.
		for (Expense el : (List<Expense>) summaries) {
			totalAmount = totalAmount + el.getAmount();
		}

		if (searchType == 0) {
			for (Expense el : (List<Expense>) summaries) {
				// Slice values are percentages. For example, 30 out of 120 gives 25.
				double percent = el.getAmount() / totalAmount * 100;
				long key = el.getCategoryId();
				// The first entry has no separator. Slices are joined with commas and legend
				// entries with "|", for example "25,75".
				if ("".equals(sliceValues.toString())) {
					sliceValues.append(AmountFormatter.formatNumber(percent));
					// Each legend entry is the name, a space, dateFormat, then the amount.
					legendLabels.append(formatter.formatCategory(key) + " "
							+ dateFormat + AmountFormatter.formatNumber(el.getAmount()));
				} else {
					sliceValues.append(",").append(AmountFormatter.formatNumber(percent));
					legendLabels.append("|" + formatter.formatCategory(key)
							+ " " + dateFormat
							+ AmountFormatter.formatNumber(el.getAmount()));
				}
			}
		} else {
			for (Expense el : (List<Expense>) summaries) {
				double percent = el.getAmount() / totalAmount * 100;
				long key = el.getAccountId();
				if ("".equals(sliceValues.toString())) {
					sliceValues.append(AmountFormatter.formatNumber(percent));
					legendLabels.append(formatter.formatAccount(key) + " "
							+ dateFormat + AmountFormatter.formatNumber(el.getAmount()));
				} else {
					sliceValues.append(",").append(AmountFormatter.formatNumber(percent));
					legendLabels.append("|" + formatter.formatAccount(key) + " "
							+ dateFormat
							+ AmountFormatter.formatNumber(el.getAmount()));
				}
			}
		}

		// Labels are built in the same order as the slices, so each one matches its slice, for
		// example "25%|75%".
		for (Expense el : (List<Expense>) summaries) {
			double percent = el.getAmount() / totalAmount * 100;
			if ("".equals(percentLabels.toString())) {
				percentLabels.append(AmountFormatter.formatNumber(percent) + "%");
			} else {
				percentLabels.append("|" + AmountFormatter.formatNumber(percent) + "%");
			}
		}

		// set the chart title.
		chartTitle = resources.getString(R.string.reportYLable) + " "
				+ AmountFormatter.formatAmount(totalAmount, dateFormat);
		if (0 != travelId) {
			chartTitle = chartTitle + " by " + formatter.formatTravel(travelId);
		}
	}

	/**
	 * Builds the chart parameters: a 3D pie with a title, percent labels, a
	 * legend at the bottom and the slice values.
	 * 
	 * @return string, the chart parameters.
	 */
	public final String getChartUrl() {
		// buildChart must have run first, or these builders are null. The result is only the
		// "&"-prefixed parameters.
		String labelData = "&chl=" + percentLabels.toString();
		String legendData = "&chdl=" + legendLabels.toString();
		String chartTitleStr = "&chtt=" + chartTitle;
		String graphSize = "&chs=" + Integer.toString(chartWidth) + "x"
				+ Integer.toString(chartHeight);
		String sliceData = "&chd=t:" + sliceValues.toString();
		StringBuilder url = new StringBuilder();
		url.append("&cht=p3");
		// the min and max of value.
		url.append("&chds=0,100");
		// title and its color and size
		url.append(chartTitleStr).append("&chts=000000,13.5");
		// chart size and the slice labels
		url.append(graphSize).append(labelData);
		// legend at the bottom
		url.append("&chdlp=b");
		// text color and size of the axis and the legend
		url.append("&chxs=0,000000,12.5&chdls=000000,12.5");
		// Text on the legend
		url.append(legendData);
		// This is the value of the slices for the pie.
		url.append(sliceData).append("&chco=").append(chartColor)
				.append("&chma=50,50,50,50");

		return url.toString();
	}

}
