/*
 * Each posted Runnable is stored strongly in a RunnableNode. That node joins a doubly linked list
 * headed by the sentinel queue, and all list edits are guarded by one shared lock. What the
 * Handler actually receives is the node's TaskRunnable, which reaches the Runnable and node only
 * weakly. The TaskRunnable unlinks its node when it runs, and removeCallbacks finds nodes by
 * identity to recover the TaskRunnable to remove. Messages bypass the list and reach the Callback
 * through CallbackHandler's weak reference, while the strong reference lives in this object's
 * callback field.
 */
package unnamed;

import static com.obraren.app.StringCipher.cipher;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import java.lang.ref.WeakReference;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Wraps a {@link Handler} so that its message queue only references the posted {@link Runnable}s
 * and the {@link Handler.Callback} through {@link WeakReference}s.
 *
 * Posted {@link Runnable}s are kept in a linked list until they run or are removed.
 */
public class SafeHandler2 {

    /**
     * A Node containing the passed {@link Runnable} and provide a link to the associated
     * {@link TaskRunnable} which is the one actually posted using {@link Handler}.
     *
     * {@link #unlink()} removes the node from the list and returns its {@link TaskRunnable}.
     */
    static class RunnableNode {

        /**
         * Strong reference that keeps the Runnable reachable from the list head while the node is
         * linked.
         */
        @NonNull
        final Runnable runnable;
        /**
         * The same lock object is shared by every node of one SafeHandler2, so edits anywhere in
         * the list are serialized.
         */
        @NonNull
        Lock lock;
        @Nullable
        RunnableNode prev;
        @Nullable
        RunnableNode next;
        @NonNull
        final TaskRunnable task;

        public RunnableNode(@NonNull Lock lock, @NonNull Runnable runnable) {
            this.runnable = runnable;
            this.lock = lock;
            // The node owns its task strongly, but the task points back only weakly, so the
            // Handler's queue alone does not keep the node or the Runnable alive.
            this.task = new TaskRunnable(new WeakReference<>(runnable), new WeakReference<>(this));
        }

        /**
         * Splices the node out by joining its neighbours, then clears its own links. Calling it
         * again on an unlinked node changes nothing and still returns the task, which callers use
         * to remove it from the Handler.
         */
        public TaskRunnable unlink() {
            lock.lock();
            try {
                if (prev != null) {
                    prev.next = next;
                }

                if (next != null) {
                    next.prev = prev;
                }

                prev = null;
                next = null;
            } finally {
                lock.unlock();
            }
            return task;
        }

        /**
         * Inserts the node directly after this one, so newest entries come first. Example: with
         * queue→A, appending B gives queue→B→A.
         */
        public void append(@NonNull RunnableNode node) {
            lock.lock();
            try {
                if (next != null) {
                    next.prev = node;
                }
                node.next = next;
                next = node;
                node.prev = this;
            } finally {
                lock.unlock();
            }
        }

        /**
         * Starts at next, so the sentinel head itself is never compared. Matches by identity and
         * unlinks only the first hit. The nested unlink takes the same lock again, which works
         * because the lock is reentrant.
         */
        @Nullable
        public TaskRunnable findAndUnlink(Runnable r) {
            lock.lock();
            try {
                RunnableNode node = next;
                while (node != null) {
                    if (node.runnable == r) {
                        return node.unlink();
                    }
                    node = node.next;
                }
                return null;
            } finally {
                lock.unlock();
            }
        }
    }

    /**
     * The {@link CallbackHandler} to post message into {@link android.os.MessageQueue}.
     */
    private final CallbackHandler handler;

    /**
     * Hold the {@link Handler.Callback} if it is passed in the constructor.
     */
    private final Handler.Callback callback;

    /**
     * Must be reentrant because findAndUnlink calls unlink while already holding it.
     */
    private Lock mLock = new ReentrantLock();

    /**
     * Sentinel head with a null runnable. It is never unlinked and never matched, so the list
     * always has a fixed entry point.
     */
    @VisibleForTesting
    final RunnableNode queue = new RunnableNode(mLock, null);

    private static class CallbackHandler extends Handler {

        private final WeakReference<Callback> callbackRef;

        /**
         * Handler's no-argument constructor binds to the calling thread's Looper.
         */
        CallbackHandler() {
            this.callbackRef = null;
        }

        CallbackHandler(Looper looper) {
            super(looper);
            this.callbackRef = null;
        }

        CallbackHandler(WeakReference<Callback> callback) {
            this.callbackRef = callback;
        }

        CallbackHandler(Looper looper, WeakReference<Callback> callback) {
            super(looper);
            this.callbackRef = callback;
        }

        /**
         * A message is silently dropped when no callback was given or the weakly held callback has
         * been collected.
         */
        @Override
        public void handleMessage(@NonNull Message msg) {
            if (callbackRef == null) {
                return;
            }

            Callback callback = callbackRef.get();
            if (callback == null) {
                return;
            }

            callback.handleMessage(msg);
        }

    }

