/*
 * Builds a seven-column month grid whose cells run from the last days of the previous month,
 * through the shown month, into the next month. computeRowCount finds the first weekday, the month
 * length and whether five or six rows are needed. DayAdapter then reads those fields and walks a
 * day counter cell by cell, so the count must be computed before the adapter is attached. Each
 * cell asks the listener for its text, and a click moves the single selection held by the adapter
 * and reports a first or repeated selection through the listener. Year and month survive
 * recreation through CalendarState.
 */
package com.dormevo.calendar;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import res.ColorRes;
import res.IdRes;
import res.LayoutRes;

import util.CalendarPrefs;
import util.DateUtil;

import java.util.Calendar;

/**
 * Month grid of day cells. Here month is kept 1-based: every Calendar.MONTH set in this class uses
 * month - 1, and month - 2 for the month before.
 */
public class CalendarView extends LinearLayout {
	private int viewWidth = 0;
	private int rowCount = 5;
	private int month = 0;
	private int year = 0;
	private int daysInMonth = 0;
	/**
	 * Calendar.DAY_OF_WEEK value of the month's first day, from Sunday 1 to Saturday 7. It is
	 * compared with weekStart, which must use the same scale.
	 */
	private int firstDayOfWeek = 0;
	/**
	 * Date string of the selected cell, as built by DateUtil.formatDate. A cell whose date equals
	 * it selects itself again when it is bound.
	 */
	private String selectedDate;
	private Context context;
	private GridView dayGrid;
	private int weekStart;
	private CalendarListener listener;

