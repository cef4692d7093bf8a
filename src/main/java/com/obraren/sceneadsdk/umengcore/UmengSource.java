/*
 * Registers Umeng as an ad source. init configures UMConfigure with the key and secret from
 * SceneAdParams, copies the app's log setting into Umeng's logging, points PushAgent at the host
 * package's resources, then marks the source ready. The getters report the type, version name and
 * this module's version code.
 */
package com.obraren.sceneadsdk.umengcore;

import android.content.Context;

import androidx.annotation.Keep;

import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.PushAgent;
import com.umeng.message.common.impl.JUTrack;
import com.obraren.app.StringCipher;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.SceneAdParams;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

@Keep
public class UmengSource extends AdSource {

    @Override
    public void init(Context context, SceneAdParams sceneAdParams) {
        UMConfigure.init(context, sceneAdParams.getUmAppKey(), null, UMConfigure.DEVICE_TYPE_PHONE, sceneAdParams.getUmAppSecret());
        boolean enableLog = LogUtils.isLogEnable();
        UMConfigure.setLogEnabled(enableLog);
        JUTrack.DEBUG = enableLog;
        // 设置对应的packageName
        PushAgent.getInstance(context).setResourcePackageName(sceneAdParams.getAppPackageName());
        // Reached only if none of the setup calls above throws.
        initSucceed();
    }

    @Override
    public String getSourceType() {
        return StringCipher.encrypt("");
    }


    @Override
    public String getVersionName() {
        return StringCipher.encrypt("");
    }

    @Override
    public int getVersionCode() {
        return BuildConfig.VERSION_CODE;
    }
}
