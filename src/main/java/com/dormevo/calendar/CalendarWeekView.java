/*
 * Shows a month as rows of eight cells. Column 0 carries the week number and a summary for the
 * seven days beside it, and columns 1 to 7 carry the days. Here month is 0-based and goes straight
 * into Calendar.MONTH. updateRowCount sets the first weekday, month length and row count, and
 * every change of month, selection or restored state installs a new WeekDayAdapter so its day
 * counter starts again at position 0. The listener supplies week summaries, fills each day cell
 * through onDayBind, hears selection and reselection, and is told of month changes.
 */
package com.dormevo.calendar;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import model.DayCell;

import res.ColorRes;
import res.IdRes;
import res.LayoutRes;

import util.CalendarPrefs;
import util.DateUtil;

import java.util.Calendar;

public class CalendarWeekView extends LinearLayout {
	private int viewWidth = 0;
	private int rowCount = 5;
	private int month = 0;
	private int year = 0;
	private int daysInMonth = 0;
	private int firstDayOfWeek = 0;
	private String selectedDate;
	private Context context;
	private GridView dayGrid;
	private int weekStart;
	private WeekCalendarListener listener;

	public CalendarWeekView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		CalendarPrefs pre = new CalendarPrefs(context);
		weekStart = pre.getFirstDayOfWeek();
		this.month = DateUtil.getMonth(DateUtil.getToday());
		this.year = DateUtil.getYear(DateUtil.getToday());
		// The row count must be set before the adapter is attached, because the adapter reads
		// rowCount, firstDayOfWeek and daysInMonth.
		updateRowCount();
		dayGrid = new UnscrollableGridView(this.context);
		dayGrid.setBackgroundColor(0xffd0d0d2);
		dayGrid.setColumnWidth((this.viewWidth - 12) / 7);
		// Eight columns: the week number plus seven days.
		dayGrid.setNumColumns(8);
		dayGrid.setHorizontalSpacing(1);
		dayGrid.setVerticalSpacing(1);
		dayGrid.setScrollbarFadingEnabled(true);
		this.removeAllViews();
		this.addView(dayGrid);
		dayGrid.setAdapter(new WeekDayAdapter());

	}

	/**
	 * Applies the five-or-six-row rule to the 0-based month. Example: weekStart 1 (Sunday) and a
	 * 30-day month starting Saturday (7) give 7 - 1 = 6 leading cells, 36 in all, so six rows.
	 */
	private void updateRowCount() {
		Calendar calendar = Calendar.getInstance();
		calendar.set(Calendar.YEAR, this.year);
		calendar.set(Calendar.MONTH, this.month);
		calendar.set(Calendar.DAY_OF_MONTH, 1);
		this.firstDayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
		int dayCount = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
		this.daysInMonth = dayCount;
		if (this.firstDayOfWeek != weekStart) {
			int leadingDays = 0;
			if (weekStart < this.firstDayOfWeek) {
				leadingDays = this.firstDayOfWeek - weekStart;
			} else {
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

	/**
	 * Steps back one month, wrapping from 0 to 11 and lowering the year. A fresh adapter restarts
	 * the counter. The listener must be set, because it is then sent the first day of the new
	 * month.
	 */
	public void showPreviousMonth() {
		if (month == 0) {
			month = 11;
			year--;
		} else {
			month--;
		}
		updateRowCount();
		dayGrid.setAdapter(new WeekDayAdapter());
		listener.onMonthChanged(DateUtil.formatDate(year, month, 1));
	}

	/**
	 * Mirror of showPreviousMonth, wrapping from 11 to 0 into the next year.
	 */
	public void showNextMonth() {
		if (month == 11) {
			month = 0;
			year++;
		} else {
			month++;
		}
		updateRowCount();
		dayGrid.setAdapter(new WeekDayAdapter());
		listener.onMonthChanged(DateUtil.formatDate(year, month, 1));
	}

	/**
	 * Rebinding lets the cell whose date matches click itself and become selected.
	 */
	public void setSelectedDate(String selectedDate) {
		this.selectedDate = selectedDate;
		if (dayGrid != null)
			dayGrid.setAdapter(new WeekDayAdapter());
	}

	/** Grid that measures to its full content height instead of scrolling. */
	public class UnscrollableGridView extends GridView {
		public UnscrollableGridView(Context context) {
			super(context);
		}

		@Override
		protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
			// MeasureSpec keeps the size in its low 30 bits, so Integer.MAX_VALUE >> 2 is the
			// largest size it can carry. AT_MOST with that size lets GridView measure every row
			// instead of a scrolling window.
			int heightSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
					MeasureSpec.AT_MOST);
			super.onMeasure(widthMeasureSpec, heightSpec);
		}
	}

	@Override
	public void onRestoreInstanceState(Parcelable state) {
		// The cast needs a CalendarWeekView.CalendarState. Only year and month are restored; the
		// grid is then rebuilt for them.
		CalendarState calendarState = (CalendarState) state;
		super.onRestoreInstanceState(calendarState.getSuperState());
		this.year = calendarState.getYear();
		this.month = calendarState.getMonth();
		updateRowCount();
		dayGrid.setAdapter(new WeekDayAdapter());
	}

	@Override
	public Parcelable onSaveInstanceState() {
		return new CalendarState(super.onSaveInstanceState(), this.year,
				this.month);
	}

	public void setCalendarListener(WeekCalendarListener listener) {
		this.listener = listener;
	}

	/**
	 * getDayHtml returns HTML for a week-number cell, given its first and last dates. onDayBind
	 * receives each day cell's date and views to fill. onMonthChanged gets the first day of the
	 * newly shown month.
	 */
	public interface WeekCalendarListener {
		void onDayReselected(String date);

		void onDaySelected(String date);

		String getDayHtml(String date, String endDay);

		void onDayBind(DayCell dayCell);

		void onMonthChanged(String date);
	}

	/**
	 * Same layout as the month view's saved state, but month here is 0-based. Year is written and
	 * read before month.
	 */
	public static class CalendarState extends View.BaseSavedState {
		public static final Parcelable.Creator<CalendarState> CREATOR = new Parcelable.Creator<CalendarState>() {
			@Override
			public CalendarWeekView.CalendarState createFromParcel(
					Parcel parcel) {
				return new CalendarWeekView.CalendarState(parcel);
			}

			@Override
			public CalendarWeekView.CalendarState[] newArray(
					int size) {
				return new CalendarWeekView.CalendarState[size];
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

		public CalendarState(Parcelable superState, int year,
				int month) {
			super(superState);
			this.year = year;
			this.month = month;
		}
	}

	/**
	 * Produces rowCount * 8 cells from a running date counter and remembers the single selected
	 * view. Cells must be requested in position order from 0, because each call moves the counter
	 * on from where the last one left it.
	 */
	public class WeekDayAdapter extends BaseAdapter {
		private View selectedView;
		private int lastDay = 0;
		private int dayNumber = 0;
		private int cellState = 0;
		private int dayOffset = 0;
		private final String today = DateUtil.getToday();
		private final LayoutInflater inflater;

		public WeekDayAdapter() {
			this.inflater = LayoutInflater.from(context);
		}

		/**
		 * Moves the counter to the next day. Position 0 starts it at the first leading cell, and
		 * the previous month here is month - 1; January gives -1, which the lenient Calendar
		 * treats as December of the year before. cellState 0 runs through the previous month up to
		 * lastDay. The shown month then runs to daysInMonth, after which dayOffset 1 marks
		 * next-month days.
		 */
		private void advanceDate(int position) {
			if (position == 0) {
				if (firstDayOfWeek != weekStart) {
					Calendar calendar = Calendar.getInstance();
					calendar.set(1, year);
					calendar.set(2, month - 1);
					calendar.set(5, 1);
					this.lastDay = calendar
							.getActualMaximum(Calendar.DAY_OF_MONTH);
					int pos = 0;
					if (weekStart < firstDayOfWeek) {
						pos = firstDayOfWeek - weekStart;
					} else {
						pos = 7 - weekStart + firstDayOfWeek;
					}
					// Example: a 31-day previous month with 2 leading cells starts at 31 - 1 = 30.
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
		}

		@Override
		public int getCount() {
			return rowCount * 8;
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
			final View dayView = this.inflater.inflate(LayoutRes.calendar_dayview, parent, false);
			FrameLayout frame = (FrameLayout) dayView.findViewById(IdRes.dayview_frame);
			final LinearLayout layout = (LinearLayout) dayView.findViewById(IdRes.dayview_linear);
			final TextView addRecord = (TextView) dayView.findViewById(IdRes.dayview_addrecord);
			TextView date = (TextView) dayView.findViewById(IdRes.dayview_date);
			TextView day = (TextView) dayView.findViewById(IdRes.dayview_record);
			View vHoliday = dayView.findViewById(IdRes.vHoliday);
			// Column 0 is the week number; it shares its date with column 1.
			int days = position % 8;
			// Example: position 8 (column 0 of row 2) advances to the day after row 1's column 7,
			// and position 9 keeps that same date.
			if (days != 1) {
				advanceDate(position);
			}
			final String localDate = DateUtil.formatDate(year, month + this.dayOffset,
					this.dayNumber);
			if (days == 0) {
				// The week-number cell covers its own date through six days later, and the week
				// number is taken from that last day.
				String endDay = DateUtil.addDays(localDate, 6);
				new StringBuilder().append("endDay:").append(endDay);
				String para = listener.getDayHtml(localDate, endDay);
				day.setText(Html.fromHtml(para));
				int weekNumber = DateUtil.getWeekNumber(endDay, weekStart);
				new StringBuilder().append("weekNumber:").append(weekNumber);
				date.setText(weekNumber + "");
				day.setTextColor(context.getResources().getColor(
						ColorRes.fontColorGray));
				date.setTextColor(context.getResources().getColor(
						ColorRes.fontColorNotCurr));
				layout.setBackgroundColor(context.getResources().getColor(
						ColorRes.bgNotCurrentMonth));
			} else {
				date.setText(this.dayNumber + "");
				date.setTextColor(context.getResources().getColor(
						ColorRes.fontColorCurr));
				day.setTextColor(context.getResources().getColor(
						ColorRes.fontColorGray));
				// The listener fills the record text and the holiday view for this date.
				DayCell dayCell = new DayCell(localDate, day, vHoliday);
				listener.onDayBind(dayCell);
				// Only cells of the shown month get a click handler and today or holiday styling.
				// Leading and trailing cells are dimmed and cannot be selected.
				if (this.dayOffset != 0) {
					day.setTextColor(context.getResources().getColor(
							ColorRes.fontColorNotCurr));
					date.setTextColor(context.getResources().getColor(
							ColorRes.fontColorNotCurr));
					layout.setBackgroundColor(context.getResources().getColor(
							ColorRes.bgNotCurrentMonth));
				} else {
					dayView.setOnClickListener(new View.OnClickListener() {
						private long lastClickTime = 0L;

						// Reports a click within 700 ms of the last call and records this click's
						// time. It is called only on the reselect path, so the click that selected
						// the cell leaves lastClickTime at 0. A second click therefore reports
						// onDayReselected, and a third within 700 ms of it is ignored.
						private boolean isDoubleClick() {
							long time = System.currentTimeMillis() - lastClickTime;
							boolean bDoubleClick = (time < 700) ? true : false;
							lastClickTime = System.currentTimeMillis();
							return bDoubleClick;
						}

						@Override
						public void onClick(View view) {
							selectedDate = localDate;
							if (selectedView == dayView) {
								if (isDoubleClick()) {
									return;
								}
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
							WeekDayAdapter.this.selectedView = dayView;
						}
					});
					// Runs after the handler is set, so the matching cell can select itself on
					// rebind.
					if (localDate.equals(selectedDate)) {
						dayView.performClick();
					}
					if (localDate.equals(this.today)) {
						layout.setBackgroundColor(context.getResources().getColor(ColorRes.bgCurrent));
					}
					if (DateUtil.isHoliday(localDate)) {
						date.setTextColor(context.getResources().getColor(
								ColorRes.fontColorRed));
					}
				}
			}

			return dayView;
		}
	}

}
