/*
 * Looks up an entrance by place id and builds a fragment from a SceneConfig; Module registers
 * XiaomanSceneModule for it.
 */
package com.obraren.content.module;

import android.app.Activity;

import com.obraren.content.model.SceneConfig;
import com.obraren.content.scene.xiaoman.XiaomanEntrance;
import com.obraren.content.scene.xiaoman.XiaomanFragment;

public interface IXiaomanSceneModule {

    XiaomanEntrance loadEntrance(String placeId);

    XiaomanFragment loadFragment(Activity activity, SceneConfig config);
}