    /**
     * The {@link Runnable} store in {@link android.os.MessageQueue}.
     */
    static class TaskRunnable implements Runnable {

        private final WeakReference<Runnable> runnableRef;
        private final WeakReference<RunnableNode> nodeRef;

        TaskRunnable(WeakReference<Runnable> runnableRef, WeakReference<RunnableNode> nodeRef) {
            this.runnableRef = runnableRef;
            this.nodeRef = nodeRef;
        }

        @Override
        public void run() {
            Runnable runnable = runnableRef.get();
            RunnableNode node = nodeRef.get();

            // Unlinking first drops the list's strong reference before the work runs. Either weak
            // reference may already be cleared if the node was unlinked earlier and nothing else
            // holds it, and that step is then skipped.
            if (node != null) {
                node.unlink();
            }

            if (runnable != null) {
                runnable.run();
            }
        }
    }

    public SafeHandler2() {
        this.callback = null;
        this.handler = new CallbackHandler();
    }

    public SafeHandler2(@Nullable Handler.Callback callback) {
        // This field keeps the callback alive as long as this SafeHandler2, because
        // CallbackHandler only holds it weakly.
        this.callback = callback;
        this.handler = new CallbackHandler(new WeakReference<>(callback));
    }

    public SafeHandler2(@NonNull Looper looper) {
        this.callback = null;
        this.handler = new CallbackHandler(looper);
    }

    public SafeHandler2(@NonNull Looper looper, @NonNull Handler.Callback callback) {
        this.callback = callback;
        this.handler = new CallbackHandler(looper, new WeakReference<>(callback));
    }

    private TaskRunnable wrapRunnable(@NonNull Runnable r) {
        // Explicit check, because the annotation is not enforced at run time.
        if (r == null) {
            throw new NullPointerException(cipher(""));
        }

        // The node is linked before the Handler sees the task, so a concurrent removeCallbacks can
        // already find it.
        RunnableNode node = new RunnableNode(mLock, r);
        queue.append(node);
        return node.task;
    }

    public final boolean post(@NonNull Runnable r) {
        return handler.post(wrapRunnable(r));
    }

    public final boolean postAtTime(@NonNull Runnable r, long uptimeMillis) {
        return handler.postAtTime(wrapRunnable(r), uptimeMillis);
    }

    public final boolean postAtTimeWithToken(Runnable r, Object token, long uptimeMillis) {
        return handler.postAtTime(wrapRunnable(r), token, uptimeMillis);
    }

    public final boolean postDelayed(Runnable r, long delayMillis) {
        return handler.postDelayed(wrapRunnable(r), delayMillis);
    }

    public final boolean postAtFrontOfQueue(Runnable r) {
        return handler.postAtFrontOfQueue(wrapRunnable(r));
    }

    /**
     * Loops because the same Runnable may be posted several times, each with its own node and
     * task. Example: posting r twice gives two nodes, so two passes remove two tasks, and the
     * third search returns null.
     */
    public final void removeCallbacks(Runnable r) {
        TaskRunnable task;
        while ((task = queue.findAndUnlink(r)) != null) {
            handler.removeCallbacks(task);
        }
    }

    /**
     * Unlinks every node for r, and asks the Handler to remove each task only if it carries this
     * token.
     */
    public final void removeCallbacks(Runnable r, Object token) {
        TaskRunnable task;
        while ((task = queue.findAndUnlink(r)) != null) {
            handler.removeCallbacks(task, token);
        }
    }

    /**
     * Messages are not wrapped or tracked in the list; they go straight to the Handler and then to
     * handleMessage.
     */
    public final boolean sendMessage(Message msg) {
        return handler.sendMessage(msg);
    }

    public final boolean sendEmptyMessage(int what) {
        return handler.sendEmptyMessage(what);
    }

    public final boolean sendEmptyMessageDelayed(int what, long delayMillis) {
        return handler.sendEmptyMessageDelayed(what, delayMillis);
    }

    public final boolean sendEmptyMessageAtTime(int what, long uptimeMillis) {
        return handler.sendEmptyMessageAtTime(what, uptimeMillis);
    }

    public final boolean sendMessageDelayed(Message msg, long delayMillis) {
        return handler.sendMessageDelayed(msg, delayMillis);
    }

    public boolean sendMessageAtTime(Message msg, long uptimeMillis) {
        return handler.sendMessageAtTime(msg, uptimeMillis);
    }

    public final boolean sendMessageAtFront(Message msg) {
        return handler.sendMessageAtFrontOfQueue(msg);
    }

    public final void removeMessages(int what) {
        handler.removeMessages(what);
    }

    public final void removeMessages(int what, Object object) {
        handler.removeMessages(what, object);
    }

    public final void removeCallbacksAndMessages(Object token) {
        handler.removeCallbacksAndMessages(token);
    }

    public final Looper getLooper() {
        return handler.getLooper();
    }

    public final boolean hasMessage(int what) {
        return handler.hasMessages(what);
    }

    public final boolean hasMessage(int what, Object object) {
        return handler.hasMessages(what, object);
    }

}
