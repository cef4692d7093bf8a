package unnamed

/**
 * 无参数带返回值的回调
 */
typealias Action3<R> = () -> R
