package unnamed;

/**
 * 两个参数的 Consumer，串联见 {@link BiConsumerUtils}
 */
public interface BiConsumerFunc {
    void accept(Object t, Object u);
}
