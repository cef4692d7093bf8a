/*
 * Runs Runnables on the main thread or on one background HandlerThread. Both handlers are created
 * lazily on first use and then kept as static state for the process; the background thread is not
 * quit here. Every entry point ignores a null runnable. Both remove methods return without effect
 * before their handler has been created, because nothing can have been queued on it yet.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import com.obraren.app.StringCipher;

/**
 * 线程工具
 */
public class ThreadHelper {

    private static Handler mainHandler;
    private static Handler backgroundHandler;
    private static HandlerThread backgroundThread;

    /**
     * The whole method is synchronized, so concurrent first calls create only one main Handler.
     */
    private static synchronized void initMainHandler() {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
    }

    /**
     * Checks once without the lock and again inside it, so only one background HandlerThread is
     * ever started even when threads race.
     */
    private static void initBackgroundHandler() {
        if (backgroundHandler == null) {
            synchronized (ThreadHelper.class) {
                if (backgroundHandler == null) {
                    backgroundThread = new HandlerThread(StringCipher.encrypt(""));
                    // The thread has to be started before getLooper, which waits until the
                    // thread's looper is ready.
                    backgroundThread.start();
                    backgroundHandler = new Handler(backgroundThread.getLooper());
                }
            }
        }
    }

    /**
     * 切换到主线程并执行
     *
     * @param run 要执行的 Runnable
     */
    public static void runOnMain(Runnable run) {
        // Always posts, even on the main thread, so the runnable runs after the current message
        // finishes instead of inline.
        runOnMainOrPost(run, true);
    }

    /**
     * 是否需要 post, 如果不需要, 则在主线程中直接执行
     */
    public static void runOnMainOrPost(Runnable run, boolean needPost) {
        if (run == null) {
            return;
        }
        if (mainHandler == null) {
            synchronized (ThreadHelper.class) {
                if (mainHandler == null) {
                    mainHandler = new Handler(Looper.getMainLooper());
                }
            }
        }

        // The runnable runs inline only when the caller is already on the main looper and passed
        // needPost false; every other case queues it.
        if (Looper.myLooper() == Looper.getMainLooper() && !needPost) {
            run.run();
        } else {
            mainHandler.post(run);
        }
    }

    /**
     * 在主线程handler延时执行
     */
    public static void postMainDelayed(Runnable run, long delayMs) {
        if (run == null) {
            return;
        }
        initMainHandler();
        // delayMs is in milliseconds and is measured from this call.
        mainHandler.postDelayed(run, delayMs);
    }

    /**
     * 移除回调
     */
    public static void removeMainCallbacks(Runnable run) {
        if (run == null) {
            return;
        }
        if (mainHandler == null) {
            return;
        }
        mainHandler.removeCallbacks(run);
    }

    public static void postBackground(Runnable run) {
        if (run == null) {
            return;
        }
        initBackgroundHandler();
        // A call made on the background thread itself runs at once, ahead of anything already
        // queued there, instead of being posted.
        if (Looper.myLooper() == backgroundHandler.getLooper()) {
            run.run();
        } else {
            backgroundHandler.post(run);
        }
    }

    public static void postBackgroundDelayed(Runnable run, long delay) {
        if (run == null) {
            return;
        }
        initBackgroundHandler();
        // Unlike postBackground, this always queues, even on the background thread.
        backgroundHandler.postDelayed(run, delay);
    }

    /**
     * 移除回调
     */
    public static void removeBackgroundCallbacks(Runnable run) {
        if (run == null) {
            return;
        }
        if (backgroundHandler == null) {
            return;
        }
        backgroundHandler.removeCallbacks(run);
    }

}
