/*
 * Loads a Meishu splash ad in load-only mode and shows it later into the banner container from
 * params when doShow runs. SDK callbacks are turned into IAdListener clicks, loads, shows and
 * closes. Errors are handled in two steps: onAdPlatformError records the code and message, then
 * onAdError moves on to the next source and reports what was recorded. The eCPM read from the
 * loader is divided by 100 before it is stored.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.meishu.sdk.core.ad.splash.ISplashAd;
import com.meishu.sdk.core.ad.splash.SplashAdListener;
import com.meishu.sdk.core.ad.splash.SplashAdLoader;
import com.meishu.sdk.core.loader.AdPlatformError;
import com.meishu.sdk.core.loader.InteractionListener;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.adcore.global.AdSourceType;

public class MeishuSplashAd extends ActivityAdLoader {
    private SplashAdLoader splashLoader;
    private ISplashAd splashAd;

    public MeishuSplashAd(Context context, AdSource source, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String cacheKey) {
        super(context, source, positionConfigItem, adListener, adWorkerParams, cacheKey);
    }

    @Override
    public void loadAfterInit() {
        // Without an activity no load is started and no callback fires.
        if (!ensureActivity()) {
            return;
        }
        SplashAdListener splashAdListener = new SplashAdListener() {
            @Override
            public void onAdPlatformError(AdPlatformError adPlatformError) {
                // Kept in fields because onAdError gets no details and reports the last values
                // captured here.
                lastErrorCode = adPlatformError.getCode();
                unknownErrorText = adPlatformError.getMessage();
            }
            @Override
            public void onAdLoaded(ISplashAd iSplashAd) {
            }
            @Override
            public void onAdReady(ISplashAd iSplashAd) {
                // Saved for doShow; until this runs, doShow reports a show failure with code -1.
                splashAd = iSplashAd;
                splashAd.setInteractionListener(new InteractionListener() {
                    @Override
                    public void onAdClicked() {
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
                    }
                });
                // An empty eCPM counts as 0.0, so "1500" becomes 15.0 and an empty value sets
                // nothing; a non-numeric string throws NumberFormatException.
                Double ecpmPrice = Double.valueOf(TextUtils.isEmpty(splashLoader.eCPM()) ? "0.0" : splashLoader.eCPM());
                if (ecpmPrice > 0) {
                    setCurADSourceEcpmPrice(ecpmPrice / 100);
                }
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }
            @Override
            public void onAdTick(long millisUntilFinished) {
            }
            @Override
            public void onAdTimeOver(ISplashAd iSplashAd) {
            }
            @Override
            public void onAdSkip(ISplashAd iSplashAd) {
            }
            @Override
            public void onAdExposure() {
                if (adListener != null) {
                    adListener.onAdShowed();
                }
            }
            @Override
            public void onAdClosed() {
                if (adListener !=null) {
                    adListener.onAdClosed();
                }
            }
            @Override
            public void onAdError() {
                // Starts the next source before the failure statistic is recorded.
                loadNext();
                // report the last platform error captured by onAdPlatformError
                loadFailStat(lastErrorCode, String.format("美数开屏广告回调错误, code = %d ， msg = %s",lastErrorCode,unknownErrorText));
            }
            @Override
            public void onAdPresent(ISplashAd iSplashAd) {
            }
            @Override
            public void onAdRenderFail(String msg, int code) {
                // Rendering failures go through the show-failed path, not the load-failed one.
                notifyShowFailed(code, msg);
            }
        };
        // loadAdOnly fetches without displaying, so display waits for doShow.
        splashLoader = new SplashAdLoader(activity, positionId, splashAdListener,3000);
        splashLoader.loadAdOnly();
    }

    @Override
    public AdSourceType getAdSourceType() {
        return AdSourceType.SPLASH;
    }

    @Override
    public void doShow(Activity activity) {
        if (splashAd != null) {
            // Shows into the container supplied by the caller's params.
            splashAd.showAd(params.getBannerContainer());
        } else {
            notifyShowFailed(-1, "mISplashAd 出现空指针异常");
        }
    }

    @Override
    public void destroy() {
        // Runs the base cleanup first, then releases the SDK loader if a load was started.
        super.destroy();
        if (splashLoader != null) {
            splashLoader.destroy();
        }
    }
}
