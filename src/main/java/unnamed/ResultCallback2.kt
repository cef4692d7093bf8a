package unnamed

/**
 * 带参数与返回值的回调
 */
typealias ResultCallback2<T, R> = (T) -> R
