package unnamed;

/**
 * 摇一摇监听
 */
public interface ShakeListener {
}
