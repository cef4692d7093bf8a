/*
 * Info loader that takes the caller's InfoParams plus the ContentConfig for that content.
 */
package com.obraren.content.module;

import android.content.Context;

import com.obraren.content.info.InfoParams;
import com.obraren.content.model.ContentConfig;

public interface IBaiduModule {

    void loadInfo(Context context, InfoParams params, ContentConfig config);
}
