/*
 * Process-wide singleton wrapping one cached thread pool: each execute() runs its task on an idle
 * pooled thread or a newly created one.
 */
package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 缓存线程池
 */
public class TaskExecutor2 {

    private static final TaskExecutor2 INSTANCE = new TaskExecutor2();

    private final ExecutorService executor = Executors.newCachedThreadPool();

    public static TaskExecutor2 getInstance() {
        return INSTANCE;
    }

    public void execute(Runnable worker) {
        executor.execute(worker);
    }
}
