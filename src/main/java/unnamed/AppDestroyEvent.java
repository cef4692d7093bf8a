package unnamed;

/**
 * 应用销毁事件（EventBus）
 */
public class AppDestroyEvent {
}
