/*
 * Runs the first-run flow after the splash screen and ends it through the listener's onFinish.
 * checkWallPaper chooses one of four paths: an early exit for an external free Wi-Fi request, the
 * wallpaper picker, the post-splash interstitial, or finishing at once. The wallpaper and
 * interstitial paths meet in finishPlaqueAfterSplash. For a new user, that method stores a flag,
 * opens the speed-up page and preloads an interstitial, which is shown when the page posts its bus
 * event. The expected call order is observeNewUser, registerWallPaperResult,
 * preLoadPlaqueAfterSplash, then checkWallPaper, because each later step reads fields the earlier
 * ones set.
 */
package com.obraren.business.service.newuser;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Build;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultCaller;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.RomUtils;
import com.obraren.app.StringCipher;
import com.obraren.business.ad.PreLoadAdWorker;
import com.obraren.business.module.freewifi.FreeWiFiTipManager;
import com.obraren.business.module.wallpaper.WallpaperHelper;
import com.obraren.business.service.AppModuleService;
import com.obraren.business.service.IAppModuleService;
import com.obraren.business.service.page.ICommonPageService;
import com.obraren.business.wifi.WiFiManagement;
import com.obraren.sceneadsdk.adcore.ad.listener.SimpleAdListener;
import com.obraren.sceneadsdk.adcore.core.bean.ErrorInfo;
import com.obraren.tool.core.bus.BusHelper;
import com.obraren.toolutil.ResourceHelper;
import com.obraren.toolutil.log.Logger;

import unnamed.AdRequestConfig;
import unnamed.AppConfig;
import unnamed.AppContextProvider;
import unnamed.EventReporter2;
import unnamed.MmkvStore;
import unnamed.NewUserTracker;
import unnamed.PreLoadAdFacade;
import unnamed.SwitchSettings;
import unnamed.WallpaperTracker;

public abstract class INewUserService implements IAppModuleService, ActivityResultCallback<ActivityResult>, PlaqueAfterSplashService.PlaqueAfterSplashFinish {

    /**
     * Receives onFinish(isNewUser) at every end of the flow. If it is null, the flow ends without
     * notice.
     */
    protected INewUserListener mNewUserListener;
    /**
     * Set by preloadNewUserInterstitial. When it is still null at the speed-up event, the ad is
     * skipped and the flow finishes.
     */
    private PreLoadAdWorker mInteractionAdWorker;

    /**
     * 是否为新用户。
     */
    protected boolean isNewUser = !NewUserChecker.isFinishNewUserProcess();

    /**
     * Stays null until registerWallPaperResult. setWallpaper then finishes the flow instead of
     * opening the picker.
     */
    protected ActivityResultLauncher<Intent> mWallpaperLauncher;
    /**
     * Set by preLoadPlaqueAfterSplash. While it is null, each show path goes straight to
     * finishPlaqueAfterSplash.
     */
    private PlaqueAfterSplashService mPlaqueAfterSplash;

    /**
     * Called by AppModuleService.init after reflective creation.
     */
    @Override
    public void init(Application context) {
    }

    /**
     * Resolves a drawable resource id by name through ResourceHelper. The name differs only for
     * the MIUI case.
     */
    public Integer getWallResourceId() {
        Application application;
        String resourceName;
        if (isSpecialMiUi()) {
            application = AppContextProvider.getApplication();
            resourceName = StringCipher.encrypt("");
        } else {
            application = AppContextProvider.getApplication();
            resourceName = StringCipher.encrypt("");
        }
        return ResourceHelper.getResourceId(application, resourceName);
    }

    private boolean isSpecialMiUi() {
        // API levels 27 and 28 are Android 8.1 and 9.
        return RomUtils.isXiaomi() && (Build.VERSION.SDK_INT == 27 || Build.VERSION.SDK_INT == 28);
    }

