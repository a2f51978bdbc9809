/*
 * Dialog for entering an email address, prefilled with the given value. OK passes the text to
 * FormDialog's result callback when it is empty or matches Android's EMAIL_ADDRESS pattern;
 * otherwise the field shows an error.
 */
package dialog;

import android.content.Context;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import ui.R;

public class EmailDialog extends FormDialog {

    private final EditText emailField;

    public EmailDialog(Context context, String email) {
        super(context);
        View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_email, null, false);
        emailField = dialogView.findViewById(R.id.edit_text);
        emailField.setText(email);
        emailField.setSelectAllOnFocus(true);
        builder.setTitle(labels.R.string.email).setView(dialogView).setPositiveButton(common.R.string.ok, null).setNegativeButton(common.R.string.cancel, null);
        dialog = builder.create();
    }

    private boolean isValidEmail(String email) {
        if (!(TextUtils.isEmpty(email) || Patterns.EMAIL_ADDRESS.matcher(email).matches())) {
            emailField.setError(context.getString(common.R.string.invalid_email));
            return false;
        }
        return true;
    }

    @Override
    public void onPositive() {
        String email = emailField.getText().toString();
        if (isValidEmail(email)) {
            if (callback != null) {
                callback.onResult(email);
                // The dialog closes only after the callback runs; with no callback set, OK leaves
                // it open.
                dialog.dismiss();
            }
        }
    }
}
