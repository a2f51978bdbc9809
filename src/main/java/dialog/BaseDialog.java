/*
 * Base for the dialog wrappers: it holds the context, its resources and a builder, and forwards
 * show, dismiss, title, message and cancelable to the dialog field. Subclasses must assign dialog
 * before any of these is called, because each one dereferences it directly.
 */
package dialog;

import android.content.Context;
import android.content.res.Resources;

import androidx.appcompat.app.AlertDialog;

public abstract class BaseDialog {

    protected final Context context;
    /**
     * getClass() resolves at run time, so this holds the concrete subclass's name, not BaseDialog.
     */
    protected final String simpleName = getClass().getSimpleName();
    protected AlertDialog dialog;
    protected final AlertDialog.Builder builder;
    protected final Resources resources;

    /**
     * The builder is created here, so subclass constructors can use it right after super().
     */
    public BaseDialog(Context context) {
        this.context = context;
        builder = new AlertDialog.Builder(context);
        resources = context.getResources();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public void setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
    }

    public void setMessage(String message) {
        dialog.setMessage(message);
    }

    public void setTitleRes(int resId) {
        dialog.setTitle(resId);
    }

    public void setTitle(String title) {
        dialog.setTitle(title);
    }

    public void show() {
        dialog.show();
    }
}
