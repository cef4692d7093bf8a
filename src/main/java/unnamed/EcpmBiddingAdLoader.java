/*
 * Loads ads, and for sources whose property is 5 runs a server-side bid before any ad is loaded;
 * other properties call loadSourceAd directly. The bid response arrives on the main thread.
 * applyBidResult stores the price and the win and loss notice URLs, repeats any recorded
 * comparison against a competing loader, and then calls loadSourceAd unless that comparison marked
 * the bid as failed. A comparison made before the price exists returns without effect. The win
 * notice needs biddingECPMWin to have set winNoticeSent before reportWinNotice is called, while
 * the loss notice only needs a stored loss URL. State shared across these steps includes bidPrice,
 * higherEcpmLoader and the inherited biddingS2SFailed and isTimeOut flags.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.blankj.utilcode.util.ActivityUtils;
import com.mbridge.msdk.mbbid.out.BidManager;
import com.obraren.app.StringCipher;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.adcore.core.IAdListener2;
import com.obraren.sceneadsdk.adcore.core.IAdListenerProxy;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.adcore.core.bean.ErrorInfo;
import com.obraren.sceneadsdk.base.net.NetRequest;
import com.obraren.sceneadsdk.base.net.RequestCallback;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;
import com.obraren.sceneadsdk.mobvistacore.BidRequestApi;
import com.obraren.sceneadsdk.mobvistacore.mobvistaSource;

import java.util.List;

/**
 * 描述: 竞价广告加载类
 */
public abstract class EcpmBiddingAdLoader extends AdLoader {

    /**
     * 竞胜时召回的链接
     */
    protected String sceneAdWinUrl;
    /**
     * 竞失时召回的链接
     */
    protected String lossUrl;
    /**
     * activity
     */
    protected Activity currentActivity;
    /**
     * 竞价id
     */
    protected String bidId;

    /**
     * 投标价格
     */
    protected Double bidPrice;

    /**
     * 是否竞胜
     */
    protected boolean winNoticeSent;

    /**
     * Loader last passed to compareGroupAdLoaderEcpm while a price was already set; applyBidResult
     * repeats the comparison against it when a new price arrives.
     */
    private AdLoader higherEcpmLoader;

    public EcpmBiddingAdLoader(Context context, AdSource adSource,
                               PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams params, String advId) {
        super(context, adSource, positionConfigItem, adListener, params, advId);
        // Falls back to the top activity when no activity can be resolved from the given context.
        currentActivity = ActivityUtils.getActivityByContext(context);
        if (currentActivity == null) {
            currentActivity = ActivityUtils.getTopActivity();
        }
    }

    @Override
    protected void biddingECPMLoss(AdLoader highEcpmAdLoad) {
        // Superclass handling runs first; the loss notice that follows has an effect only if a
        // loss URL was stored from a bid response.
        super.biddingECPMLoss(highEcpmAdLoad);
        // 5 为竞价广告
        if (property == 5) {
            reportLossNotice();
        }
    }

    @Override
    protected void biddingECPMWin(AdLoader highEcpmAdLoad) {
        super.biddingECPMWin(highEcpmAdLoad);

        // Only sets the flag and makes no network call; reportWinNotice must still be called for
        // the win notice to go out.
        if (property == 5) {
            //标记竞胜，供 reportWinNotice 上报
            winNoticeSent = true;
        }
    }

    @Override
    public void compareGroupAdLoaderEcpm(AdLoader highEcpmAdLoad) {
        // Comparing a loader with itself changes nothing.
        if (this == highEcpmAdLoad) {
            //本身
            return;
        }

        if (property == 5) {
            // Returns before recording the other loader, so a comparison made while no price
            // exists is not repeated later by applyBidResult.
            if (bidPrice == null) {
                //没有出价
                return;
            }
            //记录对比的加载器，出价返回后再次比较
            higherEcpmLoader = highEcpmAdLoad;
            // A tie counts as a loss: another loader at 2.0 against a bidPrice of 2.0 makes this
            // one lose. It then sends the loss notice, moves the group on with loadNext, records a
            // load failure and sets biddingS2SFailed, which stops applyBidResult from calling
            // loadSourceAd.
            if (highEcpmAdLoad.getEcpmByProperty() >= bidPrice) {
                LogUtils.logd(AD_LOG_TAG, StringCipher.decode("") + getSource().getSourceType() + StringCipher.decode("") + positionId
                        + StringCipher.decode("") + highEcpmAdLoad.getEcpmByProperty() + StringCipher.decode("") + highEcpmAdLoad.getSource().getSourceType() + StringCipher.decode("") + highEcpmAdLoad.getPositionId() + StringCipher.decode(""));
                biddingECPMLoss(highEcpmAdLoad);

                loadNext();
                loadFailStat(StringCipher.decode(""));
                biddingS2SFailed = true;
            }
        }
    }

