/*
 * Answers a novel load request at once by handing the listener a new NovelLoaderImpl built from
 * the activity, params and config; no loading happens in this class.
 */
package com.velsania.novel.xiaoman;

import android.app.Activity;

import com.obraren.content.model.ContentConfig;
import com.obraren.content.module.IXiaomanNovelModule;
import com.obraren.content.novel.NovelListener;
import com.obraren.content.novel.NovelParams;

/**
 * 小满小说模块：把 NovelLoaderImpl 交给加载参数里的监听
 */
public final class XiaomanNovelModule implements IXiaomanNovelModule {

    @Override
    public void loadNovel(Activity activity, NovelParams params, ContentConfig config) {
        NovelListener listener = params.getListener();
        // When the params carry no listener the call does nothing, and no loader is created.
        if (listener != null) {
            listener.onLoaded(new NovelLoaderImpl(activity, params, config));
        }
    }
}
