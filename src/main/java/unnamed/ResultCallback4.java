/*
 * Three-way outcome callback: a typed result, an error message, or cancellation.
 */
package unnamed;

/**
 * 授权结果回调：结果、失败、取消
 */
public interface ResultCallback4<T> {
    void onResult(T result);

    void onError(String msg);

    void onCancel();
}