    @Override
    protected void loadAfterInit() {
        //竞价广告    调用竞价方法
        if (property == 5) {

            // The source is cast to mobvistaSource for its app id, so a source of any other type
            // throws ClassCastException here; the buyer uid comes from BidManager.
            BidRequestApi.getInstance().getBidRequest(((mobvistaSource) getSource()).getAppId(), params, getAdSourceType(), positionId, BidManager.getBuyerUid(context), new RequestCallback<BidResponse>() {

                @Override
                public void onSuccess(BidResponse bidResponse) {
                    //主线程回调
                    ThreadHelper.runOnMain(() -> {

                        // A response that arrives after the timeout is dropped without reporting a
                        // failure.
                        if (isTimeOut) {
                            return;
                        }
                        String bidId = bidResponse.bidId;
                        boolean success = true;
                        List<BidResponse.SeatBid> seatBids = null;
                        // No seat bids, no bids, an empty price or any exception (for example
                        // NumberFormatException on unparseable price text) leaves success false.
                        // The early returns still run the finally block, which reports the failure
                        // with the response's error code.
                        try {
                            seatBids = bidResponse.seatBids;
                            if (seatBids == null || seatBids.isEmpty()) {
                                success = false;
                                return;
                            }
                            // Only the first bid of the first seat is used.
                            List<BidResponse.SeatBid.Bid> bids = seatBids.get(0).bids;
                            if (bids == null || bids.isEmpty()) {
                                success = false;
                                return;
                            }

                            BidResponse.SeatBid.Bid bid = bids.get(0);

                            String priceStr = bid.price;
                            Double price = null;

                            if (!TextUtils.isEmpty(priceStr)) {
                                // Price text "1.25" becomes 1.25, the value later compared against
                                // other loaders' ecpm.
                                price = Double.parseDouble(priceStr);
                            } else {
                                success = false;
                                return;
                            }

                            String winUrl = bid.winUrl;
                            String lossUrl = bid.lossUrl;

                            applyBidResult(bidId, price, winUrl, lossUrl);
                        } catch (Exception ignore) {
                            success = false;
                        } finally {
                            if (!success) {
                                postFailure(bidResponse.error, StringCipher.decode(""));
                            }
                        }
                    });
                }

                @Override
                public void onFail(String error) {
                    // Network failures are reported with code 504 and the callback's message.
                    postFailure(String.valueOf(504), error);
                }

                private void postFailure(String errorCode, String message) {
                    // Failures are handled on the main thread, the same thread as the success
                    // path.
                    ThreadHelper.runOnMain(() -> handleFailure(errorCode, message));
                }

                private void handleFailure(String errorCode, String message) {
                    //竞价失败
                    if (isTimeOut) {
                        return;
                    }
                    // Moves the group to the next loader, records the code and message as a load
                    // failure, and sends a loss notice if a loss URL is already stored.
                    loadNext();
                    loadFailStat(errorCode + StringCipher.decode("") + message);
                    reportLossNotice();
                }


            });

        } else {
            loadSourceAd();
        }
    }

    /**
     * bidPrice must be set before compareGroupAdLoaderEcpm runs, because that method returns early
     * while the price is null. setCurADSourceEcpmPrice also receives the new price before the
     * repeated comparison.
     */
    private void applyBidResult(String bidId, Double price, String winUrl, String lossUrl) {
        this.bidId = bidId;
        this.bidPrice = price;
        this.sceneAdWinUrl = winUrl;
        this.lossUrl = lossUrl;
        setCurADSourceEcpmPrice(price);

        if (higherEcpmLoader != null) {
            compareGroupAdLoaderEcpm(higherEcpmLoader);
        }

        // If the repeated comparison lost, biddingS2SFailed is now true and the ad is not loaded.
        if (!biddingS2SFailed) {
            loadSourceAd();
        }
    }

