/*
 * Preloads one interstitial after the splash screen and shows it later, reporting completion
 * through a single PlaqueAfterSplashFinish listener. preload picks the ad slot from the stored
 * new-user flag and creates the worker. show needs both that worker and a top activity. Otherwise
 * it calls onFinish directly, so callers still move on when no ad could be prepared.
 */
package com.obraren.business.service.newuser;

import android.app.Activity;

import com.blankj.utilcode.util.ActivityUtils;
import com.obraren.app.StringCipher;
import com.obraren.business.ad.PreLoadAdWorker;
import com.obraren.sceneadsdk.adcore.ad.listener.SimpleAdListener;
import com.obraren.sceneadsdk.adcore.core.bean.ErrorInfo;

import unnamed.AdRequestConfig;
import unnamed.PreLoadAdFacade;

/**
 * 开屏后插屏逻辑
 */

public class PlaqueAfterSplashService {

    private static final String TAG = StringCipher.encrypt("");
    private PlaqueAfterSplashFinish mPlaqueAfterSplashFinish;
    private boolean isLoadFailed;
    private volatile boolean isShowPlaqueAfterSplash = true;
    /**
     * Read from the stored flag on each preload call.
     */
    private boolean isNewUser;
    private PreLoadAdWorker adWorker;

    /**
     * 开屏后插屏广告
     */

    protected void preload(PlaqueAfterSplashFinish listener) {
        // The listener is stored before the top-activity check, so show can still call onFinish
        // after preload returns early.
        mPlaqueAfterSplashFinish = listener;
        String bid;
        isNewUser = !NewUserChecker.isFinishNewUserProcess();
        if (isNewUser) {
            bid = StringCipher.encrypt("");
        } else {
            bid = StringCipher.encrypt("");
        }
        Activity topActivity = ActivityUtils.getTopActivity();
        // With no top activity, no worker is created, and a later show goes straight to onFinish.
        if (topActivity == null)
        {
            return;
        }
        AdRequestConfig adConfig = new AdRequestConfig.Builder()
                .withBid(bid)
                .withAdListener(new SimpleAdListener() {

                    // Both show-failure overloads and a close end the flow. A load failure has no
                    // handler here.
                    @Override
                    public void onAdShowFailed() {
                        super.onAdShowFailed();

                        if (mPlaqueAfterSplashFinish != null) {
                            mPlaqueAfterSplashFinish.onFinish();
                        }
                    }

                    @Override
                    public void onAdShowFailed(ErrorInfo info) {
                        super.onAdShowFailed(info);

                        if (mPlaqueAfterSplashFinish != null) {
                            mPlaqueAfterSplashFinish.onFinish();
                        }
                    }

                    @Override
                    public void onAdClosed() {
                        super.onAdClosed();

                        if (mPlaqueAfterSplashFinish != null) {
                            mPlaqueAfterSplashFinish.onFinish();
                        }
                    }
                }).build();
        // Loading starts at once. The ad appears only when show is called.
        adWorker = PreLoadAdFacade.getInstance().obtainWorker(topActivity, adConfig);
        adWorker.load();


    }


    protected void show() {
        Activity topActivity = ActivityUtils.getTopActivity();
        // Both the worker and a top activity are needed to show the ad. Otherwise the listener is
        // told to finish, and nothing happens if the listener is also null.
        if (adWorker != null && topActivity != null) {
            adWorker.show(topActivity);
        } else if (mPlaqueAfterSplashFinish != null) {
            mPlaqueAfterSplashFinish.onFinish();
        }
    }

    /**
     * Implemented by INewUserService, which continues its flow in finishPlaqueAfterSplash.
     */
    public interface PlaqueAfterSplashFinish {
        void onFinish();
    }


}
