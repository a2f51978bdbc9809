/*
 * Shows a password prompt built from the dialog_password layout on top of the FormDialog base,
 * which supplies the builder, the dialog and the callback. A caller sets the prompt text and the
 * listeners before showing it. OK passes the raw typed text to the callback without closing.
 * Cancel closes first and then notifies.
 */
package lock;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dormevo.lite.tvlexpense.R;

import dialog.FormDialog;

/**
 * Asks for the password. OK hands the typed text to the callback, which decides whether to
 * close; Cancel tells the cancel listener. Back does not close it.
 */
public class PasswordPromptDialog extends FormDialog {

    private final TextView promptView;
    private final EditText passwordField;
    private CancelListener cancelListener;

    public PasswordPromptDialog(Context context) {
        super(context);
        View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_password, null, false);
        promptView = dialogView.findViewById(R.id.password_prompt);
        passwordField = dialogView.findViewById(R.id.password);
        // setCancelable(false) stops Back and outside taps from cancelling, so the two buttons are
        // the only way out.
        builder.setView(dialogView).setCancelable(false)
                .setPositiveButton(common.R.string.ok, null).setNegativeButton(common.R.string.cancel, null);
        dialog = builder.create();
    }

    public void setPromptText(String text) {
        promptView.setText(text);
    }

    public void setCancelListener(CancelListener cancelListener) {
        this.cancelListener = cancelListener;
    }

    @Override
    protected void onPositive() {
        // There is no dismiss here, so the dialog stays open and a wrong password can be typed
        // again unless the callback closes it.
        if (callback != null) {
            callback.onResult(passwordField.getText().toString());
        }
    }

    @Override
    protected void onNegative() {
        dismiss();
        if (cancelListener != null) {
            cancelListener.onCancel();
        }
    }

    public interface CancelListener {
        void onCancel();
    }
}
