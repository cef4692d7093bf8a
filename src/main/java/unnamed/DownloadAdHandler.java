/*
 * Handles an action string given as JSON. When its type field matches a fixed value, it parses an
 * embedded ad plan with fastjson and acts on the plan's download info. It then opens the app if
 * installed, sends the user to an app market, or starts or confirms a download. handle returns
 * true once the type matches, whatever branch runs, and false for any other type or any thrown
 * exception. startDownload is the download path shared by the market fallback and the direct case.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.obraren.app.StringCipher;
import com.obraren.sceneadsdk.adcore.ad.adsources.mustang.AdDownloadManager;
import com.obraren.sceneadsdk.adcore.ad.adsources.mustang.ConfirmDownloadActivity;
import com.obraren.sceneadsdk.adcore.ad.adsources.zhike_ad.data.AdPlanDto;
import com.obraren.sceneadsdk.adcore.ad.adsources.zhike_ad.download.DownloadUrlChecker;
import com.obraren.sceneadsdk.adcore.core.launch.strategy.data.CommonAdDownloadInfo;
import com.obraren.sceneadsdk.base.utils.device.DeviceUtils;

import org.json.JSONObject;

public class DownloadAdHandler extends ActionHandler {
    @Override
    public boolean handle(Context context, String action) {
        try {
            // Non-JSON input makes this constructor throw; the outer catch turns that into a false
            // result.
            JSONObject jsonObject = new JSONObject(action);
            String type = jsonObject.optString(StringCipher.encrypt(""));
            if (!TextUtils.isEmpty(type) && type.equals(StringCipher.encrypt(""))) {
                String plantInfoStr = jsonObject.optString(StringCipher.encrypt(""));
                AdPlanDto plantInfo = JSON.parseObject(plantInfoStr, AdPlanDto.class);
                // A null plan throws here and also ends in the outer catch, returning false.
                CommonAdDownloadInfo downloadInfo = plantInfo.getCommonAdDownloadInfo();
                // Without download info nothing happens, yet the method still reports the action
                // as handled.
                if (downloadInfo != null) {
                    if (DeviceUtils.isAppInstalled(context, downloadInfo.getPackageName())) {
                        DeviceUtils.launchApp(context, downloadInfo.getPackageName());
                        AdDownloadManager.getInstance(context).
                                trackEvent(StringCipher.encrypt(""), downloadInfo.getPackageName());
                    } else {
                        // If starting the market intent fails, for example with no activity to
                        // receive it, the catch falls back to a direct download.
                        if (downloadInfo.isJumpMarket()) {
                            try {
                                final Uri uri = Uri.parse(StringCipher.encrypt("") + downloadInfo.getPackageName());
                                final Intent intent = new Intent(StringCipher.encrypt(""), uri);
                                // NEW_TASK is needed because the given Context may not be an
                                // Activity.
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                context.startActivity(intent);
                            } catch (Exception e) {
                                e.printStackTrace();

                                startDownload(context, plantInfo);

                            }
                        } else {
                            startDownload(context, plantInfo);
                        }
                    }
                }

                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    // Downloads directly, or first asks the user to confirm when a notification is needed.
    private void startDownload(Context context, AdPlanDto plantInfo) {
        CommonAdDownloadInfo downloadInfo = plantInfo.getCommonAdDownloadInfo();
        // The download starts at once when its URL is already downloading or no notice is needed;
        // otherwise a confirmation activity is opened, unless the URL is already reported as
        // confirming.
        if (DownloadUrlChecker.isDownloading(downloadInfo.getDownloadUrl())
                || !downloadInfo.isNeedNotify()) {
            AdDownloadManager.getInstance(context).download(plantInfo);
        } else if (!DownloadUrlChecker.isConfirming(downloadInfo.getDownloadUrl())) {
            Intent intent = new Intent();
            intent.setClass(context, ConfirmDownloadActivity.class);
            intent.putExtra(StringCipher.encrypt(""), plantInfo);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            DeviceUtils.startActivitySafely(context, intent);
        }
    }

}
