/*
 * Immutable pair of two strings, fixed in the constructor and read through getters; either may be
 * null.
 */
package unnamed;

/**
 * 字符串对
 */
public class StringPair {
    private final String first;
    private final String second;

    public StringPair(String first, String second) {
        this.first = first;
        this.second = second;
    }

    public String getFirst() {
        return first;
    }

    public String getSecond() {
        return second;
    }
}
