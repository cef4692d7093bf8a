/*
 * Static logging facade over android.util.Log that writes every message under the tag "Logger".
 * Two volatile flags gate the output: logEnabled, on by default, silences every level, and
 * debugEnabled, off by default, also gates debug. Each public method routes to printLog, which
 * formats the message with its arguments and appends the stack trace when a throwable is given.
 */
package unnamed;

import android.util.Log;

/**
 * Logger
 *
 */
public final class Logger {

    private volatile static boolean logEnabled = true;

    private volatile static boolean debugEnabled;

    /**
     * Puts the message on the first line and the stack trace after it.
     */
    private static final String messageFormat = "%1$s\n%2$s";

    private Logger() {

    }

    /**
     * @deprecated Use {@link #setLogEnabled(boolean)}
     */
    @Deprecated
    public static void disable() {
        setLogEnabled(false);
    }

    /**
     * @deprecated Use {@link #setLogEnabled(boolean)}
     */
    @Deprecated
    public static void enable() {
        setLogEnabled(true);
    }

    public static void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }

    public static void setDebugEnabled(boolean enabled) {
        debugEnabled = enabled;
    }

    public static void error(String message, Object... args) {
        printLog(Log.ERROR, null, message, args);
    }

    public static void error(Throwable ex) {
        printLog(Log.ERROR, ex, null);
    }

    public static void error(Throwable ex, String message, Object... args) {
        printLog(Log.ERROR, ex, message, args);
    }

    public static void warn(String message, Object... args) {
        printLog(Log.WARN, null, message, args);
    }

    public static void info(String message, Object... args) {
        printLog(Log.INFO, null, message, args);
    }

    public static void debug(String message, Object... args) {
        // This check comes before printLog's own check, so debug output needs both flags on.
        if (debugEnabled) {
            printLog(Log.DEBUG, null, message, args);
        }
    }

    private static void printLog(int priority, Throwable ex, String message, Object... args) {
        if (!logEnabled) return;

        // With no arguments the message is not run through String.format, so a stray '%' in it
        // does not throw.
        if (args.length > 0) message = String.format(message, args);

        if (ex != null) {
            // error(Throwable) passes no message, so the throwable's own message heads the output.
            if (message == null) message = ex.getMessage();
            message = String.format(messageFormat, message, Log.getStackTraceString(ex));
        }
        Log.println(priority, Logger.class.getSimpleName(), message);
    }
}
