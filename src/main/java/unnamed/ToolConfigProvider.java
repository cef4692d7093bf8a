/*
 * Answers an app configuration interface, mostly by reading each value from
 * AppBootstrap.getConfig() again on every call. A few answers are fixed in code. The two device-id
 * answers come from MdidInfo and fall back to an empty string when no MdidInfo is available. The
 * class is registered under a route path so a router can find it by that path.
 */
package unnamed;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.obraren.app.StringCipher;
import com.obraren.sceneadsdk.adcore.core.MdidInfo;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.tool.bucket.AppBootstrap;

import java.util.List;

import net.keep.NotificationConfig;

/**
 * This path is the key used to look the provider up; changing it breaks lookups that use the old
 * path.
 */
@Route(path = "/toolconfig/config")
public class ToolConfigProvider implements AppConfigProvider {

    @Override
    public void init(Context context) {

    }

    @Override
    public int getToolVersion() {
        // A number fixed in code, not read from the config.
        return 636;
    }

    @Override
    public String getAppId() {
        // Because getConfig() is called on each request, a replaced config is seen at once.
        return AppBootstrap.getConfig().getAppId();
    }

    @Override
    public String getAppSecret() {
        return AppBootstrap.getConfig().getAppSecret();
    }

    @Override
    public String getPrivacyPolicyUrl() {
        return AppBootstrap.getConfig().getPrivacyPolicyUrl();
    }

    @Override
    public String getUserAgreementUrl() {
        return AppBootstrap.getConfig().getUserAgreementUrl();
    }

    @Override
    public String getChannel() {
        return AppBootstrap.getConfig().getChannel();
    }

    @Override
    public String getReservedParam() {
        return AppBootstrap.getConfig().getReservedParam();
    }

    @Override
    public String getOptionalParam() {
        return AppBootstrap.getConfig().getOptionalParam();
    }

    @Override
    public int getCloudControlId() {
        return AppBootstrap.getConfig().getCloudControlId();
    }

    @Override
    public int getPayId() {
        // Always 0, whatever the config holds.
        return 0;
    }

    @Override
    public String getAdId() {
        return AppBootstrap.getConfig().getAdId();
    }

    @Override
    public String getAdAppId() {
        return AppBootstrap.getConfig().getAdAppId();
    }

    @Override
    public String getProductId(){
        return AppBootstrap.getConfig().getProductId();
    }

    @Override
    public String getDefaultChannel() {
        // A fixed value from StringCipher, not the config's channel that getChannel returns.
        return StringCipher.encrypt("");
    }

    @Override
    public boolean isDisableAndroidId() {
        // Delegates to a static flag instead of the config.
        return SceneAdSdk.isDisableAndroidId();
    }

    @Override
    public String getOaid() {
        MdidInfo mdidInfo = SceneAdSdk.getMdidInfo();
        // When getMdidInfo returns null, an empty string is returned rather than null.
        return mdidInfo != null ? mdidInfo.getOaid() : "";
    }

    @Override
    public String getPrdId() {
        return AppBootstrap.getConfig().getPrdId();
    }

    @Override
    public String getAuxiliaryParam() {
        return AppBootstrap.getConfig().getAuxiliaryParam();
    }

    @Override
    public String getCdid() {
        MdidInfo mdidInfo = SceneAdSdk.getMdidInfo();
        // Handles null the same way getOaid does.
        return mdidInfo != null ? mdidInfo.getCdid() : "";
    }

    @Override
    public NotificationConfig getNotificationConfig() {
        return AppBootstrap.getConfig().getNotificationConfig();
    }

    @Override
    public List<Class<?>> getClassList() {
        return AppBootstrap.getConfig().getClassList();
    }

    @Override
    public int getNetMode() {
        return AppBootstrap.getConfig().getNetMode();
    }

    @Override
    public Class<?> getMainActivityClass() {
        return AppBootstrap.getConfig().getMainActivityClass();
    }

    @Override
    public Class<?> getBackgroundActivityClass() {
        return AppBootstrap.getConfig().getBackgroundActivityClass();
    }

    @Override
    public String getAdditionalParam() {
        return AppBootstrap.getConfig().getAdditionalParam();
    }

    @Override
    public String getCustomParam() {
        return AppBootstrap.getConfig().getCustomParam();
    }

    @Override
    public String getExtraParam() {
        return AppBootstrap.getConfig().getExtraParam();
    }
}
