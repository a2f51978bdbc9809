/*
 * Wraps an AlertDialog with OK and Cancel buttons, routing their clicks to optional callbacks once
 * the dialog is shown. Cancel runs its callback if one is set and always closes the dialog. OK
 * closes only after a confirm callback has run, so with no OK callback the button does nothing.
 */
package dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

public class ActionDialog extends BaseDialog {

    private CancelCallback cancelCallback;
    private OkCallback okCallback;

    public ActionDialog(Context context) {
        super(context);
        // The buttons get null listeners here. The handlers set in setupListeners replace each
        // button's click listener entirely, so the dialog no longer closes by itself and each
        // handler decides when to dismiss.
        dialog = builder.setPositiveButton(common.R.string.ok, null).setNegativeButton(common.R.string.cancel, null).create();
        setupListeners();
    }

    private void onCancel() {
        if (cancelCallback != null) {
            cancelCallback.onCancel();
        }
        dismiss();
    }

    private void onOk() {
        if (okCallback != null) {
            okCallback.onConfirm();
            dismiss();
        }
    }

    private void setupListeners() {
        // Buttons exist only after show, so handlers are attached in the show listener.
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                AlertDialog alertDialog = (AlertDialog) dialogInterface;
                alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onOk();
                    }
                });
                alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onCancel();
                    }
                });
            }
        });
    }

    public void setCancelCallback(CancelCallback callback) {
        cancelCallback = callback;
    }

    public void setOkCallback(OkCallback callback) {
        okCallback = callback;
    }

    public interface OkCallback {
        void onConfirm();
    }

    public interface CancelCallback {
        void onCancel();
    }
}
