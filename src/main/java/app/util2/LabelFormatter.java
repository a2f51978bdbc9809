/*
 * Wraps a name in opening and closing curly double quotes, so a null name shows as null in quotes.
 */
package app.util2;

/**
 * Formats a name for use inside a label sentence.
 */
public class LabelFormatter {

    public static String format(String name) {
        return "\u201C" + name + "\u201D";
    }
}
