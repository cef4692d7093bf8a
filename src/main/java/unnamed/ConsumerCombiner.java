/*
 * Chains two consumers so that each accepted value goes first to h and then to after.
 */
package unnamed;

import java.util.Objects;
import java.util.function.Consumer;

public final class ConsumerCombiner {
    public static Consumer combine(final ChainableConsumer h, final Consumer after) {
        // Only after is null-checked up front.
        Objects.requireNonNull(after);
        return t -> { h.accept(t); after.accept(t); };
    }
}
