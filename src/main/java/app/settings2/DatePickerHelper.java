/*
 * Shows a date picker dialog preset to a stored yyyy-MM-dd date, or to today when none is given.
 * When the user confirms a date, the listener receives it as a zero-padded yyyy-MM-dd string. On
 * Lollipop and later, the picker's first weekday comes from the app's preferences.
 */
package app.settings2;

import android.app.DatePickerDialog;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.widget.DatePicker;

import java.util.Calendar;

public class DatePickerHelper {

    public interface DateSelectListener {
        void onDateSelected(String date);
    }

    public static void show(Context context, String selectedDate, final DateSelectListener listener) {
        Calendar c;

        AppPreferences prefs = new AppPreferences(context);

        if (TextUtils.isEmpty(selectedDate)) {
            c = Calendar.getInstance();
        } else {
            // If the date cannot be parsed, toCalendar leaves its instance at the current time, so
            // the dialog opens on today.
            c = DateUtils2.toCalendar(selectedDate);
        }

        DatePickerDialog d = new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                String month = "";
                String day = "";

                // The picker's month is zero-based, so one is added before padding: index 2
                // becomes "03" and index 10 becomes "11".
                if (view.getMonth() + 1 >= 10) {
                    month = month + (view.getMonth() + 1);
                } else {
                    month = month + "0" + (view.getMonth() + 1);
                }

                // Days below 10 get a leading zero, so day 7 becomes "07" and the result always
                // has the fixed yyyy-MM-dd width.
                if (view.getDayOfMonth() >= 10) {
                    day = day + view.getDayOfMonth();
                } else {
                    day = day + "0" + view.getDayOfMonth();
                }

                String date = view.getYear() + "-" + month + "-" + day;
                listener.onDateSelected(date);
            }
        }, c.get(Calendar.YEAR), c.get(Calendar.MONTH),
                c.get(Calendar.DAY_OF_MONTH));

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            d.getDatePicker().setFirstDayOfWeek(prefs.getFirstDayOfWeek());
        }

        d.show();
    }
}
