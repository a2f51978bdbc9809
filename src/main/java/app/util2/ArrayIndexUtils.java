/*
 * Linear searches that return the first index whose element equals a value, or 0 when none does,
 * so a miss looks the same as a match at index 0. getStringForValue uses that index into a
 * parallel string array.
 */
package app.util2;

public class ArrayIndexUtils {

    public static int indexOfNumericString(String[] strings, int targetValue) {
        int index = 0;
        for (int i = 0; i < strings.length; ++i) {
            // Each entry up to the match is parsed, so a non-numeric one throws
            // NumberFormatException.
            int value = Integer.parseInt(strings[i]);
            if (targetValue == value) {

                index = i;
                break;
            }
        }
        return index;
    }

    public static boolean isOne(int i) {
        return i == 1;
    }

    public static String getStringForValue(String[] strings, int[] values, int value) {
        int index = indexOfValue(values, value);
        return strings[index];
    }

    public static int indexOfValue(int[] values, int value) {
        int index = 0;
        for (int i = 0; i < values.length; ++i) {
            if (value == values[i]) {
                index = i;
                break;
            }
        }
        return index;
    }

}
