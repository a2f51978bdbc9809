/*
 * Shows a list of strings in a custom layout, reports the tapped row's index through the
 * ListenerDialog listener and then closes. The dialog has no buttons. An inner adapter inflates
 * dialog_list_item for each row and binds its string into item_text.
 */
package dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import ui.R;

public class ListPickerDialog extends ListenerDialog {

    public ListPickerDialog(Context context, String[] items) {
        super(context);
        View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_list, null);
        builder.setView(dialogView);
        ListView listView = dialogView.findViewById(R.id.list_view);
        listView.setAdapter(new ItemAdapter(context, items));
        dialog = builder.create();
    }

    /**
     * A non-static inner class, so its click handlers can reach the outer listener and dialog
     * fields.
     */
    private class ItemAdapter extends BaseAdapter {
        private final String[] items;
        private final Context context;

        ItemAdapter(Context context, String[] items) {
            this.context = context;
            this.items = items;
        }

        @Override
        public int getCount() {
            return items.length;
        }

        @Override
        public Object getItem(final int position) {
            return items[position];
        }

        @Override
        public long getItemId(int position) {
            // The id is just the position, e.g. row 2 has id 2.
            return position;
        }

        @Override
        public View getView(final int position, View view, ViewGroup parent) {
            // Recycled views are reused. The click listener is set again on every bind, so a
            // reused row reports its current position, not the one it was first inflated for.
            if (view == null) {
                view = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.dialog_list_item, parent, false);
            }
            ((TextView) view.findViewById(R.id.item_text)).setText((String) getItem(position));
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap with no listener set neither reports nor closes the dialog.
                    if (listener != null) {
                        listener.onResult(position);
                        dialog.dismiss();
                    }
                }
            });
            return view;
        }
    }
}
