/*
 * Fling-enabled list base: touches feed a GestureDetector whose callbacks come back to this
 * activity, which must also implement ListActionListener.
 */
package com.dormevo.finance.library;

import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.dormevo.finance.library.listener.ListActionListener;

/**
 * This class is abstract activity for lists. it supports fling gestures.
 */
public abstract class FlingListActivity extends BaseActivity implements
		GestureDetector.OnGestureListener, ListActionListener {

	private GestureDetector gestureDetector;
	public int scrollPosition = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The detector must exist before any touch arrives, which onCreate guarantees.
		gestureDetector = new GestureDetector(this);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Touches are not passed to the superclass; the detector's verdict alone decides whether
		// each event counts as consumed.
		return gestureDetector.onTouchEvent(event);
	}

}
