/*
 * Compares two long values for exact equality, with no tolerance.
 */
package unnamed;

public class ValueUtils {

    public static boolean isSame(long expect, long actual) {
        return expect == actual;
    }
}
