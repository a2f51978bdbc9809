/*
 * Free-text input dialog prefilled with initialText and capped at maxLength characters. On OK it
 * checks the text through isValid and passes it to the FormDialog result callback, then closes;
 * Cancel just closes.
 */
package dialog;

import android.content.Context;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;

import ui.R;

public class OptionalInputDialog extends FormDialog {

    private final TextInputLayout inputLayout;
    private final EditText editText;
    private boolean optional = true;

    public OptionalInputDialog(Context context, String initialText) {
        // The default length cap comes from the max_input_length integer resource.
        this(context, initialText, context.getResources().getInteger(R.integer.max_input_length));
    }

    public OptionalInputDialog(Context context, String initialText, int maxLength) {
        super(context);
        View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_input, null, false);
        inputLayout = dialogView.findViewById(R.id.text_input_layout);
        editText = dialogView.findViewById(R.id.edit_text);
        editText.setText(initialText);
        // Only the LengthFilter is set, and it replaces any filters from the layout. Text beyond
        // maxLength is cut off as it is entered: with maxLength 5, typing "abcdefg" leaves
        // "abcde".
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        editText.setSelectAllOnFocus(true);
        builder.setView(dialogView).setPositiveButton(common.R.string.ok, null).setNegativeButton(common.R.string.cancel, null);
        dialog = builder.create();
    }

    private boolean isValid(String text) {
        if (optional) {
            return true;
        }
        if (!TextUtils.isEmpty(text)) {
            return true;
        }
        // The error is shown on the EditText itself, not on the surrounding TextInputLayout.
        editText.setError(resources.getString(common.R.string.field_required));
        return false;
    }

    @Override
    public void onPositive() {
        String text = editText.getText().toString();
        if (isValid(text)) {
            // With no callback, OK neither reports nor closes.
            if (callback != null) {
                callback.onResult(text);
                dialog.dismiss();
            }
        }
    }
}
