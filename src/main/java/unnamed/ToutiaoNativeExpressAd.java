/*
 * Requests one Toutiao express draw-feed ad sized to the banner container, or to the screen as a
 * fallback, and attaches it there on show. requestAd builds the slot, adding a bid response when
 * one is set. On load it keeps the first ad, wires download and interaction listeners, and starts
 * rendering. onAdLoaded fires only after the render succeeds, and load errors, empty results and
 * render failures all move on through loadNext. destroy releases the ad, and
 * getAdvertisersInformation pulls advertiser JSON from SDK internals via reflection.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.blankj.utilcode.util.ScreenUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.obraren.app.StringCipher;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.listener.ToutiaoDownloadListener;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.adcore.utils.graphics.PxUtils;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

import org.json.JSONObject;

public class ToutiaoNativeExpressAd extends BaseAdLoader {

    /**
     * Holds the loaded ad from onNativeExpressAdLoad until destroy sets it back to null.
     */
    TTNativeExpressAd expressAd;

    public ToutiaoNativeExpressAd(Context context, AdSource adPlatformConfig, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String requestId) {
        super(context, adPlatformConfig, positionConfigItem, adListener, adWorkerParams, requestId);
    }

    @Override
    public void destroy() {
        // The superclass is destroyed first, then the SDK ad is released and the reference cleared
        // so later calls to doShow do nothing.
        super.destroy();
        if (expressAd != null) {
            expressAd.destroy();
            expressAd = null;
        }
    }

    @Override
    protected void doShow(Activity activity) {
        if (expressAd != null) {
            // An Android view can have only one parent. Skipping a view that is already attached
            // prevents addView from throwing when show is called again.
            if (expressAd.getExpressAdView().getParent() == null) {
                if (params != null && params.getBannerContainer() != null) {
                    params.getBannerContainer().addView(expressAd.getExpressAdView());
                }
            }
        }

    }

    @Override
    protected String getPositionId() {
        // Returns a bidding token built from the same slot configuration instead of a fixed
        // position ID.
        return TTAdSdk.getAdManager().getBiddingToken(buildAdSlot(), true, 9);
    }

    @Override
    protected void requestAd() {
        // Uses the app screen size unless the container reports both dimensions as positive. A
        // container measuring 1080x0, for example, keeps the screen size.
        int screenWidth = ScreenUtils.getAppScreenWidth();
        int screenHeight = ScreenUtils.getAppScreenHeight();
        if (params != null) {
            ViewGroup bannerContainer = params.getBannerContainer();
            if (bannerContainer != null) {
                int width1 = bannerContainer.getWidth();
                int height1 = bannerContainer.getHeight();
                if (width1 > 0 && height1 > 0) {
                    screenWidth = width1;
                    screenHeight = height1;
                }
            }
        }
        AdSlot.Builder builder = new AdSlot.Builder()
                //广告位id
                .setCodeId(positionId)
                //是否支持deeplink
                .setSupportDeepLink(true)
                .setAdCount(1)
                //期望模板广告view的size,单位dp
                .setExpressViewAcceptedSize(PxUtils.px2dip(screenWidth), PxUtils.px2dip(screenHeight))
                //这个参数设置即可，不影响模板广告的size
                .setImageAcceptedSize(screenWidth, screenHeight)
                .setOrientation(1);
        // A bid response is attached only when one is present.
        if (!TextUtils.isEmpty(bidResponse)) {
            builder = builder.withBid(bidResponse);
        }
        AdSlot adSlot = builder.build();
        createTTAdNative().loadExpressDrawFeedAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                LogUtils.loge(AD_LOG_TAG, StringCipher.encrypt("") + code + StringCipher.encrypt("") + message);
                loadFailStat(code + StringCipher.encrypt("") + message);
                loadNext();
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                // An empty or null list skips to the next source without recording a failure stat,
                // unlike onError.
                if (list == null || list.size() == 0) {
                    loadNext();
                    return;
                }

                expressAd = list.get(0);
                handleMediaExtraInfo(expressAd.getMediaExtraInfo());
                expressAd.setCanInterruptVideoPlay(true);
                expressAd.setDownloadListener(new ToutiaoDownloadListener(ToutiaoNativeExpressAd.this));
                expressAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {

                    @Override
                    public void onAdClicked(View view, int type) {
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        if (adListener != null) {
                            adListener.onAdShowed();
                        }
                    }

                    @Override
                    public void onRenderFail(View view, String msg, int code) {
                        LogUtils.loge(AD_LOG_TAG, StringCipher.encrypt("") + msg);
                        loadNext();
                        loadFailStat(code + StringCipher.encrypt("") + msg);
                    }

                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        // onAdLoaded is reported only here, so listeners hear of a load only once
                        // the view has rendered.
                        if (adListener != null) {
                            adListener.onAdLoaded();
                        }
                    }
                });
                //调用render开始渲染广告
                expressAd.render();
            }
        });
    }

    @Override
    protected JSONObject getAdvertisersInformation() throws Throwable {

        // Reads the field two superclass levels above the ad's runtime class, then invokes a
        // no-argument method on the field's value. A different class hierarchy or a missing member
        // throws, and so does a null expressAd; the caller receives these through the declared
        // Throwable.
        Field mNativeExpressAdField = expressAd.getClass().getSuperclass().getSuperclass().getDeclaredField(StringCipher.encrypt(""));
        mNativeExpressAdField.setAccessible(true);
        Object mNativeExpressAd = mNativeExpressAdField.get(expressAd);
        Method adInfoMethod = mNativeExpressAd.getClass().getDeclaredMethod(StringCipher.encrypt(""));
        return (JSONObject) adInfoMethod.invoke(mNativeExpressAd);
    }
}
