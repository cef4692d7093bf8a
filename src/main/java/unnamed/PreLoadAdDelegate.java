/*
 * Factory contract with three entry points, each driven by an AdRequestConfig: a preload worker, a
 * plain worker, and a call that creates, loads and shows in one step.
 */
package unnamed;

import android.app.Activity;

import com.obraren.business.ad.PreLoadAdWorker;

/**
 * 按请求配置创建广告worker
 */
public interface PreLoadAdDelegate {

    PreLoadAdWorker buildPreLoadWorker(Activity activity, AdRequestConfig adRequestConfig);

    PreLoadAdWorker buildWorker(Activity activity, AdRequestConfig adRequestConfig);

    void startAutoPlay(Activity activity, AdRequestConfig adRequestConfig);
}
