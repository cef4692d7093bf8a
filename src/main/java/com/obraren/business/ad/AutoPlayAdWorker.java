/*
 * Extends AutoHandleAdWorker so that a successful load leads straight to show on the activity
 * given at construction. Its ProxyAdListener sits between the parent's proxy and the business
 * listener: the base worker calls the parent proxy, which reports behavior and forwards to this
 * proxy, which forwards to the business listener and, on load, calls show once and drops its
 * references. Ads-disabled handling is inherited, with an extra early check in load.
 */
package com.obraren.business.ad;

import android.app.Activity;

import com.obraren.app.StringCipher;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.adcore.core.IAdListener2;
import com.obraren.sceneadsdk.adcore.core.bean.ErrorInfo;
import com.obraren.sceneadsdk.base.common.ad.SceneAdRequest;

import unnamed.AppContextProvider;

/**
 * @描述 广告加载完成后自动展示的 AdWorker
 */

public class AutoPlayAdWorker extends AutoHandleAdWorker {

    private final Activity activity;

    public AutoPlayAdWorker(Activity activity, SceneAdRequest request) {
        super(activity, request);
        this.activity = activity;
        // The parent constructor already called the overridden setAdListener before activity was
        // assigned, so that proxy holds a null activity; calling it again here rebuilds the proxy
        // with the activity.
        setAdListener(null);
    }

    public AutoPlayAdWorker(Activity activity, SceneAdRequest request, AdWorkerParams adWorkerParams) {
        super(activity, request, adWorkerParams);
        this.activity = activity;
        setAdListener(null);
    }

    public AutoPlayAdWorker(Activity activity, SceneAdRequest request, AdWorkerParams adWorkerParams, IAdListener callBack) {
        super(activity, request, adWorkerParams, callBack);
        this.activity = activity;
        // As in the other constructors, the proxy made during super() lacks the activity, so this
        // one replaces it.
        setAdListener(callBack);
    }



    /**
     * Has no initializer, so the proxy set during super() is not cleared once the parent
     * constructor returns; each later setAdListener overwrites it.
     */
    protected AutoPlayAdWorker.ProxyAdListener playProxyListener;

    @Override
    public void load() {
        if (AppContextProvider.isAdDisabled()) {
            if (playProxyListener != null) {
                // Fails with this class's own StringCipher-derived message straight through
                // playProxyListener, before the parent's check would report its errorMessage.
                playProxyListener.onAdFailed(StringCipher.encrypt(""));
            }
            return;
        }

        super.load();
    }

    @Override
    public void setAdListener(IAdListener adListener) {
        playProxyListener = new AutoPlayAdWorker.ProxyAdListener(adListener, activity, this);
        // The parent wraps this proxy in its own, so behavior reporting stays in front of
        // auto-show.
        super.setAdListener(playProxyListener);
    }

    /**
     * 加载广告，加载完成后自动展示
     */
    public void loadAndShow() {
        // Showing is not triggered here; it happens when onAdLoaded reaches the proxy.
        load();
    }

    /**
     * 代理广告回调，转发给业务监听；广告加载完成后立即展示并释放引用。
     */

    public static class ProxyAdListener implements IAdListener2 {

        private Activity mActivity;
        private AutoPlayAdWorker autoPlayAdWorker;
        private IAdListener iAdListener;

        public ProxyAdListener(IAdListener iAdListener, Activity activity, AutoPlayAdWorker autoPlayAdWorker) {
            this.iAdListener = iAdListener;
            this.mActivity = activity;
            this.autoPlayAdWorker = autoPlayAdWorker;
        }

        /**
         * Clears the activity and worker so a second onAdLoaded does not show again and the proxy
         * stops holding the page.
         */
        private void release() {
            mActivity = null;
            autoPlayAdWorker = null;
        }

        @Override
        public void onAdLoaded() {

            if (iAdListener != null) {
                iAdListener.onAdLoaded();
            }

            // The business listener hears of the load before show runs; show is the parent's, so
            // ads disabled at that moment become onAdShowFailed.
            if (autoPlayAdWorker != null) {
                autoPlayAdWorker.show(mActivity);
                release();
            }

        }

        @Override
        public void onAdFailed(String msg) {
            if (iAdListener != null) {
                iAdListener.onAdFailed(msg);
            }
        }

        @Override
        public void onAdShowed() {
            if (iAdListener != null) {
                iAdListener.onAdShowed();
            }
        }

        @Override
        public void onAdShowFailed() {
            if (iAdListener != null) {
                iAdListener.onAdShowFailed();
            }
        }

        @Override
        public void onAdClicked() {
            if (iAdListener != null) {
                iAdListener.onAdClicked();
            }
        }

        @Override
        public void onAdClosed() {
            if (iAdListener != null) {
                iAdListener.onAdClosed();
            }
        }

        @Override
        public void onRewardFinish() {
            if (iAdListener != null) {
                iAdListener.onRewardFinish();
            }
        }

        @Override
        public void onStimulateSuccess() {
            if (iAdListener != null) {
                iAdListener.onStimulateSuccess();
            }
        }

        @Override
        public void onVideoFinish() {
            if (iAdListener != null) {
                iAdListener.onVideoFinish();
            }
        }

        @Override
        public void onSkippedVideo() {
            if (iAdListener != null) {
                iAdListener.onSkippedVideo();
            }
        }

        /**
         * 业务监听实现 IAdListener2 时转发错误数据，否则回调无参的 onAdShowFailed
         * @param error 错误数据
         */
        @Override
        public void onAdShowFailed(ErrorInfo error) {

            if (iAdListener == null) {
                return;
            }

            if (iAdListener instanceof IAdListener2) {
                IAdListener2 mIAdListener2 = (IAdListener2) iAdListener;
                mIAdListener2.onAdShowFailed(error);
            } else {
                iAdListener.onAdShowFailed();
            }
        }
    }
}
