/*
 * Singleton front for ad workers that forwards every call to the single SceneAdWorkerFactory
 * created along with the instance. obtainWorker and fetchWorker return workers for the caller to
 * drive, while preload returns nothing and reports only through the listener in the config.
 */
package unnamed;

import android.app.Activity;

import com.obraren.business.ad.PreLoadAdWorker;

/**
 * 预加载广告入口，由 SceneAdWorkerFactory 创建worker
 */
public class PreLoadAdFacade {

    private static final PreLoadAdFacade INSTANCE = new PreLoadAdFacade();

    /**
     * Fixed when the instance is constructed; no method replaces the factory.
     */
    private final PreLoadAdDelegate delegate = new SceneAdWorkerFactory();

    public static PreLoadAdFacade getInstance() {
        return INSTANCE;
    }

    // 带场景信息的预加载worker
    public PreLoadAdWorker obtainWorker(Activity activity, AdRequestConfig config) {
        return delegate.buildPreLoadWorker(activity, config);
    }

    public PreLoadAdWorker fetchWorker(Activity activity, AdRequestConfig config) {
        return delegate.buildWorker(activity, config);
    }

    // 创建并开始加载，加载完自动展示（如结果页信息流）；结果走配置里的监听
    public void preload(Activity activity, AdRequestConfig config) {
        delegate.startAutoPlay(activity, config);
    }
}
