/*
 * Fetches a content config for a content id, then dispatches by two keys: the params type (novel,
 * video or info) and the platform string in the config, each pair going to its own module loader.
 * The setters are chained before requestConfig() and fill the state that the callbacks read.
 * Network failures and unsupported platforms both end in onErrorResponse, which reports through
 * the listener held by the params.
 */
package com.velsania;

import android.app.Activity;
import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.obraren.content.ContentListener;
import com.obraren.content.ContentLog;
import com.obraren.content.info.InfoParams;
import com.obraren.content.model.ContentConfig;
import com.obraren.content.model.ContentConfigPlatform;
import com.obraren.content.module.IBaiduModule;
import com.obraren.content.module.ICsjModule;
import com.obraren.content.module.ICsjNovelModule;
import com.obraren.content.module.IKsModule;
import com.obraren.content.module.IXiaomanNovelModule;
import com.obraren.content.module.Module;
import com.obraren.content.network.ContentNetworkController;
import com.obraren.content.novel.NovelParams;
import com.obraren.content.video.VideoParams;

public class ContentLoader implements Response.Listener<ContentConfig>, Response.ErrorListener {

    /**
     * Built from the caller's context and used only to issue the config request.
     */
    private final ContentNetworkController controller;

    /**
     * Info loading uses this context instead of the activity, so an info load works without an
     * activity being set.
     */
    private final Context appContext;

    private String contentId;
    /**
     * Holds whichever of the novel, video or info params was set last. Its runtime type chooses
     * both the dispatch branch and the error listener.
     */
    private Object params;
    /**
     * Set only by the video and novel paths; stays null for info loads.
     */
    private Activity activity;

    public ContentLoader(Context context) {
        controller = new ContentNetworkController(context);
        appContext = context.getApplicationContext();
    }

    /**
     * A null error gets a fixed fallback message; otherwise the message is the error's own, which
     * may itself be null. When params is null or has no listener, the error is dropped silently.
     */
    @Override
    public void onErrorResponse(VolleyError error) {
        String message;
        if (error == null) {
            message = "系统错误";
        } else {
            message = error.getMessage();
        }

        ContentListener listener = null;
        if (params instanceof NovelParams) {
            listener = ((NovelParams) params).getListener();
        } else if (params instanceof VideoParams) {
            listener = ((VideoParams) params).getListener();
        } else if (params instanceof InfoParams) {
            listener = ((InfoParams) params).getListener();
        }

        if (listener != null) {
            listener.onLoadedError(message);
        }
    }

    public ContentLoader setNovelParams(NovelParams params) {
        this.params = params;
        return this;
    }

    public ContentLoader setActivity(Activity activity) {
        this.activity = activity;
        return this;
    }

    public ContentLoader setContentId(String contentId) {
        this.contentId = contentId;
        return this;
    }

    public ContentLoader setVideoParams(VideoParams params) {
        this.params = params;
        return this;
    }

    /**
     * Registers this object as both success and failure callback, so contentId and params must be
     * set before this call.
     */
    public void requestConfig() {
        controller.getContentConfig(contentId).success(this).fail(this).requestAfterLogin();
    }

    public ContentLoader setInfoParams(InfoParams params) {
        this.params = params;
        return this;
    }

    /**
     * The platform is compared with equals on the enum's string, so a null platform falls to the
     * unsupported branch. If params is null or of another type, none of the branches runs and
     * nothing is reported.
     */
    @Override
    public void onResponse(ContentConfig contentConfig) {
        String platform = contentConfig.platform;

        // Example: with NovelParams and a platform equal to CSJ_NOVEL's string, the novel module
        // loads with the stored activity; with an unlisted platform "p", the message names "p" and
        // goes to the novel listener.
        if (params instanceof NovelParams) {
            NovelParams novelParams = (NovelParams) this.params;
            if (ContentConfigPlatform.XIAOMAN.getPlatform().equals(platform)) {
                ContentLog.d("小满小说 : " + platform);
                Module.get(IXiaomanNovelModule.class).loadNovel(activity, novelParams, contentConfig);
            } else if (ContentConfigPlatform.CSJ_NOVEL.getPlatform().equals(platform)) {
                ContentLog.d("穿山甲小说 : " + platform);
                Module.get(ICsjNovelModule.class).loadNovel(activity, novelParams, contentConfig);
            } else {
                String message = "小说暂不支持 : " + platform + "平台";
                ContentLog.notSupport(message);
                // Sending the error through the same callback as network failures means the
                // caller's listener handles both cases in one way.
                onErrorResponse(new VolleyError(message));
            }
        } else if (params instanceof VideoParams) {
            VideoParams videoParams = (VideoParams) this.params;

            if (ContentConfigPlatform.CSJ_VIDEO.getPlatform().equals(platform)) {
                ContentLog.d("穿山甲小视屏 : " + platform);
                Module.get(ICsjModule.class).loadVideo(activity, videoParams, contentConfig);
            } else if (ContentConfigPlatform.KS_VIDEO.getPlatform().equals(platform)) {
                ContentLog.d("快手小视屏 : " + platform);
                Module.get(IKsModule.class).loadVideo(activity, videoParams, contentConfig);
            } else if (ContentConfigPlatform.KS_SHOP.getPlatform().equals(platform)) {
                ContentLog.d("快手直播电商 : " + platform);
                Module.get(IKsModule.class).loadVideo(activity, videoParams, contentConfig);
            } else {
                String message = "视频暂不支持 : " + platform + "平台";
                ContentLog.notSupport(message);
                onErrorResponse(new VolleyError(message));
            }
        } else if (params instanceof InfoParams) {
            InfoParams infoParams = (InfoParams) this.params;

            if (ContentConfigPlatform.BAIDU.getPlatform().equals(platform)) {
                ContentLog.d("百度资讯 : " + platform);
                Module.get(IBaiduModule.class).loadInfo(appContext, infoParams, contentConfig);
            } else if (ContentConfigPlatform.CSJ_INFO.getPlatform().equals(platform)) {
                ContentLog.d("穿山甲资讯 : " + platform);
                Module.get(ICsjModule.class).loadInfo(appContext, infoParams, contentConfig);
            } else {
                String message = "资讯暂不支持 : " + platform + "平台";
                ContentLog.notSupport(message);
                onErrorResponse(new VolleyError(message));
            }
        }
    }
}
