/*
 * Video loader into an Activity; Module.get returns null for this interface.
 */
package com.obraren.content.module;

import android.app.Activity;

import com.obraren.content.model.ContentConfig;
import com.obraren.content.video.VideoParams;

public interface IKsModule {

    void loadVideo(Activity activity, VideoParams params, ContentConfig config);
}
