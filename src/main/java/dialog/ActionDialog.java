package dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

public class ActionDialog extends BaseDialog {

    private CancelCallback cancelCallback;
    private OkCallback okCallback;

    /**
     * Listeners are attached in the constructor. They replace the buttons' default auto-dismiss
     * once the dialog is shown.
     */
    public ActionDialog(Context context) {
        super(context);
        dialog = settings.setPositiveButton(common.R.string.ok, null).setNegativeButton(common.R.string.cancel, null).create();
        setupListeners();
    }

    private void onCancel() {
        CancelCallback callback = cancelCallback;
        if (callback != null) {
            callback.onCancel();
        }
        dismiss();
    }

    /**
     * Without an OK callback, OK leaves the dialog open. Cancel always closes it.
     */
    private void onOk() {
        OkCallback callback = okCallback;
        if (callback != null) {
            callback.onConfirm();
            dismiss();
        }
    }

    private void setupListeners() {
        // Buttons exist only after show, so handlers are attached in the show listener. -1 is the
        // positive button and -2 the negative one.
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                AlertDialog alertDialog = (AlertDialog) dialogInterface;
                alertDialog.getButton(-1).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onOk();
                    }
                });
                alertDialog.getButton(-2).setOnClickListener(new View.OnClickListener() {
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
