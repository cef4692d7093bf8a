/*
 * Holds the current process name in one static field shared process-wide.
 */
package unnamed;

/**
 * 当前进程名的缓存
 */
final class ProcessInfoCache {

    static String processName;
}
