/*
 * Radio-style list dialog that reports the tapped item's index through the FormDialog result
 * callback and closes on every tap. Its only button, Cancel, sits in the positive slot, so
 * onPositive just dismisses.
 */
package dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.AbsListView;

public class SingleChoiceDialog extends FormDialog {

    public SingleChoiceDialog(Context context, String[] items, int selectedItem) {
        super(context);
        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                if (callback != null) {
                    AbsListView listView = dialog.getListView();
                    // The position is read from the list's checked item; by the time this listener
                    // runs, the tapped row is already checked.
                    callback.onResult(listView.getCheckedItemPosition());
                }
                dismiss();
            }
        };
        builder.setSingleChoiceItems(items, selectedItem, listener);
        builder.setPositiveButton(common.R.string.cancel, null);
        dialog = builder.create();
    }

    @Override
    public void onPositive() {
        dismiss();
    }
}