    /**
     * 加载各自api
     */
    protected abstract void loadSourceAd();

    /**
     * Sends only when a win URL was received, property is 5 and biddingECPMWin has set
     * winNoticeSent. Success and failure are only logged.
     */
    protected void reportWinNotice() {
        if (sceneAdWinUrl != null && property == 5 && winNoticeSent) {
            LogUtils.logd(StringCipher.decode("") + sceneAdId, StringCipher.decode("") + sceneAdWinUrl);
            ((NetRequest) NetRequest.builder(SceneAdSdk.getApplication()).url(sceneAdWinUrl).success(this::onWinNoticeSuccess)
                    .fail(this::onWinNoticeError).build()).request();
        }
    }

    private void onWinNoticeSuccess(String s) {
        LogUtils.logd(StringCipher.decode("") + sceneAdId, StringCipher.decode(""));
    }

    private void onWinNoticeError(VolleyError ie) {
        LogUtils.logd(StringCipher.decode("") + sceneAdId, StringCipher.decode(""));
    }

    protected void reportLossNotice() {
        // There is no winNoticeSent-style guard, so this sends each time it is reached while a
        // loss URL exists. That can happen through biddingECPMLoss, a lost comparison and the bid
        // failure handler.
        if (lossUrl != null && property == 5) {
            LogUtils.logd(StringCipher.decode("") + sceneAdId, StringCipher.decode("") + lossUrl);

            ((NetRequest) NetRequest.builder(SceneAdSdk.getApplication()).url(lossUrl).success(this::onLossNoticeSuccess)
                    .fail(this::onLossNoticeError).build()).request();
        }
    }

    private void onLossNoticeSuccess(String s) {
        LogUtils.logd(StringCipher.decode("") + sceneAdId, StringCipher.decode(""));
    }

    private void onLossNoticeError(VolleyError ie) {
        LogUtils.logd(StringCipher.decode("") + sceneAdId, StringCipher.decode(""));
    }

    /**
     * 广告展示失败时调用，上报失败并回调监听
     *
     * @param errorCode 错误码
     * @param errorMsg
     */
    protected void reportShowFailed(int errorCode, String errorMsg) {

        // Joins the error code and message into one string used for both the log and showFailStat.
        String failMes = errorCode + StringCipher.decode("") + errorMsg;

        LogUtils.logi(AD_LOG_TAG, getClass().getSimpleName() + StringCipher.decode("") + failMes);
        showFailStat(failMes);

        //两个类都存在时才向源监听器回调失败详情
        Class<?> requiredClass = null;
        Class<?> supportClass = null;
        // If the first lookup throws, the second is skipped. Either failure leaves a class null,
        // so only the plain adListener callback is used.
        try {
            requiredClass = Class.forName(StringCipher.decode(""));
            supportClass = Class.forName(StringCipher.decode(""));

        } catch (ClassNotFoundException e) {
            LogUtils.loge(null, StringCipher.decode(""));
        }
        boolean supportShowFiledReport = requiredClass != null && supportClass != null;
        if (supportShowFiledReport) {
            // With a proxy listener, the wrapped source listener is called instead and the method
            // returns. An IAdListener2 receives an ErrorInfo with the code and message; any other
            // listener gets the no-argument callback.
            if (adListener instanceof IAdListenerProxy) {
                IAdListener sourceListener = ((IAdListenerProxy) adListener).getSourceListener();
                if (sourceListener instanceof IAdListener2) {
                    ((IAdListener2) sourceListener).onAdShowFailed(new ErrorInfo(errorCode, errorMsg));
                } else if (sourceListener != null) {
                    sourceListener.onAdShowFailed();
                }
                return;
            }
        }
        // Reached when a class lookup failed or the listener is not a proxy.
        if (adListener != null) {
            adListener.onAdShowFailed();
        }
    }

    @Override
    public boolean isSupportCalculateECPM() {
        return true;
    }
}
