package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import java.util.List;

import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.interfaces.datasets.IPieDataSet;

/**
 * Stand-in for the chart library's pie chart (the library is not served here): draws one slice
 * per entry in its color, sized by its share, as a ring around a hole in the hole's color, the
 * center text, the value labels outside the slices and, when enabled, a legend; without data it
 * shows the no-data text.
 */
public class PieChart extends Chart {

    private final Paint slicePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint holePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private PieData data;
    private boolean usePercentValues;
    private boolean drawHole = true;
    private float minAngle;
    private float holeRadius = 50f;
    /**
     * Starts at 0, so slices begin at three o'clock unless set; the library's default rotation of
     * 270 starts them at twelve o'clock.
     */
    private float rotationAngle;
    private String centerText = "";
    private int centerTextColor = Color.BLACK;

    public PieChart(Context context) {
        super(context);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setData(PieData data) {
        this.data = data;
    }

    public void setUsePercentValues(boolean usePercentValues) {
        this.usePercentValues = usePercentValues;
    }

    public void setMinAngleForSlices(float minAngle) {
        this.minAngle = minAngle;
    }

    public void setDrawHoleEnabled(boolean drawHole) {
        this.drawHole = drawHole;
    }

    public void setHoleColor(int color) {
        holePaint.setColor(color);
    }

    /**
     * Ignored, as are the other transparent-circle setters; the library draws a translucent ring
     * around the hole.
     */
    public void setTransparentCircleColor(int color) {
    }

    public void setTransparentCircleAlpha(int alpha) {
    }

    public void setHoleRadius(float percent) {
        holeRadius = percent;
    }

    public void setTransparentCircleRadius(float percent) {
    }

    public void setRotationAngle(float angle) {
        rotationAngle = angle;
    }

    /**
     * Ignored: entry labels are never drawn here, while the library draws them unless turned off.
     */
    public void setDrawEntryLabels(boolean draw) {
    }

    public void setCenterTextColor(int color) {
        centerTextColor = color;
    }

    public void setCenterText(String text) {
        centerText = text;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = getWidth() - offsetLeft - offsetRight;
        float height = getHeight() - offsetTop - offsetBottom;
        if (data == null || data.getDataSet().getEntries().isEmpty()) {
            canvas.drawText(noDataText, getWidth() / 2f, getHeight() / 2f, infoPaint);
            return;
        }
        IPieDataSet slices = data.getDataSet();
        List<PieEntry> entries = slices.getEntries();
        boolean legend = getLegend().isEnabled();
        float legendHeight = legend ? entries.size() * (data.getValueTextSize() * 2f) : 0;
        float radius = Math.min(width, height - legendHeight) / 2f * 0.75f;
        float cx = offsetLeft + width / 2f;
        float cy = offsetTop + (height - legendHeight) / 2f;
        RectF oval = new RectF(cx - radius, cy - radius, cx + radius, cy + radius);

        float total = 0;
        for (PieEntry entry : entries) {
            total += entry.getValue();
        }
        textPaint.setTextSize(data.getValueTextSize() * getResources().getDisplayMetrics().density);
        textPaint.setColor(slices.getValueTextColor());
        // With a hole, the slices form a ring around it, so what lies behind the chart shows there.
        float inner = drawHole ? radius * holeRadius / 100f : 0f;
        RectF ring = new RectF(oval);
        ring.inset((radius - inner) / 2f, (radius - inner) / 2f);
        slicePaint.setStyle(Paint.Style.STROKE);
        slicePaint.setStrokeWidth(radius - inner);
        float start = rotationAngle;
        for (int i = 0; i < entries.size(); i++) {
            float value = entries.get(i).getValue();
            // Each slice is only raised to minAngle, so the sweeps can pass 360 and overlap; the
            // library shrinks the other slices to keep the full circle.
            float sweep = Math.max(total > 0 ? value / total * 360f : 0, minAngle);
            slicePaint.setColor(slices.getColor(i));
            canvas.drawArc(ring, start, sweep, false, slicePaint);
            double middle = Math.toRadians(start + sweep / 2f);
            float shown = usePercentValues && total > 0 ? value / total * 100f : value;
            String label = data.getValueFormatter() != null ? data.getValueFormatter().getFormattedValue(shown) : String.valueOf(shown);
            canvas.drawText(label, cx + (float) Math.cos(middle) * radius * 1.2f,
                    cy + (float) Math.sin(middle) * radius * 1.2f, textPaint);
            start += sweep;
        }
        slicePaint.setStyle(Paint.Style.FILL);
        if (drawHole) {
            canvas.drawCircle(cx, cy, inner, holePaint);
        }
        textPaint.setColor(centerTextColor);
        canvas.drawText(centerText, cx, cy, textPaint);
        if (legend) {
            float y = cy + radius * 1.4f;
            for (int i = 0; i < entries.size(); i++, y += data.getValueTextSize() * 2f) {
                slicePaint.setColor(slices.getColor(i));
                canvas.drawCircle(offsetLeft + 12f, y - 6f, 8f, slicePaint);
                textPaint.setTextAlign(Paint.Align.LEFT);
                canvas.drawText(entries.get(i).getLabel(), offsetLeft + 28f, y, textPaint);
                textPaint.setTextAlign(Paint.Align.CENTER);
            }
        }
    }
}
