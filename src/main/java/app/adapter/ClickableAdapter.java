/*
 * Gives RecyclerView adapters a listener, set from outside, that subclasses call with the tapped
 * view and its adapter position. The listener may be null until it is set, so callers must check
 * it first.
 */
package app.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView adapter whose rows report taps with their position.
 */
public abstract class ClickableAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected ItemClickListener itemClickListener;

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }
}