	public CalendarView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		CalendarPrefs pre = new CalendarPrefs(context);
		weekStart = pre.getFirstDayOfWeek();
		// Adding 1 puts the value on this class's 1-based scale. The week view stores the same
		// getMonth result unchanged as its 0-based month.
		this.month = DateUtil.getMonth(DateUtil.getToday()) + 1;
		this.year = DateUtil.getYear(DateUtil.getToday());
	}

	/**
	 * Fills firstDayOfWeek and daysInMonth, then picks five or six rows from the leading cells
	 * plus the month's days. Example: weekStart 2 (Monday) and a 31-day month starting Sunday (1)
	 * give 7 - 2 + 1 = 6 leading cells, 37 in all, so six rows. A month starting on weekStart has
	 * no leading cells and gets five rows, since 31 days fit in 35.
	 */
	private void computeRowCount() {
		Calendar calendar = Calendar.getInstance();
		calendar.set(Calendar.YEAR, this.year);
		calendar.set(Calendar.MONTH, this.month - 1);
		// Day 1 is set so that DAY_OF_WEEK below gives the weekday of the month's first day.
		calendar.set(Calendar.DAY_OF_MONTH, 1);
		this.firstDayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
		int dayCount = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
		this.daysInMonth = dayCount;
		if (this.firstDayOfWeek != weekStart) {
			int leadingDays = 0;
			if (weekStart < this.firstDayOfWeek) {
				leadingDays = this.firstDayOfWeek - weekStart;
			} else {
				// Wraps around the week when the first day comes before weekStart in Sunday-based
				// order.
				leadingDays = 7 - weekStart + this.firstDayOfWeek;
			}
			dayCount += leadingDays;
			if (dayCount <= 35) {
				this.rowCount = 5;
				return;
			}
			this.rowCount = 6;
			return;
		}
		this.rowCount = 5;
	}

	@Override
	public void onRestoreInstanceState(Parcelable state) {
		// The cast needs the CalendarView.CalendarState this class saves. Only year and month come
		// back, and the grid reads them when onSizeChanged first builds it.
		CalendarState calendarState = (CalendarState) state;
		super.onRestoreInstanceState(calendarState.getSuperState());
		this.year = calendarState.getYear();
		this.month = calendarState.getMonth();
		new StringBuilder().append("mMonth2:").append(this.month);
	}

	@Override
	public Parcelable onSaveInstanceState() {
		new StringBuilder().append("mMonth1:").append(this.month);
		return new CalendarState(super.onSaveInstanceState(), this.year,
				this.month);
	}

	@Override
	protected void onSizeChanged(int width, int height, int oldwidth,
			int oldheight) {
		super.onSizeChanged(width, height, oldwidth, oldheight);
		this.viewWidth = width;
		// The grid is built only on the first size change, so later size changes keep the original
		// column width.
		if (this.dayGrid == null) {
			this.dayGrid = new GridView(this.context);
			// The row count must be current before the adapter is set, because getCount and
			// getView read rowCount, firstDayOfWeek and daysInMonth.
			computeRowCount();
			this.dayGrid.setBackgroundColor(0xffd0d0d2);
			// Subtracts the six 2-pixel gaps between seven columns. A width of 712 gives (712 -
			// 12) / 7 = 100 per column.
			this.dayGrid.setColumnWidth((this.viewWidth - 12) / 7);
			this.dayGrid.setNumColumns(7);
			this.dayGrid.setHorizontalSpacing(2);
			this.dayGrid.setVerticalSpacing(2);
			this.dayGrid.setScrollbarFadingEnabled(true);
			this.dayGrid.setAdapter(new DayAdapter());
			removeView(this.dayGrid);
			addView(this.dayGrid);
		}
	}

	public void setCalendarListener(CalendarListener listener) {
		this.listener = listener;
	}

	/**
	 * getDayContent supplies each cell's record text and is called for every bound cell, so a
	 * listener must be set before the grid binds its cells.
	 */
	public interface CalendarListener {
		void onDayReselected(String date);

		void onDaySelected(String date);

		String getDayContent(String date);
	}

	/**
	 * Saved state carrying year and the 1-based month. The parcel constructor must read year and
	 * then month, the order writeToParcel writes them.
	 */
	public static class CalendarState extends View.BaseSavedState {
		public static final Parcelable.Creator<CalendarState> CREATOR = new Parcelable.Creator<CalendarState>() {
			@Override
			public CalendarView.CalendarState createFromParcel(Parcel parcel) {
				return new CalendarView.CalendarState(parcel);
			}

			@Override
			public CalendarView.CalendarState[] newArray(int size) {
				return new CalendarView.CalendarState[size];
			}
		};
		private final int month;
		private final int year;

		private CalendarState(Parcel parcel) {
			super(parcel);
			this.year = parcel.readInt();
			this.month = parcel.readInt();
		}

		public int getMonth() {
			return this.month;
		}

		public int getYear() {
			return this.year;
		}

		@Override
		public void writeToParcel(Parcel parcel, int flags) {
			super.writeToParcel(parcel, flags);
			parcel.writeInt(this.year);
			parcel.writeInt(this.month);
		}

		public CalendarState(Parcelable superState, int year, int month) {
			super(superState);
			this.year = year;
			this.month = month;
		}
	}

	/**
	 * Produces rowCount * 7 cells from a running date counter in lastDay, dayNumber, cellState and
	 * dayOffset, and remembers the one selected cell view. cellState 0 means the counter is in the
	 * previous month. cellState 1 means the shown month, or the next month once dayOffset is 1.
	 * dayOffset is added to month when each cell's date is formatted.
	 */
	public class DayAdapter extends BaseAdapter {
		private View selectedView;
		private int lastDay = 0;
		private int dayNumber = 0;
		private int cellState = 0;
		private int dayOffset = 0;
		/**
		 * Captured once, when the adapter is created.
		 */
		private final String today = DateUtil.getToday();
		private final LayoutInflater inflater;

		public DayAdapter() {
			this.inflater = LayoutInflater.from(context);
		}

		@Override
		public int getCount() {
			return rowCount * 7;
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0L;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Cells are laid out in order; the day counter advances with each call.
			if (position == 0) {
				// Fields 1, 2 and 5 are Calendar.YEAR, MONTH and DAY_OF_MONTH. month - 2 selects
				// the previous month on the 0-based scale. For January, the lenient Calendar rolls
				// -1 back to December of the year before.
				if (firstDayOfWeek != weekStart) {
					Calendar calendar = Calendar.getInstance();
					calendar.set(1, year);
					calendar.set(2, month - 2);
					calendar.set(5, 1);
					this.lastDay = calendar
							.getActualMaximum(Calendar.DAY_OF_MONTH);
					int pos = 0;
					if (weekStart < firstDayOfWeek) {
						pos = firstDayOfWeek - weekStart;
					} else {
						pos = 7 - weekStart + firstDayOfWeek;
					}
					// The pos leading cells end on lastDay, so the first one shows lastDay - (pos
					// - 1). Example: a 30-day previous month with 3 leading cells starts at 28,
					// then 29 and 30, then the shown month's 1.
					pos = pos - 1;
					this.dayNumber = (this.lastDay - pos);
					this.cellState = 0;
					this.dayOffset = -1;
				} else {
					this.dayNumber = 1;
					this.cellState = 1;
					this.dayOffset = 0;
				}
			} else if (this.cellState == 0) {
				if (this.dayNumber < this.lastDay) {
					this.dayNumber = (1 + this.dayNumber);
				} else {
					this.dayNumber = 1;
					this.cellState = 1;
					this.dayOffset = 0;
				}
			} else if (this.dayNumber < daysInMonth) {
				this.dayNumber = (1 + this.dayNumber);
			} else {
				this.dayNumber = 1;
				this.dayOffset = 1;
			}

			final String localDate = DateUtil.formatDate(year, month + this.dayOffset,
					this.dayNumber);
			// A new cell view is inflated on every call and convertView is not reused, so each
			// cell gets its own fresh views and click handler.
			final View dayView = this.inflater.inflate(
					LayoutRes.calendar_dayview, null);
			FrameLayout frame = (FrameLayout) dayView
					.findViewById(IdRes.dayview_frame);
			final LinearLayout layout = (LinearLayout) dayView
					.findViewById(IdRes.dayview_linear);
			final TextView addRecord = (TextView) dayView
					.findViewById(IdRes.dayview_addrecord);
			TextView date = (TextView) dayView
					.findViewById(IdRes.dayview_date);
			TextView day = (TextView) dayView
					.findViewById(IdRes.dayview_record);
			String para = listener.getDayContent(localDate);
			day.setText(para);
			date.setText(this.dayNumber + "");
			day.setTextColor(context.getResources().getColor(
					ColorRes.fontColorGreen));
			date.setTextColor(context.getResources().getColor(
					ColorRes.fontColorCurr));
			// Cells outside the shown month are dimmed. The today and holiday checks below run
			// afterward and override the background and the date color.
			if (this.dayOffset != 0) {
				day.setTextColor(context.getResources().getColor(
						ColorRes.fontColorNotCurr));
				date.setTextColor(context.getResources().getColor(
						ColorRes.fontColorNotCurr));
				layout.setBackgroundColor(context.getResources().getColor(
						ColorRes.bgNotCurrentMonth));
			}
			if (localDate.equals(this.today)) {
				layout.setBackgroundColor(context.getResources().getColor(
						ColorRes.bgCurrent));
			}
			if (DateUtil.isHoliday(localDate)) {
				date.setTextColor(context.getResources().getColor(
						ColorRes.fontColorRed));
			}
			// The first click on a cell hides its record layout, shows the add-record view,
			// reports onDaySelected and restores the previously selected cell. A click on the cell
			// already selected only reports onDayReselected.
			dayView.setOnClickListener(new View.OnClickListener() {
				String date = localDate;

				@Override
				public void onClick(View view) {
					selectedDate = date;
					if (selectedView == dayView) {
						listener.onDayReselected(selectedDate);
					} else {
						layout.setVisibility(View.INVISIBLE);
						addRecord.setVisibility(View.VISIBLE);
						listener.onDaySelected(selectedDate);
						if (selectedView != null) {
							selectedView
									.findViewById(IdRes.dayview_linear)
									.setVisibility(View.VISIBLE);
							selectedView
									.findViewById(IdRes.dayview_addrecord)
									.setVisibility(View.INVISIBLE);
						}
					}
					DayAdapter.this.selectedView = dayView;
				}
			});

			// Restores the selection when the grid rebinds: the matching cell clicks itself, which
			// also sets selectedView.
			if (localDate.equals(selectedDate)) {
				dayView.performClick();
			}
			return dayView;
		}
	}
}
