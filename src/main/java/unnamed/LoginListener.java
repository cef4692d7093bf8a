/*
 * A login method that runs from an activity and reports through a LoginCallback of the same type.
 */
package unnamed;

import android.app.Activity;

/**
 * 登录方式
 */
public interface LoginListener<T> {
    void login(Activity activity, LoginCallback<T> callback);
}
