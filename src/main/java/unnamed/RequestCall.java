package unnamed;

/**
 * 已发出的一次网络请求
 */
public final class RequestCall {
}
