package unnamed;

/**
 * 事件基类
 */
public class CounterBase {
}
