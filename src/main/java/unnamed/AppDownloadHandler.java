/*
 * Handles a JSON action string that describes an app to obtain. When the package is already
 * installed, the app is launched and a package event is sent to the download manager. Otherwise it
 * either opens a market intent built from the package name or takes the download path. The
 * download path starts a task directly or opens a confirmation activity, depending on download
 * state and whether notification is needed. The handler returns false for malformed input or an
 * action type it does not serve, and true otherwise.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.obraren.app.StringCipher;
import com.obraren.sceneadsdk.adcore.ad.adsources.zhike_ad.download.DownloadHelper;
import com.obraren.sceneadsdk.adcore.ad.adsources.zhike_ad.view.ConfirmDownloadActivity;
import com.obraren.sceneadsdk.adcore.core.launch.strategy.data.CommonAdDownloadInfo;
import com.obraren.sceneadsdk.base.utils.device.AppLaunchUtils;

import org.json.JSONObject;

/**
 * 应用下载的handler
 */
public class AppDownloadHandler extends ActionHandler {

    private void handleDownload(Context context, CommonAdDownloadInfo info) {
        // Downloads start without asking when the URL is already downloaded or the info asks for
        // no notification; only the remaining case goes to confirmation.
        if (DownloadHelper.isDownloaded(info.getDownloadUrl()) || !info.isNeedNotify()) {
            ZhikeDownloadManager.getInstance(context)
                    .startDownloadTask(info.getDownloadUrl(), info.getAppName(), info.getPackageName(), info.isNeedNotify());
        } else {
            // Skips the confirmation screen while the same URL is still downloading, so a repeated
            // action does not open a second dialog.
            if (!DownloadHelper.isDownloading(info.getDownloadUrl())) {
                Intent intent = new Intent();
                intent.setClass(context, ConfirmDownloadActivity.class);
                intent.putExtra(StringCipher.encrypt(""), info);
                // NEW_TASK lets the activity start even when the given context is not an activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                AppLaunchUtils.startActivitySafely(context, intent);
            }
        }
    }

    @Override
    public boolean handle(Context context, String originAction) {

        try {
            JSONObject json = new JSONObject(originAction);

            String actionType = json.optString(StringCipher.encrypt(""));

            // Rejects actions whose type is missing or differs from the one this handler serves,
            // so they return false without parsing the content.
            if (TextUtils.isEmpty(actionType) || !actionType.equals(StringCipher.encrypt(""))) {
                return false;
            }

            String actionContent = json.optString(StringCipher.encrypt(""));

            // The content field is a JSON string parsed into download info; if parsing yields
            // null, nothing is launched but the method still returns true.
            CommonAdDownloadInfo info = JSON.parseObject(actionContent, CommonAdDownloadInfo.class);


            if (info != null) {

                if (AppLaunchUtils.isAppInstalled(context, info.getPackageName())) {
                    AppLaunchUtils.launchApp(context, info.getPackageName());
                    ZhikeDownloadManager.getInstance(context)
                            .sendPackageEvent(StringCipher.encrypt(""), info.getPackageName());
                } else {

                    if (info.isJumpMarket()) {
                        try {
                            Uri uri = Uri.parse(StringCipher.encrypt("") + info.getPackageName());
                            Intent intent = new Intent(StringCipher.encrypt(""), uri);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                            handleDownload(context, info);
                        }
                    } else {
                        handleDownload(context, info);
                    }
                }

            }

        } catch (Exception e) {
            // Any JSON, parse or launch failure outside the market fallback ends in false.
            e.printStackTrace();
            return false;
        }

        return true;
    }
}
