// Stand-in for the ad SDK (com.obraren.sceneadsdk): plain placeholder code written from the app's call sites, not the SDK.
package com.obraren.sceneadsdk.adcore.ad.loader;

import android.content.Context;

import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;

/** Makes the loader of one ad network for a position item, or null when it has none. */
public interface IAdComponentLoaderGenerator {
    AdLoader createLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem,
                          IAdListener listener, AdWorkerParams params, String adWorkerHash);
}
