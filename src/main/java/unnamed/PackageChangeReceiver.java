/*
 * Listens for package broadcasts that match two actions and one data scheme. When the changed
 * package is the one InsideGuideManager currently tracks, it reports an install event with the
 * guide's title and passes the package to PackageUtils. onReceive does only cheap checks on the
 * receiving thread and hands the lookup and the report to a background task through ThreadHelper.
 * registerReceiver must be called on an instance before any broadcast can arrive.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

import content.guide.service.InsideGuideService;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.obraren.app.StringCipher;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

final class PackageChangeReceiver extends BroadcastReceiver {

    private static final String logTag = InsideGuideService.TAG;

    @Override
    public void onReceive(Context context, Intent intent) {
        // The analytics hook runs before any early return, so every delivered broadcast is
        // tracked.
        PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);

        if (intent == null || intent.getAction() == null) {
            return;
        }

        String action = intent.getAction();
        if (action.equals(StringCipher.encrypt(""))
                || action.equals(StringCipher.encrypt(""))) {

            LogUtils.logd(logTag, StringCipher.encrypt(""));
            // A missing data URI would make the task's getData call fail, so such an intent is
            // rejected before the task is posted.
            if (context == null || intent.getData() == null) {
                return;
            }

            ThreadHelper.postBackground(new PackageInstallTask(context, intent));
        }
    }

    /**
     * A static nested class, so it holds no reference to the receiver, only the context and intent
     * given to onReceive.
     */
    static class PackageInstallTask implements Runnable {

        private final Context context;

        private final Intent intent;

        PackageInstallTask(Context context, Intent intent) {
            this.context = context;
            this.intent = intent;
        }

        @Override
        public void run() {
            // The scheme-specific part of the data URI is what gets compared with the tracked
            // package name.
            String packageName = intent.getData().getSchemeSpecificPart();
            if (packageName == null) {
                return;
            }

            InsideGuideManager iguManager = InsideGuideManager.getInstance(context);
            String uiguPackName = iguManager.getCurrentPackageName();
            // Packages other than the current guide package are ignored, and a null current name
            // never matches.
            if (packageName.equals(uiguPackName)) {
                LogUtils.logd(logTag, StringCipher.encrypt(""));

                PageState iguConfig = iguManager.getConfig();
                String adTitle = iguConfig == null ? null : iguConfig.getTitle();
                // With no config or an empty title, neither the report nor the handlePackage call
                // takes place.
                if (TextUtils.isEmpty(adTitle)) {
                    return;
                }

                // 上报安装事件
                EventReporter.getInstance().setEventName(StringCipher.encrypt(""))
                        .setPackageName(packageName)
                        .setTitle(adTitle)
                        .report();
                com.obraren.sceneadsdk.base.utils.device.PackageUtils.handlePackage(context, packageName);
            }
        }
    }

    void registerReceiver(Context context) {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(StringCipher.encrypt(""));
        intentFilter.addAction(StringCipher.encrypt(""));
        intentFilter.addDataScheme(StringCipher.encrypt(""));
        // A priority of 1000 puts this receiver ahead of lower-priority receivers for ordered
        // broadcasts.
        intentFilter.setPriority(1000);
        context.registerReceiver(this, intentFilter);
    }
}
