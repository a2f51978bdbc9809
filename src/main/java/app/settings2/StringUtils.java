/*
 * String helpers: stripNonWord keeps only [A-Za-z0-9_], so "a-b c!" gives "abc"; nullToEmpty maps
 * null to "".
 */
package app.settings2;

public class StringUtils {

    public static String stripNonWord(String input){
        return input.replaceAll("[\\W]","");
    }

    public static String nullToEmpty(String input){

        return input == null ? "" : input;
    }

}
