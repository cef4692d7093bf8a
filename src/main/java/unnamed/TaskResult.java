package unnamed;

/**
 * 任务结果：失败时持有的异常，见 {@link ExceptionUtils}
 */
public interface TaskResult {
    Throwable getThrowable();
}
