/*
 * Creates the Xiaoman scene pieces: an entrance for a place id, and a fragment wired with the
 * place id and with the video and other ad position ids from the scene config.
 */
package com.velsania.scene.xiaoman;

import android.app.Activity;

import com.obraren.content.model.SceneConfig;
import com.obraren.content.module.IXiaomanSceneModule;
import com.obraren.content.scene.xiaoman.XiaomanEntrance;
import com.obraren.content.scene.xiaoman.XiaomanFragment;

/**
 * 小满场景模块：入口和活动页面
 */
public final class XiaomanSceneModule implements IXiaomanSceneModule {

    @Override
    public XiaomanEntrance loadEntrance(String placeId) {
        return new SceneEntranceImpl(placeId);
    }

    @Override
    public XiaomanFragment loadFragment(Activity activity, SceneConfig config) {
        // config must be non-null because its fields are read directly.
        return new SceneFragmentImpl(activity, config.placeId, config.videoAdPosId, config.otherAdPosId);
    }
}
