/*
 * Base class holding an immutable maximum counter value, which is zero when the no-argument
 * constructor is used.
 */
package unnamed;

/**
 * 事件基类
 */
public class CounterBase {
    protected final int maxCounterValue;

    public CounterBase() {
        this(0);
    }

    public CounterBase(int maxCounterValue) {
        this.maxCounterValue = maxCounterValue;
    }
}
