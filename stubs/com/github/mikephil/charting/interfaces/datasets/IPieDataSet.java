package com.github.mikephil.charting.interfaces.datasets;

import java.util.List;

import com.github.mikephil.charting.data.PieEntry;

/**
 * Stand-in for the chart library (not served here): the slices of a pie with their colors.
 */
public interface IPieDataSet {

    List<PieEntry> getEntries();

    int getColor(int index);

    int getValueTextColor();
}
