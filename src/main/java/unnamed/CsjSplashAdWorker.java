/*
 * Loads and shows a splash ad through the openadsdk as one BaseAdLoader worker. loadAd builds an
 * AdSlot and requests the splash with a timeout. On success it stores the TTSplashAd in splashAd,
 * which doShow, getReflectionObject and getAdvertisersInformation all read, so those calls only
 * work after a successful load. Errors and timeouts hand over to loadNext. When the position
 * config sets useIcon, the loaded ad is wired to a floating click-eye view through
 * ClickEyeListener and the shared SplashClickEyeManager singleton. The SDK's interaction callbacks
 * are forwarded to adListener.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.blankj.utilcode.util.ScreenUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.ISplashClickEyeListener;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.obraren.app.StringCipher;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.listener.AdDownloadListener;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;
import com.obraren.sceneadsdk.csjcore.TTSplashUtil;

import java.lang.ref.SoftReference;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.json.JSONObject;

public class CsjSplashAdWorker extends BaseAdLoader {



    /**
     * Assigned only in onSplashAdLoad, and stays null until a load succeeds.
     */
    private TTSplashAd splashAd;

    /**
     * Copied from the position config. It selects the container-sized AdSlot in loadAd and the
     * click-eye wiring after load.
     */
    private boolean useIcon;

    /**
     * Both fields are set in bindClickEye. clickEyeListener is read in onAdClicked to take its
     * floating view off screen.
     */
    private ClickEyeListener clickEyeListener;
    private SplashClickEyeManager clickEyeManager;

    public CsjSplashAdWorker(Context context, AdSource source, PositionConfigBean.PositionConfigItem positionConfig, IAdListener listener
            , AdWorkerParams params, String sdkTypeValue
    ) {
        super(context, source, positionConfig, listener, params, sdkTypeValue);
        this.useIcon = positionConfig.isUseIcon();

    }

    /**
     * Only logs whether the SDK supports the click eye, plus a toast in debug builds when it does
     * not. It changes no state, and it runs on skip and on time over.
     */
    private void checkClickEyeSupport() {
        if (useIcon) {
            boolean supportSplashClickEye = TTSplashUtil.isSupportSplashClickEye();
            String msg = StringCipher.encrypt("") + supportSplashClickEye;

            LogUtils.logw(null, msg);
            if (SceneAdSdk.isDebug() && !supportSplashClickEye) {
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void bindClickEye(TTSplashAd splashAd, View splashView) {
        if (splashAd == null || splashView == null) {

            return;
        }

        // The click eye needs an Activity: its decor view goes to the manager and the Activity
        // goes to the listener. With any other Context, only an error is logged and no click eye
        // is bound.
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            this.clickEyeListener = new ClickEyeListener(activity, splashAd, params.getBannerContainer(),
                    params.isShouldShowTTSplashAnim()
            );
            splashAd.setSplashClickEyeListener(clickEyeListener);

            this.clickEyeManager = SplashClickEyeManager.getInstance();
            clickEyeManager.bindSplashAd(splashAd, splashView, activity.getWindow().getDecorView());
        } else {
            LogUtils.loge(AD_LOG_TAG,
                    StringCipher.encrypt(""));
        }
    }

    @Override
    protected void doShow(Activity activity) {
        // Returns when nothing has loaded, or when the splash view already has a parent, because
        // adding a parented view to another ViewGroup throws IllegalStateException.
        if (splashAd == null || splashAd.getSplashView().getParent() != null) {
            return;
        }
        if (params != null && params.getBannerContainer() != null) {
            params.getBannerContainer().addView(splashAd.getSplashView());
        }
    }

    @Override
    protected Object getReflectionObject() {
        return splashAd;
    }

    @Override
    protected String getPositionId() {
        // Returns a bidding token built from the default slot, not a plain code id.
        return TTAdSdk.getAdManager().getBiddingToken(buildAdSlot(), true, 3);
    }

    @Override
    protected void loadAd() {
        AdSlot adSlot;

        // With useIcon, the requested image size follows the banner container. A laid-out
        // 1080x2000 container requests 1080x2000. A container that has not been measured yet (0
        // size) falls back to the app screen size. With no container, the 1080x1920 default stays.
        if (useIcon) {
            AdSlot.Builder builder = new AdSlot.Builder()
                    .setCodeId(positionId)
                    .setImageAcceptedSize(1080, 1920);

            ViewGroup bannerContainer = params.getBannerContainer();
            if (null != bannerContainer) {
                int width = bannerContainer.getWidth();
                int height = bannerContainer.getHeight();

                if (width > 0 && height > 0) {
                    builder.setImageAcceptedSize(width, height);
                } else {
                    builder.setImageAcceptedSize(ScreenUtils.getAppScreenWidth(), ScreenUtils.getAppScreenHeight());
                }
            }

            // The bid response is attached only for bidding loads.
            if (!TextUtils.isEmpty(bidResponse)) {
                builder.withBid(bidResponse);
            }
            adSlot = builder.build();
        } else {
            adSlot = buildAdSlot();
        }

        TTAdNative adNative = createTTAdNative();
        // The final argument, 5000, is the load timeout in milliseconds. When it expires,
        // onTimeout runs instead of onSplashAdLoad.
        adNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
            @Override
            public void onError(int i, String s) {
                // Moves on to the next source first, then records the failure with the error code
                // and message joined into one string.
                loadNext();
                loadFailStat(i + StringCipher.encrypt("") + s);

                LogUtils.logi(AD_LOG_TAG, StringCipher.encrypt(""));

            }

            @Override
            public void onTimeout() {
                loadNext();
                loadFailStat(StringCipher.encrypt(""));

                LogUtils.logi(AD_LOG_TAG, StringCipher.encrypt(""));

            }

            @Override
            public void onSplashAdLoad(TTSplashAd ttSplashAd) {
                LogUtils.logi(AD_LOG_TAG, StringCipher.encrypt(""));

                // Stored first because applyMediaExtraInfo and bindClickEye below read the field,
                // not the parameter.
                CsjSplashAdWorker.this.splashAd = ttSplashAd;

                applyMediaExtraInfo(splashAd.getMediaExtraInfo());

                if (useIcon) {
                    LogUtils.logw(AD_LOG_TAG, StringCipher.encrypt(""));
                    bindClickEye(splashAd, splashAd.getSplashView());
                } else {
                    LogUtils.logi(AD_LOG_TAG,
                            StringCipher.encrypt(""));
                }


                // The load is reported only after media info and click-eye binding are done.
                if (adListener != null) {
                    adListener.onAdLoaded();
                }

                splashAd.setDownloadListener(new AdDownloadListener(CsjSplashAdWorker.this));

                //注册联盟广告事件
                ttSplashAd.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        LogUtils.logi(AD_LOG_TAG, StringCipher.encrypt(""));
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }

                        // 如果点击了广告，就要对浮标进行移除
                        if (clickEyeListener != null && clickEyeListener.clickEyeView != null) {
                            TTSplashUtil.removeFromParent(clickEyeListener.clickEyeView);
                            // Cleared so a later click does not try to remove the same view again.
                            clickEyeListener.clickEyeView = null;
                        }

                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        LogUtils.logi(AD_LOG_TAG, StringCipher.encrypt(""));
                        if (adListener != null) {
                            adListener.onAdShowed();
                        }

                    }

                    @Override
                    public void onAdSkip() {
                        // A skip reports a close to adListener, while running out of time reports
                        // a video finish.
                        checkClickEyeSupport();
                        if (adListener != null) {
                            adListener.onAdClosed();
                        }
                    }

                    @Override
                    public void onAdTimeOver() {
                        checkClickEyeSupport();
                        if (adListener != null) {
                            adListener.onVideoFinish();
                        }
                    }
                });


            }
        }, 5000);
    }

    @Override
    protected JSONObject getAdvertisersInformation() throws Throwable {
        // Reads a private field of the SDK's ad object by reflection and invokes a no-argument
        // method on its value that returns a JSONObject; the field and method names come from
        // StringCipher. A missing member or a null splashAd throws, and the throws Throwable
        // signature passes that up.
        Class<? extends TTSplashAd> splash = splashAd.getClass();
        Field field = splash.getDeclaredField(StringCipher.encrypt(""));
        field.setAccessible(true);
        Object value = field.get(splashAd);
        Method jsonObject = value.getClass().getDeclaredMethod(StringCipher.encrypt(""));
        return (JSONObject) jsonObject.invoke(value);
    }

    /**
     * Bridges the SDK's click-eye callbacks to SplashClickEyeManager. It holds the Activity
     * through a SoftReference so the Activity can still be collected. view is the banner container
     * the splash was added to.
     */
    public static class ClickEyeListener implements ISplashClickEyeListener {

        private View clickEyeView;
        private SoftReference<Activity> activityRef;
        private TTSplashAd splashAd;
        private View view;
        private boolean shouldShowAnim;

        public ClickEyeListener(Activity activity, TTSplashAd splashAd, View view, boolean shouldShowAnim) {
            this.activityRef = new SoftReference<>(activity);
            this.splashAd = splashAd;
            this.view = view;
            this.shouldShowAnim = shouldShowAnim;
        }

        private void showClickEye() {
            // If any of these is missing, including an Activity that has been collected, no click
            // eye is shown.
            if (activityRef.get() == null || splashAd == null || view == null) {
                return;
            }

            SplashClickEyeManager manager = SplashClickEyeManager.getInstance();
            // The content frame is passed as both container arguments. The returned view is kept
            // so it can be removed on click or at the end of the animation.
            ViewGroup decorView = (ViewGroup) activityRef.get().findViewById(android.R.id.content);
            clickEyeView = manager.attachClickEye(view, decorView, decorView, new SplashClickEyeManager.ClickEyeListener() {
                @Override
                public void onStart(int type) {

                }

                @Override
                public void onEnd() {
                    // Tells the SDK that the click-eye animation has finished once the manager's
                    // animation ends.
                    if (splashAd != null) {
                        splashAd.splashClickEyeAnimationFinish();
                    }
                }
            });

        }


        @Override
        public boolean isSupportSplashClickEye(boolean b) {
            // 设置是否可见
            SplashClickEyeManager manager = SplashClickEyeManager.getInstance();
            // Records the visibility the SDK reports, for onSplashClickEyeAnimationFinish to read.
            // It always answers false to the SDK.
            manager.setClickEyeVisible(b);
            return false;
        }

        @Override
        public void onSplashClickEyeAnimationStart() {
            // The floating view is shown only when the params asked for the splash animation.
            if (shouldShowAnim) {
                showClickEye();
            }
        }

        @Override
        public void onSplashClickEyeAnimationFinish() {
            SplashClickEyeManager manager = SplashClickEyeManager.getInstance();
            boolean clickEyeVisible = manager.isClickEyeVisible();
            // Removes the floating view only if it was shown and the SDK reported it visible.
            // manager.reset runs in every case.
            if (shouldShowAnim && clickEyeVisible) {
                LogUtils.logi(null,
                        StringCipher.encrypt(""));
                TTSplashUtil.removeFromParent(clickEyeView);
            }
            manager.reset();
        }
    }

}
