/*
 * Drives the text-entry form of the time picker: two chip inputs backed by one shared TimeModel,
 * plus a period toggle that is shown only when model.format is 0. Typed digits flow through text
 * watchers into the model. updateTexts writes model values back into the chips with the watchers
 * detached, which prevents feedback. Clicking a chip calls onSelectionChanged with the chip's tag;
 * it records the selection in the model and checks the matching chip. The constructor wires views,
 * filters, delegates and chipSync, then initialize writes the first texts and binds chipSync; show
 * and hide switch the container on and off.
 */
package com.google.android.material.timepicker;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

import com.google.android.material.R;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.color.MaterialColors;
import com.google.android.material.internal.TextWatcherAdapter;
import com.google.android.material.internal.ViewUtils;

import java.lang.reflect.Field;
import java.util.Locale;

class ChipTimeInputController implements TimePickerView.OnSelectionChange, TimePickerPresenter {

  /**
   * Shared with the rest of the picker; selection, period, hour and minute are read and written
   * here.
   */
  private final TimeModel model;
  private final ChipTextInputComboView hourChip;
  private final ChipTextInputComboView minuteChip;
  private final LinearLayout container;
  private final TimePickerTextInputKeyController chipSync;
  private final EditText minuteInput;
  private final EditText hourInput;

  /**
   * Stays null unless model.format is 0, and updateSelectedPeriod checks for that.
   */
  private MaterialButtonToggleGroup periodToggle;

  /**
   * Attached to minuteInput, so text in minuteChip becomes the model hour. Cleared text sets 0,
   * and unparseable text is ignored, which leaves the model unchanged.
   */
  private final TextWatcher hourTextWatcher =
      new TextWatcherAdapter() {
        @Override
        public void afterTextChanged(Editable s) {
          try {
            if (TextUtils.isEmpty(s)) {
              model.setHour(0);
              return;
            }

            int hour = Integer.parseInt(s.toString());

            model.setHour(hour);

          } catch (NumberFormatException ignored) { }
        }
      };

  /**
   * Attached to hourInput, so text in hourChip becomes the model minute, with the same rules for
   * empty and unparseable text.
   */
  private final TextWatcher minuteTextWatcher =
      new TextWatcherAdapter() {
        @Override
        public void afterTextChanged(Editable s) {
          try {
            if (TextUtils.isEmpty(s)) {
              model.setMinute(0);

              return;
            }

            int minutes = Integer.parseInt(s.toString());

            model.setMinute(minutes);

          } catch (NumberFormatException ignored) { }
        }
      };

