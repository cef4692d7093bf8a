/*
 * ARouter provider interface through which the tool library reads app-level settings: ids and the
 * secret, channel values, policy links, ad and payment ids, the notification config, classes and
 * the network mode. Because it is an IProvider, ARouter locates the implementation at runtime
 * instead of the caller passing it in.
 */
package unnamed;


import com.alibaba.android.arouter.facade.template.IProvider;

import java.util.List;

import net.keep.NotificationConfig;

/**
 * 工具库的应用配置（ToolConfigProvider 实现，ProviderRouter 查找）
 */
public interface AppConfigProvider extends IProvider {

    int getToolVersion();

    String getAppId();

    String getAppSecret();

    String getPrivacyPolicyUrl();

    String getUserAgreementUrl();

    String getChannel();

    String getReservedParam();

    String getOptionalParam();

    int getCloudControlId();

    int getPayId();

    String getAdId();

    String getAdAppId();

    String getProductId();

    String getDefaultChannel();

    boolean isDisableAndroidId();

    String getOaid();

    String getPrdId();

    String getAuxiliaryParam();

    String getCdid();

    NotificationConfig getNotificationConfig();

    List<Class<?>> getClassList();

    int getNetMode();

    Class<?> getMainActivityClass();

    Class<?> getBackgroundActivityClass();

    String getAdditionalParam();

    String getCustomParam();

    String getExtraParam();
}
