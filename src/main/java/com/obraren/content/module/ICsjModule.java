/*
 * Video loading needs an Activity while info loading needs only a Context. Module registers no
 * implementation, so Module.get returns null for this interface.
 */
package com.obraren.content.module;

import android.app.Activity;
import android.content.Context;

import com.obraren.content.info.InfoParams;
import com.obraren.content.model.ContentConfig;
import com.obraren.content.video.VideoParams;

public interface ICsjModule {

    void loadVideo(Activity activity, VideoParams params, ContentConfig config);

    void loadInfo(Context context, InfoParams params, ContentConfig config);
}
