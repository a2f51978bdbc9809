/*
 * Shows a Material time picker and returns the chosen time as a zero-padded "HH:mm" string through
 * TimeCallback. The picker starts at the given time, parsed by DateUtils2.timeToCalendar, or at
 * the current time when none is given. showTimePicker is the public entry: it reads the 12/24-hour
 * preference and calls showPicker with no title, input mode or extra button. With holoLight set,
 * the negative button is labelled R.string.btnNow and reopens the picker at the current time after
 * a short delay.
 */
package app.ui;

import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.timepicker.MaterialTimePicker;

import java.util.Calendar;

import app.res.R;
import app.settings2.AppPreferences;
import app.settings2.DateUtils2;

public class TimePickerHelper {

    public interface TimeCallback {
        void onTimeSet(String time);
    }

    private static void showPicker(AppCompatActivity activity, String title, String time, boolean is2424, boolean holoLight, Integer inputMode, TimeCallback timeCallback) {
        Calendar c;
        // A null or empty time falls back to the current time.
        if (TextUtils.isEmpty(time)) {
            c = Calendar.getInstance();
        } else {
            c = DateUtils2.timeToCalendar(time);
        }

        // time format 1 is 24-hour, 0 is 12-hour
        MaterialTimePicker.Builder builder = new MaterialTimePicker.Builder().setTimeFormat(is2424 ? 1 : 0).setHour(c.get(Calendar.HOUR_OF_DAY)).setMinute(c.get(Calendar.MINUTE));
        if (!TextUtils.isEmpty(title)) {
            builder.setTitleText(title);
        }
        if (inputMode != null) builder.setInputMode(inputMode);
        if (holoLight) builder.setNegativeButtonText(activity.getString(R.string.btnNow));

        final MaterialTimePicker dialog = builder.build();

        dialog.show(activity.getSupportFragmentManager(), dialog.toString());
        dialog.addOnPositiveButtonClickListener(v -> onPositiveClick(dialog, timeCallback, v));
        if (holoLight) {
            dialog.addOnNegativeButtonClickListener(v -> updatePickerDelayed(dialog, activity, v));
        }
    }

    private static void onPositiveClick(MaterialTimePicker dialog, TimeCallback timeCallback, View v) {

        int hours = dialog.getHour();
        int minutes = dialog.getMinute();

        // Single digits are padded, so 9 hours and 5 minutes give "09:05"; getHour returns the
        // 24-hour value, so the result stays 24-hour even in 12-hour mode.
        String hourString = hours >= 10 ? hours + "" : "0" + hours;
        String minuteString = minutes >= 10 ? minutes + "" : "0" + minutes;
        String time = hourString + ":" + minuteString;

        timeCallback.onTimeSet(time);
    }

    // reopens the picker set to the current time
    private static void updatePickerDelayed(final MaterialTimePicker dialog, final AppCompatActivity activity, View v) {
        final Calendar c = Calendar.getInstance();
        // new Handler() binds to the calling thread's looper, here the main thread because this
        // runs from a click listener.
        Handler handler = new Handler();

        // The dialog dismisses itself on the negative click; the 100 ms post re-shows it
        // afterwards with the current hour and minute.
        handler.postDelayed(
                new Runnable() {
                    @Override
                    public void run() {
                        dialog.setHour(c.get(Calendar.HOUR_OF_DAY));
                        dialog.setMinute(c.get(Calendar.MINUTE));
                        dialog.show(activity.getSupportFragmentManager(), dialog.toString());
                    }
                }, 100);
    }

    public static void showTimePicker(AppCompatActivity activity, String time, TimeCallback timeCallback) {
        AppPreferences ac = new AppPreferences(activity);
        showPicker(activity, null, time, ac.isTimeFormat(), false, null, timeCallback);
    }
}
