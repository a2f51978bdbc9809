/*
 * Pads only 1 to 9 with a zero: 7 gives "07", 0 gives "0".
 */
package app.settings2;

public class TwoDigitFormatter {

        public static String format(int n){

            return n < 10 && n > 0 ? "0" + n : "" + n;

        }
}
