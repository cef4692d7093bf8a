// Stand-in for the ad SDK (com.obraren.sceneadsdk): plain placeholder code written from the app's call sites, not the SDK.
package com.obraren.sceneadsdk.adcore.core;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obraren.sceneadsdk.adcore.ad.data.AdInfo;
import com.obraren.sceneadsdk.adcore.core.bean.ErrorInfo;
import com.obraren.sceneadsdk.adcore.global.AdSourceType;
import com.obraren.sceneadsdk.base.common.ad.SceneAdRequest;

/**
 * One ad of one position. load() answers on the main looper with onAdLoaded (or onAdFailed when
 * {@link SceneAdSdk#setFailLoads} is on, or nothing when {@link SceneAdSdk#setNeverAnswer} is on).
 * show() puts a placeholder ("AD" on a solid colour) into the banner container, or over the
 * activity's content when there is none, and calls onAdShowed; a reward or full-screen video then
 * calls onVideoFinish and onRewardFinish. A tap on the placeholder closes it: onAdClosed.
 */
public class AdWorker {
    private static final int ERROR_NOT_LOADED = 1;

    private final Activity activity;
    private final SceneAdRequest request;
    private final AdWorkerParams params;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private IAdListener adListener;
    private boolean loaded;
    private boolean destroyed;
    private View adView;

    public AdWorker(Activity activity, SceneAdRequest request) {
        this(activity, request, null, null);
    }

    public AdWorker(Activity activity, SceneAdRequest request, AdWorkerParams params) {
        this(activity, request, params, null);
    }

    public AdWorker(Activity activity, SceneAdRequest request, AdWorkerParams params, IAdListener adListener) {
        this.activity = activity;
        this.request = request;
        this.params = params;
        this.adListener = adListener;
    }

    public void setAdListener(IAdListener adListener) {
        this.adListener = adListener;
    }

    public AdWorkerParams getParams() {
        return params;
    }

    public String getPosition() {
        return request != null ? request.getAdPositionId() : null;
    }

    public AdInfo getAdInfo() {
        return SceneAdSdk.getPositionInfo(getPosition());
    }

    public void load() {
        if (destroyed || SceneAdSdk.isNeverAnswer()) {
            return;
        }
        final boolean fail = SceneAdSdk.isFailLoads();
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (destroyed || adListener == null) {
                    loaded = !fail && !destroyed;
                    return;
                }
                if (fail) {
                    adListener.onAdFailed("ad load failed: position " + getPosition());
                } else {
                    loaded = true;
                    adListener.onAdLoaded();
                }
            }
        });
    }

    public void reload() {
        loaded = false;
        load();
    }

    public void show(Activity showActivity) {
        if (destroyed) {
            return;
        }
        if (!loaded) {
            if (adListener instanceof IAdListener2) {
                ((IAdListener2) adListener).onAdShowFailed(new ErrorInfo(ERROR_NOT_LOADED, "ad not loaded"));
            } else if (adListener != null) {
                adListener.onAdShowFailed();
            }
            return;
        }
        Activity host = showActivity != null ? showActivity : activity;
        ViewGroup parent = params != null ? params.getBannerContainer() : null;
        if (parent == null && host != null) {
            parent = host.findViewById(android.R.id.content);
        }
        if (parent == null) {
            if (adListener != null) {
                adListener.onAdShowFailed();
            }
            return;
        }
        TextView placeholder = new TextView(parent != null ? parent.getContext() : host);
        placeholder.setText("AD");
        placeholder.setGravity(Gravity.CENTER);
        placeholder.setTextColor(Color.WHITE);
        placeholder.setBackgroundColor(Color.DKGRAY);
        placeholder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                close();
            }
        });
        parent.addView(placeholder, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        adView = placeholder;
        loaded = false;
        if (adListener != null) {
            adListener.onAdShowed();
        }
        AdSourceType type = getAdInfo().getAdSourceType();
        if (type == AdSourceType.REWARD_VIDEO || type == AdSourceType.FULL_VIDEO) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (destroyed || adListener == null) {
                        return;
                    }
                    adListener.onVideoFinish();
                    adListener.onRewardFinish();
                }
            });
        }
    }

    /** Removes the shown placeholder and tells the listener the ad closed. */
    private void close() {
        if (adView == null) {
            return;
        }
        removeAdView();
        if (adListener != null) {
            adListener.onAdClosed();
        }
    }

    private void removeAdView() {
        if (adView != null && adView.getParent() instanceof ViewGroup) {
            ((ViewGroup) adView.getParent()).removeView(adView);
        }
        adView = null;
    }

    public boolean isDestroy() {
        return destroyed;
    }

    public void destroy() {
        destroyed = true;
        handler.removeCallbacksAndMessages(null);
        removeAdView();
    }
}
