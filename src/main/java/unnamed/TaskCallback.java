/*
 * Receives start, progress, success, failure and cancel events for tasks, each event keyed by its
 * task id.
 */
package unnamed;

/**
 * 任务回调接口
 */
public interface TaskCallback {
    void onStart(String taskId);
    void onProgress(String taskId, int progress, long downloadTime);
    void onSuccess(String taskId);
    void onFailure(String taskId);
    void onCancel(String taskId);
}
