/*
 * Holds app-wide constants: ten values produced by StringCipher.encrypt, plus vendor and ad SDK
 * identifiers and flags, each read from the build config returned by
 * AppModuleService.get().getAppBuildConfig(). Interface fields are implicitly public, static and
 * final, so every value is computed once, when the interface is first initialized.
 * AppModuleService must therefore be able to supply its build config before any field here is
 * first read.
 */
package unnamed;

import com.obraren.app.StringCipher;
import com.obraren.business.service.AppModuleService;

public interface AppConfig {

    /**
     * Each value comes from a StringCipher.encrypt call made once at interface initialization and
     * stays fixed after that.
     */
    String ENCODED_VALUE_1 = StringCipher.encrypt("");
    String ENCODED_VALUE_2 = StringCipher.encrypt("");
    String ENCODED_VALUE_3 = StringCipher.encrypt("");
    String ENCODED_VALUE_4 = StringCipher.encrypt("");
    String ENCODED_VALUE_5 = StringCipher.encrypt("");
    String ENCODED_VALUE_6 = StringCipher.encrypt("");
    String ENCODED_VALUE_7 = StringCipher.encrypt("");
    String ENCODED_VALUE_8 = StringCipher.encrypt("");
    String ENCODED_VALUE_9 = StringCipher.encrypt("");
    String ENCODED_VALUE_10 = StringCipher.encrypt("");

    /**
     * 小米appId
     */
    String XIAOMI_APP_ID = AppModuleService.get().getAppBuildConfig().XIAOMI_APP_ID();
    /**
     * 小米appKey
     */
    String XIAOMI_APP_KEY = AppModuleService.get().getAppBuildConfig().XIAOMI_APP_KEY();

    /**
     * oppo appKey
     */
    String OPPO_APP_KEY = AppModuleService.get().getAppBuildConfig().OPPO_APP_KEY();
    /**
     * oppo appSecret
     */
    String OPPO_APP_SECRET = AppModuleService.get().getAppBuildConfig().OPPO_APP_SECRET();

    /**
     * Uses the same build config accessor as the vendor keys above and is read only once.
     */
    String PRODUCT_ID = AppModuleService.get().getAppBuildConfig().PRODUCT_ID();

    /**
     * Initialized by a method call rather than a literal, so it is not a compile-time constant and
     * is not inlined into the classes that read it.
     */
    int DEFAULT_CHANNEL = AppModuleService.get().getAppBuildConfig().DEFAULT_CHANNEL();

    // sigmob的appId
    String SIGMOB_APP_ID = AppModuleService.get().getAppBuildConfig().SIGMOB_APP_ID();
    // sigmob的appKey
    String SIGMOB_APP_KEY = AppModuleService.get().getAppBuildConfig().SIGMOB_APP_KEY();

    // PAP的pmId
    String PAP_APP_PM_ID = AppModuleService.get().getAppBuildConfig().PAP_APP_PM_ID();

    // 快手appId
    String KUAI_SHOU_APP_ID = AppModuleService.get().getAppBuildConfig().KUAI_SHOU_APP_ID();
    // 快手sourceVideoId
    String KUAI_SHOU_SOURCE_VIDEO_ID = AppModuleService.get().getAppBuildConfig().KUAI_SHOU_SOURCE_VIDEO_ID();

    //是否需要免费视频处理
    boolean NEED_FREE_VIDEO_PROCESS = AppModuleService.get().getAppBuildConfig().NEED_FREE_VIDEO_PROCESS();
}
