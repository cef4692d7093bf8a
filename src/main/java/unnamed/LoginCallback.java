/*
 * Result callback for a login: the typed result on success, or a message on error.
 */
package unnamed;

/**
 * 登录结果回调
 */
public interface LoginCallback<T> {
    void onSuccess(T result);

    void onError(String msg);
}
