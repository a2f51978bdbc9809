package com.github.mikephil.charting.formatter;

/**
 * Stand-in for the chart library (not served here): turns a slice's value into its label.
 */
public abstract class ValueFormatter {

    /**
     * Abstract here; the library's formatter gives a default for it.
     */
    public abstract String getFormattedValue(float value);
}
