package com.dormevo.calendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Cell drawn by hand: the day number is centred with an optional subtitle below it. A top line and
 * a 1 px right edge act as separators.
 */
public class DayView extends View {
	private int width = 0;
	private int height = 0;
	private int dayNumber = 0;
	private String subtitle;
	private int textSize = 0;
	/**
	 * A colour of 0 is fully transparent, so the number stays invisible until getFocus sets
	 * textColor.
	 */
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
		setBackgroundColor(-5526612);
		this.textColor = -14866382;
		invalidate();
	}

	public int getmDayNumber() {
		return this.dayNumber;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		Paint paint = new Paint();
		paint.setFlags(1);
		paint.setAntiAlias(true);
		paint.setColor(-855308);
		canvas.drawLine(0.0F, 0.0F, this.width, 0.0F, paint);
		canvas.drawRect(-1 + this.width, 0.0F, this.width, this.height,
				paint);
		paint.setColor(this.textColor);
		paint.setTextSize(this.textSize);
		float f1 = paint.measureText(String.valueOf(this.dayNumber));
		String s1 = String.valueOf(this.dayNumber);
		float f2 = (this.width - f1) / 2.0F;
		// Baselines use integer division. A height of 90 puts the number at 30 + 10 = 40 and the
		// subtitle at 45 + 30 = 75.
		canvas.drawText(s1, f2,
				this.height / 3 + this.height / 9, paint);
		if (this.subtitle != null) {
			if (this.subtitle.equals(""))
				return;
			paint.setColor(-16736935);
			paint.setTextSize(this.textSize - 7);
			float f3 = paint.measureText(this.subtitle);
			String s2 = this.subtitle;
			float f4 = (this.width - f3) / 2.0F;
			canvas.drawText(s2, f4,
					this.height / 2 + this.height / 3, paint);
		}
	}

	@Override
	protected void onSizeChanged(int w, int h,
			int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		this.width = w;
		this.height = h;
		// Text size tracks width, so a 90 px wide cell draws the number at 30 px and the subtitle
		// at 23 px.
		this.textSize = (w / 3);
	}

	public void setDate(String date) {
		this.date = date;
	}

	public void setmDayNumber(int dayNumber) {
		this.dayNumber = dayNumber;
	}
}
