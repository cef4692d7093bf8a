/*
 * Loads and shows one native advanced feed ad through the MBridge SDK for the configured ad
 * source. loadSourceAd sizes and configures the handler, attaches a listener and starts loading.
 * Listener events are forwarded to adListener, and a load failure records a stat and hands off
 * through loadNext. doShow runs after a successful load and places the handler's ad view into the
 * banner container from params. nativeHandler is shared by loading, showing and destroy, which
 * detaches the view, releases the handler and clears the field.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.blankj.utilcode.util.ScreenUtils;
import com.mbridge.msdk.out.MBMultiStateEnum;
import com.mbridge.msdk.out.MBNativeAdvancedHandler;
import com.mbridge.msdk.out.MBridgeIds;
import com.mbridge.msdk.out.MBridgeSDKFactory;
import com.mbridge.msdk.out.NativeAdvancedAdListener;
import com.obraren.app.StringCipher;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.adcore.core.IAdListener2;
import com.obraren.sceneadsdk.adcore.core.bean.ErrorInfo;
import com.obraren.sceneadsdk.adcore.global.AdSourceType;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.lang.ref.WeakReference;

public class FeedAdWorker extends EcpmBiddingAdLoader {
    public FeedAdWorker(Context context, AdSource source, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener listener, AdWorkerParams params, String partitionId) {
        super(context, source, positionConfigItem, listener, params, partitionId);
    }

    private MBNativeAdvancedHandler nativeHandler;

    @Override
    protected void loadSourceAd() {
        // Without a source nothing can be requested, so the failure is logged and recorded, and
        // control passes to loadNext, the same hand-off the SDK load-failure callback uses.
        if(source == null) {
            String msg = StringCipher.encrypt("");
            LogUtils.loge(AD_LOG_TAG, msg);

            loadFailStat(msg);

            loadNext();
            return;
        }

        // Width is 0 when params or the container is missing, or when the container has not been
        // laid out yet; in each of these cases the screen width is used.
        int width = (params == null || params.getBannerContainer() == null ? 0 : params.getBannerContainer().getWidth());
        if(width == 0) {
            width = ScreenUtils.getScreenWidth();
        }
        // Height keeps a 1.28 width-to-height ratio, truncated to an int; for example, a width of
        // 1080 gives 1080 / 1.28 = 843.75, which becomes 843.
        int height = (int)(width / 1.28F);

        // Each call creates a new handler and replaces the field, so doShow and destroy always act
        // on the handler from the latest load.
        nativeHandler = new MBNativeAdvancedHandler(source, portionId, portionId2);
        nativeHandler.setNativeViewSize(width, height);
        nativeHandler.setCloseButtonState(MBMultiStateEnum.positive);//点击关闭广告时候的按钮状态
        nativeHandler.setPlayMuteState(1);
        nativeHandler.autoLoopPlay(3);// 视频自动循环播放设置
        nativeHandler.setAdListener(new NativeAdvancedAdListener() {

            // closeFullScreen, onLeaveApp and showFullScreen only log; they are not forwarded to
            // adListener.
            @Override
            public void closeFullScreen(MBridgeIds unitId) {
                LogUtils.logi(AD_LOG_TAG, StringCipher.encrypt(""));
            }

            @Override
            public void onClick(MBridgeIds unitId) {
                LogUtils.logi(AD_LOG_TAG, StringCipher.encrypt(""));
                if(adListener != null) {
                    adListener.onAdClicked();
                }
            }

            @Override
            public void onClose(MBridgeIds unitId) {
                LogUtils.logi(AD_LOG_TAG, StringCipher.encrypt(""));
                if(adListener != null) {
                    adListener.onAdClosed();
                }
            }

            @Override
            public void onLeaveApp(MBridgeIds unitId) {
                LogUtils.logi(AD_LOG_TAG, StringCipher.encrypt(""));
            }

            // The SDK's error text goes into the failure stat as is, and loadNext is called
            // exactly as in the missing-source case.
            @Override
            public void onLoadFailed(MBridgeIds unitId, String s) {
                LogUtils.logi(AD_LOG_TAG, StringCipher.encrypt("") + s);
                loadFailStat(s);
                loadNext();
            }

            // A successful load only reports onAdLoaded; the view is not attached until doShow.
            @Override
            public void onLoadSuccessed(MBridgeIds unitId) {
                LogUtils.logi(AD_LOG_TAG, StringCipher.encrypt(""));
                if(adListener != null) {
                    adListener.onAdLoaded();
                }
            }

            // onAdShowed is reported when the SDK logs an impression, not when doShow adds the
            // view.
            @Override
            public void onLogImpression(MBridgeIds unitId) {
                LogUtils.logi(AD_LOG_TAG, StringCipher.encrypt(""));
                if(adListener != null) {
                    adListener.onAdShowed();
                }
            }

            @Override
            public void showFullScreen(MBridgeIds unitId) {
                LogUtils.logi(AD_LOG_TAG, StringCipher.encrypt(""));
            }
        });
        // Loading is asynchronous, and its outcome arrives only through the listener set above.
        nativeHandler.load();
    }

    @Override
    protected AdSourceType getAdSourceType() {
        return AdSourceType.FEED;
    }

    @Override
    public boolean isSupportCalculateECPM() {
        return false;
    }

    @Override
    protected void doShow(Activity activity) {
        if (nativeHandler == null) {
            notifyShowFailed(StringCipher.encrypt(""));
            return;
        }

        // success becomes true only when the handler is ready, a container exists and the ad view
        // has no parent. Android throws if a view that already has a parent is added again, so a
        // second doShow on the same view is reported as a failure.
        boolean success = false;
        if (nativeHandler != null && nativeHandler.isReady()) {

            ViewGroup bannerView = nativeHandler.getAdViewGroup();
            if (params.getBannerContainer() != null && bannerView.getParent() == null) {
                MBridgeSDKFactory.getMBridgeSDK().updateDialogWeakActivity(new WeakReference<Activity>(activity));

                success = true;
                // 将当前 bannerView 添加入广告展示容器中
                params.getBannerContainer().addView(bannerView);
                // onResume is called only after the view is in the container.
                nativeHandler.onResume();
            }
        }
        if (!success) {
            if (adListener != null) {
                notifyShowFailed(StringCipher.encrypt(""));
            }
        }
    }

    /**
     * Prefixes and logs the message and records it as a failure stat. If the listener implements
     * IAdListener2, it receives an ErrorInfo with code -1; otherwise the plain onAdShowFailed is
     * called.
     */
    private void notifyShowFailed(String errorMsg) {
        String msg = StringCipher.encrypt("") + errorMsg;
        LogUtils.logi(null, StringCipher.encrypt("") + msg);
        loadFailStat(msg);
        if (adListener instanceof IAdListener2) {
            ((IAdListener2) adListener).onAdShowFailed(new ErrorInfo(-1, msg));
        } else {
            adListener.onAdShowFailed();
        }
    }

    @Override
    public void destroy() {
        // The parent class is torn down first, and then the ad view is removed from whatever
        // parent holds it. A failing removeView is caught, so release still runs. Clearing the
        // field makes a later destroy do nothing and a later doShow report failure.
        super.destroy();
        if(nativeHandler != null) {
            if(nativeHandler.getAdViewGroup() != null) {
                if(nativeHandler.getAdViewGroup().getParent() != null) {
                    ViewGroup parent = (ViewGroup) nativeHandler.getAdViewGroup().getParent();
                    try {
                        parent.removeView(nativeHandler.getAdViewGroup());
                    } catch(Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            nativeHandler.release();
            nativeHandler = null;
        }
    }
}
