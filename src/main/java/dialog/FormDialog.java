/*
 * Base for dialogs whose buttons must not close the dialog automatically. show rebinds the
 * positive, neutral and negative buttons to onPositive, onNeutral and onNegative, so each subclass
 * decides when to dismiss. Negative and neutral just dismiss unless overridden. Results go through
 * a raw ResultCallback whose type argument the caller picks.
 */
package dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

public abstract class FormDialog extends BaseDialog {

    protected ResultCallback callback;

    public FormDialog(Context context) {
        super(context);
    }

    @Override
    public void show() {
        // The listener is set again on every show and replaces any earlier one. It has to be set
        // before super.show() because the buttons exist only once the dialog is shown.
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                AlertDialog alertDialog = (AlertDialog) dialogInterface;
                alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        FormDialog.this.onPositive();
                    }
                });
                alertDialog.getButton(DialogInterface.BUTTON_NEUTRAL).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        FormDialog.this.onNeutral();
                    }
                });
                alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        FormDialog.this.onNegative();
                    }
                });
            }
        });
        super.show();
    }

    protected abstract void onPositive();

    protected void onNegative() {
        dismiss();
    }

    protected void onNeutral() {
        dismiss();
    }

    public void setCallback(ResultCallback callback) {
        this.callback = callback;
    }

    public interface ResultCallback<T> {
        void onResult(T result);
    }
}
