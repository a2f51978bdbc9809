/*
 * Holds three fixed integer identifiers as public constants.
 */
package ids;

public final class ResourceIds {
    public static final int FIRST_ID = 2130968630;
    public static final int SECOND_ID = 2130969231;
    public static final int THIRD_ID = 2130969481;
}
