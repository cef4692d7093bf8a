/*
 * Wraps one AdWorker that loads a banner into a given container and shows it as soon as it loads.
 * After a show, it remembers the container's last child as the ad view, so its owner can keep that
 * view visible. showOrLoad either reveals the remembered view or starts another load, up to a
 * retry limit. release destroys the worker and clears all references.
 */
package com.velsania;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.blankj.utilcode.util.ActivityUtils;
import com.obraren.sceneadsdk.adcore.ad.listener.SimpleAdListener;
import com.obraren.sceneadsdk.adcore.core.AdWorker;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.utils.common.ViewUtils;
import com.obraren.sceneadsdk.base.common.ad.SceneAdRequest;

/**
 * banner广告持有器
 */
public final class BannerAdHolder {

    /**
     * With the check retryCount > MAX_RETRY, load is attempted while retryCount runs from 0 to 5,
     * giving six attempts in all.
     */
    private static final int MAX_RETRY = 5;
    private AdWorker adWorker;
    private com.velsania.AdContainerLayout.AdClickListener listener;
    private int retryCount;
    private View adView;

    /**
     * @param container banner广告容器
     * @param holder    广告占位实体
     */
    public BannerAdHolder(ViewGroup container, ValueHolder holder) {
        AdWorkerParams adWorkerParams = new AdWorkerParams();
        adWorkerParams.setBannerContainer(container);
        // If the container's context has no Activity, adWorker stays null, so showOrLoad only
        // counts retries and never loads.
        Activity activity = ActivityUtils.getActivityByContext(container.getContext());
        if (activity == null) {
            return;
        }

        adWorker = new AdWorker(activity, new SceneAdRequest(holder.getValue()), adWorkerParams);
        adWorker.setAdListener(new SimpleAdListener() {

            @Override
            public void onAdLoaded() {
                // Shows the ad immediately on load, into the banner container set in the params.
                adWorker.show(activity);
            }

            @Override
            public void onAdClosed() {
                // Closing the ad is what triggers the listener's onAdClick, with the original
                // holder as the argument.
                if (listener != null) {
                    listener.onAdClick(holder);
                }
            }

            @Override
            public void onAdShowed() {
                if (adWorker == null) {
                    return;
                }
                AdWorkerParams params = adWorker.getParams();
                ViewGroup bannerContainer = params == null ? null : params.getBannerContainer();
                if (bannerContainer == null) {
                    return;
                }
                // Takes the last child added to the container as the ad view.
                adView = bannerContainer.getChildAt(bannerContainer.getChildCount() - 1);
            }
        });
    }

    public void setListener(com.velsania.AdContainerLayout.AdClickListener listener) {
        this.listener = listener;
    }

    public View getAdView() {
        return adView;
    }

    public void release() {
        if (adWorker != null) {
            adWorker.destroy();
            adWorker = null;
        }
        adView = null;
        listener = null;
    }

    /**
     * Each call without a shown view spends one retry, whether or not a worker exists.
     */
    public void showOrLoad() {
        if (adView == null) {
            if (retryCount > MAX_RETRY) {
                return;
            }
            retryCount++;
            if (adWorker != null) {
                adWorker.load();
            }
        } else {
            ViewUtils.show(adView);
        }
    }
}
