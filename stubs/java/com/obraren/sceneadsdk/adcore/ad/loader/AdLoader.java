// Stand-in for the ad SDK (com.obraren.sceneadsdk): plain placeholder code written from the app's call sites, not the SDK.
package com.obraren.sceneadsdk.adcore.ad.loader;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.adcore.global.AdSourceType;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

/**
 * Base of one network's ad loader. loadAd() runs loadAfterInit(); a subclass answers through
 * adListener, or calls loadNext() when it has no ad: the stand-in has no further loader, so the
 * listener then hears onAdFailed. show() runs doShow().
 */
public abstract class AdLoader {
    protected final String AD_LOG_TAG;
    protected final Context context;
    protected final Application application;
    protected final AdSource source;
    protected final PositionConfigBean.PositionConfigItem positionConfigItem;
    protected IAdListener adListener;
    protected final AdWorkerParams params;
    protected final String sceneAdId;
    protected final String positionId;
    protected boolean isTimeOut;
    /** Exposure-report urls of a bid answer; the stand-in gets none. */
    protected String exposureUrls;
    private String lastFailMessage;
    private boolean destroyed;

    protected AdLoader(Context context, AdSource source, PositionConfigBean.PositionConfigItem positionConfigItem,
                       IAdListener adListener, AdWorkerParams params, String sceneAdId) {
        this.context = context;
        this.application = SceneAdSdk.getApplication();
        this.source = source;
        this.positionConfigItem = positionConfigItem;
        this.adListener = adListener;
        this.params = params;
        this.sceneAdId = sceneAdId;
        this.positionId = positionConfigItem != null ? positionConfigItem.getAdId() : null;
        this.AD_LOG_TAG = "AdLoader_" + sceneAdId;
    }

    protected abstract void loadAfterInit();

    protected abstract void doShow(Activity activity);

    protected AdSourceType getAdSourceType() {
        return null;
    }

    public void loadAd() {
        loadAfterInit();
    }

    public void show(Activity activity) {
        if (!destroyed) {
            doShow(activity);
        }
    }

    /** No next loader in the stand-in: the load ends as failed. */
    protected void loadNext() {
        if (adListener != null) {
            adListener.onAdFailed(lastFailMessage != null ? lastFailMessage : "no ad: " + sceneAdId);
        }
    }

    protected void loadFailStat(String message) {
        lastFailMessage = message;
        LogUtils.logw(AD_LOG_TAG, "load failed: " + message);
    }

    protected void showFailStat(String message) {
        LogUtils.logw(AD_LOG_TAG, "show failed: " + message);
    }

    /** The stand-in has no bidding server: every loader loads without a bid. */
    protected boolean isBiddingMode() {
        return false;
    }

    protected void loadWithBidResult(String bidId, Double ecpm, String extra, Object extraInfo) {
        loadWithoutBidding();
    }

    protected void loadWithoutBidding() {
    }

    protected void onBiddingFailed() {
    }

    protected void reportExposure() {
    }

    protected void setAdvertisersEvent() {
    }

    /** What the network tells about the advertiser; none by default. */
    protected Object getAdvertisersInformation() throws Throwable {
        return null;
    }

    /** User id and extra data for server-side reward callbacks; the stand-in has no reward server. */
    protected String makeRewardCallbackUserid() {
        return null;
    }

    protected String makeRewardCallbackExtraData() {
        return null;
    }

    public AdSource getSource() {
        return source;
    }

    public String getPositionId() {
        return positionId;
    }

    public boolean isSupportCache() {
        return false;
    }

    public boolean isSupportCalculateECPM() {
        return false;
    }

    public void destroy() {
        destroyed = true;
        onDestroy();
    }

    protected void onDestroy() {
    }
}
