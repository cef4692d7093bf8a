package unnamed;

/**
 * <p>空地占位类</p>
 *
 */
public class EmptyPlaceholder {
}