  public ChipTimeInputController(LinearLayout container, TimeModel model) {
    this.container = container;
    this.model = model;

    final Resources res = container.getResources();

    // hourChip is bound to the minute input and labelled minute, while minuteChip is bound to the
    // hour input and labelled hour; the rest of the class keeps this pairing.
    hourChip = container.findViewById(R.id.material_minute_text_input);
    minuteChip = container.findViewById(R.id.material_hour_text_input);

    TextView minuteLabel = minuteChip.findViewById(R.id.material_label);
    TextView hourLabel = hourChip.findViewById(R.id.material_label);

    hourLabel.setText(res.getString(R.string.material_timepicker_minute));
    minuteLabel.setText(res.getString(R.string.material_timepicker_hour));

    // The click listener passes these tags to onSelectionChanged: 12 checks hourChip and 10 checks
    // minuteChip.
    hourChip.setTag(R.id.selection_type, Integer.valueOf(12));
    minuteChip.setTag(R.id.selection_type, Integer.valueOf(10));

    if (model.format == 0) initPeriodToggle();

    View.OnClickListener listener =
        new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            onSelectionChanged((Integer) v.getTag(R.id.selection_type));
          }
        };

    minuteChip.setOnClickListener(listener);
    hourChip.setOnClickListener(listener);

    // Each filter matches the field its chip displays: minuteChip holds the hour and hourChip the
    // minute.
    minuteChip.addInputFilter(model.getHourInputValidator());
    hourChip.addInputFilter(model.getMinuteInputValidator());

    minuteInput = minuteChip.getTextInput().getEditText();
    hourInput = hourChip.getTextInput().getEditText();

    // Only older platforms get the reflective cursor tint.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {

      int primaryColor = MaterialColors.getColor(container, R.attr.colorPrimary);

      tintCursor(minuteInput, primaryColor);
      tintCursor(hourInput, primaryColor);
    }

    chipSync = new TimePickerTextInputKeyController(minuteChip, hourChip, model);

    // The spoken description is rebuilt from the model each time, so it follows the current hour
    // without extra updates.
    minuteChip.setChipDelegate(
        new ClickActionDelegate(
            container.getContext(),
            R.string.material_hour_selection) {
          @Override
          public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
            super.onInitializeAccessibilityNodeInfo(host, info);
            info.setContentDescription(
                host.getResources()
                    .getString(
                        model.getHourContentDescriptionResId(),
                        String.valueOf(model.getHourForDisplay())));
          }
        });

    hourChip.setChipDelegate(
        new ClickActionDelegate(
            container.getContext(),
            R.string.material_minute_selection) {
          @Override
          public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
            super.onInitializeAccessibilityNodeInfo(host, info);
            info.setContentDescription(
                host.getResources()
                    .getString(
                        R.string.material_minute_suffix, String.valueOf(model.minute)));
          }
        });

    // Must run last, because it needs the edit texts, watchers and chipSync that the lines above
    // create.
    initialize();
  }

  @Override
  public void show() {
    container.setVisibility(View.VISIBLE);
    // Replays the stored selection, so the checked chip and the period match the model when the
    // form is shown again.
    onSelectionChanged(model.selection);
  }

  @Override
  public void invalidate() {
    updateTexts(model);
  }

  @Override
  public void onSelectionChanged(int selection) {
    // Written to the shared model, so a later show or refreshSelection restores it.
    model.selection = selection;

    hourChip.setChecked(selection == 12);

    minuteChip.setChecked(selection == 10);

    updateSelectedPeriod();
  }

  @Override
  public void hide() {
    // Hides the soft keyboard from whichever field has focus before the container disappears.
    View focused = container.getFocusedChild();
    if (focused != null) {
      ViewUtils.hideKeyboard(focused, false);
    }
    container.setVisibility(View.GONE);
  }

  public void clearSelection() {
    hourChip.setChecked(false);
    minuteChip.setChecked(false);
  }

  public void initialize() {
    addTextWatchers();
    updateTexts(model);
    chipSync.bind();
  }

  /**
   * Unlike onSelectionChanged, this reads the model without writing to it and leaves the period
   * toggle alone.
   */
  public void refreshSelection() {
    hourChip.setChecked(model.selection == 12);
    minuteChip.setChecked(model.selection == 10);
  }

  private void addTextWatchers() {
    minuteInput.addTextChangedListener(hourTextWatcher);
    hourInput.addTextChangedListener(minuteTextWatcher);
  }

  private void onPeriodToggled(MaterialButtonToggleGroup group, int checkedId, boolean isChecked) {
    // The toggle also reports the button being unchecked; skipping those events leaves only the
    // newly checked button to set the period.
    if (!isChecked) return;

    // The PM button maps to period 1, and any other checked button maps to 0.
    int pos = checkedId == R.id.material_clock_period_pm_button ? 1 : 0;

    model.setPeriod(pos);
  }

  private void removeTextWatchers() {
    minuteInput.removeTextChangedListener(hourTextWatcher);
    hourInput.removeTextChangedListener(minuteTextWatcher);
  }

  private static void tintCursor(EditText editText, int color) {

    // Reaches TextView internals by reflection and swaps in a tinted cursor; any failure is
    // swallowed and the default cursor stays.
    try {

      Context context = editText.getContext();

      Field cursorDrawableResField = TextView.class.getDeclaredField("mCursorDrawableRes");

      cursorDrawableResField.setAccessible(true);

      int drawableResId = cursorDrawableResField.getInt(editText);

      Field editorField = TextView.class.getDeclaredField("mEditor");

      editorField.setAccessible(true);

      Object editor = editorField.get(editText);

      Field cursorDrawableField = editor.getClass().getDeclaredField("mCursorDrawable");

      cursorDrawableField.setAccessible(true);

      Drawable drawable = AppCompatResources.getDrawable(context, drawableResId);

      drawable.setColorFilter(color, PorterDuff.Mode.SRC_IN);

      cursorDrawableField.set(editor, new Drawable[] { drawable, drawable });

    } catch (Throwable ignored) {

    }
  }

  private void updateTexts(TimeModel model) {
    // The watchers are detached first, so the setText calls below do not feed setHour or setMinute
    // back into the model.
    removeTextWatchers();

    Resources res = container.getResources();

    Configuration config = res.getConfiguration();

    final Locale locale = config.locale;
    final String format = "%02d";

    // For example, model.minute 5 formats as 05 in the configured locale and goes to hourChip,
    // while the display hour goes to minuteChip.
    String hour = String.format(locale, format, Integer.valueOf(model.minute));
    String minute = String.format(locale, format, Integer.valueOf(model.getHourForDisplay()));

    hourChip.setText(hour);
    minuteChip.setText(minute);

    addTextWatchers();
    updateSelectedPeriod();
  }

  private void initPeriodToggle() {
    periodToggle = container.findViewById(R.id.material_clock_period_toggle);

    // Added only when format is 0; checked events go to onPeriodToggled.
    periodToggle.addOnButtonCheckedListener((group, checkedId, isChecked) -> {
      onPeriodToggled(group, checkedId, isChecked);
    });

    periodToggle.setVisibility(View.VISIBLE);
    updateSelectedPeriod();
  }

  private void updateSelectedPeriod() {
    int selectedPeriodId;

    // There is no toggle when format is not 0, so there is nothing to sync.
    if (periodToggle == null) return;

    if (model.period == 0) {
      selectedPeriodId = R.id.material_clock_period_am_button;
    } else selectedPeriodId = R.id.material_clock_period_pm_button;

    periodToggle.check(selectedPeriodId);
  }

}