    /**
     * 检查是否需要设置壁纸，若需要则设置壁纸，否则执行后续广告等展示
     */
    public void checkWallPaper(LifecycleOwner owner) {

        //检查外部跳转
        if (checkOutsideFreeWiFi(((Activity) owner).getIntent())) {
            //关闭免费Wi-Fi
            WiFiManagement.Companion.getInstance().stopFreeWiFi();
            // An external free Wi-Fi request ends the flow here, skipping the wallpaper, the ads
            // and the speed-up page.
            if (mNewUserListener != null) {
                mNewUserListener.onFinish(isNewUser);
            }

            return;
        }
        // needWallPaper returns false whenever the post-splash interstitial is disabled, so the
        // picker only opens when that interstitial is enabled.
        if (!needWallPaper()) {
            // With the interstitial disabled, even a new user finishes here without the speed-up
            // page, because finishPlaqueAfterSplash is never reached.
            if (!AppContextProvider.isPlaqueEnabled()) {
                if (mNewUserListener != null) {
                    mNewUserListener.onFinish(isNewUser);
                }
            } else {
                if (mPlaqueAfterSplash != null) {
                    mPlaqueAfterSplash.show();
                } else {
                    finishPlaqueAfterSplash();
                }
            }
        } else {
            // The outcome comes back through onActivityResult.
            setWallpaper();
        }
    }

    /**
     * 监听新用户流程
     */
    public void observeNewUser(INewUserListener listener) {
        // Only one listener is kept, and a new call replaces the old one.
        this.mNewUserListener = listener;
    }

    public boolean onBackPressed() {
        return false;
    }

    /**
     * 显示新用户引导弹窗。
     */
    public void onShowNewUserPop(@NonNull Intent intent) {
        // The stored boolean defaults to false, so a missing key shows no dialog. The dialog is
        // attached to the current top activity.
        if (MmkvStore.getInstance().getBoolean2(StringCipher.encrypt(""), false)) {
            FreeWiFiTipManager.getInstance().showTipDialogForActivity(ActivityUtils.getTopActivity());
        }
    }

    /**
     * 检查是否从外部进入并要求打开免费 WiFi
     *
     * @param intent 数据源
     */
    protected boolean checkOutsideFreeWiFi(Intent intent) {
        // A null intent counts as not coming from outside.
        if (intent == null) {
            return false;
        }

        boolean needFreeWiFi = intent.getBooleanExtra(StringCipher.encrypt(""), false);
        Logger.log(StringCipher.encrypt(""), StringCipher.encrypt("") + needFreeWiFi);
        // All three conditions must hold. For example, the extra is true but SwitchSettings is
        // enabled, so the result is false.
        return AppConfig.NEED_FREE_VIDEO_PROCESS && needFreeWiFi && !SwitchSettings.isEnabled();
    }

    protected void startSpeedUpPage() {
        // The observer is attached before the page is launched, so its result event cannot arrive
        // before the observer exists.
        observeSpeedUpFinish();

        AppModuleService.getService(ICommonPageService.class).launchARouterShellActivity(StringCipher.encrypt(""));

        // The preload overlaps with the speed-up page, so the ad is ready when the page's event
        // arrives.
        preloadNewUserInterstitial();

        NewUserTracker.trackSpeedUpEnter();
    }

