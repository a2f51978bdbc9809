/*
 * Draws one calendar day as a number in a cell with a light top line and a right border.
 * Size-dependent values are set in onSizeChanged, and getFocus changes the colors and redraws.
 */
package com.dormevo.ui.calendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class DayView extends View {
	// text to be drawn
	public int dayNumber = 0;
	public int textSize, textColor;
	public int width, height;
	public String date;

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public DayView(Context context, AttributeSet attrs, int day) {
		super(context, attrs);
		// Width, height and text size stay 0 until the first onSizeChanged call.
		width = height = 0;
		textSize = 0;
		textColor = 0;
		dayNumber = day;
	}

	public void getFocus() {
		// Highlights the cell with a grey background and dark text, and requests a redraw so the
		// new text color is used.
		setBackgroundColor(0xffababac);
		textColor = 0xff1d2832;
		invalidate();
	}

	@Override
	public final void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		Paint paint = new Paint();
		paint.setFlags(Paint.ANTI_ALIAS_FLAG);// antialiasing makes the text look
												// smoother
		paint.setAntiAlias(true);

		// draw border
		paint.setColor(0xfff2f2f4);
		canvas.drawLine(0, 0, width, 0, paint);

		// draw right border
		canvas.drawRect(width - 1, 0, width, height, paint);

		// draw text
		paint.setColor(textColor);
		paint.setTextSize(textSize);

		// compute (x, y) so that the text is centered (horizontally, vertically)
		// inside the canvas
		float textWidth = paint.measureText(String.valueOf(dayNumber));
		// Integer division puts the baseline at 4/9 of the height; for example, a height of 90
		// gives 10 + 30 = 40.
		float textY = (height / 9) + (height / 3);
		float textX = (width - textWidth) / 2;
		canvas.drawText(String.valueOf(dayNumber), textX, textY, paint);

	}

	@Override
	public final void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);

		width = w;
		height = h;
		// The text scales with the cell width; for example, a width of 90 gives a text size of 30.
		textSize = w / 3;
	}

	public int getmDayNumber() {
		return dayNumber;
	}

	public void setmDayNumber(int day) {
		dayNumber = day;
	}
}
