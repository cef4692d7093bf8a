// Stand-in for the ad SDK (com.obraren.sceneadsdk): plain placeholder code written from the app's call sites, not the SDK.
package com.obraren.sceneadsdk.adcore.core;

/** Settings the host hands to SceneAdSdk.init. */
public class SceneAdParams {
    private Class<?> mainActivityClass;
    private Class<?> launchPageChecker;
    private String appPackageName;
    private String prdid;
    private String umAppKey;
    private String umAppSecret;
    private boolean debug;

    public Class<?> getMainActivityClass() {
        return mainActivityClass;
    }

    public SceneAdParams setMainActivityClass(Class<?> mainActivityClass) {
        this.mainActivityClass = mainActivityClass;
        return this;
    }

    public Class<?> getLaunchPageChecker() {
        return launchPageChecker;
    }

    public SceneAdParams setLaunchPageChecker(Class<?> launchPageChecker) {
        this.launchPageChecker = launchPageChecker;
        return this;
    }

    public String getAppPackageName() {
        return appPackageName;
    }

    public SceneAdParams setAppPackageName(String appPackageName) {
        this.appPackageName = appPackageName;
        return this;
    }

    public String getPrdid() {
        return prdid;
    }

    public SceneAdParams setPrdid(String prdid) {
        this.prdid = prdid;
        return this;
    }

    public String getUmAppKey() {
        return umAppKey;
    }

    public String getUmAppSecret() {
        return umAppSecret;
    }

    public SceneAdParams setUmApp(String umAppKey, String umAppSecret) {
        this.umAppKey = umAppKey;
        this.umAppSecret = umAppSecret;
        return this;
    }

    public boolean isDebug() {
        return debug;
    }

    public SceneAdParams setDebug(boolean debug) {
        this.debug = debug;
        return this;
    }
}
