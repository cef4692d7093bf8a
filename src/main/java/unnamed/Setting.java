package unnamed;

/**
 * 保活设置
 */
public interface Setting {
}
