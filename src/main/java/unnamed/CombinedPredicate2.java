/*
 * Holds two predicates in final fields and is itself a CombinablePredicate. test hands both parts
 * and the value to Predicates.testCombined. negate, and and or wrap this pair through the matching
 * Predicates helpers, so the combining rule lives in Predicates.
 */
package unnamed;

public final class CombinedPredicate2 implements CombinablePredicate {
    public final CombinablePredicate first;
    public final CombinablePredicate second;

    public CombinedPredicate2(CombinablePredicate first, CombinablePredicate second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public CombinablePredicate negate() {
        return Predicates.negate(this);
    }

    @Override
    public final boolean test(Object o) {
        return Predicates.testCombined(first, second, o);
    }

    @Override
    public CombinablePredicate and(CombinablePredicate other) {
        return Predicates.and(this, other);
    }

    @Override
    public CombinablePredicate or(CombinablePredicate other) {
        return Predicates.or(this, other);
    }
}
