/*
 * Predicate contract whose tests can be negated or combined with and/or into new predicates of the
 * same type.
 */
package unnamed;

public interface CombinablePredicate<T> {
    CombinablePredicate<T> negate();

    boolean test(T t);

    CombinablePredicate<T> and(CombinablePredicate<? super T> predicate);

    CombinablePredicate<T> or(CombinablePredicate<? super T> predicate);
}
