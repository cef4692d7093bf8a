/*
 * Novel loader that takes NovelParams and a ContentConfig. Module holds no implementation, so
 * lookup returns null.
 */
package com.obraren.content.module;

import android.app.Activity;

import com.obraren.content.model.ContentConfig;
import com.obraren.content.novel.NovelParams;

public interface ICsjNovelModule {

    void loadNovel(Activity activity, NovelParams params, ContentConfig config);
}
