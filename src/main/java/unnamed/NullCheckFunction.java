/*
 * Singleton ObjectFunction that passes its argument to Functions.requireNonNull and then returns
 * it unchanged; andThen and compose delegate chaining to Functions.
 */
package unnamed;

public final class NullCheckFunction implements ObjectFunction {
    public static final NullCheckFunction INSTANCE = new NullCheckFunction();

    private NullCheckFunction() {
    }

    @Override
    public final Object apply(Object obj) {
        Functions.requireNonNull(obj);
        return obj;
    }

    @Override
    public ObjectFunction andThen(ObjectFunction after) {
        return Functions.andThen(this, after);
    }

    @Override
    public ObjectFunction compose(ObjectFunction before) {
        return Functions.compose(this, before);
    }
}
