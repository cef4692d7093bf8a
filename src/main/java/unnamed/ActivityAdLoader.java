/*
 * Base for ad loaders that need an Activity: the constructor resolves one from the given context,
 * falling back to the foreground Activity, and ensureActivity checks it before loading. When no
 * Activity exists, ensureActivity logs, hands off to the next ad in sequence, records a load
 * failure and returns false. Caching is offered only when an Activity was found. Show failures
 * reach the listener with a code and message only when it implements IAdListener2.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.blankj.utilcode.util.ActivityUtils;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.adcore.core.IAdListener2;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.adcore.core.bean.ErrorInfo;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

public abstract class ActivityAdLoader extends AdLoader {

    public Activity activity;

    /**
     * Starts at -100; nothing in this class changes it.
     */
    public int lastErrorCode = -100;

    public String unknownErrorText = "未知错误";

    public ActivityAdLoader(Context context,
                            AdSource adSource,
                            PositionConfigBean.PositionConfigItem adPositionItem,
                            IAdListener adListener,
                            AdWorkerParams adWorkerParams,
                            String sceneId) {
        super(context, adSource, adPositionItem, adListener, adWorkerParams, sceneId);
        // A context that is not backed by an Activity gives null here, so the foreground Activity
        // is used instead, which may itself be null.
        activity = ActivityUtils.getActivityByContext(context);
        if (activity == null) {
            activity = ActivityUtils.getTopActivity();
        }
    }

    @Override
    public boolean isSupportCache() {
        // A loader built without any Activity reports no cache support.
        return activity != null;
    }


    @Override
    public boolean isSupportCalculateECPM() {
        return true;
    }

    /**
     * 通知广告展示失败
     */
    public void notifyShowFailed(int errorCode, String msg) {
        if (adListener != null) {
            // Only IAdListener2 receives the code and message, wrapped in an ErrorInfo; a plain
            // IAdListener gets the no-argument callback and both values are lost.
            if (adListener instanceof IAdListener2) {
                ((IAdListener2) adListener).onAdShowFailed(new ErrorInfo(errorCode, msg));
            } else {
                adListener.onAdShowFailed();
            }
        }
    }

    /**
     * 检测是否有可用的 Activity，没有则加载下一个广告
     */
    public boolean ensureActivity() {
        if (activity == null) {
            LogUtils.logi(AD_LOG_TAG, "Bingomobi不支持使用非Activity类型的context！");
            // Moves on to the next ad before recording the failure, so the load continues while
            // this loader gives up.
            loadNext();
            loadFailStat("Bingomobi不支持使用非Activity类型的context！");

            // The toast is shown only when the SDK params report debug mode.
            if (SceneAdSdk.getParams().isDebug()) {
                Toast.makeText(context, "广告位 " + sceneAdId + " Bingomobi不支持使用非Activity类型的context！", Toast.LENGTH_SHORT).show();
            }

            return false;
        }
        return true;
    }
}
