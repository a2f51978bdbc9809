/*
 * Pie-chart base for filtered views, with the same setup as the plain pie chart. It uses the pie
 * layout and bounded, density-independent chart sizing, and binds six buttons to this activity's
 * onClick. It preselects a period button from decimalPlaces and starts a data load only when
 * online.
 */
package com.dormevo.finance.library;

import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import com.dormevo.finance.library.util.NetworkUtils;

public abstract class BasePieChartFilterActivity extends FlingChartActivity
		implements View.OnClickListener {

	public Button btnPrev;
	public Button btnNext;
	public Button btnDay;
	public Button btnWeek;
	public Button btnMonth;
	public Button btnYear;

	public int chartWidth;

	public int chartHeight;

	public double maxValue = 100;

	public double minValue = 0;

	public String sliceColor = "3072F3";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.chart_pie);
		setTitle(R.string.titleCharts);

		Display display = ((WindowManager) getSystemService(Context.WINDOW_SERVICE))
				.getDefaultDisplay();
		DisplayMetrics metrics = resources.getDisplayMetrics();
		// Converts screen pixels to density-independent units by dividing by densityDpi/160.
		chartWidth = (int) (display.getWidth() / (metrics.densityDpi / 160f));
		chartHeight = (int) (display.getHeight() / (metrics.densityDpi / 160f));
		// Leaves 10 units of width and 140 of height (80 + 60) for other views.
		chartWidth = chartWidth - 10;
		chartHeight = chartHeight - 80 - 60;
		// Scale down until the chart fits within the size limits.
		while (300000 < chartWidth * chartHeight || chartWidth > 1000
				|| chartHeight > 1000) {
			// Each pass scales both sides by 0.9 and truncates; it repeats while the area is over
			// 300,000 or either side is over 1000.
			chartWidth = (int) (chartWidth * 0.9f);
			chartHeight = (int) (chartHeight * 0.9f);
		}
		new StringBuilder("screen width:").append(chartWidth)
				.append(", high:").append(chartHeight);

		btnNext = (Button) findViewById(R.id.btnNext);
		btnNext.setOnClickListener(this);
		btnPrev = (Button) findViewById(R.id.btnPrev);
		btnPrev.setOnClickListener(this);
		btnYear = (Button) findViewById(R.id.btnYear);
		btnYear.setOnClickListener(this);
		btnMonth = (Button) findViewById(R.id.btnMonth);
		btnMonth.setOnClickListener(this);
		btnWeek = (Button) findViewById(R.id.btnWeek);
		btnWeek.setOnClickListener(this);
		btnDay = (Button) findViewById(R.id.btnDay);
		btnDay.setOnClickListener(this);
		// Value 4 selects day, 3 week, 2 month and 1 year; other values select none.
		if (decimalPlaces == 4) {
			btnDay.setSelected(true);
		} else if (decimalPlaces == 3) {
			btnWeek.setSelected(true);
		} else if (decimalPlaces == 2) {
			btnMonth.setSelected(true);
		} else if (decimalPlaces == 1) {
			btnYear.setSelected(true);
		}
		// Without a network no load task starts, so the chart stays unfilled.
		if (NetworkUtils.isNetworkAvailable(this)) {
			new LoadChartDataTask(this).execute(null);
		}
	}

}
