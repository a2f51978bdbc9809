/*
 * Keeps one static int, initially 2, which setCurrent overwrites.
 */
package app.settings2;

public class CurrentState {

    private static int current = 2;

    public static void setCurrent(int s){
        current = s;
    }

}
