package chartformat;

/**
 * Stand-in for the chart library (not served here): turns a slice's value into its label.
 */
public abstract class ValueLabelFormatter {

    public abstract String format(float value);
}
