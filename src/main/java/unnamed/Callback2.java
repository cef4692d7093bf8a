package unnamed;

/**
 * 保活回调
 */
public interface Callback2 {
}
