/*
 * Supplies the checklist items and manages one rewarded ad. preLoadReward starts loading the ad
 * and a 9 s timeout, and showReward later asks the worker to show it. Outcomes go to adWorkLive:
 * true when the ad closes, false when showing fails or when the load timed out and a show was or
 * later is requested. The three volatile flags share state among the listener callbacks, the
 * timeout and showReward.
 */
package com.obraren.page.speedup;

import com.blankj.utilcode.util.ActivityUtils;
import com.tools.base.live.LiveDecoration;
import com.obraren.business.ad.PreLoadAdWorker;
import com.obraren.business.service.AppModuleService;
import com.obraren.business.service.buildconfig.IAppBuildConfig;
import com.obraren.sceneadsdk.adcore.ad.listener.SimpleAdListener;
import com.obraren.sceneadsdk.adcore.core.bean.ErrorInfo;
import com.obraren.tool.base.viewmodel.AbstractViewModel;

import unnamed.AdRequestConfig;
import unnamed.PreLoadAdFacade;
import unnamed.ThreadUtils2;

public class SpeedUpViewModel extends AbstractViewModel {


    private final DetectRepository repo;
    private final LiveDecoration<Boolean> adWorkLive;
    private PreLoadAdWorker mAdWorkerVideo;
    /**
     * Set by onAdLoaded. The timeout acts only while this is false.
     */
    private volatile boolean isFullLoaded = false;
    /**
     * Once true, showReward posts false instead of showing.
     */
    private volatile boolean isTimedOut = false;
    /**
     * Tells the timeout whether to report failure at once or leave it to showReward.
     */
    private volatile boolean isShowRequested = false;

    /**
     * Runs 9 s after preLoadReward. If the ad has not loaded by then, the worker is destroyed and
     * false is posted once a show has been asked for. After a load it does nothing.
     */
    private final Runnable mTimeOut = new Runnable() {
        @Override
        public void run() {
            if (!isFullLoaded) {
                mAdWorkerVideo.destroy();
                isTimedOut = true;
                if (isShowRequested) {
                    adWorkLive.postValue(false);
                }
            }
        }
    };


    public SpeedUpViewModel() {
        repo = new DetectRepository();
        adWorkLive = new LiveDecoration<>();
    }

    public LiveDecoration<Boolean> getAdWorkLive() {
        return this.adWorkLive;
    }

    public DetectRepository getRepo() {
        return repo;
    }

    public void preLoadReward(boolean newStyle) {
        ThreadUtils2.postToMainDelayed(mTimeOut, 9000);
        IAppBuildConfig appBuildConfig = AppModuleService.get().getAppBuildConfig();
        // newStyle chooses between the two build-config ad positions. The fragment passes true.
        String adPlace = newStyle ? appBuildConfig.SPEED_UP_NEW_REWARD_AD_POSITION() : appBuildConfig.SPEED_UP_OLD_REWARD_AD_POSITION();
        AdRequestConfig config = new AdRequestConfig.Builder()
                .withBid(adPlace)
                .withAdListener(new SimpleAdListener() {
                    @Override
                    public void onAdClosed() {
                        super.onAdClosed();
                        // Closing the ad counts as success.
                        adWorkLive.postValue(true);
                    }

                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();
                        isFullLoaded = true;
                    }

                    @Override
                    public void onAdShowFailed() {
                        super.onAdShowFailed();
                        adWorkLive.postValue(false);
                    }

                    @Override
                    public void onAdShowFailed(ErrorInfo errorInfo) {
                        super.onAdShowFailed(errorInfo);
                        adWorkLive.postValue(false);
                    }
                })
                .build();
        // The worker is fetched for the activity on top at load time, while show uses whichever
        // activity is on top then.
        mAdWorkerVideo = PreLoadAdFacade.getInstance().fetchWorker(ActivityUtils.getTopActivity(), config);
        mAdWorkerVideo.load();
    }

    public void showReward() {
        // Does nothing until preLoadReward has created a worker; after a load timeout posts false.
        if (isTimedOut) {
            adWorkLive.postValue(false);
        } else if (mAdWorkerVideo != null) {
            isShowRequested = true;
            mAdWorkerVideo.show(ActivityUtils.getTopActivity());
        }
    }
}
