/*
 * Base for line-chart screens built on the fling-enabled chart activity. It loads the line layout
 * and sizes the chart from the screen in density-independent units, then starts LoadChartDataTask
 * only when a network is available.
 */
package com.dormevo.finance.library;

import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.dormevo.finance.library.util.NetworkUtils;

public abstract class BaseLineChartActivity extends FlingChartActivity {

	public int chartWidth;
	public int chartHeight;
	public String lineColor = "006934";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.chart_line);
		setTitle(R.string.titleLine);

		Display display = ((WindowManager) getSystemService(Context.WINDOW_SERVICE))
				.getDefaultDisplay();
		DisplayMetrics metrics = resources.getDisplayMetrics();
		// Dividing pixels by densityDpi/160 converts to density-independent units; for example,
		// 720 px at 320 dpi gives 360.
		chartWidth = (int) (display.getWidth() / (metrics.densityDpi / 160f));
		chartHeight = (int) (display.getHeight() / (metrics.densityDpi / 160f));
		// Reserves 60 and 50 units of height for the rest of the screen.
		chartHeight = chartHeight - 60 - 50;
		// Scale down until the chart fits within the size limits.
		while (300000 < chartWidth * chartHeight || chartWidth > 1000
				|| chartHeight > 1000) {
			// Each pass keeps 90% of both sides, truncated; for example, 1000 x 400 (400,000)
			// becomes 900 x 360 (324,000), then 810 x 324 (262,440), where the loop stops.
			chartWidth = (int) (chartWidth * 0.9f);
			chartHeight = (int) (chartHeight * 0.9f);
		}
		new StringBuilder("screen width:").append(chartWidth)
				.append(", high:").append(chartHeight);

		if (NetworkUtils.isNetworkAvailable(this)) {
			new LoadChartDataTask(this).execute(null);
		}

	}

}
