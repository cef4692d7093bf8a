package unnamed;

/**
 * 可刷新的列表容器
 */
public interface ListItem {
}
