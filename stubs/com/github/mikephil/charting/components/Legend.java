package com.github.mikephil.charting.components;

/**
 * Stand-in for the chart library (not served here): the chart's legend, a row of colored marks
 * with the slices' labels.
 */
public class Legend extends ComponentBase {

    /**
     * Only two of the library's legend forms exist here.
     */
    public enum LegendForm {
        CIRCLE, SQUARE
    }
}