    protected void preloadNewUserInterstitial() {
        String bid;
        // This re-reads the stored flag instead of the isNewUser field, so the ad slot follows the
        // current stored state.
        if (!NewUserChecker.isFinishNewUserProcess()) {
            bid = StringCipher.encrypt("");
        } else {
            bid = StringCipher.encrypt("");
        }
        AdRequestConfig adConfig = new AdRequestConfig.Builder()
                .withBid(bid)
                .withAdListener(new SimpleAdListener() {
                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();
                    }

                    @Override
                    public void onAdFailed(String message) {
                        super.onAdFailed(message);
                    }

                    // A failed show or a closed ad both end the flow. A load failure only logs
                    // through super, and what show does later with that worker depends on
                    // PreLoadAdWorker.
                    @Override
                    public void onAdShowFailed(ErrorInfo info) {
                        super.onAdShowFailed(info);
                        if (mNewUserListener != null) {
                            mNewUserListener.onFinish(isNewUser);
                        }
                    }

                    @Override
                    public void onAdClosed() {
                        super.onAdClosed();

                        if (mNewUserListener != null) {
                            mNewUserListener.onFinish(isNewUser);
                        }
                    }
                }).build();
        // Replaces any earlier worker and starts loading at once. showNewUserInterstitial shows it
        // later.
        mInteractionAdWorker = PreLoadAdFacade.getInstance().obtainWorker(ActivityUtils.getTopActivity(), adConfig);
        mInteractionAdWorker.load();
    }

    private void observeSpeedUpFinish() {
        BusHelper.observe(StringCipher.encrypt(""), null, result -> {
            handleSpeedUpResult(result);
        });
    }

    private void handleSpeedUpResult(String from) {
        // Only one specific StringCipher value shows the interstitial. Any other value, including
        // null, ends the flow at once.
        if (StringCipher.encrypt("").equals(from)) {
            showNewUserInterstitial();
        } else {
            if (mNewUserListener != null) {
                mNewUserListener.onFinish(isNewUser);
            }
        }
    }

    protected void showNewUserInterstitial() {
        // The worker is null if the event arrives without a preceding preload, and the flow then
        // finishes directly.
        if (mInteractionAdWorker != null) {
            mInteractionAdWorker.show(ActivityUtils.getTopActivity());
        } else {
            if (mNewUserListener != null) {
                mNewUserListener.onFinish(isNewUser);
            }
        }
    }

    public void registerWallPaperResult(ActivityResultCaller caller) {
        // AndroidX requires this registration before the caller reaches STARTED. This object
        // itself is the result callback.
        mWallpaperLauncher = caller.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this);
    }

    /**
     * 设置壁纸结果回调
     */
    @Override
    public void onActivityResult(ActivityResult result) {
        // Whether the wallpaper service is active decides only what gets tracked. Both outcomes
        // continue to the interstitial or finish, just as when no wallpaper was needed.
        if (WallpaperHelper.isWallpaperServiceActive(AppContextProvider.getApplication())) {
            WallpaperTracker.trackWallpaperResultSet();
            NewUserTracker.trackWallpaperSet(true);
            EventReporter2.reportFlag(true);
        } else {
            WallpaperTracker.trackWallpaperResultUnset();
            NewUserTracker.trackWallpaperSet(false);
            EventReporter2.reportFlag(false);
        }
        if (mPlaqueAfterSplash != null) {
            mPlaqueAfterSplash.show();
        } else {
            finishPlaqueAfterSplash();
        }
    }

    private boolean needWallPaper() {
        boolean needWallPaper = !WallpaperHelper.isWallpaperServiceActive(AppContextProvider.getApplication());
        // On OPPO devices below API 29, the wallpaper is never requested.
        if (RomUtils.isOppo()) {
            if (Build.VERSION.SDK_INT < 29) {
                needWallPaper = false;
            }
        }
        // For example, with the service inactive on an OPPO device at API 30 and the interstitial
        // enabled, this returns true.
        return AppContextProvider.isPlaqueEnabled() ? needWallPaper : false;
    }

    private void setWallpaper() {
        // Without a registered launcher, the flow ends here, skipping the interstitial and the
        // speed-up page.
        if (mWallpaperLauncher == null) {
            if (mNewUserListener != null) {
                mNewUserListener.onFinish(isNewUser);
            }
            return;
        }
        Intent intent = WallpaperHelper.getInstance().createWallpaperIntent();
        mWallpaperLauncher.launch(intent);
        WallpaperTracker.trackEnterWallpaperPage();
    }

    public void preLoadPlaqueAfterSplash() {
        // A fresh instance per call. Preload registers this object as the finish listener, so it
        // must run before checkWallPaper can show anything.
        mPlaqueAfterSplash = new PlaqueAfterSplashService();
        mPlaqueAfterSplash.preload(this);
    }


    /**
     * Called by PlaqueAfterSplashService after its ad closes, fails to show, or cannot be shown.
     */
    @Override
    public void onFinish() {
        finishPlaqueAfterSplash();
    }

    /**
     * The point where the wallpaper and interstitial paths meet. The isNewUser field was fixed
     * when this object was built.
     */
    private void finishPlaqueAfterSplash() {
        if (isNewUser) {
            // The flag is stored before the page opens.
            MmkvStore.getInstance().setBoolean3(StringCipher.encrypt(""), true);
            startSpeedUpPage();
        } else {
            if (mNewUserListener != null) {
                mNewUserListener.onFinish(isNewUser);
            }
        }
    }
}
