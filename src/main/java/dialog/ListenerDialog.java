/*
 * Holds one optional raw Listener that subclasses call with their result; callers choose its type
 * argument.
 */
package dialog;

import android.content.Context;

public abstract class ListenerDialog extends BaseDialog {

    protected Listener listener;

    public ListenerDialog(Context context) {
        super(context);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public interface Listener<T> {
        void onResult(T result);
    }
}
