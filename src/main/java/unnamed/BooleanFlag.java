/*
 * Immutable holder for one boolean fixed at construction.
 */
package unnamed;

public class BooleanFlag {

    private final boolean flag;


    public BooleanFlag(boolean flag) {
        this.flag = flag;
    }

    public boolean getFlag() {
        return flag;
    }
}
