/*
 * Creates an ad loader for a given source and position, but only when the source's type matches a
 * fixed enciphered string; otherwise it logs an error and returns null. Matching requests go
 * unchanged to AdLoaderFactory3.createLoader. Every log line uses a tag ending in adWorkerHash, so
 * each ad worker's output can be told apart.
 */
package com.obraren.sceneadsdk.umengcore;

import android.content.Context;

import androidx.annotation.Keep;

import com.obraren.app.StringCipher;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;
import com.obraren.sceneadsdk.adcore.ad.loader.IAdComponentLoaderGenerator;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import unnamed.AdLoaderFactory3;

/**
 * 友盟ad loader生产者
 */
@Keep
public class UmengAdLoaderGenerator implements IAdComponentLoaderGenerator {
    @Override
    public AdLoader createLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem pos, IAdListener listener, AdWorkerParams adWorkerParams, String adWorkerHash) {
        // A null adSource or pos becomes an empty type and adType -1, so the log line and the
        // equalsIgnoreCase call below never dereference null.
        String sourceType = adSource != null ? adSource.getSourceType() : "";
        int adType = pos != null ? pos.getAdType() : -1;

        String logTag = StringCipher.encrypt("") + adWorkerHash;
        LogUtils.logi(logTag, StringCipher.encrypt("") + sourceType + StringCipher.encrypt("") + adType);

        if (!sourceType.equalsIgnoreCase(StringCipher.encrypt(""))) {
            LogUtils.loge(logTag, StringCipher.encrypt("") + sourceType + StringCipher.encrypt(""));
            return null;
        }

        AdLoader loader = AdLoaderFactory3.createLoader(context, adSource, pos, listener, adWorkerParams, adWorkerHash);
        if (loader != null) {
            LogUtils.logi(logTag, StringCipher.encrypt("") + loader.getClass().getSimpleName());
        } else {
            // A null loader is logged with the position's ad type and still returned, so callers
            // must handle null from both this branch and the type mismatch above.
            LogUtils.logw(logTag, StringCipher.encrypt("") + adType + StringCipher.encrypt(""));
        }

        return loader;
    }


}
