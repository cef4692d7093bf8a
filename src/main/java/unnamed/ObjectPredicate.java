/*
 * A CombinablePredicate that matches inputs equal to one fixed value through Predicates.isEqual,
 * and hands negation and combination to the matching Predicates helpers.
 */
package unnamed;

public final class ObjectPredicate implements CombinablePredicate {

    public final Object value;

    public ObjectPredicate(Object value) {
        this.value = value;
    }

    @Override
    public CombinablePredicate negate() {
        return Predicates.not(this);
    }

    @Override
    public final boolean test(Object input) {
        return Predicates.isEqual(value, input);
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
