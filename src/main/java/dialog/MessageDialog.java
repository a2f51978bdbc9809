/*
 * Shows a message with a single Close button. By default the AlertDialog closes itself on click.
 * setCallback replaces that handler once the dialog is shown, so the callback runs before the
 * dialog is dismissed.
 */
package dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

public final class MessageDialog extends BaseDialog {

    public MessageDialog(Context context) {
        super(context);
        // Without text here, the message comes only from a later setMessage call.
        dialog = builder.setPositiveButton(common.R.string.close, null).create();
    }

    public MessageDialog(Context context, String text) {
        super(context);
        dialog = builder.setMessage(text).setPositiveButton(common.R.string.close, null).create();
    }

    public void setCallback(final DismissCallback callback) {
        // This must be called before show, because the listener only fires when the dialog is
        // shown; a later call replaces the earlier listener.
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                ((AlertDialog) dialogInterface).getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (callback != null) {
                            callback.onDismiss();
                        }
                        MessageDialog.this.dismiss();
                    }
                });
            }
        });
    }

    public interface DismissCallback {
        void onDismiss();
    }
}
