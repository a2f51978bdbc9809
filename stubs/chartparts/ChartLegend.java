package chartparts;

/**
 * Stand-in for the chart library (not served here): the chart's legend, a row of colored marks
 * with the slices' labels.
 */
public class ChartLegend extends ChartPart {

    public enum Shape {
        CIRCLE, SQUARE
    }
}
