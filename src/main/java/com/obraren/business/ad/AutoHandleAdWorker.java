/*
 * Wraps AdWorker so that, when AppContextProvider reports ads disabled, load and show stop early
 * and report failure to the listener instead of reaching the base class. Every listener given to
 * setAdListener, null included, is wrapped in ProxyAdListener, which forwards each callback to the
 * wrapped listener and, for load, show, click and reward-finish events, also reports to
 * AdBehaviorManager with the worker. load and show use the current proxyListener for their early
 * failures.
 */
package com.obraren.business.ad;

import android.app.Activity;

import com.obraren.analysis.behavior.AdAction;
import com.obraren.analysis.behavior.AdBehaviorManager;
import com.obraren.app.StringCipher;
import com.obraren.sceneadsdk.adcore.core.AdWorker;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.adcore.core.IAdListener2;
import com.obraren.sceneadsdk.adcore.core.bean.ErrorInfo;
import com.obraren.sceneadsdk.base.common.ad.SceneAdRequest;

import unnamed.AppContextProvider;

/**
 * 自动处理广告的 AdWorker
 *
 * @描述 广告不可用时拦截加载与展示，并代理广告回调以上报广告行为
 */

public class AutoHandleAdWorker extends AdWorker {

    public AutoHandleAdWorker(Activity activity, SceneAdRequest request) {
        super(activity, request);
        // Installs a proxy even without a business listener, so behavior reporting still happens
        // and the disabled paths of load and show have a listener to report to.
        setAdListener(null);
    }

    public AutoHandleAdWorker(Activity activity, SceneAdRequest request, AdWorkerParams adWorkerParams) {
        super(activity, request, adWorkerParams);
        setAdListener(null);
    }

    public AutoHandleAdWorker(Activity activity, SceneAdRequest request, AdWorkerParams adWorkerParams, IAdListener callBack) {
        super(activity, request, adWorkerParams, callBack);
        // callBack is passed to the base constructor and then wrapped here, so the last listener
        // handed to the base class is the proxy around callBack.
        setAdListener(callBack);
    }

    protected ProxyAdListener proxyListener;

    /**
     * Shared by the disabled paths of load and show as the failure message.
     */
    protected static final String errorMessage = StringCipher.encrypt("");

    /**
     * 展示失败回调的错误码
     */
    protected static final int errorCodeShowFailed = 4;

    @Override
    public void load() {
        // With ads disabled, failure goes only through proxyListener and the base load never runs.
        if (AppContextProvider.isAdDisabled()) {
            if (proxyListener != null) {
                proxyListener.onAdFailed(errorMessage);
            }
            return;
        }

        super.load();
    }

    @Override
    public void setAdListener(IAdListener adListener) {
        // Each call builds a new proxy and replaces the field, so only the latest listener
        // receives callbacks.
        proxyListener = new ProxyAdListener(adListener, this);
        super.setAdListener(proxyListener);
    }

    @Override
    public void show(Activity activity) {
        if (AppContextProvider.isAdDisabled()) {
            if (proxyListener != null) {
                ErrorInfo error = new ErrorInfo(errorCodeShowFailed, errorMessage);
                // Goes through the proxy's ErrorInfo overload, so code 4 and the message reach
                // listeners implementing IAdListener2.
                proxyListener.onAdShowFailed(error);
            }
            return;
        }

        super.show(activity);
    }

    /**
     * 代理广告回调，转发给业务监听，并在加载、展示、点击、奖励完成时上报广告行为。
     */

    public static class ProxyAdListener implements IAdListener2 {

        /**
         * May be null; every forwarding method checks it first.
         */
        private final IAdListener iAdListener;
        /**
         * The worker passed to AdBehaviorManager; when it is null, callbacks are still forwarded
         * but worker-based behavior reports are skipped.
         */
        private final AdWorker mAdWorker;

        public ProxyAdListener(IAdListener iAdListener, AdWorker adWorker) {
            this.iAdListener = iAdListener;
            this.mAdWorker = adWorker;
        }

        @Override
        public void onAdLoaded() {
            // The business listener is told first, then the behavior action is dispatched.
            if (iAdListener != null) {
                iAdListener.onAdLoaded();
            }

            if (mAdWorker == null) {
                return;
            }

            AdBehaviorManager.getInstance().dispatchAction(AdAction.ON_AD_LOADED, mAdWorker);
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


            triggerBehaviorOnAdShowed();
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

            triggerBehaviorOnAdClicked();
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

            if (mAdWorker == null) {
                return;
            }

            // Among the reward and video callbacks, only reward finish is reported as a behavior.
            AdBehaviorManager.getInstance().dispatchAction(AdAction.ON_REWARD_FINISH, mAdWorker);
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

        private void triggerBehaviorOnAdClicked() {
            if (mAdWorker == null) {
                return;
            }
            AdBehaviorManager.getInstance().recordRewardVideoClick(mAdWorker);
        }

        private void triggerBehaviorOnAdShowed() {
            // Counted before the worker check, so a show is recorded even when mAdWorker is null.
            AdBehaviorManager.getInstance().recordVideoShow();
            if (mAdWorker == null) {
                return;
            }
            AdBehaviorManager.getInstance().dispatchAction(AdAction.ON_AD_SHOW, mAdWorker);
            AdBehaviorManager.getInstance().recordRewardVideoShow(mAdWorker);
        }
    }
}
