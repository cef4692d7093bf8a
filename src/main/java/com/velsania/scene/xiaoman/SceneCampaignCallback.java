/*
 * Handles callbacks from the campaign SDK page and its fragment, turning them into ad displays,
 * loading-state changes and host notifications. An ad request is JSON whose adType field picks one
 * of two CampaignAdHandler instances; the chosen handler gets the raw data and shows it on the
 * activity given to setActivity. Progress of 100 or more hides the loading view, titles and a
 * successful result go to the XiaomanExtra, and most other callbacks are only logged. After
 * release both handlers and all references are gone, so ad requests are only logged.
 */
package com.velsania.scene.xiaoman;

import android.app.Activity;

import com.bx.xmsdk.CampaignCallback;
import com.bx.xmsdk.CampaignFragment;
import com.obraren.content.ContentLog;
import com.obraren.content.IPluginViewState;
import com.obraren.content.IPluginWithViewState;
import com.obraren.content.scene.xiaoman.XiaomanExtra;

import org.json.JSONException;
import org.json.JSONObject;

public final class SceneCampaignCallback extends CampaignCallback implements CampaignFragment.CallBack, IPluginWithViewState {

    /**
     * Only this adType value selects the video handler; optString yields "" for a missing field,
     * so such data goes to the other handler.
     */
    private static final String videoAdType = "1";

    // 两种广告需要对应两个广告的处理方式
    private CampaignAdHandler videoAdHandler;
    private CampaignAdHandler otherAdHandler;

    // 展示广告所用的页面
    private Activity activity;
    // 维护的页面加载信息
    private IPluginViewState viewState;
    // 回调方法
    private XiaomanExtra extra;

    public SceneCampaignCallback(String videoAdPosId, String otherAdPosId, CampaignFragment fragment) {
        videoAdHandler = new CampaignAdHandler(videoAdPosId, fragment);
        // The other-ad handler is built with an extra false argument that the video handler does
        // not get.
        otherAdHandler = new CampaignAdHandler(otherAdPosId, fragment, false);
    }

    @Override
    public void onSuccess(String message) {
        // A successful campaign result asks the host, if an extra is set, to finish its activity.
        ContentLog.developD("scene_xiaoman", "CampaignFragment.CallBack#onSuccess---" + message);
        if (extra != null) {
            extra.onFinishActivity();
        }
    }

    @Override
    public void onFailure(String code, String message) {
        ContentLog.developD("scene_xiaoman", "CampaignFragment.CallBack#onFailure---" + code + message);
    }

    @Override
    public void showAd(String data) {
        ContentLog.developD("scene_xiaoman", "CampaignCallback#showAd");
        boolean isVideo;
        try {
            JSONObject json = new JSONObject(data);
            // Example: {"adType":"2"} makes isVideo false and goes to otherAdHandler;
            // {"adType":"1"} goes to videoAdHandler.
            isVideo = videoAdType.equals(json.optString("adType"));
        } catch (JSONException e) {
            ContentLog.developD("scene_xiaoman", e.getMessage());
            // Data that is not valid JSON is treated as a video ad.
            isVideo = true;
        }
        if (isVideo) {
            if (videoAdHandler != null) {
                videoAdHandler.setAdData(data);
                videoAdHandler.show(activity);
            }
        } else {
            if (otherAdHandler != null) {
                otherAdHandler.setAdData(data);
                otherAdHandler.show(activity);
            }
        }
    }

    @Override
    public void showBanner(String data) {
        ContentLog.developE("scene_xiaoman", "CampaignCallback#showBanner");
        // Banners are not supported: an error is logged and nothing is shown.
        ContentLog.e("scene_xiaoman", "CampaignCallback#showBanner暂不支持请切换其他场景");
    }

    @Override
    public void hideBanner(String data) {
        ContentLog.developD("scene_xiaoman", "CampaignCallback#hideBanner");
    }

    @Override
    public void onProgressChanged(int progress) {
        ContentLog.developD("scene_xiaoman", "CampaignCallback#onProgressChanged:" + progress);
        // Values below 100 are only logged; the loading view changes only once the page reports
        // completion.
        if (progress >= 100) {
            if (viewState != null) {
                // 加载完成，隐藏加载状态
                viewState.changeLoading(4);
            }
        }
    }

    @Override
    public void onReceivedTitle(String title) {
        ContentLog.developD("scene_xiaoman", "CampaignCallback#onReceivedTitle:" + title);
        if (extra != null) {
            extra.onReceivedTitle(title);
        }
    }

    @Override
    public void updataActivityData(String data, String path) {
        ContentLog.developD("scene_xiaoman", "CampaignCallback#updataActivityData");
    }

    @Override
    public void getActivityData(String data, String path) {
        ContentLog.developD("scene_xiaoman", "CampaignCallback#getActivityData");
    }

    @Override
    public void campaignFinish() {
        ContentLog.developD("scene_xiaoman", "CampaignCallback#campaignFinish");
    }

    @Override
    public void openPage(String data, String path) {
        ContentLog.developD("scene_xiaoman", "CampaignCallback#openPage");
    }

    @Override
    public void clickShare(String data) {
        ContentLog.developD("scene_xiaoman", "CampaignCallback#clickShare");
    }

    @Override
    public void mediaWithdraw(String data) {
        ContentLog.developD("scene_xiaoman", "CampaignCallback#mediaWithdraw");
    }

    @Override
    public void setLoading(IPluginViewState state) {
        // Until this is set, reaching full progress cannot hide the loading view.
        this.viewState = state;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void setExtraFunction(XiaomanExtra extra) {
        this.extra = extra;
    }

    /**
     * The handlers are set to null, so a second call destroys nothing more, and later ad requests
     * are skipped.
     */
    public void release() {
        if (videoAdHandler != null) {
            videoAdHandler.destroy();
            videoAdHandler = null;
        }
        if (otherAdHandler != null) {
            otherAdHandler.destroy();
            otherAdHandler = null;
        }
        activity = null;
        viewState = null;
        extra = null;
    }
}
