/*
 * Combines two BiConsumerFunc into one, whose accept forwards both arguments and leaves running
 * the pair to BiConsumerUtils.acceptBoth.
 */
package unnamed;

/**
 * 先执行 one，再执行 two
 */
public final class BiConsumerAndThen implements BiConsumerFunc {
    private final BiConsumerFunc one;
    private final BiConsumerFunc two;

    public BiConsumerAndThen(BiConsumerFunc one, BiConsumerFunc two) {
        this.one = one;
        this.two = two;
    }

    @Override
    public void accept(Object t, Object u) {
        BiConsumerUtils.acceptBoth(one, two, t, u);
    }
}
