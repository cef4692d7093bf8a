/*
 * Mutable holder for three ints, with public fields and no equals or hashCode.
 */
package unnamed;

public class IntTriple {
    public int first;
    public int second;
    public int third;

    public IntTriple(int first, int second, int third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }
}
