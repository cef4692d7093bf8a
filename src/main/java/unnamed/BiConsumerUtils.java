/*
 * Combines two two-argument consumer callbacks, either by calling both right away on the same
 * arguments or by wrapping them into one for later use.
 */
package unnamed;

import java.util.Objects;

public final class BiConsumerUtils {

    public static void acceptBoth(BiConsumerFunc one, BiConsumerFunc two, Object t, Object u) {
        one.accept(t, u);
        two.accept(t, u);
    }

    public static BiConsumerFunc andThen(BiConsumerFunc one, BiConsumerFunc two) {
        Objects.requireNonNull(two);
        return new BiConsumerAndThen(one, two);
    }
}
