/*
 * ARouter provider that exposes an app id and one placement id for each ad format.
 */
package unnamed;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface AdIdProvider extends IProvider {
    String getAppId();
    String getSplashId();
    String getRewardId();
    String getInterstitialId();
    String getNativeId();
    String getBannerId();
    String getFeedId();
}
