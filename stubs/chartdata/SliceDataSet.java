package chartdata;

import java.util.ArrayList;
import java.util.List;

import chartparts.ChartLegend;
import chartsets.SliceSeries;

/**
 * Stand-in for the chart library (not served here): the slices, their colors and how their
 * labels are drawn.
 */
public class SliceDataSet implements SliceSeries {

    public enum LabelPosition {
        INSIDE_SLICE, OUTSIDE_SLICE
    }

    private final List<SliceEntry> entries;
    private final String label;
    private List<Integer> colors = new ArrayList<>();
    private int valueTextColor;
    private float sliceSpace;

    public SliceDataSet(List<SliceEntry> entries, String label) {
        this.entries = entries;
        this.label = label;
    }

    public void setDrawIcons(boolean drawIcons) {
    }

    public void setXValuePosition(LabelPosition position) {
    }

    public void setYValuePosition(LabelPosition position) {
    }

    public void setForm(ChartLegend.Shape shape) {
    }

    public void setSliceSpace(float sliceSpace) {
        this.sliceSpace = sliceSpace;
    }

    public float getSliceSpace() {
        return sliceSpace;
    }

    public void setSelectionShift(float shift) {
    }

    public void setColors(List<Integer> colors) {
        this.colors = colors;
    }

    public void setValueTextColor(int color) {
        this.valueTextColor = color;
    }

    @Override
    public List<SliceEntry> getEntries() {
        return entries;
    }

    @Override
    public int getColor(int index) {
        return colors.get(index % colors.size());
    }

    @Override
    public int getValueTextColor() {
        return valueTextColor;
    }
}
