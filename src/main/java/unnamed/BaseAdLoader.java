/*
 * Ad loader base class built on the platform SDK's AdSlot and TTAdNative. In bidding mode,
 * loadAfterInit first asks AdRequestClient for a bid. A bid id with a parseable price goes to
 * loadWithBidResult. Anything else becomes a failure that calls loadNext, records a stat and calls
 * onBiddingFailed. Without bidding, it goes straight to loadWithoutBidding. Both bid outcomes are
 * handled on the main thread and dropped once isTimeOut is set. The stored bidResponse is later
 * attached to the slot built by buildAdSlot, and reportExposure requests the exposure URLs only in
 * bidding mode.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.ScreenUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.obraren.app.StringCipher;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.adcore.global.AdSourceType;
import com.obraren.sceneadsdk.base.net.NetRequest;
import com.obraren.sceneadsdk.base.net.ResponseListener;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public abstract class BaseAdLoader extends AdLoader {

    // 广告出价Id
    protected String bidResponse;

    /**
     * When true, buildAdSlot calls supportRenderControl on the slot builder; false leaves render
     * control off.
     */
    protected boolean useBid;

    protected BaseAdLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem,
                           IAdListener adListener, AdWorkerParams adWorkerParams, String requestId) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, requestId);
    }

    /**
     * Success callback for each exposure request sent by reportExposure; writes one debug log
     * tagged with sceneAdId.
     */
    private void logSuccess(String s) {
        LogUtils.logd(StringCipher.encrypt("") + sceneAdId, StringCipher.encrypt(""));
    }

    /**
     * Failure callback for each exposure request sent by reportExposure; writes one debug log
     * tagged with sceneAdId.
     */
    private void logError(VolleyError volleyError) {
        LogUtils.logd(StringCipher.encrypt("") + sceneAdId, StringCipher.encrypt(""));
    }

    /**
     * Supplied by subclasses and sent as the first argument to requestAds, next to the sceneAdId
     * and positionId fields.
     */
    protected abstract String getPositionId();

    @Override
    protected void loadAfterInit() {
        // 如果开启竞价，则先调远端接口获取竞价结果
        if (isBiddingMode()) {
            // The bid request is asynchronous; both listener outcomes are posted to the main
            // thread before they touch loader state.
            AdRequestClient.getInstance().requestAds(getPositionId(), sceneAdId, positionId, new ResponseListener<AdResponse>() {
                @Override
                public void onFail(String s) {
                    // A transport failure is reported with the fixed title "504" and the
                    // listener's message as detail.
                    postFailure(String.valueOf(504), s);
                }

                @Override
                public void onSuccess(AdResponse adResponse) {
                    ThreadHelper.runOnMain(() -> handleResponse(adResponse));
                }

                private void postFailure(String errorTitle, String errorMessage) {
                    ThreadHelper.runOnMain(() -> handleFailure(errorTitle, errorMessage));
                }

                private void handleFailure(String errorTitle, String errorMessage) {
                    // Once the loader has timed out, a late failure is ignored, so loadNext and
                    // the fail stat are not triggered again.
                    if (isTimeOut) {
                        return;
                    }
                    // The order is fixed: move to the next source first, then record the fail
                    // stat, then call the onBiddingFailed hook, which is empty in this class.
                    loadNext();
                    loadFailStat(errorTitle + StringCipher.encrypt("") + errorMessage);
                    onBiddingFailed();
                }

                private void handleResponse(AdResponse adResponse) {
                    if (isTimeOut) {
                        return;
                    }

                    // bidResponse is stored before it is validated, so buildAdSlot later sees
                    // whatever id the server returned, even an empty one.
                    bidResponse = adResponse.bidId;
                    try {
                        if (!TextUtils.isEmpty(bidResponse)) {
                            // A null or non-numeric price makes parseDouble throw, and the catch
                            // sends control to the failure path; for example, "12.5" gives an ecpm
                            // of 12.5, while "abc" ends in postFailure. An exception thrown by
                            // loadWithBidResult is caught the same way.
                            Double ecpm = Double.parseDouble(adResponse.price);
                            List<String> extraList = adResponse.extraList;
                            loadWithBidResult(bidResponse, ecpm, JSON.toJSONString(extraList), null);
                            return;
                        }
                    } catch (Exception ignored) {
                    }
                    String errorTitle = adResponse.errorTitle;
                    String errorMessage = adResponse.errorMessage;
                    // An empty server message is replaced with a fixed default, so the fail stat
                    // always has some detail text.
                    if (TextUtils.isEmpty(errorMessage)) {
                        errorMessage = StringCipher.encrypt("");
                    }
                    postFailure(errorTitle, errorMessage);
                }
            });
        } else {
            loadWithoutBidding();
        }
    }

    /**
     * Empty hook that subclasses may override to add entries to the extras map.
     */
    protected void addExtras(Map<String, Object> extraObject) {
    }

    @Override
    public boolean isSupportCalculateECPM() {
        return true;
    }

    /**
     * 从广告主信息中读取应用信息并填充埋点数据
     */
    @Override
    protected void setAdvertisersEvent() {
        JSONObject jsonObject = null;
        try {
            // The cast accepts only an org.json JSONObject; any other type throws and is handled
            // by the Throwable catch.
            JSONObject extraObject = (JSONObject) getAdvertisersInformation();
            // A nested JSON string stored under one key is parsed into a new object, and two more
            // top-level fields are copied into it before the statistics are filled.
            if (extraObject != null && extraObject.has(StringCipher.encrypt(""))) {
                jsonObject = new JSONObject(extraObject.optString(StringCipher.encrypt(""), StringCipher.encrypt("")));
                jsonObject.put(StringCipher.encrypt(""), extraObject.optString(StringCipher.encrypt(""), null));
                jsonObject.put(StringCipher.encrypt(""), extraObject.optString(StringCipher.encrypt(""), null));
            }
        } catch (Throwable throwable) {
            // When reading the advertiser data fails, the error is logged and the class name of
            // getReflectionObject() is recorded.
            try {
                LogUtils.loge(null, StringCipher.encrypt(""));
                if (getReflectionObject() != null) {
                    mStatisticsAdBean.setAdReflectionAbnormalClassName(getReflectionObject().getClass().getName());
                }
            } catch (Throwable e) {
                if (jsonObject != null) {
                    mStatisticsAdBean.setAdAppName(jsonObject.optString(StringCipher.encrypt(""), null));
                    mStatisticsAdBean.setAdAppDeveloperName(jsonObject.optString(StringCipher.encrypt(""), null));
                    mStatisticsAdBean.setAdAppPackageName(jsonObject.optString(StringCipher.encrypt(""), null));
                    mStatisticsAdBean.setAdDesc(jsonObject.optString(StringCipher.encrypt(""), null));
                    mStatisticsAdBean.setAdTitle(jsonObject.optString(StringCipher.encrypt(""), null));
                }
                throw e;
            }
        }
        // Five fields are copied into mStatisticsAdBean; a key that is missing from the JSON gives
        // null.
        if (jsonObject != null) {
            mStatisticsAdBean.setAdAppName(jsonObject.optString(StringCipher.encrypt(""), null));
            mStatisticsAdBean.setAdAppDeveloperName(jsonObject.optString(StringCipher.encrypt(""), null));
            mStatisticsAdBean.setAdAppPackageName(jsonObject.optString(StringCipher.encrypt(""), null));
            mStatisticsAdBean.setAdDesc(jsonObject.optString(StringCipher.encrypt(""), null));
            mStatisticsAdBean.setAdTitle(jsonObject.optString(StringCipher.encrypt(""), null));
        }
    }

    protected AdSlot buildAdSlot() {
        // The screen size is the default accepted image size; splash ads may override it below.
        int appScreenWidth = ScreenUtils.getAppScreenWidth();
        int appScreenHeight = ScreenUtils.getAppScreenHeight();
        AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId(positionId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setImageAcceptedSize(appScreenWidth, appScreenHeight)
                .setUserID(makeRewardCallbackUserid())
                .setMediaExtra(makeRewardCallbackExtraData())
                .setOrientation(1);
        if (useBid) {
            builder.supportRenderControl();
        }
        // withBid is added only for a non-empty bid id, so loads without bidding build a plain
        // slot.
        if (!TextUtils.isEmpty(bidResponse)) {
            builder.withBid(bidResponse);
        }
        // A splash ad uses the banner container's size once it has been laid out. A container
        // still at 0x0 falls back to the screen size, and a null container keeps the screen size
        // set above.
        if (getAdSourceType() == AdSourceType.SPLASH) {
            ViewGroup viewGroup = params.getBannerContainer();
            if (viewGroup != null) {
                int viewWidth = viewGroup.getWidth();
                int viewHeight = viewGroup.getHeight();
                if (viewWidth > 0 && viewHeight > 0) {
                    builder.setImageAcceptedSize(viewWidth, viewHeight);
                } else {
                    builder.setImageAcceptedSize(ScreenUtils.getAppScreenWidth(), ScreenUtils.getAppScreenHeight());
                }
            }
        }
        return builder.build();
    }

    protected TTAdNative createTTAdNative() {
        // Each call creates a new TTAdNative from the SDK's ad manager, bound to this loader's
        // context.
        return TTAdSdk.getAdManager().createAdNative(context);
    }

    /**
     * 渠道的曝光监测，我们手动上报一下，如果曝光地址为空，表示不对接渠道曝光监测，不需要上报
     */
    @Override
    protected void reportExposure() {
        // exposureUrls is parsed as a JSON array of strings, and each entry is requested on its
        // own. For example, "["u1","u2"]" sends two requests whose results are only logged.
        if (exposureUrls != null && isBiddingMode()) {
            List<String> urlList = JSON.parseArray(exposureUrls, String.class);
            if (urlList != null) {
                for ( String url:  urlList) {
                    ((NetRequest) NetRequest.requestBuilder(SceneAdSdk.getApplication())
                            .url(url)
                            .success(response -> logSuccess(response))
                            .fail(volleyError -> logError(volleyError))
                            .build()).request();
                }
            }
        }
    }

    /**
     * Defaults to null; when a subclass returns an object, its class name is recorded if reading
     * the advertiser data fails.
     */
    protected Object getReflectionObject() {
        return null;
    }

    /**
     * Empty hook, called last in the bidding failure path.
     */
    @Override
    protected void onBiddingFailed() {
    }
}
