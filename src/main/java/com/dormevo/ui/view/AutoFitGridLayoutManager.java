/*
 * Grid layout manager that recomputes its span count from the available space and a column width
 * just before laying out children.
 */
package com.dormevo.ui.view;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * grid layout manager that automatically fit in column
 */
public class AutoFitGridLayoutManager extends GridLayoutManager {

    private boolean needsUpdate;
    private int columnWidth;

    protected AutoFitGridLayoutManager() {
        super(null, 1);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (needsUpdate && columnWidth > 0) {
            int width;
            if (getOrientation() == VERTICAL) {
                width = getWidth() - getPaddingRight() - getPaddingLeft();
            } else {
                width = getHeight() - getPaddingTop() - getPaddingBottom();
            }

            // Divides the usable space by the column width, with a floor of one: 1000 px over 300
            // px gives 3 spans, while 200 px gives 1.
            int spanCount = Math.max(1, width / columnWidth);
            setSpanCount(spanCount);

            needsUpdate = false;
        }

        super.onLayoutChildren(recycler, state);
    }

}
