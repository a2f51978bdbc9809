/*
 * Draws one calendar day cell by hand: a light top line and right edge, the day number centered in
 * the upper part, and the subtitle lower down when it is non-empty. Text size follows the width
 * set in onSizeChanged. getFocus switches the background and number color and redraws.
 */
package com.dormevo.calendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class DayView extends View {
	private int width = 0;
	private int height = 0;
	private int dayNumber = 0;
	private String subtitle;
	private int textSize = 0;
	private int textColor = 0;
	private String date;

	public DayView(Context context, AttributeSet attrs,
			int dayNumber) {
		super(context, attrs);
		this.dayNumber = dayNumber;
	}

	public String getDate() {
		return this.date;
	}

	public void getFocus() {
		setBackgroundColor(0xffababac);
		this.textColor = 0xff1d2832;
		invalidate();
	}

	public int getmDayNumber() {
		return this.dayNumber;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		Paint paint = new Paint();
		paint.setFlags(Paint.ANTI_ALIAS_FLAG);
		paint.setAntiAlias(true);
		paint.setColor(0xfff2f2f4);
		canvas.drawLine(0.0F, 0.0F, this.width, 0.0F, paint);
		// A 1-pixel-wide rectangle at the right edge serves as the column divider.
		canvas.drawRect(-1 + this.width, 0.0F, this.width, this.height,
				paint);
		paint.setColor(this.textColor);
		paint.setTextSize(this.textSize);
		float textWidth = paint.measureText(String.valueOf(this.dayNumber));
		float textX = (this.width - textWidth) / 2.0F;
		// Baseline at height/3 + height/9 with integer division. A height of 90 puts it at 30 + 10
		// = 40.
		canvas.drawText(String.valueOf(this.dayNumber), textX,
				this.height / 3 + this.height / 9, paint);
		if (this.subtitle != null) {
			if (this.subtitle.equals(""))
				return;
			paint.setColor(0xff009d59);
			// The subtitle is 7 units smaller than the number, with its baseline at height/2 +
			// height/3, for example 45 + 30 = 75 for a height of 90.
			paint.setTextSize(this.textSize - 7);
			float subtitleWidth = paint.measureText(this.subtitle);
			float subtitleX = (this.width - subtitleWidth) / 2.0F;
			canvas.drawText(this.subtitle, subtitleX,
					this.height / 2 + this.height / 3, paint);
		}
	}

	@Override
	protected void onSizeChanged(int w, int h,
			int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		this.width = w;
		this.height = h;
		// Example: a width of 90 gives a text size of 30.
		this.textSize = (w / 3);
	}

	public void setDate(String date) {
		this.date = date;
	}

	public void setmDayNumber(int dayNumber) {
		this.dayNumber = dayNumber;
	}
}
