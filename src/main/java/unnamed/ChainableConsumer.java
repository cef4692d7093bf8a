package unnamed;

import java.util.function.Consumer;

/**
 * 可串联的 Consumer（andThen 见 {@link ConsumerCombiner}）
 */
public interface ChainableConsumer<T> extends Consumer<T> {
}
