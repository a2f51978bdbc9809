package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.ComponentBase;

/**
 * Stand-in for the chart library's chart view (the library is not served here): the parts every
 * chart has, its offsets, and the paint of the text shown when there is no data.
 */
public abstract class Chart extends View {

    /** The paint of the text shown without data. */
    public static final int PAINT_INFO = 7;

    protected final Paint infoPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected String noDataText = "";
    protected float offsetLeft;
    protected float offsetTop;
    protected float offsetRight;
    protected float offsetBottom;
    private ComponentBase description = new ComponentBase();
    private final Legend legend = new Legend();

    public Chart(Context context) {
        super(context);
        infoPaint.setColor(Color.GRAY);
        infoPaint.setTextAlign(Paint.Align.CENTER);
        infoPaint.setTextSize(36f);
    }

    public ComponentBase getDescription() {
        return description;
    }

    public void setDescription(ComponentBase description) {
        this.description = description;
    }

    public Legend getLegend() {
        return legend;
    }

    public void setExtraOffsets(float left, float top, float right, float bottom) {
        offsetLeft = left;
        offsetTop = top;
        offsetRight = right;
        offsetBottom = bottom;
    }

    /**
     * Ignored in this stub; the library stores the coefficient for fling deceleration.
     */
    public void setDragDecelerationFrictionCoef(float coefficient) {
    }

    /**
     * Ignored here; in the library it turns highlighting of tapped values on or off.
     */
    public void setHighlightPerTapEnabled(boolean enabled) {
    }

    public void setNoDataText(String text) {
        noDataText = text;
    }

    public Paint getPaint(int which) {
        return which == PAINT_INFO ? infoPaint : null;
    }
}
