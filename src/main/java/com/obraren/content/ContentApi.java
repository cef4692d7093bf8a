/*
 * Public entry of the content module. load is overloaded by params type: InfoParams needs only a
 * Context, while VideoParams and NovelParams need an Activity. launchXiaoman returns a scene API
 * for the given name.
 */
package com.obraren.content;

import android.app.Activity;
import android.content.Context;

import com.obraren.content.info.InfoParams;
import com.obraren.content.module.api.SceneXiaomanApi;
import com.obraren.content.novel.NovelParams;
import com.obraren.content.video.VideoParams;

/**
 * 内容模块对外的接口，由 ContentSdk.api() 提供
 */
public interface ContentApi {

    SceneXiaomanApi launchXiaoman(String name);

    void load(Context context, InfoParams params);

    void preloadInfo(Activity activity, InfoParams params);

    void load(Activity activity, VideoParams params);

    void load(Activity activity, NovelParams params);
}
