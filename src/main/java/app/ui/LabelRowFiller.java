/*
 * Fills a row with equal-weight, centered, 12sp labels from a string-array resource, rotated so
 * that the row starts at offset.
 */
package app.ui;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.res.R;

public class LabelRowFiller {

    public static void fillLabels(Context context, LinearLayout rowView, int offset) {
        String[] labelArray = context.getResources().getStringArray(R.array.labelArray);

        // Clearing first lets the row be refilled with a new offset without duplicating labels.
        rowView.removeAllViews();

        // Labels from offset to the end come first, then indices 1 to offset-1. For five labels
        // and offset 3 the order is 3, 4, 1, 2. Index 0 appears only when offset is 0. An offset
        // larger than the array length throws in the second loop.
        for (int i = offset; i < labelArray.length; i++) {
            TextView textView = new TextView(context);
            textView.setText(labelArray[i]);
            textView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT, 1));
            textView.setTextSize(12);
            textView.setGravity(Gravity.CENTER);
            rowView.addView(textView);
        }

        // wrap around to the labels before the offset, starting at index 1
        for (int i = 1; i < offset; i++) {
            TextView textView = new TextView(context);
            textView.setText(labelArray[i]);
            textView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 1));
            textView.setTextSize(12);
            textView.setGravity(Gravity.CENTER);
            rowView.addView(textView);
        }
    }

}
