/*
 * Passes the maximum counter value to CounterBase and adds the constant STATE_ACTIVE, which equals
 * 1.
 */
package unnamed;

public class StateBase extends CounterBase {
    public static final int STATE_ACTIVE = 1;

    public StateBase(int maxCounterValue) {
        super(maxCounterValue);
    }
}
