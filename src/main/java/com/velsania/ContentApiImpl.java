/*
 * Implements ContentApi by turning each load call into a new ContentLoader that carries the
 * content id, the params and, for video and novel, the activity, then starts its config request;
 * the loader's response picks the module that shows the content. Building an instance logs a
 * "content_init" statistic and registers the LS container with its service.
 */
package com.velsania;

import android.app.Activity;
import android.content.Context;

import com.obraren.content.ContentApi;
import com.obraren.content.info.InfoParams;
import com.obraren.content.module.api.SceneApi;
import com.obraren.content.module.api.SceneXiaomanApi;
import com.obraren.content.network.stat.ContentStatistics;
import com.obraren.content.novel.NovelParams;
import com.obraren.content.video.VideoParams;

public final class ContentApiImpl implements ContentApi {

    private SceneApi sceneApi;

    /**
     * Each construction repeats both steps, so every new instance sends another init statistic and
     * registers another container.
     */
    public ContentApiImpl() {
        ContentStatistics.newRequest("content_init").request();
        ContentLSContainer.register();
    }

    @Override
    public SceneXiaomanApi launchXiaoman(String name) {
        // The scene API is built on the first call and reused afterwards by the same instance.
        if (sceneApi == null) {
            sceneApi = new SceneApiImpl();
        }
        return sceneApi.launchXiaoman(name);
    }

    @Override
    public void load(Context context, InfoParams params) {
        // Null params give a null content id and leave the loader's params null, so its response
        // and error callbacks find no branch and no listener.
        new ContentLoader(context).setContentId(params == null ? null : params.getContentId()).setInfoParams(params).requestConfig();
    }

    @Override
    public void preloadInfo(Activity activity, InfoParams params) {
        // No activity is stored, because the info path loads with the application context.
        load(activity, params);
    }

    @Override
    public void load(Activity activity, VideoParams params) {
        new ContentLoader(activity).setActivity(activity).setContentId(params == null ? null : params.getContentId()).setVideoParams(params).requestConfig();
    }

    @Override
    public void load(Activity activity, NovelParams params) {
        new ContentLoader(activity).setActivity(activity).setContentId(params == null ? null : params.getContentId()).setNovelParams(params).requestConfig();
    }
}
