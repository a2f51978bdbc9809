package com.github.mikephil.charting.data;

import com.github.mikephil.charting.formatter.ValueFormatter;

/**
 * Stand-in for the chart library (not served here): a chart's data set with the format and size
 * of its value labels.
 */
public class ChartData<T> {

    /**
     * Holds one data set, where the library's ChartData keeps a list of them.
     */
    private final T dataSet;
    private ValueFormatter valueFormatter;
    private float valueTextSize = 12f;

    public ChartData(T dataSet) {
        this.dataSet = dataSet;
    }

    public T getDataSet() {
        return dataSet;
    }

    public void setValueFormatter(ValueFormatter valueFormatter) {
        this.valueFormatter = valueFormatter;
    }

    public ValueFormatter getValueFormatter() {
        return valueFormatter;
    }

    public void setValueTextSize(float size) {
        this.valueTextSize = size;
    }

    public float getValueTextSize() {
        return valueTextSize;
    }
}
