package chartsets;

import java.util.List;

import chartdata.SliceEntry;

/**
 * Stand-in for the chart library (not served here): the slices of a pie with their colors.
 */
public interface SliceSeries {

    List<SliceEntry> getEntries();

    int getColor(int index);

    int getValueTextColor();
}
