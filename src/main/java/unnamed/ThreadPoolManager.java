/*
 * Lazily creates one process-wide ManagedExecutor sized from the CPU core count, which in turn
 * lazily builds its ThreadPoolExecutor on the first execute. Both steps are guarded so that
 * concurrent first callers share one instance. Once the bounded queue is full and all threads are
 * busy, new work evicts the oldest queued task rather than being rejected.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.obraren.app.StringCipher;
import com.obraren.sceneadsdk.base.utils.device.Machine;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class ThreadPoolManager {

    private volatile ManagedExecutor pool;

    /**
     * Used only by getThreadPool; getInstance locks on the class instead.
     */
    private final Byte[] lock = new Byte[0];

    private volatile static ThreadPoolManager instance;

    private static final ThreadFactory threadFactory = new ThreadFactory() {

        private final AtomicInteger threadNumber = new AtomicInteger(1);

        @Override
        public Thread newThread(@NonNull Runnable r) {
            // The numeric suffix starts at 1 and is shared by every thread this factory creates.
            Thread t = new Thread(r, StringCipher.encrypt("") + threadNumber.getAndIncrement());
            return t;
        }

    };

    public static ThreadPoolManager getInstance() {
        if (instance == null) {
            synchronized (ThreadPoolManager.class) {
                if (instance == null) {
                    instance = new ThreadPoolManager();
                }
            }
        }
        return instance;
    }

    private ThreadPoolManager() {
    }

    /**
     * 按CPU核数创建，空闲超时30秒
     */
    public ManagedExecutor getThreadPool() {
        if (pool == null) {
            synchronized (lock) {
                if (pool == null) {
                    int cpuCoreNum = Machine.getNumberOfCPUCores();
                    // With 4 cores this gives 5 core threads, at most 9 threads, and extra idle
                    // threads ending after 30,000 ms.
                    pool = new ManagedExecutor(cpuCoreNum + 1, 2 * cpuCoreNum + 1, 1000 * 30);
                }
            }
        }
        return pool;
    }

    public static class ManagedExecutor {

        private volatile ThreadPoolExecutor executor;

        private int corePoolSize;
        private int maximumPoolSize;
        private long keepAliveTime;


        ManagedExecutor(int corePoolSize, int maximumPoolSize, long keepAliveTime) {
            this.corePoolSize = corePoolSize;
            this.maximumPoolSize = maximumPoolSize;
            this.keepAliveTime = keepAliveTime;
        }

        public synchronized void execute(Runnable command) {
            if (executor == null) {
                // Threads beyond the core size start only once the 128-slot queue is full; at the
                // maximum, DiscardOldestPolicy drops the oldest queued task to admit the new one.
                executor = new ThreadPoolExecutor(corePoolSize,
                        maximumPoolSize,
                        keepAliveTime, TimeUnit.MILLISECONDS,
                        new LinkedBlockingQueue<Runnable>(128),
                        threadFactory,
                        new ThreadPoolExecutor.DiscardOldestPolicy());
            }

            executor.execute(command);
        }

        public synchronized void remove(Runnable task) {
            // Does nothing before the first execute or after shutdown; remove affects only tasks
            // still waiting in the queue.
            if (task != null && executor != null && !executor.isShutdown() && !executor.isTerminated()) {
                executor.remove(task);
            }
        }


    }
}
