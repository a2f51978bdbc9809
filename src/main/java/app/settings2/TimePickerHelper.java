/*
 * Shows a time picker dialog and passes the chosen time to TimeCallback as a zero-padded string.
 * The dialog opens at the time DateUtils2.timeToCalendar reads from modelTimeString, or at the
 * current time when that string is null or empty.
 */
package app.settings2;

import android.app.TimePickerDialog;
import android.content.Context;
import android.text.TextUtils;
import android.widget.TimePicker;

import java.util.Calendar;

/**
 *  ask the time
 *
 */
public class TimePickerHelper {

    public interface TimeCallback {
        void onTimeSelected(String time);
    }
    public static void showTimePicker(Context context, String modelTimeString, boolean is24Hour, TimeCallback callback) {
        Calendar calendar;

        if (TextUtils.isEmpty(modelTimeString)) {
            calendar = Calendar.getInstance();
        } else {
            calendar = DateUtils2.timeToCalendar(modelTimeString);
        }

        TimePickerDialog timePickerDialog = new TimePickerDialog(context, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker timePicker, int hourOfDay, int minute) {
                String time;
                int hour = timePicker.getCurrentHour();
                // Each part is padded to two digits, so hour 7 and minute 5 give "07:05";
                // getCurrentHour returns 0 to 23 whatever is24Hour is, so 2 PM gives "14:05".
                time = hour >= 10 ? ("" + hour) : ("0" + hour);
                time += ":";
                int min = timePicker.getCurrentMinute();
                time += min >= 10 ? ("" + min) : ("0" + min);
                callback.onTimeSelected(time);
            }
        }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), is24Hour);
        timePickerDialog.show();
    }


}
