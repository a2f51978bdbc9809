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

    /**
     * Replaces any earlier OnShowListener each time. Buttons exist only after show, and custom
     * click handlers stop AlertDialog from auto-dismissing.
     */
    @Override
    public void show() {
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                AlertDialog alertDialog = (AlertDialog) dialogInterface;
                alertDialog.getButton(-1).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        FormDialog.this.onPositive();
                    }
                });
                // -1 is positive, -3 neutral and -2 negative.
                alertDialog.getButton(-3).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        FormDialog.this.onNeutral();
                    }
                });
                alertDialog.getButton(-2).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        FormDialog.this.onNegative();
                    }
                });
            }
        });
        super.show();
    }

    /**
     * Each form decides for itself whether to close, for example only after valid input.
     */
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
