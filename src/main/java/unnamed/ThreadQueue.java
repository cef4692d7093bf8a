/*
 * Spreads runnables over two HandlerThread workers, picking the one with the fewest pending
 * messages. start() must run before dispatch, post, postDelayed or remove, because the worker
 * slots are null until then. Each Worker counts messages in as they are sent and out as they are
 * dispatched, and that count drives the choice.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

public class ThreadQueue {
    private static final String TAG = "ThreadQueue";
    private static final int POOL_SIZE = 2;
    private final Worker[] workers = new Worker[POOL_SIZE];

    private static class Worker extends Handler {
        /**
         * Incremented on every send, including post and postDelayed, and decremented after each
         * message runs on the worker thread.
         */
        private int pendingCount = 0;

        Worker(Looper looper) {
            super(looper);
        }

        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
            pendingCount--;
        }

        @Override
        public boolean sendMessageAtTime(Message msg, long uptimeMillis) {
            pendingCount++;
            return super.sendMessageAtTime(msg, uptimeMillis);
        }
    }

    /**
     * Find a handler that has the lowest number of pending messages.
     *
     * @return Found handler or null
     */
    private Worker pickWorker() {
        // Ties keep the lower index, so an idle pool picks worker 0; counts of 3 and 1 pick worker
        // 1.
        if (workers.length > 0) {
            Worker worker = workers[0];
            for (Worker w : workers) {
                if (w.pendingCount < worker.pendingCount) {
                    worker = w;
                }
            }

            return worker;
        }

        return null;
    }

    public void dispatch(Runnable runnable, boolean foreground) {
        if (runnable == null) {
            return;
        }

        Worker worker = pickWorker();
        if (worker != null) {
            // Runs inline only when the caller is already on the chosen worker's thread and
            // foreground is false; foreground always queues.
            if (Looper.myLooper() == worker.getLooper() && !foreground) {
                // 调用方已经在该工作线程上，直接执行
                runnable.run();
            } else {
                worker.post(runnable);
            }
        }
    }

    public void remove(Runnable runnable) {
        if (runnable == null) {
            return;
        }

        // Both workers are searched because the runnable may have been posted to either.
        for (Handler handler : workers) {
            handler.removeCallbacks(runnable);
        }
    }

    public void start() {
        for (int i = 0; i < POOL_SIZE; ++i) {
            // Thread names end in their index, 0 or 1.
            HandlerThread handlerThread = new HandlerThread("com.example.base.HandlerThread-" + i);
            handlerThread.start();
            workers[i] = new Worker(handlerThread.getLooper());
        }
    }

    public void postDelayed(Runnable runnable, long delayMillis) {
        if (runnable == null) {
            return;
        }

        Worker handler = pickWorker();
        if (handler != null) {
            // The delayed message counts as pending at once, steering later picks away from this
            // worker.
            handler.postDelayed(runnable, delayMillis);
        }
    }

    /**
     * Post a runnable in a worker thread
     *
     * @param runnable Runnable to post
     */
    public void post(Runnable runnable) {
        dispatch(runnable, false);
    }
}
