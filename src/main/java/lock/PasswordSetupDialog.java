/*
 * Collects a new password in two fields and accepts it only when they match exactly, passing it to
 * the inherited callback and then closing.
 */
package lock;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.dormevo.lite.tvlexpense.R;

import dialog.FormDialog;

/**
 * Asks for a new password twice; OK hands it to the callback when both match. Both empty clears
 * the password.
 */
public class PasswordSetupDialog extends FormDialog {

    private final EditText passwordField;
    private final EditText confirmField;

    public PasswordSetupDialog(Context context) {
        super(context);
        View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_password_setup, null, false);
        passwordField = dialogView.findViewById(R.id.password);
        confirmField = dialogView.findViewById(R.id.password_confirm);
        builder.setTitle(R.string.prefPassword).setView(dialogView)
                .setPositiveButton(common.R.string.ok, null).setNegativeButton(common.R.string.cancel, null);
        dialog = builder.create();
    }

    @Override
    protected void onPositive() {
        String password = passwordField.getText().toString();
        // The comparison is exact. "abc" and "abd" set an error on the confirm field and return
        // with the dialog still open. Two empty fields are equal, so "" reaches the callback.
        if (!password.equals(confirmField.getText().toString())) {
            confirmField.setError(resources.getString(R.string.passwordMismatch));
            return;
        }
        if (callback != null) {
            callback.onResult(password);
        }
        // Closes only after the callback has run.
        dismiss();
    }
}
