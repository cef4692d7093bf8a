/*
 * Contract for one entry: fetch its entrance through a listener, get a non-null page fragment, or
 * open the page directly.
 */
package com.obraren.content.module.api;

import android.content.Context;

import androidx.annotation.NonNull;

import com.obraren.content.scene.xiaoman.XiaomanEntranceListener;
import com.obraren.content.scene.xiaoman.XiaomanFragment;

/**
 * 一个小满入口：取入口素材、取页面 Fragment、或直接打开页面
 */
public interface SceneXiaomanApi {

    void getEntrance(Context from, XiaomanEntranceListener entranceListener);

    @NonNull
    XiaomanFragment getFragment();

    void startActivity(Context from);
}
