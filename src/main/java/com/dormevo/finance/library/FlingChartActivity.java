/*
 * Routes every touch on the activity to a GestureDetector that calls back into this class's
 * OnGestureListener methods, which subclasses implement.
 */
package com.dormevo.finance.library;

import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * This class is abstract activity for charts.
 */
public abstract class FlingChartActivity extends DataChartActivity implements
		GestureDetector.OnGestureListener {
	private GestureDetector gestureDetector;
	public int scrollPosition = 0;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The single-argument constructor uses this activity as the listener.
		gestureDetector = new GestureDetector(this);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// The detector's result is returned as is, so a touch counts as consumed only when a
		// gesture callback reports it.
		return gestureDetector.onTouchEvent(event);
	}
	
}
