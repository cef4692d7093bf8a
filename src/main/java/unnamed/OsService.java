/*
 * ARouter provider contract for initializing an SDK with app, user, brand and logging options, for
 * applyOaEnabled, for checking whether initialization has happened, and for registering
 * application callbacks.
 */
package unnamed;

import android.app.Application;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * 通过 ARouter 查找的系统服务
 */
public interface OsService extends IProvider {

    void initSdk(Application application, String appName, String userName, String brand, boolean logcatEnabled, String extra);

    void applyOaEnabled(boolean enabled);

    boolean isInitialized();

    void registerCallbacks(Application application);
}
