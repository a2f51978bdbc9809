/*
 * Text-entry dialog that runs in add mode when created with empty content and in edit mode
 * otherwise. FormDialog's show listener sends Save to onPositive and the neutral Delete button to
 * onNeutral. Save checks that the text is not empty and passes it to the add or edit callback.
 * Delete reports through the cancel callback.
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

public class EditDialog extends FormDialog {

    private AddCallback addCallback;
    private EditCallback editCallback;
    private EditCancelCallback cancelCallback;
    private final boolean editMode;
    private final TextInputLayout inputLayout;
    private final EditText editText;

    public EditDialog(Context context, String content) {
        // The default length cap comes from the max_input_length integer resource.
        this(context, content, context.getResources().getInteger(R.integer.max_input_length));
    }

    public EditDialog(Context context, String content, int maxLength) {
        super(context);
        View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_input, null, false);
        builder.setView(dialogView).setPositiveButton(common.R.string.save, null);
        inputLayout = dialogView.findViewById(R.id.text_input_layout);
        editText = dialogView.findViewById(R.id.edit_text);
        // setFilters replaces any filters from the layout, so the LengthFilter is the only one,
        // and input beyond maxLength is cut off as it is entered.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        editText.setSelectAllOnFocus(true);
        // Existing content means an edit, which also gets a neutral button
        if (!TextUtils.isEmpty(content)) {
            editMode = true;
            editText.setText(content);
            // This button gets a null listener; FormDialog.show later rebinds it to onNeutral.
            builder.setNeutralButton(common.R.string.delete, null);
        } else {
            editMode = false;
        }
        // The dialog is created only after every builder call, because later builder changes would
        // not reach it.
        dialog = builder.create();
    }

    private boolean isInputValid() {
        // Only an empty string fails; input made only of spaces passes. The error is shown on the
        // TextInputLayout.
        if (TextUtils.isEmpty(editText.getText().toString())) {
            inputLayout.setError(resources.getString(common.R.string.field_required));
            return false;
        }
        return true;
    }

    @Override
    public void onNeutral() {
        // Only edit mode acts: the Delete button reports through the cancel callback and then
        // closes the dialog. In add mode a neutral click is ignored.
        if (editMode) {
            if (cancelCallback != null) {
                cancelCallback.onCancel();
            }
            dismiss();
        }
    }

    @Override
    public void onPositive() {
        String text = editText.getText().toString();
        // Each dismiss sits inside its callback check, so when the current mode has no callback,
        // Save leaves the dialog open.
        if (isInputValid()) {
            if (editMode) {
                if (editCallback != null) {
                    editCallback.onEdit(text);
                    dismiss();
                }
            } else {
                if (addCallback != null) {
                    addCallback.onAdd(text);
                    dismiss();
                }
            }
        }
    }

    public void setAddCallback(AddCallback addCallback) {
        this.addCallback = addCallback;
    }

    public void setCancelCallback(EditCancelCallback cancelCallback) {
        this.cancelCallback = cancelCallback;
    }

    public void setEditCallback(EditCallback editCallback) {
        this.editCallback = editCallback;
    }

    public interface AddCallback {
        void onAdd(String text);
    }

    public interface EditCallback {
        void onEdit(String text);
    }

    public interface EditCancelCallback {
        void onCancel();
    }
}
