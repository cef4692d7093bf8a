/*
 * Contract an ad object implements so it can be attached to a Context, started, paused and
 * released.
 */
package unnamed;

import android.content.Context;

/**
 * 广告生命周期接口
 */
public interface AdLifecycle {

    void attach(Context activity);

    /**
     * 开始广告
     */
    void start2();

    /**
     * 暂停广告
     */
    void pause();

    /**
     * 释放广告资源
     */
    void release();
}
