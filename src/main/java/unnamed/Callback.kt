package unnamed

/**
 * 带参数与返回值的回调
 */
typealias Callback<T, R> = (T) -> R
