package chartdata;

import chartformat.ValueLabelFormatter;

/**
 * Stand-in for the chart library (not served here): a chart's data set with the format and size
 * of its value labels.
 */
public class ChartValues<T> {

    private final T dataSet;
    private ValueLabelFormatter valueFormatter;
    private float valueTextSize = 12f;

    public ChartValues(T dataSet) {
        this.dataSet = dataSet;
    }

    public T getDataSet() {
        return dataSet;
    }

    public void setValueFormatter(ValueLabelFormatter valueFormatter) {
        this.valueFormatter = valueFormatter;
    }

    public ValueLabelFormatter getValueFormatter() {
        return valueFormatter;
    }

    public void setValueTextSize(float size) {
        this.valueTextSize = size;
    }

    public float getValueTextSize() {
        return valueTextSize;
    }
}
