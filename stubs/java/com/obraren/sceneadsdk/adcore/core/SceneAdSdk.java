// Stand-in for the ad SDK (com.obraren.sceneadsdk): plain placeholder code written from the app's call sites, not the SDK.
package com.obraren.sceneadsdk.adcore.core;

import android.app.Activity;
import android.app.Application;

import com.obraren.sceneadsdk.adcore.ad.data.AdInfo;
import com.obraren.sceneadsdk.adcore.global.AdSourceType;
import com.obraren.sceneadsdk.base.services.IModuleSceneAdService;
import com.obraren.sceneadsdk.base.services.ServiceManager;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

import com.obraren.sceneadsdk.base.beans.qzxsign.QzxSignInDialogBean;
import com.obraren.sceneadsdk.base.common.ad.SceneAdPath;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Entry of the ad SDK stand-in: keeps the host's params, records behaviour reports, and holds the
 * switches that only a test's own call sets (failing loads, never answering, the kind of ad a position serves).
 */
public final class SceneAdSdk {
    private static final String TAG = "SceneAdSdk";

    private static Application application;
    private static SceneAdParams params;
    private static final List<String> triggeredBehaviors = new ArrayList<>();
    private static final Map<String, AdInfo> positionInfos = new HashMap<>();
    private static final List<String> webPageMessages = new ArrayList<>();
    private static boolean failLoads;
    private static boolean neverAnswer;

    private SceneAdSdk() {
    }

    public static void init(Application app, SceneAdParams sceneAdParams) {
        application = app;
        params = sceneAdParams;
        // The SDK's own module service: its application, the (empty) device id, and the test
        // server (net mode 0) in debug, else the release one
        ServiceManager.registerService(IModuleSceneAdService.class, new IModuleSceneAdService() {
            @Override
            public String getMidInfoDeviceId() {
                return getMdidInfo().getOaid();
            }

            @Override
            public Application getApplication() {
                return application;
            }

            @Override
            public int getNetMode() {
                return isDebug() ? 0 : 1;
            }
        });
    }

    public static Application getApplication() {
        return application;
    }

    public static SceneAdParams getParams() {
        return params;
    }

    public static boolean isDebug() {
        return params != null && params.isDebug();
    }

    public static String getPrdid() {
        return params != null ? params.getPrdid() : null;
    }

    /** The stand-in reads no device ids: the ids are empty. */
    public static MdidInfo getMdidInfo() {
        return new MdidInfo();
    }

    public static boolean isDisableAndroidId() {
        return false;
    }

    /** Nothing to preload: the stand-in's ads are made on load. */
    public static void preLoadAd() {
    }

    /** Records a behaviour report as "id:value"; {@link #getTriggeredBehaviors()} reads them. */
    public static synchronized void triggerBehavior(int behaviorId, String value) {
        triggeredBehaviors.add(behaviorId + ":" + value);
        LogUtils.logi(TAG, "triggerBehavior " + behaviorId + " " + value);
    }

    public static synchronized List<String> getTriggeredBehaviors() {
        return new ArrayList<>(triggeredBehaviors);
    }

    /** Records a message for the open web pages as "type:content"; {@link #getWebPageMessages()} reads them. */
    public static synchronized void notifyWebPageMessage(String type, String content) {
        webPageMessages.add(type + ":" + content);
    }

    public static synchronized List<String> getWebPageMessages() {
        return new ArrayList<>(webPageMessages);
    }

    /** The sign-in dialog belongs to the SDK's server; the stand-in records the request (nothing is signed in). */
    public static synchronized void showQzxSignInDialog(QzxSignInDialogBean bean, SceneAdPath path) {
        webPageMessages.add("signInDialog:" + (path != null ? path.getName() : ""));
        LogUtils.logi(TAG, "showQzxSignInDialog " + bean);
    }

    /** The stand-in has no server that can switch the app off. */
    public static boolean checkAppUnusableOffline() {
        return false;
    }

    /** The account-logout page belongs to the SDK's server; the stand-in has none and only logs. */
    public static void openLogoutPage(Activity activity) {
        LogUtils.logi(TAG, "openLogoutPage " + activity);
    }

    /** Request header of the SDK's calls: the app package and product id. */
    public static JSONObject getRequestHeader() {
        JSONObject header = new JSONObject();
        try {
            header.put("pkgName", application != null ? application.getPackageName() : "");
            header.put("prdid", getPrdid());
        } catch (JSONException ignored) {
        }
        return header;
    }

    /** Test switch: every load then fails. */
    public static void setFailLoads(boolean fail) {
        failLoads = fail;
    }

    public static boolean isFailLoads() {
        return failLoads;
    }

    /** Test switch: loads then never answer (neither loaded nor failed). */
    public static void setNeverAnswer(boolean never) {
        neverAnswer = never;
    }

    public static boolean isNeverAnswer() {
        return neverAnswer;
    }

    /** Declares the kind of ad (and its ecpm) that a position serves; the real SDK learns it from its server. */
    public static synchronized void setPositionInfo(String position, AdSourceType type, double ecpm) {
        positionInfos.put(position, new AdInfo(type, ecpm));
    }

    static synchronized AdInfo getPositionInfo(String position) {
        AdInfo info = positionInfos.get(position);
        return info != null ? info : new AdInfo(null, 0);
    }

    /** Clears what tests set and what was recorded. */
    public static synchronized void reset() {
        failLoads = false;
        neverAnswer = false;
        positionInfos.clear();
        triggeredBehaviors.clear();
        webPageMessages.clear();
    }
}
