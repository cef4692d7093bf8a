/*
 * Implements IComponentService with no behaviour. Every init, setter, register and report method
 * has an empty body, every boolean query returns false, and every object query returns null.
 * Callers get fixed defaults: isInitialized stays false, and getContentId, getVersion,
 * getApplication and getWallpaperServiceName must be treated as possibly null.
 */
package unnamed;

import android.app.Application;

import com.tt.union.IComponentService;

public class NullComponentService implements IComponentService {
    /**
     * Both init overloads ignore all their arguments, so nothing is ever initialized.
     */
    @Override
    public void init(Application app, String partnerId, String chanel, String contentId, boolean debug) {

    }

    @Override
    public boolean isInitialized() {
        return false;
    }

    @Override
    public void updateTestMode(boolean b) {

    }

    @Override
    public boolean isTestMode() {
        return false;
    }

    @Override
    public boolean isOAEnabled() {
        return false;
    }

    @Override
    public void setOAEnabled(boolean enabled) {

    }

    @Override
    public String getContentId() {
        return null;
    }

    /**
     * The value is discarded, so getContentId still returns null afterwards.
     */
    @Override
    public void setContentId(String contentId) {

    }

    @Override
    public String getVersion() {
        return null;
    }

    /**
     * Handlers passed to any of the handler setters are dropped and never called.
     */
    @Override
    public void setShownCountHandler(IShownCountHandler handler) {

    }

    @Override
    public void setTimeTaskHandler(ITimeTaskHandler handler) {

    }

    @Override
    public void setTestHandler(ITestHandler handler) {

    }

    /**
     * Registers nothing, and getApplication still returns null after this call or init.
     */
    @Override
    public void registerCallbacks(Application app) {

    }

    @Override
    public Application getApplication() {
        return null;
    }

    @Override
    public void setAutoStartHandler(IAutoStartHandler loadingComplete) {

    }

    @Override
    public void testPageResultReport() {

    }

    @Override
    public void init(Application application, String partnerId, String chanel, boolean debug) {

    }

    /**
     * The name is discarded, so getWallpaperServiceName keeps returning null.
     */
    @Override
    public void setWallpaperServiceName(String serviceName) {

    }

    @Override
    public String getWallpaperServiceName() {
        return null;
    }

    @Override
    public boolean isNewSceneOSEnable() {
        return false;
    }

    @Override
    public void setNewSceneOSEnable(boolean newSceneEnable) {

    }

    @Override
    public void setSysCloseOldStyle(boolean newSceneEnable) {

    }

    @Override
    public void useCustomLockScreenStyle() {

    }

    @Override
    public boolean isIsHalfTimes() {
        return false;
    }

    @Override
    public void setIsHalfTimes(boolean b) {

    }

    @Override
    public boolean isDoubleIntervalWhenWallpaperServiceAlive() {
        return false;
    }

    @Override
    public void setIsDoubleIntervalWhenWallpaperServiceAlive(boolean b) {

    }

    @Override
    public boolean isDoubleDelayInitTime() {
        return false;
    }

    @Override
    public void setIsDoubleDelayInitTime(boolean b) {

    }

    @Override
    public boolean isSysCloseOldStyle() {
        return false;
    }

    @Override
    public void setRandomUrlEnable(boolean enable) {

    }

    @Override
    public void requestConfigBySceneSdk() {

    }

    @Override
    public boolean isSysShowSplashAd() {
        return false;
    }

    @Override
    public void setSysShowSplashAd(boolean isSysShowSplashAd) {

    }

    @Override
    public boolean isSysShowFlowAD() {
        return false;
    }

    @Override
    public void setSysShowFlowAD(boolean sysShowFlowAD) {

    }

    /**
     * Log settings are ignored: canWriteLogFile and isLogcatEnabled stay false whatever is set.
     */
    @Override
    public boolean canWriteLogFile() {
        return false;
    }

    @Override
    public void setWriteLogFile(boolean writeLogFile) {

    }

    @Override
    public boolean isLogcatEnabled() {
        return false;
    }

    @Override
    public void setLogcatEnabled(boolean logcatEnabled) {

    }
}
