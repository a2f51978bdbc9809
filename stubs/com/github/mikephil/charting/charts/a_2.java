package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import chartparts.ChartLegend;
import chartparts.ChartPart;

/**
 * Stand-in for the chart library's chart view (the library is not served here): the parts every
 * chart has, its offsets, and the paint of the text shown when there is no data.
 */
public abstract class a_2 extends View {

    /** The paint of the text shown without data. */
    public static final int PAINT_INFO = 7;

    protected final Paint infoPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected String noDataText = "";
    protected float offsetLeft;
    protected float offsetTop;
    protected float offsetRight;
    protected float offsetBottom;
    private ChartPart description = new ChartPart();
    private final ChartLegend legend = new ChartLegend();

    public a_2(Context context) {
        super(context);
        infoPaint.setColor(Color.GRAY);
        infoPaint.setTextAlign(Paint.Align.CENTER);
        infoPaint.setTextSize(36f);
    }

    public ChartPart getDescription() {
        return description;
    }

    public void setDescription(ChartPart description) {
        this.description = description;
    }

    public ChartLegend getLegend() {
        return legend;
    }

    public void setExtraOffsets(float left, float top, float right, float bottom) {
        offsetLeft = left;
        offsetTop = top;
        offsetRight = right;
        offsetBottom = bottom;
    }

    public void setDragDecelerationFrictionCoef(float coefficient) {
    }

    public void setHighlightPerTapEnabled(boolean enabled) {
    }

    public void setNoDataText(String text) {
        noDataText = text;
    }

    public Paint getPaint(int which) {
        return which == PAINT_INFO ? infoPaint : null;
    }
}
