/*
 * Holds two CombinablePredicate parts and evaluates them together through Predicates.testBoth;
 * negate, and, and or each wrap this whole object with a Predicates helper, so combinations can
 * nest.
 */
package unnamed;

public final class CombinedPredicate implements CombinablePredicate {
    public final CombinablePredicate first;
    public final CombinablePredicate second;

    public CombinedPredicate(CombinablePredicate first, CombinablePredicate second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final boolean test(Object arg) {
        // Both parts go in with the argument; how their results combine is decided by
        // Predicates.testBoth.
        return Predicates.testBoth(first, second, arg);
    }

    @Override
    public CombinablePredicate negate() {
        return Predicates.negate(this);
    }

    @Override
    public CombinablePredicate and(CombinablePredicate next) {
        return Predicates.and(this, next);
    }

    @Override
    public CombinablePredicate or(CombinablePredicate next) {
        return Predicates.or(this, next);
    }
}
