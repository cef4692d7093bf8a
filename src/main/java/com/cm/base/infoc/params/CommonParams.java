/*
 * Collects device, app and SDK fields for analytics reports and packs them into a ContentValues
 * map keyed by underscore-prefixed names. Most getters read live from DeviceInfo, InfocConfig,
 * InfocSdk, the Context or the default TimeZone. toContentValues instead snapshots them once into
 * a cached map that later calls return as is. reset drops that snapshot, so the next
 * toContentValues call reads every getter again.
 */
package com.cm.base.infoc.params;

import android.content.ContentValues;
import android.content.Context;

import com.cm.base.infoc.base.InfocConfig;

import java.util.TimeZone;

import unnamed.DeviceInfo;
import unnamed.InfocSdk;

public class CommonParams {
    private Context context;

    /**
     * Snapshot built by the first toContentValues call; it is null until then and again after
     * reset.
     */
    private ContentValues cachedParams;

    private String uid;

    private String channel;

    public CommonParams(Context context) {
        this.context = context;
    }

    public String getAppKey() {
        return InfocConfig.getInstance().appKey;
    }

    public String getSdkVersion() {
        return InfocSdk.getVersion();
    }

    public String getUid() {
        return uid;
    }

    public String getOsVersion() {
        return DeviceInfo.getOsVersion();
    }

    public String getChannel() {
        return channel;
    }

    public short getApiLevel() {
        return (short) DeviceInfo.getApiLevel();
    }

    public int getAppVersion() {
        return DeviceInfo.getAppVersionCode(context);
    }

    public String getTimezone() {
        return TimeZone.getDefault().getID();
    }

    public short getMnc() {
        return DeviceInfo.getMnc(context);
    }

    public short getMcc() {
        return DeviceInfo.getMcc(context);
    }

    public String getLanguage() {
        return DeviceInfo.getLanguage(context);
    }

    public byte getOsType() {
        return 1;
    }

    public String getPackageName() {
        return context.getPackageName();
    }

    public String getModel() {
        return DeviceInfo.getModel();
    }

    public String getBrand() {
        return DeviceInfo.getBrand();
    }

    public String getCmid() {
        return "";
    }

    public String getXaid() {
        return DeviceInfo.getXaid(context);
    }

    /**
     * Seconds since the epoch, e.g. 1,700,000,123,456 ms / 1000 gives 1,700,000,123. It is not
     * part of the cached map, so each call reads the clock afresh.
     */
    public int getTimestamp() {
        return (int) (System.currentTimeMillis() / 1000L);
    }

    /**
     * The same instance is returned on every call until reset, so changes a caller makes to it
     * stay in the cache. Values such as the timezone or language keep their first-read value.
     */
    public ContentValues toContentValues() {
        if (cachedParams == null) {
            cachedParams = new ContentValues();
            cachedParams.put("_cmid", getCmid());
            cachedParams.put("_xaid", getXaid());
            cachedParams.put("_mcc", getMcc());
            cachedParams.put("_mnc", getMnc());
            cachedParams.put("_version_sdk", getSdkVersion());
            cachedParams.put("_version_app", getAppVersion());
            cachedParams.put("_channel", getChannel());
            cachedParams.put("_language", getLanguage());
            cachedParams.put("_brand", getBrand());
            cachedParams.put("_model", getModel());
            cachedParams.put("_timezone", getTimezone());
            cachedParams.put("_package", getPackageName());
            cachedParams.put("_osver", getOsVersion());
            cachedParams.put("_os", getOsType());
            cachedParams.put("_api_level", getApiLevel());
            cachedParams.put("_uid", getUid());
        }
        return cachedParams;
    }

    /**
     * Call after a device or app field changes so the next toContentValues rebuilds the map from
     * the getters.
     */
    public void reset() {
        cachedParams = null;
    }
}
