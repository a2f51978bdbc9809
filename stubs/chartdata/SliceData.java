package chartdata;

import chartsets.SliceSeries;

/**
 * Stand-in for the chart library (not served here): the data of a pie chart.
 */
public class SliceData extends ChartValues<SliceSeries> {

    public SliceData(SliceSeries dataSet) {
        super(dataSet);
    }
}
