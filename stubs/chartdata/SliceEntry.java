package chartdata;

/**
 * Stand-in for the chart library (not served here): one slice's value and label.
 */
public class SliceEntry {

    private final float value;
    private final String label;

    public SliceEntry(float value, String label) {
        this.value = value;
        this.label = label;
    }

    public float getValue() {
        return value;
    }

    public String getLabel() {
        return label;
    }
}
