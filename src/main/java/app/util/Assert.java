/*
 * Provides two checks that throw the jxl AssertionFailed error when a condition is false, one of
 * them with a message.
 */
package app.util;

import jxl.common.AssertionFailed;

public final class Assert {
    
    public static void assertTrue(boolean condition) {
        if (!condition) {
            throw new AssertionFailed();
		}
    }
    
    public static void assertTrueMessage(boolean condition, String message) {
        if (!condition) {
            throw new AssertionFailed(message);
		}
    }
}
