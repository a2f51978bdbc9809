/*
 * Input dialog that limits text by length and through FileNameInputFilter. On OK it passes
 * non-empty text to the FormDialog result callback and closes. Empty input shows a required-field
 * error and keeps the dialog open.
 */
package dialog;

import android.content.Context;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import app.util2.FileNameInputFilter;
import ui.R;

public class LengthLimitedDialog extends FormDialog {

    private final EditText input;

    public LengthLimitedDialog(Context context, String content) {
        this(context, content, context.getResources().getInteger(R.integer.max_input_length));
    }

    public LengthLimitedDialog(Context context, String content, int maxLength) {
        super(context);
        View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_input, null, false);
        input = dialogView.findViewById(R.id.edit_text);
        input.setText(content);
        // Filters run in array order on each edit: LengthFilter trims to maxLength first, and its
        // output then passes through FileNameInputFilter.
        input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength), new FileNameInputFilter()});
        input.setSelectAllOnFocus(true);
        builder.setView(dialogView).setPositiveButton(common.R.string.ok, null).setNegativeButton(common.R.string.cancel, null);
        dialog = builder.create();
    }

    private boolean isNonEmpty(String text) {
        if (!TextUtils.isEmpty(text)) {
            return true;
        }
        // The error is set on the EditText itself, and returning false keeps the dialog open.
        input.setError(resources.getString(common.R.string.field_required));
        return false;
    }

    @Override
    public void onPositive() {
        String text = input.getText().toString();
        if (isNonEmpty(text)) {
            if (callback != null) {
                callback.onResult(text);
                // With no callback, OK does nothing and the dialog stays open.
                dismiss();
            }
        }
    }
}
