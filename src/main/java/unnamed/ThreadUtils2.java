/*
 * Static helpers that route Runnables to four places. The main thread is reached through a lazily
 * created main-looper Handler, and there is also a lazily built ThreadPoolExecutor and a single
 * started ThreadQueue worker. TaskExecutor2's shared instance is the fourth path. The main-thread
 * and worker methods return early on a null runnable.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ThreadUtils2 {
    private static Handler mainHandler;
    private static ThreadPoolExecutor threadPool;
    private static ThreadQueue workerThread;

    /**
     * 在UIThread执行
     */
    public static void runOnMain(Runnable runnable, boolean pushToQueue) {
        if (runnable == null) return;
        initMainHandler();
        // Runs inline only when already on the main thread and pushToQueue is false; otherwise it
        // is posted and runs later.
        if (Looper.myLooper() == Looper.getMainLooper() && !pushToQueue) {
            runnable.run();
            return;
        }

        mainHandler.post(runnable);
    }

    private static synchronized void initMainHandler() {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
    }

    /**
     * 从UIThread移除
     */
    public static void removeFromMain(Runnable runnable) {
        if (runnable == null) return;
        initMainHandler();
        mainHandler.removeCallbacks(runnable);
    }

    /**
     * 执行缓存工作线程
     */
    public static void executeCached(Runnable worker) {
        TaskExecutor2.getInstance().execute(worker);
    }

    /**
     * 异步执行
     */
    public static void execute(Runnable worker) {
        // Passes an empty name, which becomes every thread's name if this call creates the pool.
        executeNamed(worker, "");
    }

    /**
     * 异步执行
     */
    public static void executeNamed(Runnable worker, String name) {
        // Any exception from creating the pool or executing is swallowed, such as the
        // NullPointerException a null worker causes.
        try {
            if (threadPool == null) {
                // With an unbounded LinkedBlockingQueue the pool never grows past its 10 core
                // threads, since extra tasks queue instead. The thread name comes from the first
                // call that creates the pool, and later names are ignored.
                threadPool = new ThreadPoolExecutor(10, 128, 30,
                        TimeUnit.SECONDS,
                        new LinkedBlockingQueue(),
                        new NamedThreadFactory(name));
            }
            threadPool.execute(worker);
        } catch (Exception ignored) {
            // Ignore this
        }
    }

    /**
     * 从子线程移除
     */
    public static synchronized void removeFromWorker(Runnable runnable) {
        if (runnable == null) {
            return;
        }
        // Removing also creates and starts the worker if it did not exist yet.
        initWorker();
        workerThread.remove(runnable);
    }

    private static synchronized void initWorker() {
        if (workerThread == null) {
            workerThread = new ThreadQueue();
            workerThread.start();
        }
    }

    /**
     * 子线程执行
     */
    public static void submitToWorkerOrRun(Runnable runnable, boolean pushToQueue) {
        if (runnable == null) {
            return;
        }
        initWorker();
        workerThread.dispatch(runnable, pushToQueue);
    }

    /**
     * 子线程执行
     */
    public static void submitToWorkerAsync(Runnable runnable) {
        submitToWorkerOrRun(runnable, true);
    }

    /**
     * 子线程延迟执行
     */
    public static void postToWorkerDelayed(Runnable runnable, long delayInMills) {
        if (runnable == null) return;
        initWorker();
        workerThread.postDelayed(runnable, delayInMills);
    }

    /**
     * UIThread执行
     */
    public static void postToMain(Runnable runnable) {
        runOnMain(runnable, true);
    }

    /**
     * UIThread延迟执行
     */
    public static void postToMainDelayed(Runnable runnable, long delayInMills) {
        if (runnable == null) return;
        initMainHandler();
        mainHandler.postDelayed(runnable, delayInMills);
    }

    public static class NamedThreadFactory implements ThreadFactory {

        String name;

        NamedThreadFactory(String name) {
            this.name = name;
        }

        @Override
        public Thread newThread(Runnable r) {
            // Every thread the factory makes carries the same name.
            return new Thread(r, name);
        }
    }
}
