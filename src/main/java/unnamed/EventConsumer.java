/*
 * Stateless singleton consumer that forwards each VisibilityListener to u15f0$1.access$4900, while
 * andThen builds a chained consumer through ConsumerCombiner.
 */
package unnamed;

import java.util.function.Consumer;

/**
 * 处理VisibilityListener的Consumer单例
 */
public final class EventConsumer implements ChainableConsumer<VisibilityListener> {

    /**
     * The private constructor makes this the only instance.
     */
    public static final EventConsumer INSTANCE = new EventConsumer();

    private EventConsumer() {

    }

    @Override
    public final void accept(VisibilityListener l) {
        u15f0$1.access$4900(l);
    }

    @Override
    public Consumer<VisibilityListener> andThen(Consumer<? super VisibilityListener> c) {
        return ConsumerCombiner.combine(this, c);
    }
}
